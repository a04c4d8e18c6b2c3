/*
 * Checks MainActivity's first-run path. Launched with firstRun, the app starts on the first
 * welcome screen with nav_view and the toolbar hidden. The two next buttons lead on to billing. A
 * back press on the first screen only warns, and a second one finishes the activity.
 */
package com.eltevio.emoji.welcome

import android.view.View
import com.eltevio.emoji.AppTest
import com.eltevio.emoji.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class WelcomeFlowTest : AppTest() {

    @Test
    fun firstRunGoesThroughBothWelcomeScreensToBilling() = launchMain(firstRun = true).use { scenario ->
        val activity = scenario.activity()
        assertEquals(R.id.welcomeFragment1, scenario.nav().currentDestination?.id)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nav_view).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.toolbar).visibility)
        activity.findViewById<View>(R.id.next_btn_1).performClick()
        settle(300)
        assertEquals(R.id.welcomeFragment2, scenario.nav().currentDestination?.id)
        activity.findViewById<View>(R.id.next_btn_2).performClick()
        settle(300)
        assertEquals(R.id.baseBilling, scenario.nav().currentDestination?.id)
    }

    @Test
    fun backTwiceOnTheFirstWelcomeScreenLeavesTheApp() = launchMain(firstRun = true).use { scenario ->
        val activity = scenario.activity()
        // The first press shows the toast but keeps the activity and the welcome screen.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals("Tap again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertEquals(R.id.welcomeFragment1, scenario.nav().currentDestination?.id)
        // A second press, with no wait in between, finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.isFinishing)
    }
}
