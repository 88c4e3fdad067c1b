package id.co.mivivik.simsalestracker.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import id.co.mivivik.simsalestracker.database.entity.DocumentationCategoryEntity

@Dao
abstract class DocumentationCategoryDao: BaseDao<DocumentationCategoryEntity> {
    /**
     * This runs in one transaction. insert returns -1 when catId already exists, and the existing
     * row is then updated.
     */
    @Transaction
    override fun upsert(entity: DocumentationCategoryEntity) {
        if (insert(entity) == -1L) {
            update(entity)
        }
    }

    /**
     * The filter is on the catId column, and rows keyed 0 or below never appear in the observed list.
     */
    @Query("SELECT * FROM DocumentationCategory WHERE catId > 0")
    abstract fun getAll(): LiveData<List<DocumentationCategoryEntity>>

    @Query("SELECT * FROM DocumentationCategory WHERE catId = :id")
    abstract suspend fun getById(id: Int): DocumentationCategoryEntity

    @Query("Delete FROM DocumentationCategory")
    abstract suspend fun deleteAll()
}
