/*
 * Wraps the leave kind DAO of the shared database, adding a mutable copy of all rows and a filter
 * for rows created today.
 */
package id.co.mivivik.simsalestracker.database

import android.content.Context
import id.co.mivivik.simsalestracker.database.dao.LeaveKindDao
import id.co.mivivik.simsalestracker.database.entity.LeaveKindEntity
import org.joda.time.DateTime

class AppRepository constructor(context: Context) {

    private val db: AppDatabase = AppDatabase.getInstance(context)


    //Leave Kind entity
    private val leaveKindDao: LeaveKindDao

    init {
        leaveKindDao = db.leaveKindDao
    }

    /**
     * Not a suspend function, so it must be called off the main thread, because the database
     * builder does not allow main-thread queries.
     */
    fun insert(leaveKind: LeaveKindEntity): Long = leaveKindDao.insert(leaveKind)

    suspend fun getLeaveKindById(id: String) = leaveKindDao.getById(id)

    suspend fun getAllLeaveKinds(): MutableList<LeaveKindEntity> {
        val response = leaveKindDao.getAll()
        return ArrayList(response)
    }

    /**
     * Loads every row, then keeps those whose creation date equals today's.
     */
    suspend fun getThisLeaveKindsToday(): List<LeaveKindEntity> {
        val response = leaveKindDao.getAll()
        val data = ArrayList<LeaveKindEntity>()
        response.forEach {
            // Compares calendar dates in the default time zone, so a row created at 23:59
            // yesterday is excluded and one created at 00:01 today is kept.
            if (DateTime(it.dateTimeCreated).toLocalDate() == DateTime.now().toLocalDate()) {
                data.add(it)
            }
        }
        return data
    }

    suspend fun deleteAllLeaveKinds() {
        leaveKindDao.deleteAll()
    }



}
