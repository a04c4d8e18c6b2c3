/*
 * Contract for objects told when a host activity starts and stops.
 */
package com.eltevio.emoji.utils

import androidx.fragment.app.FragmentActivity

interface ActivityLifecycleAware {
    fun onActivityStart(activity: FragmentActivity)
    fun onActivityStop()
}
