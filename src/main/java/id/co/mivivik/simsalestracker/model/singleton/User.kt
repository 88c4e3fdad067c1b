/*
 * Holds the signed-in user's profile as a Gson-mapped model, plus companion helpers that keep
 * login state in shared preferences and call the remote API for account actions. Some values are
 * read and written through the "SIMPREF" preferences file via a Context, and others through the
 * SPUtils singleton. saveUserPrefs and saveUserModel store a User after login, and the getters
 * read single values back with "" or 0 as defaults. uploadAvatar, registerFirebaseToken and
 * changePassword enqueue Retrofit calls and report the result through their listener interfaces.
 * logout wipes the database, preferences and Firebase identity before returning to LoginActivity.
 */
package id.co.mivivik.simsalestracker.model.singleton

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri

import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.annotations.SerializedName

import id.co.mivivik.simsalestracker.database.AppDatabase
import id.co.mivivik.simsalestracker.helper.APIService
import id.co.mivivik.simsalestracker.helper.ApiV1
import id.co.mivivik.simsalestracker.helper.getErrorMessage
import id.co.mivivik.simsalestracker.model.collection.Notifications
import id.co.mivivik.simsalestracker.net.ApiV2
import id.co.mivivik.simsalestracker.screen.login.LoginActivity
import id.co.mivivik.simsalestracker.utils.SPUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Each property carries the JSON key Gson uses to fill it, for example from the avatar upload
 * reply. Gson can use the no-argument constructor, so keys missing from a response keep these
 * defaults.
 */
class User {
    @SerializedName("id")
    var id = 0

    @SerializedName("token")
    var token : String = ""

    @SerializedName("npo")
    var npo : String = ""

    @SerializedName("username")
    var username : String = ""

    @SerializedName("name")
    var name : String = ""

    @SerializedName("parent_name")
    var parentName : String = ""

    @SerializedName("parent_level_name")
    var parentLevelName : String = ""

    @SerializedName("company")
    var company : String = ""

    @SerializedName("branch")
    var branch : String = ""

    @SerializedName("level")
    var level : String = ""

    @SerializedName("job")
    var job : String = ""

    @SerializedName("avatar_url")
    var avatarUrl : String = ""

