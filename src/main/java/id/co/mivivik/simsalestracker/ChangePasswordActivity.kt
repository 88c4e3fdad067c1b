/*
 * Lets the user change their password. The submit button passes the old password, the new password
 * and the confirmation text to User.changePassword, together with a listener. On success the
 * listener shows a toast and closes the screen. On error, a 401 status logs the user out, and any
 * other status shows the returned message in a long toast.
 */
package id.co.mivivik.simsalestracker

import android.os.Bundle
import android.widget.Toast
import id.co.mivivik.simsalestracker.base.BaseActivity
import id.co.mivivik.simsalestracker.databinding.ActivityChangePasswordBinding
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.model.singleton.User

class ChangePasswordActivity : BaseActivity<ActivityChangePasswordBinding>() {
    override fun onCreated(savedInstanceState: Bundle?) {
        binding.toolbar.initToolbar("Ganti Password", true)
        binding.submitButton.setOnClickListener {
            User.changePassword(
                this,
                binding.oldPasswordET.text.toString(),
                binding.newPasswordET.text.toString(),
                binding.confirmPasswordET.text.toString(),
                object : User.OnChangePasswordListener {
                    override fun onSuccess() {
                        toast("Password Berhasil dirubah")
                        finish()
                    }

                    override fun onError(statusCode: Int, message: String) {
                        // A 401 status skips the message and goes straight to User.logout. Every
                        // other status code shows the toast.
                        if (statusCode == 401) {
                            User.logout(this@ChangePasswordActivity)
                        } else {
                            Toast.makeText(this@ChangePasswordActivity, message, Toast.LENGTH_LONG)
                                .show()
                        }
                    }

                }
            )
        }
    }
}
