/*
 * Holds one location's unit and box quantities and local image file paths, which submit opens as
 * files.
 */
package id.co.mivivik.simsalestracker.model.singleton

import com.google.gson.annotations.SerializedName

class InventoryTransactionDetail {

    @SerializedName("id")
    var id: Int = 0
    @SerializedName("unit_qty")
    var unitQty: Int = 0
    @SerializedName("box_qty")
    var boxQty: Int = 0
    @SerializedName("images")
    var images: ArrayList<String> = arrayListOf()

}
