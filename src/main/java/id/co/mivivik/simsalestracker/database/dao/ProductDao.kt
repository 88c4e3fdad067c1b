/*
 * Room DAO for ProductEntity rows in the Product table, with a transactional upsert, LiveData of
 * rows whose id is above 0, a suspend lookup by id and a full delete.
 */
package id.co.mivivik.simsalestracker.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import id.co.mivivik.simsalestracker.database.entity.ProductEntity

@Dao
abstract class ProductDao: BaseDao<ProductEntity> {
    @Transaction
    override fun upsert(entity: ProductEntity) {
        if (insert(entity) == -1L) {
            update(entity)
        }
    }

    /**
     * Rows at id 0 or below stay hidden from observers.
     */
    @Query("SELECT * FROM Product WHERE id > 0")
    abstract fun getAll(): LiveData<List<ProductEntity>>

    @Query("SELECT * FROM Product WHERE id = :id")
    abstract suspend fun getById(id: Int): ProductEntity

    @Query("Delete FROM Product")
    abstract suspend fun deleteAll()
}
