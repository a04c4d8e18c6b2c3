/*
 * Walks the paywall and the more-options purchase screen from MainActivity. Each purchase attempt
 * must raise one of the error toasts, stay on the current screen and grant no entitlement. The
 * click helper taps a view and settles; unpaid reads all five entitlement checks and ends every
 * test. The splash launch must clear stored entitlements before it starts MainActivity. The
 * injected PurchaseClient, called before any activity exists, must return a failure instead of
 * throwing.
 */
package com.eltevio.emoji.billing

import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ActivityScenario
import androidx.viewpager.widget.ViewPager
import com.eltevio.emoji.AppTest
import com.eltevio.emoji.MainActivity
import com.eltevio.emoji.R
import com.eltevio.emoji.splash.SplashActivity
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.ActionResult
import com.eltevio.emoji.utils.Constants
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class BillingTest : AppTest() {

    /**
     * Either text passes errorToastShown, so the tests do not depend on which failure the client
     * reports.
     */
    private val errorToasts = setOf("Connection error", "Operation not supported")

    /**
     * True only when none of the subscription or pack checks reports a purchase; a single granted
     * entitlement makes it false.
     */
    private fun unpaid() = listOf(
        ApplicationHelper.checkIfSubscribed(context), ApplicationHelper.checkIfFortyPack(context),
        ApplicationHelper.checkIfFortySixPack(context), ApplicationHelper.checkIfAllPack(context),
        ApplicationHelper.checkIfGifPack(context)
    ).none { it }

    /** Clicks a view of the current screen and lets the purchase coroutine and the client answer. */
    private fun ActivityScenario<MainActivity>.click(id: Int) {
        activity().findViewById<View>(id).performClick()
        settle(500)
    }

    /** The purchase's error toast; the client's own disconnect notice may follow it. */
    private fun errorToastShown() = errorToasts.any { ShadowToast.showedToast(it) }

    @Test
    fun paywallLeadsOnAndItsSubscriptionFailsUnpaid() = launchMain().use { scenario ->
        // Options "My profile" when not subscribed opens the paywall
        scenario.click(R.id.optionsButton)
        scenario.click(R.id.myProfile)
        assertEquals(R.id.baseBilling, scenario.nav().currentDestination?.id)
        val activity = scenario.activity()
        // The paywall hides both the toolbar and the bottom bar.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.toolbar).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.nav_view).visibility)

        scenario.click(R.id.terms)
        // nextStartedActivity removes the intent it returns from the shadow's queue, so each link
        // is read right after its own click.
        assertEquals("https://vendor.example/terms-of-use", shadowOf(activity).nextStartedActivity.dataString)
        scenario.click(R.id.privacy)
        val privacy = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://vendor.example/privacy-policy", privacy.action to privacy.dataString)

        // A plan tap fails into a toast, stays on baseBilling and leaves every entitlement unset.
        scenario.click(R.id.sub3Months)
        assertTrue(errorToastShown())
        assertEquals(R.id.baseBilling, scenario.nav().currentDestination?.id)
        assertTrue(unpaid())

        scenario.click(R.id.moreOptions)
        assertEquals(R.id.moreOptionsIAP, scenario.nav().currentDestination?.id)
        // Pops back to the paywall so that its skip button can be reached; skip then leads to the
        // main fragment.
        scenario.nav().popBackStack()
        settle(300)
        scenario.click(R.id.skip)
        assertEquals(R.id.mainFragment, scenario.nav().currentDestination?.id)
    }

    @Test
    fun moreOptionsPagerAndPlansEndInTheErrorToast() = launchMain().use { scenario ->
        scenario.nav().navigate(R.id.billingViewAction)
        settle(300)
        scenario.click(R.id.moreOptions)
        val activity = scenario.activity()
        val pager = activity.findViewById<ViewPager>(R.id.viewPagerImageSlider)
        // Four pages and four tabs, one for each pack image in the list below.
        assertEquals(4, pager.adapter!!.count)
        assertEquals(4, activity.findViewById<TabLayout>(R.id.tabLayoutImageSlider).tabCount)

        // each page shows its pack and a tap on it buys that pack
        listOf(R.drawable.classic_pack_more_iap, R.drawable.classictucker_forty_six, R.drawable.all_emojy, R.drawable.animations_iap).forEachIndexed { page, image ->
            ShadowToast.reset()
            // A pager's children are not ordered by page, so the tapped view is found by the
            // drawable resource its image was created from.
            pager.currentItem = page
            settle(100)
            (0 until pager.childCount).map { pager.getChildAt(it) }
                .first { shadowOf(it.findViewById<ImageView>(R.id.pagerImgView).drawable).createdFromResId == image }.performClick()
            settle(500)
            // Passes only on a toast raised since this page's reset at the top of the loop, so an
            // earlier page's toast cannot pass it.
            assertTrue("page $page", errorToastShown())
            assertEquals(R.id.moreOptionsIAP, scenario.nav().currentDestination?.id)
        }
        // The screen's three plan buttons must fail the same way the pack pages do.
        for (plan in listOf(R.id.one_month_sub_price, R.id.six_month_sub_price, R.id.one_year_sub)) {
            ShadowToast.reset()
            scenario.click(plan)
            assertTrue(errorToastShown())
            assertEquals(R.id.moreOptionsIAP, scenario.nav().currentDestination?.id)
        }
        assertTrue(unpaid())
        scenario.click(R.id.more_iap_close)
        assertEquals(R.id.mainFragment, scenario.nav().currentDestination?.id)
    }

    @Test
    fun startResetsEntitlementsAndReachesMainUnpaid() {
        // Stores two entitlement keys with their own names as values, the same form openList uses,
        // so the splash has entitlements to clear.
        listOf(Constants.SUB_ONE_MONTH, Constants.IAP_GIF_PACK).forEach { ApplicationHelper.writeDataSharedPreference(context, it, it) }
        ActivityScenario.launch(SplashActivity::class.java).use { scenario ->
            var started: Intent? = null
            // Polls at most 200 times, 50 ms apart (about 10,000 ms), until the splash starts an
            // activity; once started is set, the remaining rounds do nothing.
            repeat(200) {
                if (started == null) {
                    settle(50)
                    scenario.onActivity { started = shadowOf(it).nextStartedActivity }
                }
            }
            assertEquals(MainActivity::class.java.name, started?.component?.className)
            assertTrue(unpaid())
        }
    }

    @Test
    fun purchasesWithoutAStartedScreenFailInsteadOfCrashing() {
        // the app's client before any activity has started it: no billing connection exists
        val client = GlobalContext.get().get<PurchaseClient>()
        // One one-off product and one subscription; each must come back as ActionResult.Failure
        // rather than throw.
        for (purchase in listOf(AppPurchase.Product.AnimPack, AppPurchase.Subscription.Month)) {
            val result = runBlocking { client.purchase(purchase) }
            assertTrue("$purchase: $result", result is ActionResult.Failure)
        }
        assertTrue(unpaid())
    }
}
