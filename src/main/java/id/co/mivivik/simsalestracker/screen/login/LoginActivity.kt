/*
 * Drives the login screen: it first requests runtime permissions for the running Android version,
 * and only once all are granted does it fetch a device id on first install, prefill saved
 * credentials and wire the submit actions. A submit validates the three fields, then collects a
 * login flow whose loading, error and success states drive a progress dialog, alerts or a
 * new-device confirmation. The fields deviceIdSaved and isNewDevice are state shared by the
 * device-id callbacks, the confirmation dialogs and each login request, and the dialogs retry
 * through submitLogin. A successful login stores the encrypted credentials that the next launch
 * reads back, saves the token and device id, and opens MainActivity.
 */
package id.co.mivivik.simsalestracker.screen.login

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.dylanc.viewbinding.binding
import id.co.mivivik.simsalestracker.databinding.ActivityLoginBinding
import id.co.mivivik.simsalestracker.helper.Constant
import id.co.mivivik.simsalestracker.helper.DeviceUtils
import id.co.mivivik.simsalestracker.helper.DialogUtils
import id.co.mivivik.simsalestracker.helper.EncryptionUtils
import id.co.mivivik.simsalestracker.helper.alert
import id.co.mivivik.simsalestracker.helper.callApiWithObserve
import id.co.mivivik.simsalestracker.helper.callRemoteFlow
import id.co.mivivik.simsalestracker.helper.collectIt
import id.co.mivivik.simsalestracker.helper.exhaustive
import id.co.mivivik.simsalestracker.helper.getVersionName
import id.co.mivivik.simsalestracker.helper.requestPermissionsX
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.net.ApiV2
import id.co.mivivik.simsalestracker.net.RetrofitResult
import id.co.mivivik.simsalestracker.model.singleton.User
import id.co.mivivik.simsalestracker.screen.main.MainActivity
import id.co.mivivik.simsalestracker.utils.FileReadWriteService
import id.co.mivivik.simsalestracker.utils.SPUtils
import id.co.mivivik.simsalestracker.utils.setLightStatusBar
import timber.log.Timber

class LoginActivity : AppCompatActivity() {

    private val binding by binding<ActivityLoginBinding>()

    /**
     * Stays empty until a device-id request succeeds in this activity instance, so on launches
     * after the first install the mismatch check in submitLogin is skipped and any non-null
     * returned id is accepted.
     */
    var deviceIdSaved = ""

    /**
     * Sent with every login request; it becomes true when the user confirms a new device or a new
     * id is generated, and nothing in this class sets it back to false.
     */
    var isNewDevice = false

