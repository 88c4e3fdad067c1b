/*
 * Room DAO for Category rows. upsert inserts or updates inside one transaction, getAll is observed
 * through LiveData, and getById and deleteAll run as suspend calls.
 */
package id.co.mivivik.simsalestracker.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import id.co.mivivik.simsalestracker.model.singleton.Category

@Dao
abstract class CategoryDao : BaseDao<Category> {

    @Transaction
    override fun upsert(category: Category) {
        if (insert(category) == -1L) {
            update(category)
        }
    }

    /**
     * Rows whose id is 0 or below are left out of the observed list.
     */
    @Query("SELECT * FROM Category WHERE id > 0")
    abstract fun getAll(): LiveData<List<Category>>

    @Query("SELECT * FROM Category WHERE id = :id")
    abstract suspend fun getById(id: Int): Category

    @Query("Delete FROM Category")
    abstract suspend fun deleteAll()
}
