/*
 * Drives the login screen end to end under Robolectric. Each test seeds the accounts file, and
 * where needed the users collection, as JSON under the test data directory. It then opens main,
 * navigates to login, types the credentials and taps the button. It checks the destination,
 * toasts, field errors and what ApplicationHelper reads back from shared preferences. Seeding has
 * to come before login() because that helper launches the activity and taps straight away.
 */
package com.eltevio.emoji.loginScreen

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.eltevio.emoji.AppTest
import com.eltevio.emoji.R
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class LoginFragmentTest : AppTest() {

    @Before
    fun noCachedUser() {
        // Constants.userModel is static and outlives a single test in the same process, so it is
        // cleared before each one; otherwise a model cached by an earlier login would be seen by
        // the next.
        Constants.userModel = null
    }

    /**
     * Returns the launched scenario so the caller closes it with use. The 300 ms settle lets
     * navigation finish before the fields are looked up. The login click waits 1000 ms so the
     * asynchronous sign-in and profile query finish before any assertion runs.
     */
    private fun login(email: String, password: String) = launchMain().also { scenario ->
        scenario.nav().navigate(R.id.action_mainFragment_to_loginFragment)
        settle(300)
        val activity = scenario.activity()
        type(activity, R.id.userEmail, email)
        type(activity, R.id.password, password)
        click(activity, R.id.login, 1000)
    }

    @Test
    fun verifiedAdminReachesTheWallWithTheProfileStored() {
        // The fourth value marks the account verified; on this path all three login flags are
        // expected to be set.
        accounts(listOf("uid1", "rex@dog.example", "secret", true))
        // The users document keyed by uid1 supplies the admin flag, name and photo URL, which
        // ApplicationHelper then reads back from preferences.
        firestore("users", """{"uid1":{"admin":true,"email":"rex@dog.example","image_url":"file:///photo.png","name":"Rex","user_id":"uid1"}}""")
        login("rex@dog.example", "secret").use { scenario ->
            assertEquals(R.id.wallFragment, scenario.nav().currentDestination?.id)
            assertTrue(ApplicationHelper.checkIfUserLogin(context))
            assertTrue(ApplicationHelper.checkIfVerifiedUser(context))
            assertTrue(ApplicationHelper.checkIfAdminLogin(context))
            assertEquals("Rex", ApplicationHelper.getUserName(context))
            assertEquals("file:///photo.png", ApplicationHelper.getUserNameImageUrl(context))
        }
    }

    @Test
    fun verifiedUserWithoutPhotoEndsOnTheWall() {
        accounts(listOf("uid2", "pup@dog.example", "secret", true))
        // image_url is JSON null here, and the stored photo URL reads back as an empty string
        // rather than null.
        firestore("users", """{"uid2":{"admin":false,"email":"pup@dog.example","image_url":null,"name":"Pup","user_id":"uid2"}}""")
        login("pup@dog.example", "secret").use { scenario ->
            assertEquals(R.id.wallFragment, scenario.nav().currentDestination?.id)
            assertFalse(ApplicationHelper.checkIfAdminLogin(context))
            assertEquals("Pup", ApplicationHelper.getUserName(context))
            assertEquals("", ApplicationHelper.getUserNameImageUrl(context))
        }
    }

    @Test
    fun failedProfileQueryStillLetsTheVerifiedUserOntoTheWall() {
        accounts(listOf("uid2", "pup@dog.example", "secret", true))
        // The users content is not a JSON object, so the profile lookup fails; login still records
        // the user and reaches the wall.
        firestore("users", "unreadable")
        login("pup@dog.example", "secret").use { scenario ->
            assertEquals(R.id.wallFragment, scenario.nav().currentDestination?.id)
            assertTrue(ApplicationHelper.checkIfUserLogin(context))
        }
    }

    @Test
    fun unverifiedAccountIsToldToVerifyAndGoesToMain() {
        // The account is unverified and no users document is seeded. Login returns to main with
        // the verification toast and writes no login flag.
        accounts(listOf("uid3", "new@dog.example", "secret", false))
        login("new@dog.example", "secret").use { scenario ->
            assertEquals(R.id.mainFragment, scenario.nav().currentDestination?.id)
            assertEquals("An email has been sent for verification, Please verify your account to login", ShadowToast.getTextOfLatestToast())
            assertFalse(ApplicationHelper.checkIfUserLogin(context))
        }
    }

    @Test
    fun emptyFieldsAndWrongPasswordStayOnLogin() {
        accounts(listOf("uid1", "rex@dog.example", "secret", true))
        // With both fields empty only the email error shows. The password check is reached only
        // after an email is typed, and each retry uses the default 300 ms settle.
        login("", "").use { scenario ->
            val activity = scenario.activity()
            assertEquals("Please enter username", activity.findViewById<EditText>(R.id.userEmail).error)
            type(activity, R.id.userEmail, "rex@dog.example")
            click(activity, R.id.login)
            assertEquals("Please enter password", activity.findViewById<EditText>(R.id.password).error)
            // A known email with the wrong password shows authFailed and stays on loginFragment.
            type(activity, R.id.password, "wrong")
            click(activity, R.id.login)
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.authFailed).visibility)
            assertEquals(R.id.loginFragment, scenario.nav().currentDestination?.id)
            assertFalse(ApplicationHelper.checkIfUserLogin(context))
        }
    }

    @Test
    fun resetPasswordDialogSendsTheMail() = login("", "").use { scenario ->
        click(scenario.activity(), R.id.forgot)
        val dialog = ShadowDialog.getLatestDialog()
        // Confirming with the field empty only shows a toast and sends nothing.
        dialog.findViewById<View>(R.id.yes_btn).performClick()
        settle(200)
        assertEquals("Please enter an email", ShadowToast.getTextOfLatestToast())
        // The spaces around the address are dropped before sending, as the bare address in the
        // outbox line shows.
        dialog.findViewById<EditText>(R.id.email).setText(" rex@dog.example ")
        dialog.findViewById<View>(R.id.yes_btn).performClick()
        settle(200)
        assertEquals("Email sent", ShadowToast.getTextOfLatestToast())
        // Each sent mail is one outbox line: a kind tag and the address, separated by a tab.
        assertEquals("password-reset\trex@dog.example\n", outbox())
        // Sending leaves the dialog open; only the close icon dismisses it.
        assertTrue(dialog.isShowing)
        dialog.findViewById<ImageView>(R.id.close).performClick()
        assertFalse(dialog.isShowing)
    }
}
