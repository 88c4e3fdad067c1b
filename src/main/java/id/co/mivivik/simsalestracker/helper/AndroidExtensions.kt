/*
 * Collects the app's shared top-level helpers for formatting, networking, views, dialogs and image
 * loading. Network calls run through callRemoteFlow, which wraps a suspend API call in a cold Flow
 * that emits Loading and then one Error or Success. The callApiWithObserve overloads consume that
 * Flow (or a LiveData) through collectIt and hand each state to callbacks. Some helpers keep
 * shared state: a file-level toolbar elevation flag, a weak map of pending fade-out hides, and
 * View tags that record click throttling times. Each @JvmName function gives Java callers a plain
 * static form of the extension beside it.
 */
package id.co.mivivik.simsalestracker.helper

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.chad.library.adapter.base.BaseQuickAdapter
import com.coder.vincent.smart_snackbar.SmartSnackBar
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.VisibleRegion
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import com.skydoves.sandwich.suspendOnError
import com.skydoves.sandwich.suspendOnException
import com.skydoves.sandwich.suspendOnSuccess

import id.co.mivivik.simsalestracker.R
import id.co.mivivik.simsalestracker.net.ExceptionHandle
import id.co.mivivik.simsalestracker.net.RetrofitResult

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * Looks up this app's own package info and returns its version name, or an empty string when the
 * package manager throws NameNotFoundException.
 */
fun Context.getVersionName(): String {
    var version: String
    try {
        val pInfo = packageManager.getPackageInfo(packageName, 0)
        version = pInfo.versionName
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        version = ""
    }
    return version
}
/**
 * An extension and a plain function with the same receiver compile to the same static JVM
 * signature, so the wrapper needs its own JVM name to avoid a clash.
 */
@JvmName("getVersionNameOf")
fun getVersionName(context: Context) = context.getVersionName()

/**
 * Built on first access and then reused; Kotlin's default lazy is synchronized, so concurrent
 * first reads still share one instance.
 */
val remoteConfigHelper: RemoteConfigHelper by lazy {
    RemoteConfigHelper()
}



/**
 * Formats with the default locale's currency pattern, but swaps in the symbol "Rp. ", a dot for
 * grouping and a comma for decimals, with no fraction digits. With a pattern that puts the symbol
 * first, 1500000 becomes "Rp. 1.500.000".
 */
fun Int.toRupiahFormat(): String{
    val formatRupiah: NumberFormat = NumberFormat.getCurrencyInstance()
    val formatter = formatRupiah as DecimalFormat
    val dfs = DecimalFormatSymbols()
    dfs.currencySymbol = "Rp. "
    dfs.monetaryDecimalSeparator = ','
    dfs.groupingSeparator = '.'
    formatter.maximumFractionDigits = 0
    formatter.decimalFormatSymbols = dfs
    // The Int is turned into text and back into a Double through d, so the value is unchanged. A
    // result of exactly "Rp. 0" is shown as "-".
    return if (formatter.format(d(this.toString()))=="Rp. 0") "-" else formatter.format(d(this.toString()))
}
@JvmName("toRupiahFormatOf")
fun toRupiahFormat(value: Int) = value.toRupiahFormat()

/**
 * Returns the parsed number, or 0.0 when parsing throws. The Double? type allows null, but no path
 * here returns it.
 */
fun d(transPokok:String): Double? {
    return try{transPokok.toDouble()}catch (e:Exception){0.0}
}

/**
 * Draws the drawable at its intrinsic size onto a new ARGB bitmap for use as a map marker icon.
 * The !! throws if the resource has no drawable, and a drawable with no intrinsic size makes
 * createBitmap throw.
 */
fun Context.generateBitmapDescriptorFromRes(
    @DrawableRes resId: Int
): BitmapDescriptor {
    val drawable = ContextCompat.getDrawable(this, resId)!!
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val bm = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bm)
    drawable.draw(canvas)
    return BitmapDescriptorFactory.fromBitmap(bm)
}
@JvmName("generateBitmapDescriptorFromResOf")
fun generateBitmapDescriptorFromRes(context: Context, @DrawableRes resId: Int) = context.generateBitmapDescriptorFromRes(resId)

fun Int?.orZero(): Int {
    return this ?: 0
}
@JvmName("orZeroOf")
fun orZero(value: Int?) = value.orZero()

/**
 * True for null, for zero and for any negative number, because null is first mapped to 0 and the
 * test is <= 0.
 */
fun Int?.isZero(): Boolean {
    return this.orZero() <= 0
}

/**
 * Measures the visible map area across and from top to bottom in metres, and returns the shorter
 * of the two, cut to an Int.
 */
