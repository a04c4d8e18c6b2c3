/*
 * Wraps an outcome as either a success value or an error.
 */
package com.eltevio.emoji.utils

sealed class ActionResult<T, E> {
    data class Success<T, E>(val value: T): ActionResult<T, E>()
    data class Failure<T, E>(val error: E): ActionResult<T, E>()
}
