/*
 * Launches the splash activity on its own and checks three outcomes. A successful preload reports
 * progress, caches the sticker images and then starts the main activity. A missing network raises
 * a dialog whose positive button finishes the splash. A catalogue body that is not JSON shows the
 * server error and starts nothing. Progress is sampled by polling, because the preload runs across
 * many settle steps.
 */
package com.eltevio.emoji.splash

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.eltevio.emoji.AppTest
import com.eltevio.emoji.MainActivity
import com.eltevio.emoji.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

class SplashActivityTest : AppTest() {

    /**
     * Looks up a TextView by id; used for both progress views and the error label.
     */
    private fun text(activity: SplashActivity, id: Int) = activity.findViewById<TextView>(id)

    @Test
    fun preloadShowsProgressThenOpensMain() {
        ActivityScenario.launch(SplashActivity::class.java).use { scenario ->
            val seen = mutableSetOf<String>()
            var started: android.content.Intent? = null
            // Polls up to 400 times, settling 50 ms each (about 20 s in all), and does nothing
            // more once a started intent is seen. Each pass records the text of whichever progress
            // views are visible, so short-lived states such as the preparing label are still
            // caught.
            repeat(400) {
                if (started != null) return@repeat
                settle(50)
                scenario.onActivity { activity ->
                    listOf(R.id.loadingProgressLabelTextView, R.id.loadingProgressTextView).map { text(activity, it) }
                        .filter { it.visibility == View.VISIBLE }.forEach { seen += it.text.toString() }
                    // Robolectric's nextStartedActivity removes the intent it returns, so it is
                    // read once per pass and kept in started.
                    started = shadowOf(activity).nextStartedActivity
                }
            }
            assertEquals(MainActivity::class.java.name, started?.component?.className)
            assertTrue(seen.toString(), context.getString(R.string.label_content_prepare) in seen)
            // the stickers are cached where the maker reads them
            assertTrue(File(context.cacheDir, "hats/hats_1.png").exists() && File(context.cacheDir, "default-tucker/head.png").exists())
            // a loading state shows its share of the downloads, truncated: 3 of 8 is 37%
            scenario.onActivity { activity ->
                ViewModelProvider(activity)[SplashViewModel::class.java].viewStateMutable.value = SplashViewModel.ViewState.ContentLoading(total = 8, current = 3)
                assertEquals("37%", text(activity, R.id.loadingProgressTextView).text.toString())
                // The same state also swaps the label to the content-loading string.
                assertEquals(context.getString(R.string.label_content_loading), text(activity, R.id.loadingProgressLabelTextView).text.toString())
            }
        }
    }

    @Test
    fun withoutNetworkTheConnectionDialogFinishes() {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the app's connectivity check see no connection.
        shadowOf(cm).setActiveNetworkInfo(null)
        ActivityScenario.launch(SplashActivity::class.java).use { scenario ->
            settle(2000)
            // Cast to the AppCompat AlertDialog so its positive button can be fetched.
            val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            assertTrue(dialog.isShowing)
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            // Runs the work queued by the click, so the finish request has taken effect before it
            // is checked.
            idle()
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }

    @Test
    fun unreadableCatalogueShowsServerErrorAndStays() {
        // A catalogue that cannot be parsed is what drives the error path here.
        firestore("emoji_maker", "{ not json")
        ActivityScenario.launch(SplashActivity::class.java).use { scenario ->
            settle(3000)
            scenario.onActivity { activity ->
                val error = text(activity, R.id.errorLabelTextView)
                assertEquals(View.VISIBLE, error.visibility)
                assertEquals(context.getString(R.string.content_server_error), error.text.toString())
                // Null means no activity was started, so the splash stays on its error.
                assertEquals(null, shadowOf(activity).nextStartedActivity)
            }
        }
    }
}
