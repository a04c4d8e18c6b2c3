/*
 * Opens the error dialog with a title and a message and checks that the AlertDialog shows both. It
 * also checks that the positive button closes the dialog and returns to the emoji list beneath it.
 */
package com.eltevio.emoji.emojiMaker.presenter.base

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.eltevio.emoji.NavGraphDirections
import com.eltevio.emoji.R
import com.eltevio.emoji.emojiMaker.presenter.MakerTest
import org.junit.Assert.assertEquals
import org.junit.Test

class DialogsTest : MakerTest() {

    @Test
    fun theErrorDialogShowsItsArgsAndOkCloses() = openList().use {
        // The first argument is the title and the second the message, as the two assertions below
        // show.
        scenario.nav().navigate(NavGraphDirections.showErrorAction("Oops", "Something broke"))
        settle(300)
        assertEquals(R.id.errorDialog, destination())
        val alert = dialog().dialog as AlertDialog
        assertEquals("Something broke", alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("Oops", alert.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        answer(DialogInterface.BUTTON_POSITIVE)
        assertEquals(R.id.emojiMainDest, destination())
    }
}
