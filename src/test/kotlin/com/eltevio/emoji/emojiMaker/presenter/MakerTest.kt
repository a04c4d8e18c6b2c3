package com.eltevio.emoji.emojiMaker.presenter

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.eltevio.emoji.AppTest
import com.eltevio.emoji.MainActivity
import com.eltevio.emoji.R
import com.eltevio.emoji.emojiMaker.data.FireBaseStickerRepository
import com.eltevio.emoji.emojiMaker.domain.EmojiRepository
import com.eltevio.emoji.emojiMaker.domain.base.Emoji
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/** The emoji maker's screens as the user reaches them: the app started, the catalogue preloaded, the list opened from the bottom bar. */
abstract class MakerTest : AppTest() {
    lateinit var scenario: ActivityScenario<MainActivity>
    val activity get() = scenario.activity()
    val repository: EmojiRepository get() = GlobalContext.get().get()

    fun openList(subscribed: Boolean = false): ActivityScenario<MainActivity> {
        if (subscribed) ApplicationHelper.writeDataSharedPreference(context, Constants.SUB_ONE_MONTH, Constants.SUB_ONE_MONTH)
        scenario = launchMain()
        val state = runBlocking { GlobalContext.get().get<FireBaseStickerRepository>().startPreload() }
        waitFor { state.value is FireBaseStickerRepository.State.Success }
        // the start-up notification permission request is not what these tests look for
        while (shadowOf(activity).nextStartedActivity != null) continue
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.emojiMainDest
        settle(500)
        assertEquals(R.id.emojiMainDest, destination())
        return scenario
    }

    fun destination() = scenario.nav().currentDestination?.id

    fun <T : View> view(id: Int, inside: Int? = null): T =
        (inside?.let { activity.findViewById<View>(it) } ?: activity.window.decorView).findViewById(id)

    fun click(id: Int, inside: Int? = null, ms: Long = 600) {
        view<View>(id, inside).performClick()
        settle(ms)
    }

    /** Taps the [position]th cell of the screen's recycler view. */
    fun clickCell(position: Int, ms: Long = 1000) {
        laidOutList().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle(ms)
    }

    /** The screen's recycler view with its cells laid out. */
    fun laidOutList(): RecyclerView = view<RecyclerView>(R.id.recycleView).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 1000)
    }

    fun cells() = view<RecyclerView>(R.id.recycleView).adapter!!.itemCount

    fun screen(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.auth_nav_host_fragment)!!.childFragmentManager.fragments[0]

    /** The dialog the navigation graph shows on top of the screen. */
    fun dialog(): DialogFragment = activity.supportFragmentManager.findFragmentById(R.id.auth_nav_host_fragment)!!.childFragmentManager.fragments.last() as DialogFragment

    /** Presses a button of the confirm dialog (an AlertDialog). */
    fun answer(which: Int, ms: Long = 600) {
        (dialog().dialog as AlertDialog).getButton(which).performClick()
        settle(ms)
    }

    inline fun <reified T : ViewModel> viewModel(): T = ViewModelProvider(screen())[T::class.java]

    fun back(ms: Long = 600) {
        activity.onBackPressed()
        settle(ms)
    }

    fun stored(id: Int): Emoji? = runBlocking { repository.getEmoji(id) }

    /** Makes emoji 1 from the default model through the list's "+" and the maker's Save & close. */
    fun makeFirstEmoji() {
        clickCell(0, 1500)
        click(R.id.saveAndCloseActionImageView)
        assertEquals(R.id.emojiMainDest, destination())
    }
}
