package id.co.mivivik.simsalestracker.utils.livedata

import androidx.lifecycle.MutableLiveData
import id.co.mivivik.simsalestracker.helper.ViewState

/** LiveData of the ViewState of a request that yields a T. */
class StateLiveData<T> : MutableLiveData<ViewState<T>>()
