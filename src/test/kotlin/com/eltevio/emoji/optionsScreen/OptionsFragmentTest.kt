package com.eltevio.emoji.optionsScreen

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.test.core.app.ActivityScenario
import com.eltevio.emoji.AppTest
import com.eltevio.emoji.MainActivity
import com.eltevio.emoji.R
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// Helpers shared by this tests (options, keyboard install, use with Messenger, Gboard).

fun AppTest.click(scenario: ActivityScenario<MainActivity>, id: Int) {
    scenario.onActivity { it.findViewById<View>(id).performClick() }
    settle(300)
}

/** MainActivity on the options screen, reached through the toolbar's options button; [subscribed] as the billing package stores it. */
fun AppTest.launchOptions(subscribed: Boolean = false, storageGranted: Boolean = true): ActivityScenario<MainActivity> =
    launchMain(storageGranted = storageGranted).also {
        if (subscribed) {
            ApplicationHelper.writeDataSharedPreference(context, "year", "year")
            it.recreate()
            settle(300)
        }
        click(it, R.id.optionsButton)
        assertEquals(R.id.optionsFragment, it.nav().currentDestination?.id)
        it.started()
    }

/** The next intent the activity started (null when none). */
fun ActivityScenario<MainActivity>.started(): Intent? {
    var intent: Intent? = null
    onActivity { intent = shadowOf(it).nextStartedActivity }
    return intent
}

class OptionsFragmentTest : AppTest() {

    @Test
    fun linksMailChoosersAndRate() = launchOptions().use { scenario ->
        scenario.onActivity { assertEquals(View.GONE, it.findViewById<View>(R.id.installGboard).visibility) }
        mapOf(R.id.doggy to "http://www.emoji-app.example", R.id.faq to "http://support.emoji-app.example").forEach { (id, url) ->
            click(scenario, id)
            val intent = scenario.started()!!
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(Uri.parse(url), intent.data)
        }
        mapOf(R.id.sendBug to (Constants.SUBJECTBUG to Constants.BODYBUG), R.id.sendSuggestion to (Constants.SUBJECT to Constants.BODY)).forEach { (id, mail) ->
            click(scenario, id)
            val chooser = scenario.started()!!
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            assertEquals("text/plain", send.type)
            assertEquals(mail.first, send.getStringExtra(Intent.EXTRA_SUBJECT))
            assertEquals(mail.second, send.getStringExtra(Intent.EXTRA_TEXT))
        }
        click(scenario, R.id.rate)
        settle(1000)
        assertEquals(R.id.optionsFragment, scenario.nav().currentDestination?.id)
    }

    /** Taps download, waits for the background save to report back, and returns the toast and the saved files. */
    private fun download(scenario: ActivityScenario<MainActivity>): Pair<String?, Set<String>> {
        click(scenario, R.id.download)
        repeat(400) { if (ShadowToast.getTextOfLatestToast() == null) { Thread.sleep(25); idle() } }
        scenario.onActivity { assertEquals(View.INVISIBLE, it.findViewById<View>(R.id.progressBarOptions).visibility) }
        val files = dir().listFiles()!!.onEach { assertTrue(it.length() > 0) }.map { it.name }.toSet()
        return ShadowToast.getTextOfLatestToast()?.toString() to files
    }

    private fun dir() = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!

    private fun pngs(range: IntRange) = range.map { "tuckeremoji$it.png" }.toSet()

    @Test
    fun downloadSavesTheFreeEmojis() = launchOptions().use { scenario ->
        assertEquals("Files saved: ${dir()}" to pngs(88..108), download(scenario))
    }

    @Test
    fun downloadSavesEverySubscriberEmoji() = launchOptions(subscribed = true).use { scenario ->
        assertEquals("Files saved. ${dir()}" to pngs(1..125), download(scenario))
    }
}
