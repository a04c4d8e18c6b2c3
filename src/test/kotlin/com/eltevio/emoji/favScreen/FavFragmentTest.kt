/*
 * Drives the favourites tab through the bottom navigation. With no favourites stored, the tab
 * shows the empty background and the grid has no adapter. Two bundled items and one saved PNG are
 * then marked favourite, and the tab shows all three in a three-column grid. The test switches to
 * the main tab and back before checking, so the favourites tab is built again after storage
 * changed. Tapping a cell opens the details screen with that item as its argument, for the PNG and
 * then for the GIF.
 */
package com.eltevio.emoji.favScreen

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.eltevio.emoji.AppTest
import com.eltevio.emoji.R
import com.eltevio.emoji.mainScreen.back
import com.eltevio.emoji.mainScreen.cell
import com.eltevio.emoji.mainScreen.detailsArgs
import com.eltevio.emoji.mainScreen.grid
import com.eltevio.emoji.mainScreen.items
import com.eltevio.emoji.mainScreen.model.EmojyItem
import com.eltevio.emoji.mainScreen.name
import com.eltevio.emoji.mainScreen.storage
import com.eltevio.emoji.mainScreen.tap
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.io.File

class FavFragmentTest : AppTest() {

    @Test
    fun favouritesShowAnEmptyStateOrTheirGridAndOpenDetails() = launchMain().use { scenario ->
        val activity = scenario.activity()
        val bar = activity.findViewById<BottomNavigationView>(R.id.nav_view)
        bar.selectedItemId = R.id.favFragment
        settle(300)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.noFavBg).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.textFav).visibility)
        // No adapter is set on the favourites grid while the empty state is shown.
        assertNull(scenario.grid(R.id.favRv).adapter)

        // Each item is loaded, flagged and stored back under the same key, so the favourite flag
        // is held in storage.
        storage().store("tuckeremoji3", storage().loadEmojyItem("tuckeremoji3")!!.apply { isFavorite = true })
        storage().store("tuckergif2", storage().loadGifItem("tuckergif2")!!.apply { isFavorite = true })
        // A maker favourite as the emoji maker saves it: a PNG in the app's "favorite" folder, stored under its path.
        val png = File(context.getDir("favorite", Context.MODE_PRIVATE), "1.png")
        // A 12 by 9 bitmap. Its width of 12 is later checked on the cell's drawable, which shows
        // the grid decoded this file rather than a bundled drawable.
        png.outputStream().use { Bitmap.createBitmap(12, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        storage().store(png.path, EmojyItem(png.path, true, false, false, "maker_3"))

        bar.selectedItemId = R.id.mainFragment
        settle(300)
        bar.selectedItemId = R.id.favFragment
        settle(300)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.noFavBg).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.textFav).visibility)
        val rv = scenario.grid(R.id.favRv)
        assertEquals(3, (rv.layoutManager as GridLayoutManager).spanCount)
        assertEquals(setOf("tuckeremoji3", "tuckergif2", png.path), rv.items.map { it.name }.toSet())
        // Grid order is not asserted, so the maker item is found by its name.
        val maker = rv.items.indexOfFirst { it.name == png.path }
        val image = cell(rv, maker).findViewById<ImageView>(R.id.emojyImgView).drawable as BitmapDrawable
        assertEquals(12, image.bitmap.width)

        tap(rv, maker)
        assertEquals(R.id.itemDetailsFragment, scenario.nav().currentDestination?.id)
        assertEquals(png.path, scenario.detailsArgs().emojy!!.imgName)
        back(scenario)
        val grid = scenario.grid(R.id.favRv)
        // The grid is looked up again after back. viewType 2 is the type a GifItem-based
        // TimelineItem carries, so this taps the GIF.
        tap(grid, grid.items.indexOfFirst { it.viewType == 2 })
        assertEquals("tuckergif2", scenario.detailsArgs().gif!!.gifName)
    }
}