fun VisibleRegion.visibleRadius(): Int {

    val distanceWidth = FloatArray(1)
    val distanceHeight = FloatArray(1)
    val farRight = this.farRight
    val farLeft = this.farLeft
    val nearRight = this.nearRight
    val nearLeft = this.nearLeft

    // Width is measured at the middle latitude of each side, from the left edge's longitude to the
    // right edge's longitude.
    Location.distanceBetween(
        (farLeft.latitude + nearLeft.latitude) / 2,
        farLeft.longitude,
        (farRight.latitude + nearRight.latitude) / 2,
        farRight.longitude,
        distanceWidth
    )

    // Height is measured at the middle longitude, from the far (top) edge to the near (bottom)
    // edge.
    Location.distanceBetween(
        farRight.latitude,
        (farRight.longitude + farLeft.longitude) / 2,
        nearRight.latitude,
        (nearRight.longitude + nearLeft.longitude) / 2,
        distanceHeight
    )
    // Example: a width of 800.7 m and a height of 1200 m returns 800, because the smaller value is
    // taken and toInt drops the fraction.
    return when {
        distanceWidth[0] < distanceHeight[0] -> {
            distanceWidth[0]
        }
        else -> distanceHeight[0]
    }.toInt()
}

/**
 * Observes the LiveData with the activity as lifecycle owner, so callbacks only run while it is at
 * least started. Each RetrofitResult state goes to its own callback, and a success runs onSuccess
 * with the value as receiver.
 */
fun <T, L : LiveData<RetrofitResult<T>>> AppCompatActivity.callApiWithObserve(
    liveData: L,
    onLoading: () -> Unit,
    onError: (String, Int) -> Unit,
    onSuccess: T.() -> Unit
) {
    // Null emissions are skipped entirely and trigger no callback.
    liveData.observe(this) { result ->
        result?.let {
            // Because .exhaustive makes this when an expression, adding a RetrofitResult subtype
            // stops compilation here until the new case is handled.
            when (it) {
                is RetrofitResult.Success -> {
                    onSuccess(it.value)
                }
                RetrofitResult.Loading -> {
                    onLoading()
                }
                is RetrofitResult.Error -> {
                    onError(it.errorMsg, it.responseCode)
                }
            }.exhaustive
        }
    }
}

/**
 * Same dispatch as the LiveData overload, but collects a Flow in the activity's lifecycleScope
 * through collectIt.
 */
fun <T, L : Flow<RetrofitResult<T>>> AppCompatActivity.callApiWithObserve(
    flow: L,
    onLoading: () -> Unit,
    onError: (String, Int) -> Unit,
    onSuccess: T.() -> Unit
) {
    flow.collectIt(this) {
        when (it) {
            is RetrofitResult.Success -> {
                onSuccess(it.value)
            }
            RetrofitResult.Loading -> {
                onLoading()
            }
            is RetrofitResult.Error -> {
                onError(it.errorMsg, it.responseCode)
            }
        }.exhaustive
    }
}
/**
 * The fragment itself is the lifecycle owner here, not its view lifecycle, so collection continues
 * until the fragment is destroyed. Loading is passed to onPrepare.
 */
fun <T, L : Flow<RetrofitResult<T>>> Fragment.callApiWithObserve(
    flow: L,
    onPrepare: () -> Unit,
    onError: (String, Int) -> Unit,
    onSuccess: (T) -> Unit
) {
    flow.collectIt(this) {
        when (it) {
            is RetrofitResult.Success -> {
                onSuccess(it.value)
            }
            RetrofitResult.Loading -> {
                onPrepare()
            }
            is RetrofitResult.Error -> {
                onError(it.errorMsg, it.responseCode)
            }
        }.exhaustive
    }
}

/** The same, with the callbacks in the order success then failure. */
fun <T, L : Flow<RetrofitResult<T>>> Fragment.callApiWithObserve(
    data: L,
    onLoading: () -> Unit,
    onSuccess: (T) -> Unit,
    onFailed: (String, Int) -> Unit
) = callApiWithObserve(data, onLoading, onFailed, onSuccess)

/**
 * Collects the flow while the given owner lives; the success callback runs on the result as its
 * receiver.
 */
fun <T> callApiWithObserve(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<RetrofitResult<T>>,
    onLoading: () -> Unit,
    onFailed: (String, Int) -> Unit,
    onSuccess: T.() -> Unit
) {
    flow.collectIt(lifecycleOwner) {
        when (it) {
            is RetrofitResult.Success -> onSuccess(it.value)
            RetrofitResult.Loading -> onLoading()
            is RetrofitResult.Error -> onFailed(it.errorMsg, it.responseCode)
        }.exhaustive
    }
}

/**
 * Turns an error response body into a message for the user. The body is parsed as a JSON object,
 * and any parse failure, an empty or missing body included, yields "Kesalahan Parsing Json " plus
 * the exception message.
 */
fun ResponseBody?.getErrorMessage(): String {
    return try {
        // OkHttp's string() reads and closes the body, so the body can only be read here once; a
        // null body becomes an empty string.
        val s = this?.string().orEmpty()
        val jObjError = JSONObject(s)
        if (Timber.treeCount()>0) Timber.i("jsonObjectError : $jObjError")
        // find returns the name of the first listed key that the JSON object contains, and that
        // key's value becomes the message. Example: {"message":"Token expired"} returns "Token
        // expired".
        val messageAvailable = errorMessages.find { jObjError.has(it) }
        return if(messageAvailable.isNullOrEmpty()){
            when {
                jObjError.has("status") -> {
                    // With none of the listed keys, a "status" field picks one of three fixed
                    // messages for a leave request already filed today ("off", "abstain", "sick").
                    // Any other status gets its own fallback, and JSON with no status gets a
                    // generic retry message.
                    when (jObjError.getString("status")) {
                        "off" -> "Kamu sudah mengajukan absen izin hari ini"
                        "abstain" -> "Kamu sudah mengajukan absen alpa hari ini"
                        "sick" -> "Kamu sudah mengajukan absen sakit hari ini"
                        else -> "Terjadi kesalahan, Status Absen Null"
                    }

                }
                else -> {
                    "Terjadi kesalahan, Coba lagi nanti"
                }
            }

        }
        else jObjError.getString(messageAvailable)

    } catch (e: JSONException) {
        "Kesalahan Parsing Json " + e.message
    }
}
@JvmName("getErrorMessageOf")
fun getErrorMessage(body: ResponseBody?) = body.getErrorMessage()

