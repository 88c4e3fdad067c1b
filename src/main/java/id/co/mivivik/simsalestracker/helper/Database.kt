/*
 * Opens the app's SQLite database with the name and version from Constant. The notification table
 * is created when the database file is first made.
 */
package id.co.mivivik.simsalestracker.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class Database(private val context: Context) :
    SQLiteOpenHelper(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION) {

    override fun onCreate(sqLiteDatabase: SQLiteDatabase) {
        // The statement uses IF NOT EXISTS, so it succeeds even if the table is already there.
        sqLiteDatabase.execSQL(Constant.SQL_CREATE_NOTIFICATION_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

    }
}
