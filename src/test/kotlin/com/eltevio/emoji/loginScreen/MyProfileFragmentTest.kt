/*
 * Checks the profile screen reached through the options menu. Its two switches reflect and save
 * preference state, the help button starts a mail intent, and logout clears the signed-in marker
 * and the login flags but keeps the subscription flag. Before launch the test writes a signed-in
 * uid and four preference flags, so the screen opens as a logged-in subscriber.
 */
package com.eltevio.emoji.loginScreen

import android.content.Intent
import android.widget.Switch
import com.eltevio.emoji.AppTest
import com.eltevio.emoji.R
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

class MyProfileFragmentTest : AppTest() {

    @Test
    fun switchesSaveAndLogoutClearsTheLogin() {
        accounts(listOf("uid1", "rex@dog.example", "secret", true))
        // auth/current holds the signed-in uid, and logout is expected to delete this file.
        File(data, "auth/current").writeText("uid1")
        listOf(Constants.SUB_ONE_MONTH, Constants.USER_LOGIN, Constants.ADMIN_LOGIN, Constants.VERIFIED_USER)
            .forEach { ApplicationHelper.writeDataSharedPreference(context, it, it) }
        // Only the post switch is stored, so the screen opens with post on and reply off.
        ApplicationHelper.writePostSwitch(context)
        launchMain().use { scenario ->
            val activity = scenario.activity()
            fun openMyProfile() {
                click(activity, R.id.optionsButton)
                click(activity, R.id.myProfile)
            }
            openMyProfile()
            val post = activity.findViewById<Switch>(R.id.newPostSwitch)
            val reply = activity.findViewById<Switch>(R.id.replySwitch)
            assertTrue(post.isChecked)
            assertFalse(reply.isChecked)
            post.performClick()
            reply.performClick()
            // Save shows a toast, returns to options and stores the flipped values: post off,
            // reply on.
            click(activity, R.id.save)
            assertEquals("Saved", ShadowToast.getTextOfLatestToast())
            assertEquals(R.id.optionsFragment, scenario.nav().currentDestination?.id)
            assertFalse(ApplicationHelper.checkIfPostSwitch(context))
            assertTrue(ApplicationHelper.checkIfReplySwitch(context))

            // Pops back to main, keeping main, so the options button can be reached again.
            scenario.nav().popBackStack(R.id.mainFragment, false)
            openMyProfile()
            click(activity, R.id.get_help_profile)
            // The started intent is a chooser, and the mail intent sits in its EXTRA_INTENT.
            val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SENDTO, mail.action)
            assertEquals("Hello from TuckerMoji", mail.getStringExtra(Intent.EXTRA_SUBJECT))
            click(activity, R.id.logout)
            assertEquals(R.id.mainFragment, scenario.nav().currentDestination?.id)
            assertFalse(File(data, "auth/current").exists())
            assertFalse(ApplicationHelper.checkIfUserLogin(context))
            assertFalse(ApplicationHelper.checkIfAdminLogin(context))
            assertFalse(ApplicationHelper.checkIfVerifiedUser(context))
            // The subscription flag survives logout.
            assertTrue(ApplicationHelper.checkIfSubscribed(context))
        }
    }
}