    /**
     * Key names for the preference entries, shared by the writers and readers below.
     */
    companion object {
        const val ID_PREF = "idPref"
        const val NPO_PREF = "npoPref"
        const val USERNAME_PREF = "usernamePref"
        const val NAME_PREF = "namePref"
        const val AVATAR_URL_PREF = "avatarUrlPref"
        const val TOKEN_PREF = "loginToken"
        const val IMEI_PREF = "deviceIdPref"

        /**
         * saveUserPrefs writes this as true, and checkLogin reads it. logout clears it by clearing
         * the whole "SIMPREF" file.
         */
        const val IS_LOGGED_IN_PREF = "isloggedin"

        const val AVATAR_DIMENSION_WIDTH = 200
        const val AVATAR_DIMENSION_HEIGHT = 200

        /**
         * Returns false when the flag was never written, as on a fresh install, or after logout
         * cleared the file.
         */
        @JvmStatic
        fun checkLogin(context: Context): Boolean {
            val sp : SharedPreferences = context.getSharedPreferences("SIMPREF", Context.MODE_PRIVATE)
            return sp.getBoolean(IS_LOGGED_IN_PREF, false)
        }

        /**
         * Returns 0 when no id has been stored.
         */
        @JvmStatic
        fun getId(context: Context): Int {
            val sp : SharedPreferences = context.getSharedPreferences("SIMPREF", Context.MODE_PRIVATE)
            return sp.getInt(ID_PREF, 0)
        }

        /**
         * The elvis covers both a missing key and a null from the Java getString, so callers
         * always get a non-null string, possibly "".
         */
        @JvmStatic
        fun getToken(context: Context): String {
            val sp : SharedPreferences = context.getSharedPreferences("SIMPREF", Context.MODE_PRIVATE)
            return sp.getString(TOKEN_PREF, "") ?: ""
        }

        @JvmStatic
        fun getNpo(context: Context): String {
            val sp : SharedPreferences = context.getSharedPreferences("SIMPREF", Context.MODE_PRIVATE)
            return sp.getString(NPO_PREF, "") ?: ""
        }

        @JvmStatic
        fun getUsername(context: Context): String {
            val sp : SharedPreferences = context.getSharedPreferences("SIMPREF", Context.MODE_PRIVATE)
            return sp.getString(USERNAME_PREF, "") ?: ""
        }

        @JvmStatic
        fun getAvatarUrl(context: Context): String {
            val sp : SharedPreferences = context.getSharedPreferences("SIMPREF", Context.MODE_PRIVATE)
            return sp.getString(AVATAR_URL_PREF, "") ?: ""
        }

        /**
         * Reads USERNAME_PREF through the SPUtils singleton, the same path saveUserPrefs writes
         * through, so it needs no Context. getUsername instead reads the "SIMPREF" file directly.
         */
        @JvmStatic
        fun getUserName(): String {
            val sp : SPUtils = SPUtils.getInstance()
            return sp.get(USERNAME_PREF, "")
        }

        /**
         * The IMEI is logged only when at least one Timber tree is planted.
         */
        @JvmStatic
        fun getIMEI(context: Context): String {
            val sp : SharedPreferences = context.getSharedPreferences("SIMPREF", Context.MODE_PRIVATE)
            val imei = sp.getString(IMEI_PREF, "") ?: ""
            if (Timber.treeCount() > 0) Timber.i("imeiPref : $imei")
            return imei
        }

        /**
         * The KTX edit block applies the change asynchronously, since commit defaults to false.
         */
        @JvmStatic
        fun setIMEI(context: Context, imei: String) {
            val sp : SharedPreferences = context.getSharedPreferences("SIMPREF", Context.MODE_PRIVATE)
            sp.edit {
                putString(IMEI_PREF, imei)
            }
        }

        /**
         * Marks the user as logged in at the same time as it stores the profile fields. The token
         * and IMEI are not written here.
         */
        @JvmStatic
        fun saveUserPrefs(user: User) {
            val sp : SPUtils = SPUtils.getInstance()
            sp.put(ID_PREF, user.id)
            sp.put(NPO_PREF, user.npo)
            sp.put(USERNAME_PREF, user.username)
            sp.put(NAME_PREF, user.name)
            sp.put(IS_LOGGED_IN_PREF, true)
            sp.put(AVATAR_URL_PREF, user.avatarUrl)
        }

        /**
         * Stores the whole User under the "UserModel" key. getUserModel reads it back as a
         * nullable User.
         */
        @JvmStatic
        fun saveUserModel(user: User) {
            val sp : SPUtils = SPUtils.getInstance()
            sp.put("UserModel", user)
        }

        @JvmStatic
        fun getUserModel(): User? {
            return SPUtils.getInstance().getObj("UserModel", User::class.java)
        }

        /**
         * Does nothing unless the context is a FragmentActivity, because the work runs in that
         * activity's lifecycleScope. The editor is taken before launch, but it is only cleared
         * after the database wipe finishes.
         */
        @JvmStatic
        fun logout(context: Context) {
            val sp : SharedPreferences = context.getSharedPreferences("SIMPREF", Context.MODE_PRIVATE)
            val editor : SharedPreferences.Editor = sp.edit()
            if (context is FragmentActivity){
                context.lifecycleScope.launch {
                    // Room table clearing must not run on the main thread, so it is moved to IO.
                    // The later steps then resume on the activity's main dispatcher.
                    withContext(Dispatchers.IO) {
                        AppDatabase.getInstance(context).clearAllTables()
                    }
                    editor.clear().apply()
                    FirebaseInstallations.getInstance().delete()
                    FirebaseMessaging.getInstance().deleteToken()
                    SPUtils.clear()
                    Notifications.delete(context)
                    val intent = Intent(context, LoginActivity::class.java)
                    // NEW_TASK with CLEAR_TOP starts LoginActivity as a fresh screen, and finish()
                    // removes the current activity so Back does not return to it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    context.finish()
                }
            }
        }

        /**
         * Sends a multipart request with the stored token and IMEI as text parts and the image
         * file under the "avatar" field. avatarUri.path must be a readable file path, because the
         * !! throws when it is null.
         */
        @JvmStatic
        fun uploadAvatar(
            context: Context,
            avatarUri: Uri,
            listener: OnUploadAvatarListener) {
            val tokenBody: RequestBody = getToken(context)
                .toRequestBody("text/plain".toMediaTypeOrNull())
            val imeiBody: RequestBody = getIMEI(context)
                .toRequestBody("text/plain".toMediaTypeOrNull())
            val profilePhoto = File(avatarUri.path!!)
            val profilePhotoBody: RequestBody = profilePhoto.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val profilePhotoPart = MultipartBody.Part.createFormData("avatar", profilePhoto.name, profilePhotoBody)

            ApiV1.getClient().create(APIService::class.java).uploadAvatar(tokenBody, imeiBody, profilePhotoPart).enqueue(object : Callback<User> {
                override fun onResponse(call: Call<User>, response: Response<User>) {
                    // A successful reply must carry a body, because the !! throws otherwise. Its
                    // avatarUrl is saved so that getAvatarUrl returns the new image before the
                    // listener is called.
                    if (response.isSuccessful) {
                        val user : User = response.body()!!
                        val pref : SharedPreferences = context.getSharedPreferences("SIMPREF", Context.MODE_PRIVATE)
                        val editor : SharedPreferences.Editor = pref.edit()
                        editor.putString(AVATAR_URL_PREF, user.avatarUrl)
                        editor.apply()

                        listener.onSuccess()
                    } else {
                        listener.onError(response.code(), getErrorMessage(response.errorBody()))
                    }
                }

                override fun onFailure(call: Call<User>, t: Throwable) {
                    // Transport failures have no HTTP status, so they are reported as 400 with the
                    // exception message.
                    listener.onError(400, t.localizedMessage ?: t.toString())
                }

            })
        }

        /**
         * Sends the given Firebase messaging token through the ApiV2 service and echoes it to
         * onSuccess so the caller can keep it. Non-2xx replies pass the real status code and the
         * parsed error body to onError.
         */
        @JvmStatic
        fun registerFirebaseToken(
            context: Context,
            token: String,
            listener: OnRegisterFirebaseTokenListener) {
            ApiV2.service.registerFirebaseToken(
                firebaseToken = token
            ).enqueue(object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    if (response.isSuccessful) {
                        listener.onSuccess(token)
                    } else {
                        listener.onError(response.code(),
                            getErrorMessage(response.errorBody())
                        )
                    }
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    // As in uploadAvatar, a network failure becomes code 400. Here the message is
                    // the exception's toString.
                    listener.onError(400, t.toString())
                }
            })
        }

        /**
         * The confirmation is checked locally before any request. For example, new "abc" with
         * confirm "abd" calls onError(400, ...) and returns without contacting the server.
         */
        @JvmStatic
        fun changePassword(
            context: Context,
            oldPassword: String,
            newPassword: String,
            confirmPassword: String,
            listener: OnChangePasswordListener) {
            if (confirmPassword != newPassword) {
                listener.onError(400, "Konfirmasi password salah")
                return
            }

            // The old and new passwords are sent with the stored token and IMEI. confirmPassword
            // stays on the device.
            ApiV1.getClient().create(APIService::class.java).changePassword(
                token = getToken(context),
                imei = getIMEI(context),
                oldPassword = oldPassword,
                newPassword = newPassword
            ).enqueue(object : Callback<Void> {
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    if (response.isSuccessful) {
                        listener.onSuccess()
                    } else {
                        listener.onError(
                            response.code(), getErrorMessage(response.errorBody())
                        )
                    }
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    listener.onError(400, t.localizedMessage ?: t.toString())
                }
            })
        }
    }

    /**
     * In each listener, statusCode is the HTTP status of a non-2xx reply, or 400 for local
     * validation and transport failures.
     */
    interface OnUploadAvatarListener {
        fun onSuccess()

        fun onError(statusCode: Int, message: String)
    }

    interface OnRegisterFirebaseTokenListener {
        fun onSuccess(token: String)

        fun onError(statusCode: Int, message: String)
    }

    interface OnChangePasswordListener {
        fun onSuccess()

        fun onError(statusCode: Int, message: String)
    }
}
