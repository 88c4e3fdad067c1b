/*
 * Generic Room DAO base that gives each entity DAO insert, update and delete, plus an upsert that
 * tries an insert first and falls back to an update.
 */
package id.co.mivivik.simsalestracker.database.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

interface BaseDao<T> {
    /**
     * On a key conflict, IGNORE skips the row and returns -1, which upsert checks for.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg obj: T)

    @Update
    fun update(obj: T)

    @Delete
    fun delete(obj: T)

    // Inserts the row, or updates it when it already exists
    @Transaction
    open fun upsert(obj: T) {
        if (insert(obj) == -1L) {
            update(obj)
        }
    }
}
