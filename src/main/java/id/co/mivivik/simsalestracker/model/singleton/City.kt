/*
 * Gson model of a city, mapping the server's city id and name.
 */
package id.co.mivivik.simsalestracker.model.singleton

import com.google.gson.annotations.SerializedName

class City {
    @SerializedName("city_id")
    var id: Int = 0
    @SerializedName("name")
    var name: String = ""
}
