/*
 * Room row for DocumentationCategory, whose integer key catId is read from and written to JSON by
 * Gson under the name category-id.
 */
package id.co.mivivik.simsalestracker.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "DocumentationCategory")
data class DocumentationCategoryEntity(
    @PrimaryKey
    @SerializedName("category-id")
    var catId: Int = 0,
    var title: String = ""
)
