package id.co.mivivik.simsalestracker.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ImageOrder")
data class ImageOrderEntity(
    val path: String = ""
) {
    /**
     * Because it is declared outside the constructor, id is left out of equals, hashCode and copy.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