/**
 * Keys are tried from first to last, so when a body holds both "message" and a field name,
 * "message" wins.
 */
private val errorMessages = listOf(
    "message", "description", "date", "time", "latitude",
    "longitude", "distance", "reversed_address", "image_path",
    "late_reason", "username", "password", "code", "early_leave_reason",
    "description", "image", "start-time", "end-time", "address-description"
)

/**
 * Starts the app's launcher activity again with FLAG_ACTIVITY_CLEAR_TOP, which clears any
 * activities above an existing instance of it in the task.
 */
fun Context.restartApplication() {
    val packageManager = this.packageManager
    val intent = packageManager.getLaunchIntentForPackage(this.packageName)
    intent?.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP)
    this.startActivity(intent)
}

/**
 * A [Float] extension to format distance to different "unit". For this example, if the distance
 * is greater than 1000 the distance will be formatted into a "km" unit.
 */
fun Float.formatDistance(): String {
    // The threshold is checked before rounding. 999.6 becomes "1000m", and 1534.6 becomes "1.53km"
    // in a locale that uses a dot as its decimal separator.
    return if (this > 1000) {
        "${String.format(Locale.getDefault(), "%.2f", (this / 1000))}km" // km
    } else {
        "${String.format(Locale.getDefault(), "%.0f", this)}m" // m
    }
}

/**
 * Launches collection in the owner's lifecycleScope. That scope runs on the main dispatcher and is
 * cancelled at ON_DESTROY, so collection goes on while the owner is stopped.
 */
fun <T> Flow<T>.collectIt(lifecycleOwner: LifecycleOwner, function: (T) -> Unit) {
    lifecycleOwner.lifecycleScope.launch {
        collect {
            function(it)
        }
    }
}
@JvmName("collectItOf")
fun <T> collectIt(flow: Flow<T>, lifecycleOwner: LifecycleOwner, function: (T) -> Unit) = flow.collectIt(lifecycleOwner, function)

/**
 * Returns a cold Flow, so apiCall runs again for each new collector. Sandwich runs only the
 * handler that matches the response type, so every collection emits Loading and then exactly one
 * Error or Success.
 */
fun <T> callRemoteFlow(
    apiCall: suspend () -> ApiResponse<T>
): Flow<RetrofitResult<T>> = flow {
    // Loading goes out before the call starts, so the UI can show progress before any network
    // wait.
    emit(RetrofitResult.Loading)
    val response = apiCall.invoke()

    // An HTTP error keeps its status code, and its message comes from getErrorMessage reading the
    // error body.
    response.suspendOnError {
        val errorResult = RetrofitResult.Error(statusCode.code, errorBody.getErrorMessage())
        emit(errorResult)
    }.suspendOnException {
        if (Timber.treeCount()>0) Timber.e("suspendOnException ${message()} -> ${exception.message}")
        // A thrown exception, such as a connection failure, is passed to ExceptionHandle, and its
        // code and errMsg fill the Error that is emitted.
        val error = ExceptionHandle.handleException(exception)
        if (Timber.treeCount()>0) Timber.e("suspendOnException ${message()} -> ${error.errMsg}")
        val errorResult = RetrofitResult.Error(error.code, error.errMsg)
        emit(errorResult)
    }.suspendOnSuccess {
        emit(RetrofitResult.Success(data))
    }
}

val mainDispatcher = Dispatchers.Main
val defaultDispatcher = Dispatchers.Default
val unconfinedDispatcher = Dispatchers.Unconfined
val ioDispatcher = Dispatchers.IO

/**
 * Reads the inner EditText of the layout. The two overloads below write to it from a string or a
 * string resource, and do nothing when the layout has no EditText.
 */
fun TextInputLayout.text(): String {
    return this.editText?.text.toString()
}

fun TextInputLayout.text(text: String) = this.editText?.setText(text)

fun TextInputLayout.text(@StringRes textResId: Int) = this.editText?.setText(textResId)



/**
 * Shows a Material dialog with a single positive button and returns it. By default that button
 * only dismisses; passing null leaves the click with no action.
 */
fun Context.alert(
    title: String? = null,
    message: String? = null,
    positiveString: String = "OK",
    cancelable: Boolean = false,
    positiveAction: ((DialogInterface) -> Unit)? = { it.dismiss() },
) = MaterialAlertDialogBuilder(this)
    .setTitle(title)
    .setCancelable(cancelable)
    .setMessage(message)
    .setPositiveButton(positiveString) { dialog, _ ->
        positiveAction?.invoke(dialog)
    }.show()


