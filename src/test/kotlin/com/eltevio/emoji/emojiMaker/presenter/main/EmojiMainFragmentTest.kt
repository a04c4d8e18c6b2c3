/*
 * Checks the emoji list's "+" cell: which id the maker it opens gets, and when it asks for a
 * subscription instead. It also checks that a tap on a saved emoji opens its detail. makerId reads
 * emojiId from the current back-stack entry's arguments.
 */
package com.eltevio.emoji.emojiMaker.presenter.main

import android.content.DialogInterface
import com.eltevio.emoji.R
import com.eltevio.emoji.emojiMaker.presenter.MakerTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class EmojiMainFragmentTest : MakerTest() {

    private fun makerId() = scenario.nav().currentBackStackEntry!!.arguments!!.getInt("emojiId")

    @Test
    fun plusMakesTheNextEmojiAndATapOpensItsDetail() = openList().use {
        // An empty list shows only the placeholder cell at position 0.
        assertEquals(1, cells())
        assertEquals(EmojiMainViewItemsAdapter.PLACEHOLDER_TYPE, view<androidx.recyclerview.widget.RecyclerView>(R.id.recycleView).adapter!!.getItemViewType(0))
        clickCell(0, 1500)
        assertEquals(R.id.emojiMakerDest, destination())
        assertEquals(1, makerId())
        click(R.id.saveAndCloseActionImageView)
        assertEquals(R.id.emojiMainDest, destination())
        // Saving adds the new emoji as a second cell after "+".
        assertEquals(2, cells())
        clickCell(1)
        assertEquals(R.id.emojiDetailDest, destination())
        assertEquals(1, makerId())
        back()
        clickCell(0, 1500)
        // With emoji 1 stored, "+" opens the maker for id 2.
        assertEquals(2, makerId())
    }

    @Test
    fun fiveEmojisAskForASubscriptionWhoseYesOpensBilling() = openList().use {
        makeFirstEmoji()
        // Copies emoji 1 under ids 2, 7, 4 and 5, making five emojis with 7 the highest; opening a
        // detail and going back reloads the list to six cells.
        runBlocking { val emoji = repository.getEmoji(1)!!; listOf(2, 7, 4, 5).forEach { repository.update(emoji.copy(id = it)) } }
        clickCell(1); back()
        waitFor { cells() == 6 }
        clickCell(0)
        // Without a subscription, "+" at five emojis shows a confirm dialog; no returns to the
        // list and yes opens billing.
        assertEquals(R.id.confirmDialog, destination())
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(R.id.emojiMainDest, destination())
        clickCell(0)
        answer(DialogInterface.BUTTON_POSITIVE)
        assertEquals(R.id.baseBilling, destination())
    }

    @Test
    fun aSubscriberPastFiveGetsTheMakerForOnePastTheHighestId() = openList(subscribed = true).use {
        makeFirstEmoji()
        runBlocking { val emoji = repository.getEmoji(1)!!; listOf(2, 7, 4, 5).forEach { repository.update(emoji.copy(id = it)) } }
        clickCell(1); back()
        clickCell(0, 1500)
        assertEquals(R.id.emojiMakerDest, destination())
        // A subscriber gets one past the highest id, 7 + 1 = 8, not the count plus one, which
        // would be 6.
        assertEquals(8, makerId())
    }
}
