/*
 * Turns each incoming push message into a saved Notification record. It then either shows a system
 * notification or, when an in-app receiver is registered, sends a local broadcast so the open
 * screen can react. The payload must carry title, message and a numeric type. The tap target
 * depends on the attendance status and on the job configuration loaded from preferences.
 */
package id.co.mivivik.simsalestracker.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.wada811.immutablependingintent.ImmutablePendingIntent

import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.model.singleton.Attendance
import id.co.mivivik.simsalestracker.model.singleton.Job
import id.co.mivivik.simsalestracker.model.singleton.Notification
import id.co.mivivik.simsalestracker.screen.assignment.AssignmentActivity
import id.co.mivivik.simsalestracker.screen.main.MainActivity
import id.co.mivivik.simsalestracker.screen.survey.assignment.SurveyAssignmentActivity

import org.joda.time.DateTime

import timber.log.Timber

class FirebaseMessageService : FirebaseMessagingService() {

    companion object {
        /**
         * Action of the local broadcast sent instead of a system notification. Receivers must
         * filter on this exact string.
         */
        @JvmStatic
        val BROADCAST_RESULT = "SIMNotificationResult"
    }

    override fun onNewToken(token : String) {
        super.onNewToken(token)
        if (Timber.treeCount() > 0) {
            Timber.i("NewToken $token")
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val n = Notification()
        n.id = null
        // The !! and toInt calls throw if title, message or type is missing, or if type is not an
        // integer. In that case the message is neither saved nor shown.
        n.title = remoteMessage.data["title"]!!
        n.message = remoteMessage.data["message"]!!
        n.type = remoteMessage.data["type"]!!.toInt()
        n.dateTime = DateTime()
        n.status = 1

        // The record is saved before choosing how to alert, so it exists in both branches.
        n.save(this)

        if(!Notification.isReceiverRegistered(this)) {
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val intent : Intent
            val job = Job()
            job.configuration.loadPref(this)
            // Until attendance is recorded, open the main screen instead of the assignment
            if(Attendance.getStatus(this)==0 && (job.configuration.attendanceOfficeInPicture=="1" || job.configuration.attendanceOfficeInGeolocation=="1")) {
                intent = Intent(this,  MainActivity::class.java)
            } else {
                when {
                    // A type of 1 opens AssignmentActivity, and any other value opens
                    // SurveyAssignmentActivity.
                    remoteMessage.data["type"]!!.toInt() == 1 -> intent = Intent(this,  AssignmentActivity::class.java)
                    else -> intent = Intent(this,  SurveyAssignmentActivity::class.java)
                }
            }

            // The current time, truncated to Int, serves as a request code that differs between
            // messages, so an older pending intent is not reused. FLAG_ONE_SHOT lets each one fire
            // only once.
            val pendingIntent = ImmutablePendingIntent.getActivity(this, System.currentTimeMillis().toInt() /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT)

            val notificationBuilder = NotificationCompat.Builder(this, "default")
                    .setSmallIcon(R.drawable.logo)
                    .setContentTitle(remoteMessage.data["title"])
                    .setContentText(remoteMessage.data["message"])
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)


            val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // The time is also used as the notification id, so each message gets its own entry
            // instead of replacing the previous one.
            notificationManager.notify(System.currentTimeMillis().toInt(), notificationBuilder.build())
        } else {
            val localBroadcastManager = LocalBroadcastManager.getInstance(this)
            localBroadcastManager.sendBroadcast(Intent(FirebaseMessageService.BROADCAST_RESULT))
        }
    }
}
