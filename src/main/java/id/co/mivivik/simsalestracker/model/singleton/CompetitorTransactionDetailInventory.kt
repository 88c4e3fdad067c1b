/*
 * Gson model of one inventory line in a competitor detail: unit and box counts at a location id,
 * sent by submit.
 */
package id.co.mivivik.simsalestracker.model.singleton

import com.google.gson.annotations.SerializedName

class CompetitorTransactionDetailInventory {

    @SerializedName("box_qty")
    var boxQty: Int = 0

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("location_id")
    var locationId: Int = 0

    @SerializedName("unit_qty")
    var unitQty: Int = 0

}
