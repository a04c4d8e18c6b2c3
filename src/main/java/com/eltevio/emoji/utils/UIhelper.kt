/*
 * Small window helpers: one sets decor-view flags to hide the system bars, and one launches
 * another activity after a delay on the main thread.
 */
package com.eltevio.emoji.utils

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window

object UIhelper {

    fun hideNavigationBar(window: Window) {
        // FULLSCREEN also hides the status bar, so both bars go together; the flag API is
        // deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (
                // Hide nav bar
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    fun startActivityAfterDelay(startDestination: Activity, endDestination: Class<*>, delay: Long) {
        // The intent is built only when the delay ends, and the posted lambda holds
        // startDestination until then.
        Handler(Looper.getMainLooper()).postDelayed({
            val intent = Intent(startDestination, endDestination)
            startDestination.startActivity(intent)
        }, delay)
    }

    fun loadImgOldWay() {
    }
}
