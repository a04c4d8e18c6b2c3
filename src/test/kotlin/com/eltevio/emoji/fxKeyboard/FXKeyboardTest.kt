/*
 * Runs the app's input method service FXKeyboard under Robolectric, bound to an EditText in a bare
 * activity, and presses keys by sending touch events at their centres. bind stores the given owned
 * names, hands the service an input connection, a window token and a privileged-operations stub,
 * then shows its window; each test that presses keys calls it first. The emoji and GIF panels
 * appear as a popup window whose GridView items are bitmaps. assertEmojis compares those bitmaps
 * with tuckeremoji drawables by number, and assertShared checks the send intent and the copied
 * file in public Pictures/Temp.
 */
package com.eltevio.emoji.fxKeyboard

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.inputmethodservice.KeyboardView
import android.net.Uri
import android.os.Binder
import android.os.Environment
import android.os.IBinder
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputBinding
import android.view.inputmethod.InputMethod
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.ImeTracker
import android.widget.EditText
import android.widget.GridView
import android.widget.PopupWindow
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.internal.infra.AndroidFuture
import com.android.internal.inputmethod.IInputMethodPrivilegedOperations
import com.android.internal.inputmethod.InputMethodPrivilegedOperations
import com.eltevio.emoji.AppTest
import com.eltevio.emoji.R
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File

class FXKeyboardTest : AppTest() {

    /**
     * Set by bind. The system stub calls it, so a hide request only works after bind.
     */
    private lateinit var ime: FXKeyboard
    private lateinit var editor: EditText

    /** The system side of the window token: asked to hide the keyboard, it hides its window. */
    private val system = object : IInputMethodPrivilegedOperations.Default() {
        override fun hideMySoftInput(token: ImeTracker.Token?, flags: Int, reason: Int, future: AndroidFuture<*>?) {
            ime.hideWindow()
            // Completing the future lets whoever waits on the hide request go on. The cast is
            // needed because the parameter has a wildcard type.
            @Suppress("UNCHECKED_CAST") (future as AndroidFuture<Any?>?)?.complete(null)
        }
    }

    /** The keyboard as the system binds it to a focused editor, with none of the app's screens opened. */
    private fun bind(vararg owned: String) {
        // Each owned name is stored with the same string as key and value, the way the other tests
        // mark a purchase.
        owned.forEach { ApplicationHelper.writeDataSharedPreference(context, it, it) }
        // Set to null so the keyboard runs with no activity context from an app screen.
        Constants.ACTIVITY_CONTEXT = null
        // One storage volume as on a device, with public Pictures inside it.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        val host = Robolectric.buildActivity(Activity::class.java).setup()
        editor = EditText(host.get()).also { host.get().setContentView(it); it.requestFocus() }
        // The service is only created here. Binding, starting input and showing the window follow
        // by hand below, in that order.
        ime = Robolectric.buildService(FXKeyboard::class.java).create().get()
        val info = EditorInfo()
        // The editor builds the connection and fills info, so the keyboard gets the editor's real
        // input settings.
        val connection = editor.onCreateInputConnection(info)
        (ime.onCreateInputMethodInterface() as InputMethod).run {
            bindInput(InputBinding(connection, null, 0, 0))
            startInput(connection, info)
        }
        // The window token and the privileged operations that the system hands an input method it binds.
        ReflectionHelpers.callInstanceMethod<Any>(ime.window, "setToken", ClassParameter.from(IBinder::class.java, Binder()))
        // mPrivOps is replaced so that hide requests reach the local stub instead of a system
        // service.
        ReflectionHelpers.getField<InputMethodPrivilegedOperations>(ime, "mPrivOps").set(system)
        ime.showWindow(true)
        // Giving the host window focus and idling lets pending layout and messages run before any
        // key is pressed.
        host.windowFocusChanged(true)
        idle()
    }

    /**
     * Lists the view and all its descendants depth-first, with the view itself first.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * single() fails the test unless the IME window holds exactly one KeyboardView.
     */
    private fun keyboardView() = ime.window.window!!.decorView.all().filterIsInstance<KeyboardView>().single()

