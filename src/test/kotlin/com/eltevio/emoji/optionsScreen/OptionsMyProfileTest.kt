/*
 * Drives the options menu's profile entry through three app states inside one launched main
 * activity, and checks where navigation lands each time. With no subscription recorded, the entry
 * leads to billing. After a one-month subscription is written to shared preferences, it leads to
 * login. After a login with the seeded account it lands on the wall, and the same entry then opens
 * the profile, which shows the stored user's name and email.
 */
package com.eltevio.emoji.optionsScreen

import android.widget.TextView
import com.eltevio.emoji.AppTest
import com.eltevio.emoji.R
import com.eltevio.emoji.loginScreen.accounts
import com.eltevio.emoji.loginScreen.click
import com.eltevio.emoji.loginScreen.type
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Test

class OptionsMyProfileTest : AppTest() {

    @Test
    fun myProfileLeadsToBillingThenLoginThenTheProfile() = launchMain().use { scenario ->
        Constants.userModel = null
        accounts(listOf("uid1", "rex@dog.example", "secret", true))
        firestore("users", """{"uid1":{"admin":false,"email":"rex@dog.example","image_url":"","name":"Rex","user_id":"uid1"}}""")
        val activity = scenario.activity()
        // Each call taps options, then the profile entry, and returns the destination id the nav
        // controller reached, or null if it has no destination.
        fun openMyProfile(): Int? {
            click(activity, R.id.optionsButton)
            click(activity, R.id.myProfile)
            return scenario.nav().currentDestination?.id
        }
        assertEquals(R.id.baseBilling, openMyProfile())
        // Pops back to the main fragment, keeping it (not inclusive), so the options button is on
        // screen again before the second attempt.
        scenario.nav().popBackStack(R.id.mainFragment, false)
        ApplicationHelper.writeDataSharedPreference(context, Constants.SUB_ONE_MONTH, Constants.SUB_ONE_MONTH)
        // The same entry now goes to login instead of billing, only because the subscription
        // preference was written.
        assertEquals(R.id.loginFragment, openMyProfile())
        type(activity, R.id.userEmail, "rex@dog.example")
        type(activity, R.id.password, "secret")
        click(activity, R.id.login, 1000)
        assertEquals(R.id.wallFragment, scenario.nav().currentDestination?.id)
        assertEquals(R.id.myProfileFragment, openMyProfile())
        assertEquals("Rex", activity.findViewById<TextView>(R.id.user_name).text.toString())
        assertEquals("rex@dog.example", activity.findViewById<TextView>(R.id.user_email).text.toString())
    }
}
