/*
 * Adds a click listener that ignores taps within 500 ms of the last accepted tap.
 */
package com.eltevio.emoji.emojiMaker.presenter.base

import android.view.View

private const val CLICK_DELAY_MILLIS = 500L

fun View.setThrottleOnClickListener(
    callback: (View) -> Unit
) {
    // Each call gets its own timer in the closure, and starting at zero lets the first tap
    // through.
    var lastClickTime: Long = 0

    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > CLICK_DELAY_MILLIS) {
            lastClickTime = currentTime
            callback(it)
        }
    }
}