/**
 * Same as alert, but a non-cancelable dialog also gets a "Batal" button that just dismisses,
 * giving the user a way out.
 */
fun Context.showAlert(
    title: String? = null,
    message: String? = null,
    positiveString: String = "OK",
    cancelable: Boolean = false,
    positiveAction: ((DialogInterface) -> Unit)? = { it.dismiss() },
): androidx.appcompat.app.AlertDialog {
    val dialog = MaterialAlertDialogBuilder(this)
        .setTitle(title)
        .setCancelable(cancelable)
        .setMessage(message)
        .setPositiveButton(positiveString) { dialog, _ ->
            positiveAction?.invoke(dialog)
        }
    // The builder is mutated in place, so the result of this expression does not need to be kept.
    if (!cancelable) dialog
        .setNegativeButton("Batal") { dialog, _ ->
            dialog.dismiss()
        }

    return dialog.show()
}



/**
 * Fragment form of showAlert. It needs an attached fragment, since requireContext throws
 * otherwise, and its default positive action does nothing.
 */
fun Fragment.alert(
    title: String? = null,
    message: String? = null,
    positiveString: String = "OK",
    cancelable: Boolean = false,
    positiveAction: ((DialogInterface) -> Unit)? = {  },
): androidx.appcompat.app.AlertDialog {
    val dialog = MaterialAlertDialogBuilder(requireContext())
        .setTitle(title)
        .setCancelable(cancelable)
        .setMessage(message)
        .setPositiveButton(positiveString) { dialog, _ ->
            dialog.dismiss()
            // The dialog is already dismissed when positiveAction runs, so the action cannot keep
            // it open.
            positiveAction?.invoke(dialog)
        }
    if (!cancelable) dialog
        .setNegativeButton("Batal") { dialog, _ ->
            dialog.dismiss()
        }

    return dialog.show()
}

/**
 * Runs the block and prints the stack trace of any Exception it throws. Errors that are not
 * Exceptions still propagate, and the caller gets no sign of failure.
 */
fun ifThrowsPrintStackTrace(
    function: () -> Unit
) = try {
    function.invoke()
} catch (e: Exception) {
    e.printStackTrace()
}

fun <T> List<T>.toArrayList(): ArrayList<T> {
    return ArrayList(this)
}

/**
 * Returns a new shallow ArrayList, so changes to the copy's structure do not touch the source
 * list. The elements themselves are shared.
 */
fun <T> List<T>.copy(): List<T> {
    return ArrayList(this)
}

fun <T> Collection<T>.toArrayList(): ArrayList<T> {
    return ArrayList(this)
}

/**
 * Pairs each view with its transition name for shared element transitions. A view with no
 * transition name gets null.
 */
fun Array<View>.toSharableElements(): Array<Pair<View, String?>> {
    return map {
        Pair<View, String?>(
            it,
            ViewCompat.getTransitionName(it)
        )
    }.toTypedArray()
}

// Use with:
// editText.onTextChange { text -> }
fun EditText.onTextChange(
    block: (String) -> Unit
) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) = block(s.toString())

    })
}

/**
 * These are file-level values shared by every Toolbar that calls setElevationVisibility, not
 * stored per view.
 */
private var isElevationShown = false

private var toolbarElevation = 0F
private var animationDuration = 0L

/**
 * Change toolbar "elevation" visibility with an animation.
 */
fun Toolbar.setElevationVisibility(show: Boolean) {
    // Repeated calls with the same value return early and start no animation, so this is cheap to
    // call on every scroll event.
    if (isElevationShown == show) return
    isElevationShown = show

    ViewCompat.animate(this)
        .translationZ(if (show) toolbarElevation else 0F)
        .setInterpolator(DecelerateInterpolator())
        .setDuration(animationDuration)
        .start()
}

fun Context.toast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
@JvmName("toastOf")
fun toast(context: Context, msg: String) = context.toast(msg)
fun Fragment.toast(msg: String) = requireActivity().toast(msg)
/**
 * Shows a red snackbar with an error icon at the top of the activity. Fragment.toastError below
 * does the same through its host activity, which must be an AppCompatActivity or the cast throws.
 */
fun AppCompatActivity.toastError(msg: String) {
    SmartSnackBar.top(this).config()
        .backgroundColorResource(R.color.red_700)
        .icon(R.drawable.round_error_outline_24)
        .iconSizeDp(24f)
        .iconPosition(1)
        .iconPaddingDp(12f)
        .apply()
        .show(msg)
}
@JvmName("showToastError")
fun toastError(activity: AppCompatActivity, msg: String) = activity.toastError(msg)
fun AppCompatActivity.sneakInfo(msg: String) {
SmartSnackBar.top(this).config()
    .backgroundColorResource(R.color.colorPrimary)
    .icon(R.drawable.icon_check)
    .iconSizeDp(24f)
    .iconPosition(1)
    .iconPaddingDp(12f)
    .apply()
    .show(msg)
}

