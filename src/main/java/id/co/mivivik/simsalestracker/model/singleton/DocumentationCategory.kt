/*
 * Plain Gson model pairing a category id with its name.
 */
package id.co.mivivik.simsalestracker.model.singleton

import com.google.gson.annotations.SerializedName

class DocumentationCategory {

    @SerializedName("id")
    var id = 0

    @SerializedName("name")
    var name = ""

}