    /** A finger press and release on the key with [code] of the keyboard shown. */
    private fun tap(code: Int) {
        val view = keyboardView()
        // codes[0] is the key's primary code. first() throws if the layout shown has no such key,
        // for example after a mode switch.
        val key = view.keyboard.keys.first { it.codes[0] == code }
        // Key coordinates are relative to the keyboard, so the view's padding is added to land
        // inside the key.
        val x = key.x + key.width / 2f + view.paddingLeft
        val y = key.y + key.height / 2f + view.paddingTop
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up event follows the down by 20 ms, which keeps the press a short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /**
     * The application's most recently shown popup window, or null if none was shown.
     */
    private fun popup(): PopupWindow? = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    private fun grid() = popup()!!.contentView.all().filterIsInstance<GridView>().single()

    private fun GridView.tapCell(index: Int) {
        // The view the adapter returns is clicked directly, so its own click listener runs.
        adapter.getView(index, null, this).performClick()
        idle()
    }

    private fun shown(): List<Bitmap> = grid().adapter.let { a -> (0 until a.count).map { a.getItem(it) as Bitmap } }

    private fun assertEmojis(label: String, numbers: IntRange) {
        val items = shown()
        // The count is checked first because zip would silently drop extra or missing bitmaps.
        assertEquals(label, numbers.count(), items.size)
        numbers.zip(items).forEach { (n, bitmap) ->
            val id = context.resources.getIdentifier("tuckeremoji$n", "drawable", context.packageName)
            assertTrue("$label $n", bitmap.sameAs(BitmapFactory.decodeResource(context.resources, id)))
        }
    }

    /** The share went out through FileProvider and carries a copy of the image [name] that the keyboard wrote. */
    private fun assertShared(type: String, name: String) {
        val sent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals(type, sent.type)
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.eltevio.emoji.fx_provider", uri.authority)
        // The copy is found by the URI's last segment in Pictures/Temp, which bind placed under
        // the storage root.
        val copy = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Temp/" + uri.lastPathSegment)
        val image = File(Environment.getExternalStorageDirectory(), name).readBytes()
        // The non-empty check keeps two empty files from passing as equal.
        assertTrue(image.isNotEmpty() && image.contentEquals(copy.readBytes()))
    }

    @Test
    fun manifestLetsTheSystemFindTheInputMethod() {
        // Queries the manifest for services that answer the input-method action; single() requires
        // exactly one.
        val found = context.packageManager.queryIntentServices(Intent("android.view.InputMethod").setPackage(context.packageName), android.content.pm.PackageManager.GET_META_DATA)
        val info = InputMethodInfo(context, found.single())
        assertEquals(FXKeyboard::class.java.name, info.serviceName)
        // BIND_INPUT_METHOD on the service means only a holder of that permission, the system, can
        // bind it.
        assertEquals(android.Manifest.permission.BIND_INPUT_METHOD, found.single().serviceInfo.permission)
    }

    @Test
    fun typingReachesTheEditor() {
        bind()
        val enter = mutableListOf<Int>()
        // Records the action of each Enter key event and returns false, so the editor still
        // handles the key.
        editor.setOnKeyListener { _, code, event -> if (code == KeyEvent.KEYCODE_ENTER) enter += event.action; false }
        // 104 and 105 type "hi" and 32 adds a space. The first -1 turns shift on, so 97 gives "A".
        // The second -1 turns shift off, so 98 gives "b", then -5 deletes it and 99 adds "c". The
        // result is "hi Ac".
        listOf(104, 105, 32, -1, 97, -1, 98, -5, 99).forEach { tap(it) }
        assertEquals("hi Ac", editor.text.toString())
        // -4 sends Enter as a down and an up key event, and the editor turns it into a newline.
        tap(-4)
        assertEquals("hi Ac\n", editor.text.toString())
        assertEquals(listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP), enter)
        // -2 switches to the symbols layout for 49 ("1"), then back to letters for 100 ("d").
        tap(-2)
        tap(49)
        tap(-2)
        tap(100)
        assertEquals("hi Ac\n1d", editor.text.toString())
        assertTrue(ime.isInputViewShown)
        // -3 closes the keyboard.
        tap(-3)
        assertFalse(ime.isInputViewShown)
    }