fun Fragment.toastError(msg: String) {
    SmartSnackBar.top(requireActivity() as AppCompatActivity).config()
        .backgroundColorResource(R.color.red_700)
        .icon(R.drawable.round_error_outline_24)
        .iconSizeDp(24f)
        .iconPosition(1)
        .iconPaddingDp(12f)
        .apply()
        .show(msg)
}

/**
 * Converts pixels to dp using the system density and truncates. At density 3, 48 becomes 16; getPx
 * below reverses it, so 16 becomes 48.
 */
fun Int.getDp() = (this / Resources.getSystem().displayMetrics.density).toInt()

fun Int.getPx() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Float.toPx() = this * Resources.getSystem().displayMetrics.density

fun Float.getDpToPx() = (this * Resources.getSystem().displayMetrics.density)
fun Context.color(res: Int): Int {
    return ContextCompat.getColor(this, res)
}

/**
 * Only stores the delay tag, setting no listener. The throttle takes effect only when the click
 * overload with a block installs its listener.
 */
fun <T : View> T.click(delay: Long = 1000): T {
    setTriggerDelay(delay)
    return this
}

/**
 * Installs a click listener that runs the block only when clickEnable allows it, which drops taps
 * arriving within the delay of the last accepted one.
 */
fun <T : View> T.click(time: Long = 1000, block: T.() -> Unit) {
    setTriggerDelay(time)
    setOnClickListener { if (clickEnable()) block(it as T) }
}

/**
 * Used as keys for View.setTag so the throttle times are stored on each view itself; they are not
 * otherwise tied to any resource here.
 */
const val TRIGGER_LAST_TIME = 1123460103
const val TRIGGER_DELAY_TIME = 1123461123

/**
 * A view with no recorded click returns 0, so the first click is always accepted because the
 * current time minus 0 exceeds any normal delay.
 */
private fun <T : View> T.getTriggerLastTime(): Long {
    return if (getTag(TRIGGER_LAST_TIME) != null) {
        getTag(TRIGGER_LAST_TIME) as Long
    } else {
        0
    }
}

private fun <T : View> T.setTriggerLastTime(time: Long) {
    setTag(TRIGGER_LAST_TIME, time)
}

/**
 * With no delay tag the delay is -1, which makes every click pass the check in clickEnable.
 */
private fun <T : View> T.getTriggerDelay(): Long {
    return if (getTag(TRIGGER_DELAY_TIME) != null) {
        getTag(TRIGGER_DELAY_TIME) as Long
    } else {
        -1
    }
}

private fun <T : View> T.setTriggerDelay(time: Long) {
    setTag(TRIGGER_DELAY_TIME, time)
}

/**
 * Accepts a click when at least delay milliseconds have passed since the last accepted one, and
 * only then records the new time. With a delay of 1000, clicks at 5000, 5600 and 6000 ms are
 * accepted, dropped and accepted, because 600 < 1000 and 1000 >= 1000.
 */
private fun <T : View> T.clickEnable(): Boolean {

    val currentTime = System.currentTimeMillis()
    val lastTime = getTriggerLastTime<T>()
    val delayTime = getTriggerDelay<T>()
    var flag = false
    if (currentTime - lastTime >= delayTime) {
        setTriggerLastTime<T>(currentTime)
        flag = true
    }
    return flag
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * Maps each fading view to the token of its latest hide. Weak keys let detached views be
 * collected. A new hide replaces the token and a show removes it, so an older delayed runnable
 * finds a different token and does nothing.
 */
private val pendingHides = WeakHashMap<View, Any>()

fun View.setVisible(visible: Boolean) {
    if (visible) {
        show()
        pendingHides.remove(this)
        animate()
            .alpha(1f)
            .setDuration(200)
            .start()
    } else {
        animate()
            .alpha(0f)
            .setDuration(200)
            .start()
        // GONE is applied after the 200 ms fade ends, unless the view is shown again first.
        // Handler() binds to the calling thread's looper, so this must be called on a looper thread.
        val token = Any()
        pendingHides[this] = token
        Handler().postDelayed(
            {
                if (pendingHides[this] === token) gone()
            },
            200
        )
    }
}

fun TextInputEditText.getValue() = this.text.toString()

fun TextView.getValue() = this.text.toString()

fun Activity.showKeyboard() {
    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    var view = this.currentFocus
    // With nothing focused, the window's decor view is made focusable and asked to take focus so
    // that showSoftInput has a target.
    if (view == null) {
        view = window.decorView
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
    }

    imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
}

/**
 * When nothing has focus, a new unattached View is used so that a view is always passed to the
 * input method manager.
 */
fun Activity.hideKeyboard() {
    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    var view = this.currentFocus
    if (view == null) {
        view = View(this)
    }
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Wraps the string as a request body with the multipart/form-data media type, for a text field in
 * a multipart upload.
 */
fun String.createPartFromString() = this.toRequestBody(MultipartBody.FORM)

fun TextView.drawableStart(i: Int) {
    this.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this.context, i), null, null, null)
}

fun ImageView.setDrawable(i: Int) {
    this.setImageDrawable(AppCompatResources.getDrawable(this.context, i))
}


