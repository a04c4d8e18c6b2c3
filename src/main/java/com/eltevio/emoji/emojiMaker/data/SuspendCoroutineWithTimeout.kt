/*
 * Runs block under a timeout, so a continuation not resumed within timeMillis is cancelled and a
 * TimeoutCancellationException is thrown.
 */
package com.eltevio.emoji.emojiMaker.data

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

suspend inline fun <T> suspendCoroutineWithTimeout(
    timeMillis: Long,
    crossinline block: (CancellableContinuation<T>) -> Unit
): T = withTimeout(timeMillis) {
    suspendCancellableCoroutine(block)
}
