/*
 * Room DAO for stored image paths, with the same upsert. It offers two reads of every positive-id
 * row: a suspend one-shot list and a LiveData stream that re-emits when the table changes.
 */
package id.co.mivivik.simsalestracker.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import id.co.mivivik.simsalestracker.database.entity.ImageOrderEntity

@Dao
abstract class ImageOrderDao: BaseDao<ImageOrderEntity> {
    @Transaction
    override fun upsert(entity: ImageOrderEntity) {
        if (insert(entity) == -1L) {
            update(entity)
        }
    }

    @Query("SELECT * FROM ImageOrder WHERE id > 0")
    abstract suspend fun getAllAwait(): List<ImageOrderEntity>

    @Query("SELECT * FROM ImageOrder WHERE id > 0")
    abstract fun getAll(): LiveData<List<ImageOrderEntity>>

    @Query("SELECT * FROM ImageOrder WHERE id = :id")
    abstract suspend fun getById(id: Int): ImageOrderEntity

    @Query("Delete FROM ImageOrder")
    abstract suspend fun deleteAll()
}