fun Context.getColorCompat(@ColorRes colorRes: Int) = ContextCompat.getColor(this, colorRes);
@JvmName("getColorCompatOf")
fun getColorCompat(context: Context, @ColorRes colorRes: Int) = context.getColorCompat(colorRes)

fun ImageView.tint(@ColorRes resId: Int) {
    drawable.tint(context, resId)
}

/**
 * mutate gives the wrapped drawable its own state, so the tint does not spread to other drawables
 * loaded from the same resource.
 */
fun Drawable.tint(@ColorInt colorInt: Int): Drawable {
    val wrappedDrawable = DrawableCompat.wrap(this).mutate()
    DrawableCompat.setTint(wrappedDrawable, colorInt)
    return wrappedDrawable
}

fun Drawable.tint(context: Context, @ColorRes resId: Int): Drawable {
    return tint(context.getColorCompat(resId))
}

/**
 * The color argument is a color resource ID that is resolved here. SRC_IN paints every drawn pixel
 * in that color and keeps its alpha.
 */
fun ImageView.tintVectorDrawable(color: Int) {
    setColorFilter(
        ContextCompat.getColor(context, color),
        PorterDuff.Mode.SRC_IN
    )
}

/**
 * Slides the view down by twice its height over 300 ms, which moves it off the bottom edge;
 * showFab slides it back to its layout position.
 */
fun hideFab(fab: View) {
    val distance = fab.height * 2
    fab.animate().translationY(distance.toFloat()).setDuration(300).start()
}

fun showFab(fab: View) {
    fab.animate().translationY(0f).setDuration(300).start()
}

/**
 * Shrinks the view's layout height from its measured height toward zero on each animation frame,
 * then sets it to GONE on the final frame, where interpolatedTime is 1.
 */
fun View.collapse() {
    val initialHeight = measuredHeight
    val a = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime == 1f) {
                gone()
            } else {
                layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                requestLayout()
            }
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }
    // The duration is one millisecond per dp of height: 300 px at density 2 gives 150 ms.
    a.duration = (initialHeight / context.resources.displayMetrics.density).toLong()
    startAnimation(a)
}

/**
 * Shows the snackbar on the view's root view, and a null message shows the text "empty".
 */
fun View.showSnackbar(message: String?) {
    Snackbar.make(rootView, message ?: "empty", Snackbar.LENGTH_SHORT).show()
}

fun Array<View>.enables() {
    forEach {
        it.isEnabled = true
    }
}

fun Array<View>.disables() {
    forEach {
        it.isEnabled = false
    }
}

fun Array<View>.show() {
    forEach {
        it.show()
    }
}

fun Array<View>.gone() {
    forEach {
        it.gone()
    }
}

/**
 * Marks the menu item as checked, then sets selectedItemId, which selects it as if tapped; an
 * unknown ID only skips the first step.
 */
fun BottomNavigationView.checkItem(@IdRes actionId: Int) {
    menu.findItem(actionId)?.isChecked = true
    selectedItemId = actionId
}
@JvmName("checkItemOf")
fun checkItem(view: BottomNavigationView, @IdRes actionId: Int) = view.checkItem(actionId)

/**
 * Loads the URL through Coil's shared image loader into this view. A solid color shows while
 * loading and a fallback image on failure.
 */
fun ImageView.loadUrl(url: String?) {
    val imageLoader = coil.Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(url)
        .target(this)
        .apply {
            placeholder(R.color.blue_grey_300)
            error(R.drawable.no_image)

            // The 8 dp corner radius is converted to pixels with the system density, so it looks
            // the same across screens.
            transformations(RoundedCornersTransformation(8f * Resources.getSystem().displayMetrics.density))
        }
        .build()
    imageLoader.enqueue(request)
}

/**
 * Null and empty strings become "-", but a string of spaces is returned unchanged.
 */
fun String?.orStrip(): String {
    return if (this.isNullOrEmpty()) "-"
    else this
}

/**
 * Makes the field open a picker instead of the keyboard: the inner EditText cannot take focus and
 * has no input type, and taps on the field and the layout both run onClick through the throttled
 * click.
 */
fun TextInputLayout.setupNonEditable(onClick: () -> Unit) {
    editText?.apply {
        isFocusable = false
        isFocusableInTouchMode = false
        inputType =
            InputType.TYPE_NULL
        click { onClick() }
    }
    this.click { onClick() }
    // The start icon listener is set directly, so taps on the icon are not throttled.
    setStartIconOnClickListener {
        onClick()
    }
}

fun TextInputLayout.setupNonEditableNoClick() {
    editText?.apply {
        isFocusable = false
        isFocusableInTouchMode = false
        inputType =
            InputType.TYPE_NULL
    }
}

/**
 * Launches in viewModelScope on the IO dispatcher, so the work is cancelled when the ViewModel is
 * cleared. The AndroidViewModel overloads behave the same as the ViewModel ones.
 */
inline fun AndroidViewModel.viewModelIOCoroutine(
    crossinline action: suspend CoroutineScope.() -> Unit = {}
) = viewModelScope.launch(ioDispatcher) {
    action()
}

inline fun ViewModel.viewModelIOCoroutine(
    crossinline action: suspend CoroutineScope.() -> Unit = {}
) = viewModelScope.launch(ioDispatcher) {
    action()
}

