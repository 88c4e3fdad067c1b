/*
 * Wraps Android SharedPreferences in one cached helper per preference file name, so callers can
 * store and read values by key. Long, String, Int, Boolean and Float values are stored as native
 * preference types, and any other value is stored as a JSON string and read back with Gson. The
 * companion functions look up the instance for a file name and pass the call on to it.
 */
package id.co.mivivik.simsalestracker.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import id.co.mivivik.simsalestracker.app.BaseApp
import timber.log.Timber

class SPUtils private constructor(private val sp: SharedPreferences) {
    companion object {
        /**
         * Keyed by file name only, so the mode given on the first getInstance call for a name is
         * the one kept, and later modes are ignored.
         */
        private val spUtilMap = HashMap<String, SPUtils>()

        @JvmStatic
        @JvmOverloads
        fun getInstance(spName: String = "SIMPREF", mode: Int = Context.MODE_PRIVATE): SPUtils = spUtilMap[spName]
                ?: SPUtils(BaseApp.context.getSharedPreferences(spName, mode)).also { spUtilMap[spName] = it }

        fun <T> put(key: String, value: T, isCommit: Boolean = false, spName: String = "SIMPREF", mode: Int = Context.MODE_PRIVATE) = getInstance(spName, mode).put(key, value, isCommit)

        /**
         * Collection types go to getList so the reified element type reaches Gson. With a non-null
         * default the typed getter runs. Otherwise the raw stored value is cast to T, and if that
         * cast fails the stored string is parsed as JSON into T.
         */
        inline fun <reified T> get(key: String, default: T? = null, spName: String = "SIMPREF", mode: Int = Context.MODE_PRIVATE): T? {
            return if (Collection::class.java.isAssignableFrom(T::class.java)) {
                getInstance(spName, mode).getList(key)
            } else {
                getInstance(spName, mode).let { spUtil ->
                    if (default != null) spUtil.get(key, default)
                    else spUtil.getAll()[key] as? T ?: spUtil.getObj(key, T::class.java)
                }
            }
        }

        fun getAll(spName: String = "SIMPREF", mode: Int = Context.MODE_PRIVATE) = getInstance(spName, mode).getAll()

        fun contains(key: String, spName: String = "SIMPREF", mode: Int = Context.MODE_PRIVATE) = getInstance(spName, mode).contains(key)

        fun remove(key: String, isCommit: Boolean = false, spName: String = "SIMPREF", mode: Int = Context.MODE_PRIVATE) = getInstance(spName, mode).remove(key, isCommit)

        fun clear(isCommit: Boolean = false, spName: String = "SIMPREF", mode: Int = Context.MODE_PRIVATE) = getInstance(spName, mode).clear(isCommit)
    }

    /**
     * Errors while encoding or writing are logged and swallowed, so the caller gets no signal of a
     * failed write. isCommit true writes synchronously with commit, and otherwise apply writes in
     * the background.
     */
    fun <T> put(key: String, value: T, isCommit: Boolean = false) =
            sp.edit().let { editor ->
                try {
                    value.run {
                        when (this) {
                            is Long -> editor.putLong(key, this)
                            is String -> editor.putString(key, this)
                            is Int -> editor.putInt(key, this)
                            is Boolean -> editor.putBoolean(key, this)
                            is Float -> editor.putFloat(key, this)
                            else -> GsonUtils.toJson(value).also {
                                // Checking treeCount first skips building the log string when no
                                // Timber tree is planted.
                                if (Timber.treeCount() > 0) Timber.i("SPUtils put_object : $it")
                            }.let { editor.putString(key, it) }
                        }
                    }.run { if (isCommit) commit() else apply() }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

    /**
     * The runtime type of default picks the typed getter. For example, get("count", 0) reads
     * through getInt and returns 0 when the key is absent.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T?) =
            when (default) {
                is Long -> sp.getLong(key, default)
                is String -> sp.getString(key, default)
                is Int -> sp.getInt(key, default)
                is Boolean -> sp.getBoolean(key, default)
                is Float -> sp.getFloat(key, default)
                else -> ""
            } as T

    /**
     * Reads the key as a string and parses it with Gson into clz, and a parse failure is logged
     * and gives null.
     */
    fun <T> getObj(key: String, clz: Class<T>) =
            try {
                get(key, "").also {
                    if (Timber.treeCount() > 0) Timber.i("SPUtils get_object : $it")
                }.let { Gson().fromJson(it, clz) }
            } catch (e: Exception) {
                Timber.e(e)
                null
            }

    /**
     * The anonymous TypeToken subclass captures the full reified type, such as List<String>, so
     * Gson keeps the element type.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T> getList(key: String) = try {
        get(key, "").let { json ->
            Gson().fromJson<T>(json, object : TypeToken<T>() {}.type)
        }
    } catch (e: Exception) {
        Timber.e(e)
        null
    }

    fun getAll() = sp.all

    fun contains(key: String) = sp.contains(key)

    fun remove(key: String, isCommit: Boolean = false) = sp.edit().remove(key).run { if (isCommit) commit() else apply() }

    /**
     * Removes every key in this preference file, including ones not written through this helper.
     */
    fun clear(isCommit: Boolean = false) = sp.edit().clear().run { if (isCommit) commit() else apply() }
}
