/*
 * Room row for a leave kind, keyed by its string id and carrying a name, a remaining day count and
 * a creation time.
 */
package id.co.mivivik.simsalestracker.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import id.co.mivivik.simsalestracker.helper.getNow
import org.joda.time.DateTime

/**
 * Because remainingDay follows the defaulted dateTimeCreated, callers that leave out the time must
 * pass remainingDay by name.
 */
@Entity(tableName = "LeaveKind")
data class LeaveKindEntity(
    @PrimaryKey @SerializedName("leave-kind-id")
    val leaveKindId: String,
    @SerializedName("name")
    val name: String,
    val dateTimeCreated: DateTime = getNow(),
    val remainingDay: Int
)