inline fun AndroidViewModel.viewModelMainCoroutine(
    crossinline action: suspend CoroutineScope.() -> Unit = {}
) = viewModelScope.launch(mainDispatcher) {
    action()
}

inline fun ViewModel.viewModelMainCoroutine(
    crossinline action: suspend CoroutineScope.() -> Unit = {}
) = viewModelScope.launch(mainDispatcher) {
    action()
}

/**
 * Uses the screen height as the bottom sheet's peek height so it opens fully expanded; the !!
 * throws if the dialog has no window.
 */
fun MaterialDialog.setFullscreenPeekHeight() {
    setPeekHeight(window!!.widthAndHeight().second)
}

/**
 * Reads the display size through the deprecated defaultDisplay.getSize and returns it as a (width,
 * height) pair in pixels.
 */
fun Window.widthAndHeight(): Pair<Int, Int> {
    val point = Point()
    this.windowManager.defaultDisplay.getSize(point)
    return Pair(point.x, point.y)
}

/**
 * These four helpers need the adapter to be a BaseQuickAdapter; a different adapter or a null one
 * makes the cast throw.
 */
fun RecyclerView.addHeaderView(view: View) {
    (adapter as BaseQuickAdapter<*, *>).addHeaderView(view)
}

fun RecyclerView.addHeaderView(view: View, index: Int) {
    (adapter as BaseQuickAdapter<*, *>).addHeaderView(view, index)
}

fun RecyclerView.addFooterView(view: View) {
    (adapter as BaseQuickAdapter<*, *>).addFooterView(view)
}

fun RecyclerView.addFooterView(view: View, index: Int) {
    (adapter as BaseQuickAdapter<*, *>).addFooterView(view, index)
}

/**
 * The address is URL-encoded before it becomes the q parameter, so spaces and commas survive.
 * startActivity throws ActivityNotFoundException if no app can open the URI.
 */
fun Fragment.openMaps(address: String) {
    val intentUri = Uri.parse("http://maps.google.com/maps?q=" + Uri.encode(address))
    val intent = Intent(Intent.ACTION_VIEW, intentUri)
    startActivity(intent)
}

@JvmName("openMapsOf")
fun openMaps(fragment: Fragment, latitude: Double, longitude: Double) = fragment.openMaps(latitude, longitude)

fun Fragment.openMaps(latitude: Double, longitude: Double) {
    // The geo URI repeats the coordinates as its query, which asks map apps to drop a pin there
    // and not just center the map.
    val gmmIntentUri = Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude")
    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
    startActivity(mapIntent)
}

fun Context.openUrl(url: String) {
    val uri: Uri = Uri.parse(url)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    startActivity(intent)
}

/**
 * Loads a local file path into the view with 10 px rounded corners and an error icon on failure.
 * The work waits until just before the next draw, so it runs after the view is in a laid-out tree.
 */
private fun loadImage(
    imageView: ImageView,
    url: String?,
    isSkipMemoryCache: Boolean,
    isReSize: Boolean
) {


    imageView.viewTreeObserver
        .addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {

            override fun onPreDraw(): Boolean {
                // The listener removes itself first, so the load runs only once even though
                // pre-draw fires on every frame.
                imageView.viewTreeObserver.removeOnPreDrawListener(this)

                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                // inJustDecodeBounds reads only the image size and allocates no pixels. A missing
                // or unreadable file leaves the sizes at -1.
                BitmapFactory.decodeFile(url, options)

                val h = options.outHeight
                val w = options.outWidth
                if (Timber.treeCount()>0) Timber.i("loadImage h: $h, w: $w")

                val imageLoader = Coil.imageLoader(imageView.context)
                val request = ImageRequest.Builder(imageView.context)
                    .data(url)
                    .target(imageView)
                    .apply {
                        error(R.drawable.round_error_outline_24)
                        // The file's own pixel size is requested only when resizing is asked for
                        // and both sizes were read, so a failed size read falls back to Coil's
                        // default sizing.
                        if (isReSize && h > 0 && w > 0) size(w, h)
                        if (isSkipMemoryCache) memoryCachePolicy(CachePolicy.DISABLED)
                        transformations(RoundedCornersTransformation(10f))
                    }
                    .build()
                imageLoader.enqueue(request)

                // Returning true lets the current draw pass go ahead.
                return true
            }
        })
}


fun ImageView.loadImageUri(url: String?) {
    loadImage(this, url, false, true)
}

/**
 * Formats in the given locale, Indonesian by default, with the currency symbol replaced and no
 * fraction digits. When the text equals "Rp 0", as for zero with symbol "Rp " and a pattern that
 * puts the symbol straight before the digits, it returns "-".
 */
fun Long.toCurrency(currency: String = "", locale: Locale = Locale("id")): String {
    val format = NumberFormat.getCurrencyInstance(locale) as DecimalFormat
    val decimalFormatSymbols = format.decimalFormatSymbols
    decimalFormatSymbols.currencySymbol = currency
    format.decimalFormatSymbols = decimalFormatSymbols
    format.maximumFractionDigits = 0
    return if (format.format(this) == "Rp 0") "-" else format.format(this)
}

