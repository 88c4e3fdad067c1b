/*
 * Runs the profile screen. It asks ProfileViewModel for the profile once when the view is created,
 * then collects its state flow while resumed and copies each successful User into prefs and the
 * text views. Grading and store name come from separate ApiV2 calls that only fill their own text
 * views. The avatar path starts at the image picker with request code 243 and comes back in
 * onActivityResult. There the picked file is shown as a preview, uploaded through
 * User.uploadAvatar, and replaced by the stored URL. The picked file is kept in mProfileFile.
 */
package id.co.mivivik.simsalestracker.screen.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import coil.transform.CircleCropTransformation
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.dylanc.viewbinding.FragmentBindingProperty
import com.github.dhaval2404.imagepicker.ImagePicker
import id.co.mivivik.simsalestracker.ChangePasswordActivity
import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.databinding.FragmentProfileBinding
import id.co.mivivik.simsalestracker.helper.DialogUtils
import id.co.mivivik.simsalestracker.helper.callApiWithObserve
import id.co.mivivik.simsalestracker.helper.callRemoteFlow
import id.co.mivivik.simsalestracker.helper.click
import id.co.mivivik.simsalestracker.helper.getVersionName
import id.co.mivivik.simsalestracker.helper.toast
import id.co.mivivik.simsalestracker.model.DataUiState
import id.co.mivivik.simsalestracker.model.singleton.User
import id.co.mivivik.simsalestracker.net.ApiV2
import id.co.mivivik.simsalestracker.screen.grading.GradingActivity
import id.co.mivivik.simsalestracker.screen.historyattendance.HistoryAttendanceActivity
import id.co.mivivik.simsalestracker.screen.historyovertime.HistoryOvertimeActivity
import id.co.mivivik.simsalestracker.screen.incentive.IncentiveActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import timber.log.Timber

class ProfileFragment : Fragment(R.layout.fragment_profile) {

    private val binding by FragmentBindingProperty(FragmentProfileBinding::class.java)
    private val viewModel by viewModels<ProfileViewModel>()
    /**
     * Holds the last file picked under request code 243. It is written only in onActivityResult,
     * just before the preview load reads it.
     */
    private var mProfileFile: File? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getProfile()

        binding.avatarIV.click {
            // The picker crops to a square and scales down to at most 512 by 512 pixels. The
            // request code 243 must match the check in onActivityResult, or the picked image is
            // never previewed or uploaded.
            ImagePicker.with(this@ProfileFragment)
                .cropSquare()
                .maxResultSize(512, 512)
                .start(243)
        }

        binding.cvIncentive.click {
            startActivity(Intent(requireActivity(), IncentiveActivity::class.java))
        }

        binding.cvAttHistory.click {
            startActivity(
                Intent(
                    requireActivity(),
                    HistoryAttendanceActivity::class.java
                )
            )
        }

        binding.cvAttOverTime.click {
            startActivity(Intent(requireContext(), HistoryOvertimeActivity::class.java))
        }

        binding.llChangePassword.click {
            startActivity(Intent(requireContext(), ChangePasswordActivity::class.java))
        }

        binding.tvVersion.text = "Versi : ${getVersionName(requireContext())}"

        binding.llSignOut.click {
            // Tying the dialog to viewLifecycleOwner lets the materialdialogs lifecycle extension
            // dismiss it with the view, so it does not outlive the fragment.
            MaterialDialog(requireContext()).apply {
                cornerRadius(10f)
                title(text = "Sign Out")
                message(text = "Apakah kamu yakin ingin keluar?")
                // Only the positive button starts the logout call, after closing this dialog. The
                // negative button just closes it.
                positiveButton(text = "Ya") {
                    it.dismiss()
                    doLogout()
                }
                negativeButton(text = "Batal")
                lifecycleOwner(viewLifecycleOwner)
                show()
            }
        }

