/*
 * Sealed screen state; out T plus Nothing lets Idle, Empty, Loading and Error fit any DataUiState
 * type.
 */
package id.co.mivivik.simsalestracker.model

sealed interface DataUiState<out T> {
    object Idle : DataUiState<Nothing>
    object Empty : DataUiState<Nothing>
    object Loading : DataUiState<Nothing>
    data class Error(val message: String? = null) : DataUiState<Nothing>
    data class Success<T>(val data: T) : DataUiState<T>
}
