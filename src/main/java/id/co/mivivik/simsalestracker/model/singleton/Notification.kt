/*
 * Models one notification row in the local "notification" table and keeps a receiver-registered
 * flag in the "SIMPREF" preferences. save writes the instance's fields as one row, with dateTime
 * stored as formatted text. count reports how many rows still carry STATUS_RECEIVED, so a row
 * switched to STATUS_READ no longer adds to it. Each database method opens its own database from
 * the Database helper and closes it before returning.
 */
package id.co.mivivik.simsalestracker.model.singleton

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import id.co.mivivik.simsalestracker.helper.Database
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class Notification {
    companion object {
        /**
         * The flag shares the "SIMPREF" preferences file with other settings and reads as false
         * until setReceiverRegistered has stored a value.
         */
        private const val IS_RECEIVER_REGISTERED_PREF = "isreceiverregistered"
        const val PAGE_SIZE = 10

        const val TYPE_ASSIGNMENT = 1
        const val TYPE_SURVEY = 2

        const val STATUS_RECEIVED = 1
        const val STATUS_READ = 2

        const val DB_TABLE_NAME = "notification"
        const val DB_ID = "id"
        const val DB_TITLE = "title"
        const val DB_MESSAGE = "message"
        const val DB_TYPE = "type"
        const val DB_DATE_TIME = "date_time"
        const val DB_STATUS = "status"

        @JvmStatic
        fun isReceiverRegistered(context: Context): Boolean {
            val pref = context.getSharedPreferences("SIMPREF", Context.MODE_PRIVATE)
            return pref.getBoolean(IS_RECEIVER_REGISTERED_PREF, false)
        }

        @JvmStatic
        fun setReceiverRegistered(context: Context, state: Boolean) {
            val editor = context.getSharedPreferences("SIMPREF", Context.MODE_PRIVATE).edit()
            editor.putBoolean(IS_RECEIVER_REGISTERED_PREF, state)
            editor.apply()
        }

        @JvmStatic
        fun count(context: Context): Int {
            val db = Database(context).readableDatabase
            return db.use {
                DatabaseUtils.queryNumEntries(
                    it,
                    DB_TABLE_NAME,
                    "$DB_STATUS=?",
                    arrayOf("${STATUS_RECEIVED}")
                ).toInt()
            }
        }
    }

    var id: Int? = 0
    var title: String = ""
    var message: String = ""
    var type: Int = 0
    var dateTime: DateTime = DateTime()
    var status: Int = 0

    fun save(context: Context) {
        val db = Database(context).writableDatabase

        // dateTime is converted to text below, and the other fields go into their columns as they
        // are, including a null id.
        val values = ContentValues()
        values.put(DB_ID, id)
        values.put(DB_TITLE, title)
        values.put(DB_MESSAGE, message)
        values.put(DB_TYPE, type)
        // The pattern is zero-padded and year-first, so stored strings compared as text sort in
        // time order within one time zone.
        values.put(
            DB_DATE_TIME,
            DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss").print(dateTime)
        )
        values.put(DB_STATUS, status)

        // With CONFLICT_REPLACE, a row that clashes with an existing one on any of the table's
        // unique constraints replaces that row instead of making the insert fail.
        db.insertWithOnConflict(
            DB_TABLE_NAME,
            null,
            values,
            SQLiteDatabase.CONFLICT_REPLACE
        )

        db.close()
    }
}
