package id.co.mivivik.simsalestracker.helper

import id.co.mivivik.simsalestracker.utils.SPUtils

/**
 * The app's remote configuration: the values last activated and when they were fetched. No
 * remote config source is served to this build, so a fetch activates the in-app defaults.
 */
class RemoteConfigHelper {

    private val defaults = mapOf("min_version" to "1.0")

    /** Fetches and activates unless the last fetch is younger than minimumFetchIntervalSeconds. */
    fun fetchAndActivateNow(minimumFetchIntervalSeconds: Long) {
        val sp = SPUtils.getInstance(PREF)
        val now = System.currentTimeMillis()
        if (now - sp.get(LAST_FETCH, 0L) < minimumFetchIntervalSeconds * 1000) {
            sp.put(STATUS, "throttled")
            return
        }
        defaults.forEach { (key, value) -> sp.put(key, value) }
        sp.put(LAST_FETCH, now)
        sp.put(STATUS, "activated")
    }

    fun getStatusDetails(): String {
        val sp = SPUtils.getInstance(PREF)
        return "status=${sp.get(STATUS, "never fetched")}, lastFetch=${sp.get(LAST_FETCH, 0L)}, " +
                defaults.keys.joinToString { "$it=${sp.get(it, "")}" }
    }

    private companion object {
        const val PREF = "remote_config"
        const val LAST_FETCH = "last_fetch"
        const val STATUS = "last_fetch_status"
    }
}
