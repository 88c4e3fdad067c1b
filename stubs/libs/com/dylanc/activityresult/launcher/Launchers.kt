// Stand-in for ActivityResultLauncher (com.dylanc.activityresult.launcher): launchers registered
// with androidx registerForActivityResult when constructed (so before the caller is STARTED),
// each launch taking its own result callback.
package com.dylanc.activityresult.launcher

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.dylanc.callbacks.Callback2
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

open class BaseActivityResultLauncher<I, O>(caller: ActivityResultCaller, contract: ActivityResultContract<I, O?>) {
    private var callback: ActivityResultCallback<O?>? = null
    private val launcher = caller.registerForActivityResult(contract) { callback?.onActivityResult(it) }

    fun launch(input: I, callback: ActivityResultCallback<O?>) {
        this.callback = callback
        launcher.launch(input)
    }
}

/** Launches once per collection and emits that launch's result. */
fun <I, O> BaseActivityResultLauncher<I, O>.launchForFlow(input: I): Flow<O?> = callbackFlow {
    this@launchForFlow.launch(input) {
        trySend(it)
        close()
    }
    awaitClose()
}

/** Starts activities; the callback gets the result code and data. */
class StartActivityLauncher(private val caller: ActivityResultCaller) {
    private var callback: Callback2<Int, Intent?>? = null
    private val launcher = caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        callback?.invoke(it.resultCode, it.data)
    }

    fun launch(intent: Intent, callback: Callback2<Int, Intent?>) {
        this.callback = callback
        launcher.launch(intent)
    }

    fun launch(clazz: Class<*>, extras: Bundle? = null, callback: Callback2<Int, Intent?>) {
        val context = if (caller is Fragment) caller.requireContext() else caller as Context
        launch(Intent(context, clazz).apply { extras?.let { putExtras(it) } }, callback)
    }

    inline fun <reified A> launch(extras: Bundle? = null, callback: Callback2<Int, Intent?>) =
        launch(A::class.java, extras, callback)
}

/** Starts an IntentSender (e.g. a location-settings resolution); the callback gets code and data. */
class StartIntentSenderLauncher(caller: ActivityResultCaller) {
    private var callback: Callback2<Int, Intent?>? = null
    private val launcher = caller.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        callback?.invoke(it.resultCode, it.data)
    }

    fun launch(intentSender: IntentSender, fillInIntent: Intent?, flagsValues: Int, flagsMask: Int,
               callback: Callback2<Int, Intent?>) {
        this.callback = callback
        launcher.launch(IntentSenderRequest.Builder(intentSender).setFillInIntent(fillInIntent)
            .setFlags(flagsValues, flagsMask).build())
    }
}
