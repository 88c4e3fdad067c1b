/*
 * Room entity and Gson model for a category tree: each row is keyed by its server id, and a
 * category can hold nested child categories.
 */
package id.co.mivivik.simsalestracker.model.singleton

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "Category")
data class Category(

        @PrimaryKey
        @SerializedName("category_id")
        var id: Int = 0,

        @SerializedName("name")
        var name: String = "",

        @SerializedName("childs")
        var childs: List<Category> = emptyList()

)
