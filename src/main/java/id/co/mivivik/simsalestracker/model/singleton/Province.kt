/*
 * Holds one province read from JSON, its id taken from province_id.
 */
package id.co.mivivik.simsalestracker.model.singleton

import com.google.gson.annotations.SerializedName

class Province {

    @SerializedName("province_id")
    var id : Int = 0

    @SerializedName("name")
    var name : String = ""
}
