/*
 * Plain Gson model pairing an inventory location id with its name.
 */
package id.co.mivivik.simsalestracker.model.singleton

import com.google.gson.annotations.SerializedName

class InventoryLocation {

    @SerializedName("id")
    var id = 0

    @SerializedName("name")
    var name = ""

}
