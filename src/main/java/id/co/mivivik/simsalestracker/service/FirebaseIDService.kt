/*
 * Handles Firebase Cloud Messaging events. It sends each new registration token to the backend
 * through User.registerFirebaseToken and only logs the data of incoming messages. Every log call
 * is guarded by Timber.treeCount, so no message text is built when no tree is planted.
 */
package id.co.mivivik.simsalestracker.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import id.co.mivivik.simsalestracker.model.singleton.User

import timber.log.Timber

class FirebaseIDService : FirebaseMessagingService() {

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        if (Timber.treeCount() > 0) {
            Timber.i("onNewToken  $newToken")
        }
        // The listener only logs the outcome, and a failed registration is not retried here.
        User.registerFirebaseToken(this, newToken, object: User.OnRegisterFirebaseTokenListener {
            override fun onSuccess(token: String) {
                if (Timber.treeCount() > 0) {
                    Timber.i("registerFirebaseToken success:  $token")
                }
            }

            override fun onError(statusCode: Int, message: String) {
                if (Timber.treeCount() > 0) {
                    Timber.i("registerFirebaseToken error: $message")
                }
            }
        })
    }

    override fun onMessageReceived(msg: RemoteMessage) {
        super.onMessageReceived(msg)
        if (Timber.treeCount() > 0) {
            Timber.i("onMessageReceived  ${msg.from}")
        }
        val data = msg.data
        // Each key/value pair of the data payload is logged on its own line, and nothing else is
        // done with the message.
        for(i in data) {
            if (Timber.treeCount() > 0) {
                Timber.i("onMessageReceived Message: ${i.key}/${i.value}")
            }
        }
    }

}
