/*
 * Holds either a success value or an error value of separate types.
 */
package mobi.renreria.sdk.internal.common

sealed class Result<R, E> {
    class Success<R, E>(val value: R) : Result<R, E>()
    class Failure<R, E>(val value: E) : Result<R, E>()
}
