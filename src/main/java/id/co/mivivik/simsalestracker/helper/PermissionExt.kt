/*
 * Extension functions that ask the user for storage, camera-and-microphone, location or
 * notification permissions from either an activity or a fragment, all going through one
 * PermissionX builder chain. Each public helper only decides which permission strings to request.
 * It then hands that list, with its four arguments unchanged, to the private requestPermissions
 * overload that matches its receiver. That overload starts the request with PermissionX.init,
 * optionally turns on explaining before the request, connects the two dialog hooks and ends with
 * request, whose callback receives the overall result and the granted and denied lists. No state
 * is kept between calls.
 */
package id.co.mivivik.simsalestracker.helper

import android.Manifest
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope

//region READ_WRITE
fun FragmentActivity.requestReadOrWritePermissions(explainReasonBeforeRequest: Boolean = false, onExplainRequestReason: (scope: ExplainScope, list: List<String>) -> Unit = { _, _ -> }, onForwardToSettings: (scope: ForwardScope, list: List<String>) -> Unit = { _, _ -> },
                                                   request: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit) {
    // Before API 33 the list starts with the write permission, followed by one read permission;
    // from API 33 it holds three read permissions. The callback's allGranted is true only when every entry
    // is granted.
    val permissions = arrayListOf<String>()

    // Build.VERSION.SDK_INT is the running device's level, so one build asks for different sets on
    // different devices: on API 32 this line adds one entry and the else branch below adds
    // READ_EXTERNAL_STORAGE, two entries in all; on API 34 this line adds nothing.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    // From API 33 (TIRAMISU) the broad read permission is replaced by separate image, audio and
    // video permissions, so the read set depends on the running SDK. WRITE_EXTERNAL_STORAGE is
    // added only before API 33.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // The set is fixed here rather than chosen by a parameter, so a caller that only needs
        // images still asks for audio and video too, and a denial of any one of the three makes
        // allGranted false.
        permissions.addAll(
                arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO
                )
        )
    } else {
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    // The receiver is a FragmentActivity, so this resolves to the FragmentActivity overload of the
    // private helper below, which initialises PermissionX from the activity.
    requestPermissions(permissions, explainReasonBeforeRequest, onExplainRequestReason, onForwardToSettings, request)
}

/**
 * Fragment twin of the activity version above. It builds the same SDK-dependent list and differs
 * only in handing it to the Fragment overload, so any change to the permission set must be made in
 * both versions.
 */
fun Fragment.requestReadOrWritePermissions(explainReasonBeforeRequest: Boolean = false, onExplainRequestReason: (scope: ExplainScope, list: List<String>) -> Unit = { _, _ -> }, onForwardToSettings: (scope: ForwardScope, list: List<String>) -> Unit = { _, _ -> },
                                           request: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit) {
    val permissions = arrayListOf<String>()

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        permissions.addAll(
                arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO
                )
        )
    } else {
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    requestPermissions(permissions, explainReasonBeforeRequest, onExplainRequestReason, onForwardToSettings, request)
}

//endregion

//region CAMERA
fun FragmentActivity.requestCameraPermissions(explainReasonBeforeRequest: Boolean = false, onExplainRequestReason: (scope: ExplainScope, list: List<String>) -> Unit = { _, _ -> }, onForwardToSettings: (scope: ForwardScope, list: List<String>) -> Unit = { _, _ -> },
                                              request: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit) {
    // Camera and microphone go in one request, so allGranted is true only when both are granted. A
    // caller that needs just the camera still sees false if RECORD_AUDIO is denied, and should
    // then check grantedList instead.
    requestPermissions(arrayListOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), explainReasonBeforeRequest, onExplainRequestReason, onForwardToSettings, request)
}

/**
 * Same two permissions in the same order as the activity version, sent through the Fragment
 * overload.
 */
fun Fragment.requestCameraPermissions(explainReasonBeforeRequest: Boolean = false, onExplainRequestReason: (scope: ExplainScope, list: List<String>) -> Unit = { _, _ -> }, onForwardToSettings: (scope: ForwardScope, list: List<String>) -> Unit = { _, _ -> },
                                      request: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit) {
    requestPermissions(arrayListOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), explainReasonBeforeRequest, onExplainRequestReason, onForwardToSettings, request)
}
//endregion

//region LOCATION
fun FragmentActivity.requestLocationPermissions(explainReasonBeforeRequest: Boolean = false, onExplainRequestReason: (scope: ExplainScope, list: List<String>) -> Unit = { _, _ -> }, onForwardToSettings: (scope: ForwardScope, list: List<String>) -> Unit = { _, _ -> },
                                              request: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit) {
    // Coarse and fine location are requested together. On Android versions that let the user pick
    // approximate location only, allGranted can be false even though ACCESS_COARSE_LOCATION was
    // granted, so location-tolerant callers should look at grantedList.
    requestPermissions(arrayListOf(Manifest.permission.ACCESS_COARSE_LOCATION ,Manifest.permission.ACCESS_FINE_LOCATION), explainReasonBeforeRequest, onExplainRequestReason, onForwardToSettings, request)
}

