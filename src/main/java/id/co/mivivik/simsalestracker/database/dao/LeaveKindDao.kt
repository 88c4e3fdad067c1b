/*
 * Room DAO for leave kinds, keyed by a string leaveKindId. Unlike the other DAOs it returns plain
 * suspend lists instead of LiveData, and it can fetch the earliest creation time in the table.
 */
package id.co.mivivik.simsalestracker.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import id.co.mivivik.simsalestracker.database.entity.LeaveKindEntity
import org.joda.time.DateTime

@Dao
abstract class LeaveKindDao : BaseDao<LeaveKindEntity> {

    @Transaction
    override fun upsert(entity: LeaveKindEntity) {
        if (insert(entity) == -1L) {
            update(entity)
        }
    }

    /**
     * There is no id filter here, so every row is returned.
     */
    @Query("SELECT * FROM LeaveKind")
    abstract suspend fun getAll(): List<LeaveKindEntity>

    /**
     * Ascending order with LIMIT 1 picks the oldest dateTimeCreated, and that order follows how
     * DateTime is stored in the column.
     */
    @Query("SELECT dateTimeCreated FROM LeaveKind ORDER BY dateTimeCreated ASC LIMIT 1")
    abstract suspend fun getFirstEverDateTime(): DateTime

    @Query("SELECT * FROM LeaveKind WHERE leaveKindId = :id LIMIT 1")
    abstract suspend fun getById(id: String): LeaveKindEntity

    @Query("Delete FROM LeaveKind")
    abstract suspend fun deleteAll()
}
