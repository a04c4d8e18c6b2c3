/*
 * Checks when the main activity asks for the notification permission. It asks once at launch, not
 * again after a stop and resume, and again only when the rationale result sent under the helper's
 * key is true. The identity of the recorded request objects tells whether a new request was made.
 */
package com.eltevio.emoji.utils

import android.Manifest
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import com.eltevio.emoji.AppTest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PushNotificationHelperTest : AppTest() {

    /**
     * Used both as the fragment-result request key and as the bundle key that carries the
     * rationale answer.
     */
    private val key = "notification.helper.permission.required.request"

    @Test
    fun startAsksForNotificationsOnce() = launchMain().use { scenario ->
        val asked = shadowOf(scenario.activity()).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions)
        // Dropping to CREATED and back to RESUMED stops and restarts the activity without
        // recreating it, which must not trigger a second request.
        scenario.moveToState(Lifecycle.State.CREATED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        settle(200)
        // Uses assertSame rather than equality, because a new request would be a new object even
        // for the same permission.
        assertSame(asked, shadowOf(scenario.activity()).lastRequestedPermission)
    }

    @Test
    fun onlyAYesToTheRationaleAsksAgain() = launchMain().use { scenario ->
        val activity = scenario.activity()
        val first = shadowOf(activity).lastRequestedPermission
        // A false answer must leave the last request untouched.
        activity.supportFragmentManager.setFragmentResult(key, bundleOf(key to false))
        idle()
        assertSame(first, shadowOf(activity).lastRequestedPermission)
        activity.supportFragmentManager.setFragmentResult(key, bundleOf(key to true))
        idle()
        val again = shadowOf(activity).lastRequestedPermission
        assertNotSame(first, again)
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), again.requestedPermissions)
    }
}