fun Fragment.requestLocationPermissions(explainReasonBeforeRequest: Boolean = false, onExplainRequestReason: (scope: ExplainScope, list: List<String>) -> Unit = { _, _ -> }, onForwardToSettings: (scope: ForwardScope, list: List<String>) -> Unit = { _, _ -> },
                                      request: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit) {
    requestPermissions(arrayListOf(Manifest.permission.ACCESS_COARSE_LOCATION ,Manifest.permission.ACCESS_FINE_LOCATION), explainReasonBeforeRequest, onExplainRequestReason, onForwardToSettings, request)
}
//endregion

//region NOTIFICATION
fun FragmentActivity.requestNotificationPermissions(explainReasonBeforeRequest: Boolean = false, onExplainRequestReason: (scope: ExplainScope, list: List<String>) -> Unit = { _, _ -> }, onForwardToSettings: (scope: ForwardScope, list: List<String>) -> Unit = { _, _ -> },
                                                         request: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit) {
    // A single-entry list, so allGranted simply reports whether POST_NOTIFICATIONS was granted.
    requestPermissions(arrayListOf(Manifest.permission.POST_NOTIFICATIONS), explainReasonBeforeRequest, onExplainRequestReason, onForwardToSettings, request)
}

fun Fragment.requestNotificationPermissions(explainReasonBeforeRequest: Boolean = false, onExplainRequestReason: (scope: ExplainScope, list: List<String>) -> Unit = { _, _ -> }, onForwardToSettings: (scope: ForwardScope, list: List<String>) -> Unit = { _, _ -> },
                                                  request: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit) {
    requestPermissions(arrayListOf(Manifest.permission.POST_NOTIFICATIONS), explainReasonBeforeRequest, onExplainRequestReason, onForwardToSettings, request)
}
//endregion

private fun FragmentActivity.requestPermissions(permissions: List<String>, explainReasonBeforeRequest: Boolean = false, onExplainRequestReason: (scope: ExplainScope, list: List<String>) -> Unit = { _, _ -> }, onForwardToSettings: (scope: ForwardScope, list: List<String>) -> Unit = { _, _ -> },
                                                request: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit) {
    // A new builder is created from this activity and the given list on every call; nothing is
    // cached here between calls.
    val pb = PermissionX.init(this).permissions(permissions)

    // The option is only ever switched on, never off, so passing false leaves PermissionX's own
    // default in place.
    if (explainReasonBeforeRequest) {
        pb.explainReasonBeforeRequest()
    }

    // Each hook only forwards the scope and list it receives to the caller's lambda. With the
    // default empty lambdas the wrapper shows no dialog of its own. request ends the chain and
    // starts the request, so both hooks must be attached before it.
    pb.onExplainRequestReason { scope, deniedList ->
        onExplainRequestReason(scope, deniedList)
    }.onForwardToSettings { scope, deniedList ->
        onForwardToSettings(scope, deniedList)
    }.request { allGranted, grantedList, deniedList ->
        request(allGranted, grantedList, deniedList)
    }
}

/**
 * Public form of the activity builder chain for an AppCompatActivity, taking any permission list
 * instead of a fixed one. Its body repeats the private FragmentActivity overload line for line, so
 * changes to either should be mirrored in the other.
 */
fun AppCompatActivity.requestPermissionsX(permissions: List<String>, explainReasonBeforeRequest: Boolean = false, onExplainRequestReason: (scope: ExplainScope, list: List<String>) -> Unit = { _, _ -> }, onForwardToSettings: (scope: ForwardScope, list: List<String>) -> Unit = { _, _ -> },
                                           request: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit) {
    val pb = PermissionX.init(this).permissions(permissions)

    if (explainReasonBeforeRequest) {
        pb.explainReasonBeforeRequest()
    }

    pb.onExplainRequestReason { scope, deniedList ->
        onExplainRequestReason(scope, deniedList)
    }.onForwardToSettings { scope, deniedList ->
        onForwardToSettings(scope, deniedList)
    }.request { allGranted, grantedList, deniedList ->
        request(allGranted, grantedList, deniedList)
    }
}

/**
 * Fragment counterpart of the activity overload; PermissionX.init receives the fragment itself, so
 * the request is made on behalf of that fragment rather than its host activity.
 */
private fun Fragment.requestPermissions(permissions: List<String>, explainReasonBeforeRequest: Boolean = false, onExplainRequestReason: (scope: ExplainScope, list: List<String>) -> Unit = { _, _ -> }, onForwardToSettings: (scope: ForwardScope, list: List<String>) -> Unit = { _, _ -> },
                                        request: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit) {
    val pb = PermissionX.init(this).permissions(permissions)

    if (explainReasonBeforeRequest) {
        pb.explainReasonBeforeRequest()
    }

    // Same order as the activity chain: both hooks are set before request, which passes
    // allGranted, grantedList and deniedList to the caller's callback unchanged.
    pb.onExplainRequestReason { scope, deniedList ->
        onExplainRequestReason(scope, deniedList)
    }.onForwardToSettings { scope, deniedList ->
        onForwardToSettings(scope, deniedList)
    }.request { allGranted, grantedList, deniedList ->
        request(allGranted, grantedList, deniedList)
    }
}