        getGrading()
        getToko()
        binding.gradingLayout.click {
            startActivity(Intent(requireContext(), GradingActivity::class.java))
        }
    }

    private fun getToko() {
        lifecycleScope.launch {
            val flow = callRemoteFlow { ApiV2.serviceBeta.getToko(User.getUserName()) }
            // Only the third callback, which receives the parsed response, has a body. It copies
            // the store name into tokoTV, and the other two callbacks do nothing.
            callApiWithObserve(
                flow,
                {

                },
                { _, _ ->

                },
                {
                    binding.tokoTV.text = it.toko
                })
        }
    }

    private fun getGrading() {
        val serviceBeta = ApiV2.serviceBeta
        lifecycleScope.launch {
            // Year and month are separate strings. "yyyy" gives four digits and "M" gives no
            // leading zero, so the third month is sent as "3", not "03".
            val tahun = SimpleDateFormat("yyyy", Locale.getDefault()).format(Date())
            val bulan = SimpleDateFormat("M", Locale.getDefault()).format(Date())
            val nik = User.getUserName()
            // The request is sent as multipart form fields: the user name as id, plus bulan and
            // tahun.
            val formBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("id", nik)
                .addFormDataPart("bulan", bulan)
                .addFormDataPart("tahun", tahun)
                .build()
            val flow = callRemoteFlow { serviceBeta.getGrading(formBody) }
            callApiWithObserve(
                flow,
                {

                },
                { _, _ ->

                },
                {
                    // Only the grade text is updated. Empty callbacks leave gradingTV as it is
                    // while loading or when the call does not succeed.
                    binding.gradingTV.text = it.grade
                })
        }
    }

    /**
     * Unlike the other calls, this one is not wrapped in lifecycleScope.launch. Both non-loading
     * callbacks close the progress dialog and call User.logout, so the local session ends
     * whichever of them the server response triggers.
     */
    fun doLogout() {
        val responseFlow = callRemoteFlow { ApiV2.service.logOut() }
        callApiWithObserve(
            responseFlow,
            {
                DialogUtils.showProgressMaterialDialog(
                    requireActivity(),
                    "SignOut...",
                    viewLifecycleOwner
                )
            },
            { _, _ ->
                DialogUtils.dismissMaterialDialog()
                User.logout(requireActivity())
            },
            {
                DialogUtils.dismissMaterialDialog()
                User.logout(requireContext())
                toast(it.message)
            }
        )
    }

    private fun getProfile() {
        // The request is made once per view creation, while the collection below can restart many
        // times.
        viewModel.getProfile(User.getToken(requireContext()), User.getIMEI(requireContext()))
        lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection whenever the fragment drops below RESUMED
            // and starts it again on resume. launchIn(this) ties the onEach collector to that
            // inner scope.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.userStateFlow
                    .onEach {
                        when (it) {
                            is DataUiState.Success -> updateUi(it.data)
                            is DataUiState.Error -> {
                                // Only this exact error text forces a local logout. Any other
                                // error message is ignored on this screen.
                                if (it.message == "Device tidak terdaftar") {
                                    User.logout(requireActivity())
                                }
                            }
                            DataUiState.Loading -> {
                            }
                            else -> {
                            }
                        }
                    }.launchIn(this)
            }
        }
    }

    private fun updateUi(data: User) {
        // Prefs are saved before binding, so later reads such as User.getAvatarUrl after an upload
        // see this profile.
        User.saveUserPrefs(data)
        val avatarUrl = Uri.parse(data.avatarUrl)
        // The Coil load is skipped when the fragment is detached, but the text fields below are
        // still assigned.
        if (isAdded && activity != null) {
            binding.avatarIV.load(avatarUrl) {
                placeholder(R.drawable.ic_user)
                error(R.drawable.ic_user)
                transformations(CircleCropTransformation())
            }
        }
        binding.usernameTV.text = data.username
        binding.nameTV.text = data.name
        binding.companyTV.text = data.company
        binding.branchTV.text = data.branch
        binding.levelTV.text = data.level
        binding.jobTV.text = data.job
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The branch is chosen by resultCode first. RESULT_ERROR shows the picker's error, and any
        // other non-OK code, such as a back press, shows "Cancelled".
        when (resultCode) {
            Activity.RESULT_OK -> {
                Log.e("TAG", "Path:" + ImagePicker.getFilePath(data))
                // The picked file comes from the result Intent. The request code is checked only
                // after this line.
                val fileUri = ImagePicker.getFile(data)!!
                if (requestCode == 243) {
                    mProfileFile = fileUri
                    // Shows the picked local file at once as a preview. After a successful upload
                    // it is replaced by the stored avatar URL. If the upload fails, the stored
                    // avatar is shown again and the error message is shown to the user.
                    binding.avatarIV.load(mProfileFile) {
                        placeholder(R.drawable.ic_user)
                        error(R.drawable.ic_user)
                        transformations(CircleCropTransformation())
                    }
                    User.uploadAvatar(
                        requireContext(),
                        Uri.fromFile(fileUri),
                        object : User.OnUploadAvatarListener {
                            override fun onSuccess() {
                                // The upload callback can arrive after the view is gone. binding
                                // and requireContext need an attached fragment with a view, so the
                                // reload is skipped then.
                                if (!isAdded || view == null) return
                                binding.avatarIV.load(User.getAvatarUrl(requireContext())) {
                                    placeholder(R.drawable.ic_user)
                                    error(R.drawable.ic_user)
                                    transformations(CircleCropTransformation())
                                }
                            }

                            override fun onError(statusCode: Int, message: String) {
                                // The failure is logged only when a Timber tree is planted.
                                if (Timber.treeCount() > 0) Timber.i("UploadAvatar Error : $message")
                                if (!isAdded || view == null) return
                                binding.avatarIV.load(User.getAvatarUrl(requireContext())) {
                                    placeholder(R.drawable.ic_user)
                                    error(R.drawable.ic_user)
                                    transformations(CircleCropTransformation())
                                }
                                toast(message)
                            }

                        })
                }
            }
            ImagePicker.RESULT_ERROR -> {
                toast(ImagePicker.getError(data))
            }
            else -> {
                toast("Cancelled")
            }
        }
    }
}
