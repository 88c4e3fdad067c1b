/*
 * A Gson-mapped district whose id is read from the "district_id" key.
 */
package id.co.mivivik.simsalestracker.model.singleton

import com.google.gson.annotations.SerializedName

class District {
    @SerializedName("district_id") var id = 0
    @SerializedName("name") var name = ""
}
