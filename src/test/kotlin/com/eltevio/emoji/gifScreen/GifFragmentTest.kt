/*
 * Checks the GIF tab's locks. Without the GIF pack, all 22 GIFs are locked, show the lock overlay,
 * and open billing with the bottom bar hidden. Once the pack is stored as owned and billing is
 * popped, the grid shows them unlocked, and a tap opens the details screen for that GIF.
 */
package com.eltevio.emoji.gifScreen

import android.view.View
import com.eltevio.emoji.AppTest
import com.eltevio.emoji.R
import com.eltevio.emoji.mainScreen.cell
import com.eltevio.emoji.mainScreen.detailsArgs
import com.eltevio.emoji.mainScreen.grid
import com.eltevio.emoji.mainScreen.items
import com.eltevio.emoji.mainScreen.locked
import com.eltevio.emoji.mainScreen.tap
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GifFragmentTest : AppTest() {

    @Test
    fun lockedGifsOpenBillingUntilTheGifPackIsOwned() = launchMain().use { scenario ->
        val activity = scenario.activity()
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.gifFragment
        settle(300)
        // A var because the grid is looked up again after the back stack pop.
        var rv = scenario.grid(R.id.gifRv)
        assertEquals((1..22).map { "tuckergif$it" }, rv.items.map { it.gifItem.gifName })
        assertTrue(rv.items.all { it.locked })
        assertEquals(View.VISIBLE, cell(rv, 0).findViewById<View>(R.id.gifImgViewLocked).visibility)
        tap(rv, 0)
        assertEquals(R.id.baseBilling, scenario.nav().currentDestination?.id)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nav_view).visibility)

        // Ownership is stored with the pack constant as both key and value.
        ApplicationHelper.writeDataSharedPreference(context, Constants.IAP_GIF_PACK, Constants.IAP_GIF_PACK)
        scenario.nav().popBackStack()
        settle(300)
        rv = scenario.grid(R.id.gifRv)
        assertTrue(rv.items.none { it.locked })
        assertEquals(View.GONE, cell(rv, 1).findViewById<View>(R.id.gifImgViewLocked).visibility)
        tap(rv, 1)
        assertEquals(R.id.itemDetailsFragment, scenario.nav().currentDestination?.id)
        assertEquals("tuckergif2", scenario.detailsArgs().gif!!.gifName)
    }
}
