/*
 * Checks how owned purchases unlock content. For each key, owning clears preferences, launches the
 * app so it seeds its store, writes the key as the billing package stores it, and recreates the
 * activity so the grid is rebuilt. The grid items and the LocalStorage records must then show the
 * same unlocked set.
 */
package com.eltevio.emoji.mainScreen

import androidx.test.core.app.ActivityScenario
import com.eltevio.emoji.AppTest
import com.eltevio.emoji.MainActivity
import com.eltevio.emoji.R
import com.eltevio.emoji.utils.ApplicationHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class EntitlementTest : AppTest() {

    /** A seeded first run, then [key] owned as the billing package stores it, then the grid built anew. */
    private fun owning(key: String, check: (ActivityScenario<MainActivity>) -> Unit) {
        // Clearing both preference files gives every key a fresh first run, since owning is called
        // several times within one test.
        listOf(ApplicationHelper.SHARED_PREFS, ApplicationHelper.SHARED_PREFS_ITEMS).forEach {
            context.getSharedPreferences(it, 0).edit().clear().commit()
        }
        launchMain().use { scenario ->
            ApplicationHelper.writeDataSharedPreference(context, key, key)
            // Recreating makes the grid read the newly written key; without it the grid keeps the
            // state it had at launch.
            scenario.recreate()
            settle(300)
            check(scenario)
        }
    }

    private fun ActivityScenario<MainActivity>.unlockedEmojis() = grid().items.filter { it.viewType == 0 && !it.locked }.map { it.name }.toSet()

    private fun storedUnlockedEmojis() = storage().getAllEmojy().filter { !it.isLocked }.map { it.imgName }.toSet()

    @Test
    fun packsUnlockTheirEmojisAndATapOpensDetails() = mapOf(
        "forty" to emojis(1..40, 88..108),
        "forty_six" to emojis(41..87, 88..108),
        "all_emojy" to emojis(1..137),
    ).forEach { (key, unlocked) ->
        owning(key) { scenario ->
            assertEquals(key, unlocked, scenario.unlockedEmojis())
            // The store must match the grid, and packs leave every GIF locked; key is the
            // assertion message so a failure names the pack.
            assertEquals(key, unlocked, storedUnlockedEmojis())
            assertTrue(key, storage().getAllGifs().all { it.isLocked })
            // Position 0 is unlocked under every pack here, so the tap opens details rather than
            // billing.
            tap(scenario.grid(), 0)
            assertEquals(key, R.id.itemDetailsFragment, scenario.nav().currentDestination?.id)
        }
    }

    @Test
    fun subscriptionUnlocksEveryEmojiAndGif() = owning("year") { scenario ->
        assertEquals(emojis(1..137), scenario.unlockedEmojis())
        assertEquals(emojis(1..137), storedUnlockedEmojis())
        // Switches the bottom navigation to the GIF tab, whose grid is gifRv.
        scenario.onActivity { it.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.gifFragment }
        settle(300)
        assertTrue(scenario.grid(R.id.gifRv).items.none { it.locked })
    }
}