    private val mViewModel by viewModels<LoginViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.appIdTV.text = "Versi : ${getVersionName(this)}"
        // The login button and the code field's keyboard action are only wired inside
        // onPermissionGranted, so the form cannot be submitted until every requested permission is
        // granted.
        checkPermissions()
        setLightStatusBar(true)
    }

    private fun checkPermissions() {
        val podesPermissions: ArrayList<String> = arrayListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA
        )
        // The list grows by API level. On API 30, which is between Q and TIRAMISU, it ends as fine
        // location, camera, read external storage and media location. On API 34 it ends as fine
        // location, camera, media location, notifications and read media images.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            podesPermissions.apply {
                add(Manifest.permission.READ_EXTERNAL_STORAGE)
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
        ) {
            podesPermissions.apply {
                add(Manifest.permission.READ_EXTERNAL_STORAGE)
                add(Manifest.permission.ACCESS_MEDIA_LOCATION)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            podesPermissions.apply {
                add(Manifest.permission.ACCESS_MEDIA_LOCATION)
                add(Manifest.permission.POST_NOTIFICATIONS)
                add(Manifest.permission.READ_MEDIA_IMAGES)
            }
        }

        // No reason is shown before asking, and permissions that were denied for good lead to a
        // dialog that points to settings. The final callback acts only when allGranted is true, so
        // a partial grant does nothing.
        requestPermissionsX(
            permissions = podesPermissions,
            explainReasonBeforeRequest = false,
            onExplainRequestReason = { _, _ -> },
            onForwardToSettings = { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    "Please allow following permissions in settings",
                    "Allow",
                    "Deny"
                )
            }
        ) { allGranted, _, _ -> if (allGranted) onPermissionGranted() }

    }

    private fun onPermissionGranted() {
        // The device-id request runs asynchronously, so the prefill and listeners below are set up
        // without waiting for it.
        requestDeviceId()
        // Saved credentials are stored DES-encrypted under these keys
        if (SPUtils.getInstance("star_apps_pref").get(
                "usdgkdnncfb",
                ""
            ).isNotEmpty() && SPUtils.getInstance("star_apps_pref").get(
                "psjakbejbef",
                ""
            ).isNotEmpty() && SPUtils.getInstance("star_apps_pref").get(
                "chsajiwherd",
                ""
            ).isNotEmpty()
        ) {
            // Prefill happens only when all three stored values are non-empty. Each value is
            // decrypted with the same key that onLoginSuccess encrypts with, and a null or empty
            // result leaves that field untouched.
            val mUsername = EncryptionUtils.decryptDES(
                SPUtils.getInstance("star_apps_pref").get("usdgkdnncfb", ""),
                "32165487"
            )
            val mPassword = EncryptionUtils.decryptDES(
                SPUtils.getInstance("star_apps_pref").get("psjakbejbef", ""),
                "32165487"
            )
            val mCode = EncryptionUtils.decryptDES(
                SPUtils.getInstance("star_apps_pref").get("chsajiwherd", ""),
                "32165487"
            )
            // These logs are written only when a Timber tree is planted, and the password itself
            // is never logged.
            if (Timber.treeCount() > 0) Timber.i("Decrypt_UserName $mUsername")
            if (Timber.treeCount() > 0) Timber.i("Decrypt_Password <hidden>")
            if (Timber.treeCount() > 0) Timber.i("Decrypt_Code $mCode")
            if (!mUsername.isNullOrEmpty()) binding.usernameET.setText(mUsername)
            if (!mPassword.isNullOrEmpty()) binding.passwordET.setText(mPassword)
            if (!mCode.isNullOrEmpty()) binding.codeET.setText(mCode)
        }

        // Returning true for DONE or UNSPECIFIED consumes the keyboard action after starting a
        // login; any other action falls through to default handling.
        binding.codeET.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_DONE,
                EditorInfo.IME_ACTION_UNSPECIFIED -> {
                    submitLogin()
                    true
                }
                else -> false
            }
        }

        User.setIMEI(this, Constant.getIMEI())

        binding.loginButton.setOnClickListener {
            submitLogin()
        }
    }

    private fun requestDeviceId() {
        // isFirstInstall defaults to true, so the first launch requests a device id. The flag is
        // cleared only inside the success callback, so a failed request leaves it true and the
        // next grant tries again.
        if (SPUtils.getInstance("star_apps_pref").get("isFirstInstall", true)) {
            val mService = callRemoteFlow { ApiV2.service.newDevice() }
            callApiWithObserve(
                this,
                mService,
                { },
                { _, _ -> },
                {
                    if (Timber.treeCount() > 0) Timber.i("DeviceIdLog $deviceId")
                    SPUtils.getInstance().put("deviceIdPref", deviceId)
                    FileReadWriteService().writeTextFile(".deviceId", deviceId)
                    deviceIdSaved = DeviceUtils.deviceId
                    SPUtils.getInstance("star_apps_pref").put("isFirstInstall", false)
                }
            )
        }
    }

    /**
     * Also called again by the confirmation dialogs and by requestNewDevices after they set
     * isNewDevice.
     */
    fun submitLogin() {
        // Fields are checked in the order username, password, code, and only the first blank one
        // is flagged. For example, a password of three spaces counts as blank, so it gets the
        // error and focus and no request is sent.
        if (binding.usernameET.text.toString().isBlank()) {
            binding.usernameET.error = "Username tidak boleh kosong"
            binding.usernameET.requestFocus()
            return
        }
        if (binding.passwordET.text.toString().isBlank()) {
            binding.passwordET.error = "Password tidak boleh kosong"
            binding.passwordET.requestFocus()
            return
        }
        if (binding.codeET.text.toString().isBlank()) {
            binding.codeET.error = "Company tidak boleh kosong"
            binding.codeET.requestFocus()
            return
        }
        // The field texts and isNewDevice are read when the flow is built, so a retry after
        // confirmation sends the same credentials with the flag set.
        collectIt(callRemoteFlow {
            ApiV2.service.newLogin(
                binding.usernameET.text.toString(),
                binding.passwordET.text.toString(),
                binding.codeET.text.toString(),
                isNewDevice
            )
        }, this) { mRetrofitResult ->
            when (mRetrofitResult) {
                // The progress dialog shown here is dismissed in both the Error and Success
                // branches.
                RetrofitResult.Loading -> {
                    DialogUtils.showProgressMaterialDialog(this, "Loading...", this)
                }
                is RetrofitResult.Error -> {
                    val errorMsg = mRetrofitResult.errorMsg
                    val errorCode = mRetrofitResult.responseCode
                    DialogUtils.dismissMaterialDialog()
                    // A new_device error message from the server gets the same confirmation as a
                    // mismatched id. Only the positive button is handled, so declining just closes
                    // the dialog.
                    if (errorMsg == "new_device") {
                        MaterialDialog(this).show {
                            message(text = "Anda login pada device baru, apakah anda ingin menghapus akun pada device lama anda?")
                            positiveButton(text = "Ya") {
                                isNewDevice = true
                                submitLogin()
                            }
                            // Binding the dialog to the activity lifecycle dismisses it when the
                            // activity is destroyed.
                            lifecycleOwner(this@LoginActivity)
                        }
                    } else {
                        alert("Login Error", errorMsg.toString())
                    }
                }
                is RetrofitResult.Success -> {
                    val result = mRetrofitResult.value
                    DialogUtils.dismissMaterialDialog()
                    // A null device id from the server means one must be generated. An id that
                    // differs from the one saved here means the account is on another device.
                    // Otherwise the login completes.
                    when {
                        result.deviceId == null -> {
                            requestNewDevices()
                        }
                        // For example, with deviceIdSaved "A" and a response id "B" the user is
                        // asked to confirm; with deviceIdSaved empty, a non-null id goes straight
                        // to onLoginSuccess.
                        deviceIdSaved.isNotEmpty() && result.deviceId != deviceIdSaved -> {
                            MaterialDialog(this).show {
                                message(text = "Anda login pada device baru, apakah anda ingin menghapus akun pada device lama anda?")
                                positiveButton(text = "Ya") {
                                    isNewDevice = true
                                    submitLogin()
                                }
                                lifecycleOwner(this@LoginActivity)
                            }
                        }
                        else -> {
                            onLoginSuccess(result.deviceId, result.token)
                        }
                    }
                }
            }.exhaustive
        }
    }

    /**
     * Asks before generating a new id. On success the id is written to both preference stores and
     * the .deviceId file, kept in deviceIdSaved, and the login is sent again with isNewDevice
     * true.
     */
    private fun requestNewDevices() {
        MaterialDialog(this).show {
            message(text = "Device Id null, re-generate device id?")
            positiveButton(text = "Ya") {
                val mService = callRemoteFlow { ApiV2.service.newDevice() }
                callApiWithObserve(
                    this@LoginActivity,
                    mService,
                    { },
                    { _, _ -> },
                    {
                        SPUtils.getInstance().put("deviceIdPref", deviceId)
                        FileReadWriteService().writeTextFile(".deviceId", deviceId)
                        SPUtils.getInstance("DeviceIdPref").put(".deviceId", deviceId)
                        deviceIdSaved = deviceId
                        SPUtils.getInstance("star_apps_pref").put("isFirstInstall", false)
                        if (Timber.treeCount() > 0) Timber
                            .i("SameDeviceId ${deviceId == deviceIdSaved}")
                        // The repeated login then compares the response id with the freshly
                        // generated deviceIdSaved.
                        if (deviceIdSaved.isNotEmpty()) {
                            isNewDevice = true
                            submitLogin()
                        }
                    }
                )
            }
            lifecycleOwner(this@LoginActivity)
        }
    }

    /**
     * Credentials are encrypted with the same key that onPermissionGranted decrypts with, so the
     * next launch can prefill the form.
     */
    private fun onLoginSuccess(deviceId: String, token: String) {
        val mEncryptedUsername = EncryptionUtils.encryptDES(
            binding.usernameET.text.toString(),
            "32165487"
        )
        val mEncryptedPassword = EncryptionUtils.encryptDES(
            binding.passwordET.text.toString(),
            "32165487"
        )
        val mEncryptedCode = EncryptionUtils.encryptDES(
            binding.codeET.text.toString(),
            "32165487"
        )

        SPUtils.getInstance("star_apps_pref").put("usdgkdnncfb", mEncryptedUsername)
        SPUtils.getInstance("star_apps_pref").put("psjakbejbef", mEncryptedPassword)
        SPUtils.getInstance("star_apps_pref").put("chsajiwherd", mEncryptedCode)

        // The token, device id, username and logged-in flag go to the default preferences
        // instance, apart from the encrypted credentials kept in star_apps_pref.
        SPUtils.getInstance().put("loginToken", token)
        SPUtils.getInstance().put("deviceIdPref", deviceId)
        SPUtils.getInstance().put("usernamePref", binding.usernameET.text.toString())
        SPUtils.getInstance().put("isloggedin", true)

        FileReadWriteService().writeTextFile(".deviceId", deviceId)

        toast(this, "Login Success")

        startActivity(Intent(this, MainActivity::class.java))
        // finish removes the login screen from the back stack, so pressing back in MainActivity
        // does not return here.
        finish()
    }

}
