/*
 * Walks the keyboard install guide opened from the options screen. Its slider holds
 * KeyboardFragment1 and KeyboardFragment2. The second page's buttons open the input-method
 * settings and the usage-access settings, and request the storage permission. sliderPages moves
 * the pager to a page and checks that the indicator has one bar per page with that page's bar
 * selected. After settling, it checks that the page's view is shown.
 */
package com.eltevio.emoji.keyboardScreen

import android.Manifest
import android.app.Application
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import androidx.viewpager.widget.ViewPager
import com.eltevio.emoji.AppTest
import com.eltevio.emoji.MainActivity
import com.eltevio.emoji.R
import com.eltevio.emoji.optionsScreen.click
import com.eltevio.emoji.optionsScreen.launchOptions
import com.eltevio.emoji.optionsScreen.started
import me.aungkooo.slider.BarIndicator
import me.aungkooo.slider.FragmentAdapter
import me.aungkooo.slider.Slider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The slider's pages, after showing [page]; each must be the one on screen with its view laid in the pager. */
fun AppTest.sliderPages(scenario: ActivityScenario<MainActivity>, page: Int = 0): List<Fragment> {
    // Filled inside onActivity and read after it returns.
    var pages: List<Fragment> = emptyList()
    scenario.onActivity {
        val slider = it.findViewById<Slider>(R.id.slider)
        // The pager and the bar indicator are found among the slider's direct children; single()
        // requires one of each.
        val pager = (0 until slider.childCount).map(slider::getChildAt).filterIsInstance<ViewPager>().single()
        pager.currentItem = page
        val adapter = pager.adapter as FragmentAdapter
        pages = (0 until adapter.count).map(adapter::getItem)
        val bars = (0 until slider.childCount).map(slider::getChildAt).filterIsInstance<BarIndicator>().single()
        assertEquals(pages.size, bars.childCount)
        assertTrue(bars.getChildAt(page).isSelected)
    }
    // Settling comes before the visibility check so the pager has laid out the new page.
    settle(300)
    assertTrue(pages[page].view?.isShown == true)
    return pages
}

class HowToInstallKeyboardTest : AppTest() {

    @Test
    fun sliderShowsBothPagesAndTheSecondOpensTheSettings() = launchOptions(storageGranted = false).use { scenario ->
        click(scenario, R.id.installKeyboard)
        assertEquals(R.id.howToInstallKeyboard, scenario.nav().currentDestination?.id)
        scenario.onActivity { assertEquals(View.GONE, it.findViewById<View>(R.id.toolbar).visibility) }
        assertTrue(sliderPages(scenario)[0] is KeyboardFragment1)
        assertTrue(sliderPages(scenario, 1)[1] is KeyboardFragment2)
        click(scenario, R.id.enableKeyboard)
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, scenario.started()?.action)
        click(scenario, R.id.givePermission)
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, scenario.started()?.action)
        // Without storage permission, the first tap requests WRITE_EXTERNAL_STORAGE. After it is
        // granted, the second tap only shows a toast.
        click(scenario, R.id.givePermission3)
        scenario.onActivity {
            assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), shadowOf(it).lastRequestedPermission.requestedPermissions.toList())
        }
        shadowOf(context as Application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        click(scenario, R.id.givePermission3)
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast())
        // setAsDefaultBtn leaves navigation on the guide.
        click(scenario, R.id.setAsDefaultBtn)
        assertEquals(R.id.howToInstallKeyboard, scenario.nav().currentDestination?.id)
    }
}