    @Test
    fun emojiPanelSharesATapAndComesBackAfterContinue() {
        bind()
        editor.setText("ab")
        // The cursor is at the end so delete has a character before it: "ab" becomes "a".
        editor.setSelection(2)
        // Key 300 opens the emoji panel. With nothing owned it holds tuckeremoji88 to 108, which
        // is 21 items.
        tap(300)
        assertTrue(popup()!!.isShowing)
        assertEmojis("free", 88..108)
        // Index 20 is the last free item, tuckeremoji108.
        grid().tapCell(20)
        assertShared("image/png", "tuckeremoji108")
        // Kept so its visibility can be read after the popup closes and opens again.
        val panel = popup()!!.contentView.findViewById<View>(R.id.popUpView)
        popup()!!.contentView.findViewById<View>(R.id.delete).performClick()
        assertEquals("a", editor.text.toString())
        popup()!!.contentView.findViewById<View>(R.id.btn_continue).performClick()
        // settle lets animations and delayed posts finish before visibility is read.
        settle(600)
        assertEquals(View.GONE, panel.visibility)
        // the Keyboard button leaves the keys on screen, no sheet over them
        assertFalse(popup()!!.isShowing)
        assertTrue(ime.isInputViewShown)
        tap(300)
        settle(600)
        assertTrue(popup()!!.isShowing)
        // The same panel view is visible again, so the popup reuses it.
        assertEquals(View.VISIBLE, panel.visibility)
    }

    /**
     * Each owned set maps to the emoji numbers shown. "forty" gives 1..40 and "forty_six" gives
     * 41..87. When a set holds two names, the first match in the keyboard's own check order wins,
     * so "forty" beats "forty_six" and "all_emojy" beats "forty". "year" and the admin login each
     * give all of 1..125.
     */
    @Test
    fun emojiPanelHoldsThePackFirstFoundInTheCodesOrder() = mapOf(
        arrayOf("forty") to 1..40,
        arrayOf("forty_six") to 41..87,
        arrayOf("forty", "forty_six") to 1..40,
        arrayOf("all_emojy", "forty") to 1..125,
        arrayOf("year") to 1..125,
        arrayOf(Constants.ADMIN_LOGIN) to 1..125,
    ).forEach { (owned, numbers) ->
        context.getSharedPreferences(ApplicationHelper.SHARED_PREFS, 0).edit().clear().commit()
        // Preferences were cleared just before, so only this round's owned names are present.
        bind(*owned)
        tap(300)
        // The joined owned names label any failure.
        assertEmojis(owned.joinToString(), numbers)
    }

    @Test
    fun gifKeyOpensTheGifsForOwnersAndTellsOthers() {
        bind()
        // Key 301 is the GIF key. With nothing owned it only shows a toast and opens no popup.
        tap(301)
        assertEquals("In order to use gifs in the keyboard you must subscribe to the TuckerMoji app.", ShadowToast.getTextOfLatestToast())
        assertNull(popup())
        // Each of these owned names alone unlocks all 22 GIFs.
        listOf("six_month", Constants.ADMIN_LOGIN, "gif_pack").forEach { owned ->
            context.getSharedPreferences(ApplicationHelper.SHARED_PREFS, 0).edit().clear().commit()
            bind(owned)
            tap(301)
            assertTrue(owned, popup()!!.isShowing)
            assertEquals(owned, 22, grid().adapter.count)
        }
        // Index 21 is the last GIF and is shared as tuckergif22 with type image/gif.
        grid().tapCell(21)
        assertShared("image/gif", "tuckergif22")
    }

    @Test
    fun updateEmojiBroadcastReloadsThePanelUntilTheKeyboardIsDestroyed() {
        bind()
        tap(300)
        assertEmojis("free", 88..108)
        ApplicationHelper.writeDataSharedPreference(context, "forty_six", "forty_six")
        // The broadcast makes the open panel reload. "forty_six" is now owned, so the panel
        // switches to 41..87.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(Constants.UPDATEEMOJI))
        idle()
        assertEmojis("after update", 41..87)
        // After onDestroy the panel no longer reloads. With both packs owned, a reload would show
        // 1..40, as the pack-order test shows, but the panel stays at 41..87.
        ime.onDestroy()
        ApplicationHelper.writeDataSharedPreference(context, "forty", "forty")
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(Constants.UPDATEEMOJI))
        idle()
        assertEmojis("after destroy", 41..87)
    }
}
