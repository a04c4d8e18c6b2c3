/*
 * Launches MainActivity and reads the navigation controller's current destination after each move.
 * It checks the drawer's wall item, the bottom bar's GIF tab and the options button. It checks
 * that a "pet_wall" extra opens the wall and that the wall stays after recreation. It also checks
 * that the storage dialog shows when launched with storageGranted = false and not on a default
 * launch.
 */
package com.eltevio.emoji

import android.content.Intent
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog

class MainActivityTest : AppTest() {

    @Test
    fun drawerAndBottomBarReachTheirDestinations() = launchMain().use { scenario ->
        val activity = scenario.activity()
        assertEquals(R.id.mainFragment, scenario.nav().currentDestination?.id)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.nav_view).visibility)
        // Selects the drawer item through its menu instead of a touch, so the drawer never has to
        // be opened first.
        activity.findViewById<NavigationView>(R.id.navigationDrawer).menu.performIdentifierAction(R.id.tuckerswall, 0)
        settle(300)
        assertEquals(R.id.wallFragment, scenario.nav().currentDestination?.id)
        // Setting selectedItemId runs the bottom bar's selection handling just as a tap on the tab
        // would.
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.gifFragment
        settle(300)
        assertEquals(R.id.gifFragment, scenario.nav().currentDestination?.id)
        activity.findViewById<View>(R.id.optionsButton).performClick()
        settle(300)
        assertEquals(R.id.optionsFragment, scenario.nav().currentDestination?.id)
    }

    @Test
    fun notificationExtraOpensTheWall() =
        launchMain(Intent(context, MainActivity::class.java).putExtra("pet_wall", 1)).use { scenario ->
            assertEquals(R.id.wallFragment, scenario.nav().currentDestination?.id)
            // Recreated (a rotation), it keeps the wall that its saved state restores
            scenario.recreate()
            settle(300)
            assertEquals(R.id.wallFragment, scenario.nav().currentDestination?.id)
        }

    @Test
    fun storagePromptOnlyWhenPermissionIsMissing() {
        // The latest dialog the shadow recorded must be showing while this launch is still open.
        launchMain(storageGranted = false).use {
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertTrue(dialog.isShowing)
        }
        // The shadow keeps the last dialog across launches, so without this reset the second check
        // would read the first launch's dialog.
        ShadowAlertDialog.reset()
        // The safe call with == true lets a missing dialog count as not showing.
        launchMain().use { assertFalse(ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true) }
    }
}
