/*
 * Room DAO for the order_detail table, keyed by a string id. It has the shared upsert,
 * newest-first reads by dateTimeCreated as either a suspend list or LiveData, a lookup by id and a
 * delete of all rows.
 */
package id.co.mivivik.simsalestracker.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import id.co.mivivik.simsalestracker.database.entity.OrderDetailEntity

@Dao
abstract class OrderDetailDao : BaseDao<OrderDetailEntity> {
    @Transaction
    override fun upsert(entity: OrderDetailEntity) {
        if (insert(entity) == -1L) {
            update(entity)
        }
    }

    /**
     * Both list queries return every row, with no id filter, sorted the same way.
     */
    @Query("SELECT * FROM order_detail ORDER BY dateTimeCreated DESC")
    abstract suspend fun getAllAwait(): List<OrderDetailEntity>

    @Query("SELECT * FROM order_detail WHERE id = :id")
    abstract suspend fun getById(id: String): OrderDetailEntity

    @Query("SELECT * FROM order_detail ORDER BY dateTimeCreated DESC")
    abstract fun getAll(): LiveData<List<OrderDetailEntity>>

    @Query("Delete FROM order_detail")
    abstract suspend fun deleteAll()
}
