/*
 * Room DAO for the CategoryDoc table. It reuses the insert-then-update upsert under a transaction,
 * exposes all positive-id rows as LiveData, and offers a suspend lookup by id and a full wipe.
 */
package id.co.mivivik.simsalestracker.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import id.co.mivivik.simsalestracker.database.entity.CategoryDocEntity

@Dao
abstract class CategoryDocDao : BaseDao<CategoryDocEntity> {
    @Transaction
    override fun upsert(entity: CategoryDocEntity) {
        if (insert(entity) == -1L) {
            update(entity)
        }
    }

    /**
     * An entity left at its default id of 0 is stored but never shows up here.
     */
    @Query("SELECT * FROM CategoryDoc WHERE id > 0")
    abstract fun getAll(): LiveData<List<CategoryDocEntity>>

    @Query("SELECT * FROM CategoryDoc WHERE id = :id")
    abstract suspend fun getById(id: Int): CategoryDocEntity

    @Query("Delete FROM CategoryDoc")
    abstract suspend fun deleteAll()
}
