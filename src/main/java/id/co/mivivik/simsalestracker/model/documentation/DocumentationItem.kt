/*
 * Describes one documentation entry read from JSON with Gson, where the id and timestamp come from
 * hyphenated and underscored keys.
 */
package id.co.mivivik.simsalestracker.model.documentation

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime

data class DocumentationItem(
    @SerializedName("documentation-id")
    val docId: Int,

    val title: String = "",

    val category: String? = null,

    @SerializedName("date_time")
    val dateTime: DateTime,

    val description: String? = null,

    val images: List<String> = emptyList(),
)