fun Double.toCurrency(currency: String = "", locale: Locale = Locale("id")): String {
    val format = NumberFormat.getCurrencyInstance(locale) as DecimalFormat
    val decimalFormatSymbols = format.decimalFormatSymbols
    decimalFormatSymbols.currencySymbol = currency
    format.decimalFormatSymbols = decimalFormatSymbols
    format.maximumFractionDigits = 0
    return if (format.format(this) == "Rp 0") "-" else format.format(this)
}

/**
 * Both toRupiah overloads only pass "Rp " as the symbol to toCurrency, keeping its locale and its
 * zero-to-"-" rule.
 */
fun Long.toRupiah(currency: String = "Rp "): String = this.toCurrency(currency)

fun Double.toRupiah(currency: String = "Rp "): String = this.toCurrency(currency)

/**
 * Builds a non-cancelable loader dialog with a transparent window background and ties it to the
 * given lifecycle. The caller must keep the returned dialog to dismiss it when the work ends.
 */
fun Context.loaderDialog(lifecycle: Lifecycle): androidx.appcompat.app.AlertDialog {
    var show = false
    val progressDialog =
        AlertDialog.Builder(this)
            .setView(LayoutInflater.from(this).inflate(R.layout.loader_layout, null))
            .setCancelable(false)
            .create()
    progressDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    val observer = LifecycleEventObserver { _, event ->
        when (event) {
            // On pause the dialog's showing state is recorded before it is hidden.
            Lifecycle.Event.ON_PAUSE -> {
                show = progressDialog.isShowing
                progressDialog.hide()
            }
            // On resume the dialog is shown again only if it was showing at pause and still
            // reports isShowing.
            Lifecycle.Event.ON_RESUME -> if (show && progressDialog.isShowing) progressDialog.show()
            Lifecycle.Event.ON_DESTROY -> progressDialog.dismiss()
            else -> {
            }
        }


    }
    lifecycle.addObserver(observer)

    // The dialog is shown at once on creation. The observer hides and restores it across pause
    // and resume, and dismisses it at destroy.
    if (!progressDialog.isShowing) {
        progressDialog.show()
    }
    return progressDialog
}

/**
 * Returns the first address line for the coordinates in Indonesian, or an empty string on error or
 * when no address is found.
 */
fun Context.getLocationName(lat: Double, lon: Double): String {
    val geocoder = Geocoder(this, Locale("id", "ID"))
    var result = ""
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // On API 33 and above the geocoder answers through a callback, and the latch turns that
        // into a blocking call so one code path can return the result.
        val latch = CountDownLatch(1)
        geocoder.getFromLocation(lat, lon, 1, object : Geocoder.GeocodeListener{
            override fun onGeocode(addresses: MutableList<Address>) {
                result = addresses.firstOrNull()?.getAddressLine(0).orEmpty()
                latch.countDown()
            }

            override fun onError(errorMessage: String?) {
                super.onError(errorMessage)
                result = ""
                latch.countDown()
            }
        })
        // The calling thread waits here until either callback counts down. The latch also makes
        // the callback's write to result visible to this thread.
        latch.await()
    } else {
        result = try {
            // Before API 33 the synchronous call is used, and an empty result list makes
            // addresses[0] throw, which the catch turns into an empty string.
            val addresses = geocoder.getFromLocation(lat, lon, 1) as List<Address>
            addresses[0].getAddressLine(0)
        } catch (e: Exception) {
            ""
        }
    }
    return result
}

/**
 * Returns the activity's display, using Activity.display from API 30 on and the deprecated
 * defaultDisplay before it.
 */
@Suppress("DEPRECATION")
fun Activity.getDisplayCompat(): Display? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) this.display
    else windowManager.defaultDisplay
}

/**
 * Returns true and logs when pos is outside [0, size). With size 3, pos 3 or -1 gives true and 0
 * to 2 give false, and with size 0 every pos gives true.
 */
fun checkIndexOutOfBoundsException(label: String, pos: Int, size: Int): Boolean {
    if (pos < 0 || pos >= size) {
        if (Timber.treeCount()>0) Timber.i("$label must be in [0, $size), but was $pos")
        return true
    }
    return false
}



/**
 * Runs the callback with the context as receiver only when isAvailable is true, and returns null
 * otherwise.
 */
inline fun Context.availableContext(crossinline callback: Context.() -> Unit) = this
    .takeIf { it.isAvailable() }
    ?.run(callback)
@JvmName("availableContextOf")
inline fun availableContext(context: Context, crossinline callback: (Context) -> Unit) =
    context.takeIf { it.isAvailable() }?.let(callback)


/**
 * Only an Activity is checked for finishing or destroyed; any other non-null context, including
 * one that wraps an activity, counts as available.
 */
fun Context?.isAvailable() = when {
    this == null -> false
    this is Activity -> !isFinishing && !isDestroyed
    else -> true
}

/**
 * Same conversion as Int.getPx: dp times the system density, truncated, so 16 at density 2.75
 * gives 44.
 */
fun Int.getDpToPx() = (this * Resources.getSystem().displayMetrics.density).toInt()

// Forces a `when` used as a statement to be checked for exhaustiveness
val <T> T.exhaustive: T
    get() = this
