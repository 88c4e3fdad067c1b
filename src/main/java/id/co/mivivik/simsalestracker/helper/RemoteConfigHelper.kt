package id.co.mivivik.simsalestracker.helper

import id.co.mivivik.simsalestracker.utils.SPUtils

/**
 * The app's remote configuration: when it was last fetched and how that went. No remote config
 * source is served to this build and the app names no in-app defaults, so a fetch activates no values.
 */
class RemoteConfigHelper {

    /** Fetches and activates unless the last fetch is younger than minimumFetchIntervalSeconds. */
    fun fetchAndActivateNow(minimumFetchIntervalSeconds: Long) {
        val sp = SPUtils.getInstance(PREF)
        val now = System.currentTimeMillis()
        if (now - sp.get(LAST_FETCH, 0L) < minimumFetchIntervalSeconds * 1000) {
            sp.put(STATUS, "throttled")
            return
        }
        sp.put(LAST_FETCH, now)
        sp.put(STATUS, "activated")
    }

    fun getStatusDetails(): String {
        val sp = SPUtils.getInstance(PREF)
        return "status=${sp.get(STATUS, "never fetched")}, lastFetch=${sp.get(LAST_FETCH, 0L)}"
    }

    private companion object {
        const val PREF = "remote_config"
        const val LAST_FETCH = "last_fetch"
        const val STATUS = "last_fetch_status"
    }
}
