/*
 * Tracks every created, not yet destroyed activity in creation order, fed by the lifecycle
 * callbacks once BaseApp registers the single shared instance; currentActivity reads the tail of
 * that list.
 */
package id.co.mivivik.simsalestracker.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Keeps the stack of living activities; the last created one is the current one. */
class AppManager private constructor() : Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Built on first access under lazy's default synchronized mode, so every caller shares one
         * list.
         */
        val appManager: AppManager by lazy { AppManager() }
    }

    private val activities = ArrayList<Activity>()

    /**
     * Throws NoSuchElementException when the list is empty; resuming an older activity does not
     * change the result, because only create and destroy touch the list.
     */
    fun currentActivity(): Activity = activities.last()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
