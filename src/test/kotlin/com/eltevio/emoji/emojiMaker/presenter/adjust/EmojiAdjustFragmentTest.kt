/*
 * Exercises the adjust screen reached from a new emoji's maker. It covers picking a layer, moving
 * it with the arrow buttons, reordering it, and resizing and fading it with the two seek bars. It
 * also covers leaving by save, cancel, back or the drop-down menu. Values are read from
 * EmojiAdjustViewModel's hat, from the preview bitmap and from the emoji stored under id 1, which
 * exists because Adjust saves first. Each exit is checked for whether the stored hat keeps the
 * move.
 */
package com.eltevio.emoji.emojiMaker.presenter.adjust

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.eltevio.emoji.R
import com.eltevio.emoji.emojiMaker.domain.EmojiMakePreferences
import com.eltevio.emoji.emojiMaker.presenter.MakerTest
import com.eltevio.emoji.emojiMaker.presenter.make.EmojiMakerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

class EmojiAdjustFragmentTest : MakerTest() {

    /** From the list's "+" through the maker's Adjust, which saves the emoji first. */
    private fun openAdjust() {
        // Cell 0 is the "+" cell; the maker it opens is left through Adjust.
        clickCell(0, 1500)
        click(R.id.adjustButton, ms = 1000)
        assertEquals(R.id.emojiAdjustDest, destination())
    }

    /**
     * The preview is read as the bitmap behind the container's drawable, so a redraw shows up as a
     * different bitmap object.
     */
    private fun preview() = (view<ImageView>(R.id.itemViewContainer).drawable as BitmapDrawable).bitmap
    private fun hat() = viewModel<EmojiAdjustViewModel>().viewItem.value!!.hat
    private fun move(vararg buttons: Int) = buttons.forEach { click(it, ms = 100) }

    @Test
    fun movesLayersResizesFadesAndSavesBackToTheMaker() = openList().use {
        openAdjust()
        // All three control groups are shown, and the eye category starts selected.
        listOf(R.id.buttonsContainer, R.id.positionContainer, R.id.seekBarContainer).forEach { assertTrue(view<View>(it).isShown) }
        assertEquals(View.VISIBLE, view<View>(R.id.itemBackground, R.id.eyeCategory).visibility)
        click(R.id.hatCategory)
        assertEquals(View.VISIBLE, view<View>(R.id.itemBackground, R.id.hatCategory).visibility)
        assertEquals(View.INVISIBLE, view<View>(R.id.itemBackground, R.id.eyeCategory).visibility)
        val sizeBar = view<SeekBar>(R.id.sizeSeekBar)
        val opacityBar = view<SeekBar>(R.id.opacitySeekBar)
        assertEquals(50, sizeBar.progress)
        assertEquals(255, opacityBar.progress)
        move(R.id.upButton, R.id.upButton, R.id.downButton, R.id.leftButton, R.id.leftButton, R.id.rightButton)
        // Two ups and a down net one up, and two lefts and a right net one left; from x 90 and y
        // 10, a net step of 5 each gives 85 and 5.
        assertEquals(90f - 5 to 10f - 5, hat().xPosition to hat().yPosition)
        move(R.id.forwardButton)
        // One forward raises the hat's order from 6 to 7, and two backs then lower it to 5.
        assertEquals(7, hat().order)
        move(R.id.backButton, R.id.backButton)
        assertEquals(5, hat().order)
        val before = preview()
        sizeBar.progress = 100
        opacityBar.progress = 128
        settle(100)
        // Size progress 100 gives width 240, and opacity progress 128 gives opacity 128; the
        // preview is rebuilt as a new bitmap.
        assertEquals(240f to 128, hat().width to hat().opacity)
        assertNotSame(before, preview())
        // Kept before leaving, so the adjust model can still be read once the maker is shown.
        val adjust = viewModel<EmojiAdjustViewModel>()
        click(R.id.adjustSaveContainer, ms = 1500)
        assertEquals(R.id.emojiMakerDest, destination())
        assertEquals(85f, adjust.viewItem.value!!.hat.xPosition)
        // Storage holds the whole change: x 85, y 5, width 240, opacity 128 and order 5.
        stored(1)!!.hat.run { assertEquals(listOf(85f, 5f, 240f, 128f, 5f), listOf(xPosition, yPosition, width, opacity.toFloat(), order.toFloat())) }
        // The maker's own model picks up the saved x as well.
        assertEquals(85f, viewModel<EmojiMakerViewModel>().viewItem.value!!.hat.xPosition)
    }

    @Test
    fun cancelAsksUntilDontAskAgainIsTicked() = openList().use {
        openAdjust()
        click(R.id.hatCategory)
        move(R.id.upButton)
        click(R.id.adjustCancelContainer)
        // Cancelling with an unsaved move asks first, and the negative button keeps the adjust
        // screen.
        assertEquals(R.id.checkableConfirmDialog, destination())
        val box = dialog().requireView()
        assertEquals(context.getString(R.string.message_dialog_emoji_adjust), box.findViewById<TextView>(R.id.messageTextView).text.toString())
        box.findViewById<View>(R.id.negativeButton).performClick(); settle(600)
        assertEquals(R.id.emojiAdjustDest, destination())
        click(R.id.adjustCancelContainer)
        // The box is ticked, then the positive button is pressed: the move is dropped, so y stays
        // 10, and the preference stops further prompts.
        dialog().requireView().run { findViewById<CheckBox>(R.id.checkBox).isChecked = true; findViewById<View>(R.id.positiveButton).performClick() }
        settle(1000)
        assertEquals(R.id.emojiMakerDest, destination())
        assertEquals(10f, stored(1)!!.hat.yPosition)
        assertFalse(GlobalContext.get().get<EmojiMakePreferences>().showUnsavedStateDialog())
        // With the prompt turned off, the next cancel goes straight back to the maker.
        click(R.id.adjustButton, ms = 1000)
        click(R.id.adjustCancelContainer, ms = 1000)
        assertEquals(R.id.emojiMakerDest, destination())
    }

    @Test
    fun backResetSaveAndCloseAndExit() = openList().use {
        openAdjust()
        click(R.id.hatCategory)
        move(R.id.upButton)
        // Hardware back returns to the maker without a dialog, and the move is not saved.
        back(1000)
        assertEquals(R.id.emojiMakerDest, destination())
        assertEquals(10f, stored(1)!!.hat.yPosition)
        click(R.id.adjustButton, ms = 1000)
        click(R.id.dropDownMenuImageView)
        // Reset from the drop-down menu also returns to the maker.
        click(R.id.resetItemContainer, ms = 1000)
        assertEquals(R.id.emojiMakerDest, destination())
        click(R.id.adjustButton, ms = 1000)
        click(R.id.hatCategory)
        move(R.id.upButton)
        click(R.id.dropDownMenuImageView)
        click(R.id.saveAndCloseActionImageView, ms = 1000)
        assertEquals(R.id.emojiMainDest, destination())
        // Save & close from the menu stores the move, so y is 5, and returns to the list.
        assertEquals(5f, stored(1)!!.hat.yPosition)
        openAdjust()
        click(R.id.dropDownMenuImageView)
        click(R.id.exitItemContainer, ms = 1000)
        assertEquals(R.id.emojiMainDest, destination())
        // Exit removes the emoji that this second openAdjust had saved as id 2.
        assertNull(stored(2))
        back()
        // With the list at the top of its stack, back reaches the main fragment.
        assertEquals(R.id.mainFragment, destination())
    }
}
