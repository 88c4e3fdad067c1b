package id.co.mivivik.simsalestracker.helper

import androidx.lifecycle.MutableLiveData
import retrofit2.Response

/**
 * The state of one screen request: loading, its data, or the error message with its HTTP code
 * (666 when the failure was not an HTTP answer).
 */
sealed class ViewState<out T> {
    object Loading : ViewState<Nothing>()
    data class Success<T>(val data: T) : ViewState<T>()
    data class Failed(val message: String?, val code: Int) : ViewState<Nothing>()
}

fun <T> MutableLiveData<ViewState<T>>.setLoading() = postValue(ViewState.Loading)

fun <T> MutableLiveData<ViewState<T>>.setSuccess(data: T) = postValue(ViewState.Success(data))

/**
 * A successful answer posts its body; any other answer posts Failed with the message read from
 * its error body and its status code.
 */
fun <T> MutableLiveData<ViewState<T>>.setSuccess(response: Response<T>) {
    val body = response.body()
    if (response.isSuccessful && body != null) setSuccess(body)
    else setError(response.errorBody().getErrorMessage(), response.code())
}

fun <T> MutableLiveData<ViewState<T>>.setError(message: String?, code: Int = 666) =
    postValue(ViewState.Failed(message, code))

@JvmName("setLoadingOf")
fun <T> setLoading(liveData: MutableLiveData<ViewState<T>>) = liveData.setLoading()

@JvmName("setSuccessOf")
fun <T> setSuccess(liveData: MutableLiveData<ViewState<T>>, data: T) = liveData.setSuccess(data)

@JvmName("setErrorOf")
fun <T> setError(liveData: MutableLiveData<ViewState<T>>, message: String?, code: Int) =
    liveData.setError(message, code)
