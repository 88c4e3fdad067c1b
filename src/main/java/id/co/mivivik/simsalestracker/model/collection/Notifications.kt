/*
 * Reads stored notifications from the local SQLite table notification in pages of ten, newest id
 * first, and also offers a delete on that table. load runs synchronously on the calling thread. It
 * opens a readable connection from Database, maps each cursor row into a Notification, closes the
 * cursor and connection, and then calls onSuccess before returning. delete opens its own writable
 * connection and closes it afterwards.
 */
package id.co.mivivik.simsalestracker.model.collection

import android.content.Context
import id.co.mivivik.simsalestracker.helper.Database
import id.co.mivivik.simsalestracker.model.singleton.Notification
import kotlin.jvm.JvmStatic
import org.joda.time.format.DateTimeFormat

class Notifications {

    companion object {

        @JvmStatic
        fun load(context: Context, offset: Int, listener: OnLoadListener) {

            val database = Database(context)

            val db = database.readableDatabase
            // The limit "$offset,10" skips offset rows and takes ten, so offset 20 yields the rows
            // with the 21st to 30th highest ids.
            val cursor = db.query("notification", arrayOf("id", "title", "message", "type", "date_time", "status"), "", null, null, null, "id DESC", "$offset,10")

            val notifications = ArrayList<Notification>()

            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    val notification = Notification()
                    notification.id = cursor.getInt(cursor.getColumnIndex("id"))
                    notification.title = cursor.getString(cursor.getColumnIndex("title"))
                    notification.message = cursor.getString(cursor.getColumnIndex("message"))
                    notification.type = cursor.getInt(cursor.getColumnIndex("type"))
                    // Stored date_time text must match yyyy/MM/dd HH:mm:ss, or Joda's parser
                    // throws and no listener method is called.
                    notification.dateTime = DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss").parseDateTime(cursor.getString(cursor.getColumnIndex("date_time")))
                    notification.status = cursor.getInt(cursor.getColumnIndex("status"))
                    notifications.add(notification)
                    cursor.moveToNext()
                }
            }

            cursor.close()

            db.close()

            listener.onSuccess(notifications)

        }

        @JvmStatic
        fun delete(context: Context) {

            val database = Database(context)
            val db = database.writableDatabase
            db.delete("notification", "", null)
            db.close()

        }

    }

    interface OnLoadListener {

        fun onSuccess(notifications: ArrayList<Notification>)
        fun onError(statusCode: Int, message: String)

    }


}
