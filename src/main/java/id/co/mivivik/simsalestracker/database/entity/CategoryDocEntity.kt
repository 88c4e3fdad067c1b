/*
 * Room row for the CategoryDoc table: a caller-assigned integer id as primary key, plus a name.
 */
package id.co.mivivik.simsalestracker.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "CategoryDoc")
data class CategoryDocEntity(
    @PrimaryKey
    var id: Int = 0,
    var name: String = ""
)
