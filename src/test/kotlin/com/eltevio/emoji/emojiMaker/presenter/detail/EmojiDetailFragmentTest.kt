/*
 * Follows one saved emoji through its detail screen: the preview, sharing through the app's file
 * provider, adding and removing it as a favourite, and editing it in the maker. The favourite is
 * checked in FavoriteEmojiRepository, whose isInFavourites gives a PNG path or null for the emoji
 * id as text. It is also checked in the favourites tab's list.
 */
package com.eltevio.emoji.emojiMaker.presenter.detail

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.eltevio.emoji.R
import com.eltevio.emoji.emojiMaker.domain.FavoriteEmojiRepository
import com.eltevio.emoji.emojiMaker.presenter.MakerTest
import com.eltevio.emoji.emojiMaker.presenter.make.EmojiMakerViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.io.File

class EmojiDetailFragmentTest : MakerTest() {

    private val favourites get() = GlobalContext.get().get<FavoriteEmojiRepository>()

    @Test
    fun showsSharesFavouritesAndEdits() = openList().use {
        makeFirstEmoji()
        // Cell 1 is the saved emoji, because cell 0 stays the "+" cell.
        clickCell(1)
        assertEquals(R.id.emojiDetailDest, destination())
        assertEquals(600, (view<ImageView>(R.id.itemViewContainer).drawable as BitmapDrawable).bitmap.height)

        click(R.id.shareAction)
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser wraps the send intent, whose stream URI carries the app's fx_provider
        // authority.
        assertEquals("com.eltevio.emoji.fx_provider", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.authority)

        click(R.id.addingToFavoritesAction)
        val png = favourites.isInFavourites("1")
        // The favourite is written as a file of more than 100 bytes.
        assertTrue(File(png!!).length() > 100)
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.favFragment
        settle(1000)
        assertEquals(R.id.favFragment, destination())
        assertEquals(1, view<RecyclerView>(R.id.favRv).adapter!!.itemCount)
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.emojiMainDest
        settle(1000)
        // Back on the list tab, the bottom bar restores the detail screen that was open, and its
        // heart stays selected.
        assertEquals(R.id.emojiDetailDest, destination())
        val heart = view<View>(R.id.addingToFavoritesAction)
        assertTrue(heart.isSelected)
        click(R.id.addingToFavoritesAction)
        // A second tap on the heart removes the favourite.
        assertNull(favourites.isInFavourites("1"))

        click(R.id.editAction, ms = 1500)
        assertEquals(R.id.emojiMakerDest, destination())
        // Edit opens the maker with emojiId 1 in its arguments.
        assertEquals(1, scenario.nav().currentBackStackEntry!!.arguments!!.getInt("emojiId"))
        assertNotNull(viewModel<EmojiMakerViewModel>().viewItem.value)
        click(R.id.dropDownMenuImageView)
        click(R.id.exitItemContainer, ms = 1000)
        assertEquals(R.id.emojiMainDest, destination())
        // Exiting the maker from its menu deletes emoji 1 itself, not only the edit.
        assertNull(stored(1))
    }
}
