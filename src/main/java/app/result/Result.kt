/*
 * Models idle, loading or success states; Nothing-typed objects fit any Result.
 */
package app.result

sealed class Result<out T> {
    object Idle : Result<Nothing>()
    object Loading : Result<Nothing>()
    data class Success<out T>(val result: T) : Result<T>()
}
