/*
 * Runs an input method whose KeyboardView switches between qwerty and symbols layouts, plus two
 * bottom popups, each as tall as the keyboard, that page emoji bitmaps and GIFs. onCreateInputView
 * wires both popups and their pager adapters; readEmoticons then writes each permitted emoji
 * drawable to external storage and fills listPaths and listEmojies in step. onKey commits
 * characters, or opens a popup on codes 300 and 301. A tapped cell reaches keyClickedIndex or
 * keyClickedIndexGif, which copy its file into Pictures/Temp and hand it to
 * ApplicationHelper.getSendEmailIntent. An "update_emoji" local broadcast reloads the emoji lists.
 */
package com.eltevio.emoji.fxKeyboard

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.inputmethodservice.InputMethodService
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.media.AudioManager
import android.os.Environment
import android.text.InputType
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.eltevio.emoji.R
import com.eltevio.emoji.di.Application
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.nio.channels.FileChannel
import java.util.Random

import org.json.JSONArray

/**
 * The service is its own key listener and the click listener for both grid adapters, since it
 * passes itself as `this` to EmoticonsPagerAdapter and GifPagerAdapter.
 */
class FXKeyboard : InputMethodService(), KeyboardView.OnKeyboardActionListener, EmoticonsGridAdapter.KeyClickListener, Serializable, GifGridAdapter.KeyClickListener {

    /**
     * Created in onCreateInputView. Many methods dereference it with !!, so they need that method
     * to have run first.
     */
    private var mInputView: KeyboardView? = null
    private var listShows: JSONArray? = null

    /**
     * Both keyboards are built in onInitializeInterface, and qwerty is built again in
     * onCreateInputView. Mode change and updateShiftKeyState compare against these fields by
     * identity, not equality.
     */
    private var mQwertyKeyboard: CustomKeyboard? = null
    private var mSymbolsKeyboard: CustomKeyboard? = null

    /**
     * Chosen in onStartInput and applied to the view in onStartInputView. Every branch of
     * onStartInput sets it to the qwerty keyboard.
     */
    private var mCurKeyboard: CustomKeyboard? = null
    /**
     * Toggled by the shift key and passed to setShifted. onKey reads it to upper-case letters
     * before committing them.
     */
    private var caps = false
    /**
     * Stays 0 until changeKeyboardHeight accepts a value. Both popups take it as their height when
     * they are built and again each time they are shown.
     */
    private var keyboardHeight = 0
    /**
     * The sliding panel inside the emoji popup. onKey replays the slide-in whenever this panel is
     * not VISIBLE.
     */
    var bottomUp: LinearLayout? = null
    var bottomUpGif: LinearLayout? = null
    /**
     * Compared with maxWidth in onInitializeInterface to decide whether the keyboards need
     * rebuilding.
     */
    private var mLastDisplayWidth = 0
    /**
     * Parallel to listEmojies: entry i is the stored file of bitmap i, and keyClickedIndex reads
     * both lists at the same index.
     */
    private var listPaths: ArrayList<String>? = null
    /**
     * Typed Any because keyClickedIndex branches on ByteArray versus Bitmap at runtime.
     */
    private var listEmojies: ArrayList<Any>? = null
    lateinit var categories_slug: Array<String>
    private var popUpView: View? = null
    private var popUpViewGif: View? = null
    /**
     * Built in enablePopUpView and enablePopUpViewGifs with focusable false, so the edited field
     * keeps input focus while a popup is open.
     */
    private var popupWindow: PopupWindow? = null
    private var popupWindowGif: PopupWindow? = null
    /**
     * Built over listEmojies. notifyDataSetChanged is called on it before and after readEmoticons
     * changes that list.
     */
    var adapter: EmoticonsPagerAdapter? = null
    var adapterGif: GifPagerAdapter? = null


    override fun onCreateInputView(): View {
        // Both popup layouts are inflated here, before anything that looks up their child views.
        popUpView = layoutInflater.inflate(R.layout.emoticons_popup, null)
        popUpViewGif = layoutInflater.inflate(R.layout.gif_popup, null)
        // The lists must exist before enablePopUpView, which passes listEmojies!! to the adapter
        // and would throw on null.
        listPaths = ArrayList()
        listEmojies = ArrayList()
        // Both popup layouts use the id popUpView for their panel; each lookup searches only its
        // own inflated tree.
        bottomUp = popUpView!!.findViewById<View>(R.id.popUpView) as LinearLayout
        bottomUpGif = popUpViewGif!!.findViewById<LinearLayout>(R.id.popUpView)
        (popUpView!!.findViewById<View>(R.id.btn_continue) as ImageButton).setOnClickListener {
            // The panel is hidden only when the slide-out ends, so it stays visible while the
            // animation plays; then the popup closes and the keys show again.
            val aniSlide = AnimationUtils.loadAnimation(Application.appContext,
                    R.anim.slide_out)
            // The listener is attached right after startAnimation, which is in time because the
            // animation only runs on later frames.
            bottomUp!!.startAnimation(aniSlide)
            aniSlide.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(arg0: Animation) {}
                override fun onAnimationRepeat(arg0: Animation) {}
                override fun onAnimationEnd(arg0: Animation) {
                    bottomUp!!.visibility = View.GONE
                    popupWindow!!.dismiss()
                }
            })
        }
        // Mirrors the emoji continue button: the GIF panel is hidden when its slide-out ends, and
        // then the GIF popup is dismissed.
        popUpViewGif!!.findViewById<View>(R.id.btn_continue).setOnClickListener {
            val aniSlide = AnimationUtils.loadAnimation(Application.appContext,
                    R.anim.slide_out)
            bottomUpGif?.startAnimation(aniSlide)
            aniSlide.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(arg0: Animation) {}
                override fun onAnimationRepeat(arg0: Animation) {}
                override fun onAnimationEnd(arg0: Animation) {
                    bottomUpGif?.visibility = View.GONE
                    popupWindowGif!!.dismiss()
                }
            })
        }
        // Key preview is turned off, so pressing a key shows no enlarged preview bubble.
        mInputView = layoutInflater.inflate(R.layout.keyboard, null) as KeyboardView
        mInputView!!.isPreviewEnabled = false
        (popUpView!!.findViewById<View>(R.id.back) as ImageButton).setOnClickListener {
            // Any exception from dismiss is dropped, so the back button never throws out of its
            // click handler; the GIF back button below has no such guard.
            try {
                popupWindow!!.dismiss()
            } catch (e: Exception) {
            }
        }
        popUpViewGif!!.findViewById<View>(R.id.back).setOnClickListener { popupWindowGif!!.dismiss() }

        // Must run before enablePopUpView so the PopupWindow is built with this height. The
        // dimension is truncated to Int, so 250.7 becomes 250.
        changeKeyboardHeight(resources.getDimension(R.dimen.keyboard_height).toInt())

        // The adapters are created before loadEmojies, so the notifyDataSetChanged calls inside
        // readEmoticons reach a live adapter.
        enablePopUpView()
        enablePopUpViewGifs()
        loadEmojies()
        // Unregistered in onDestroy. While it is registered, an "update_emoji" broadcast reloads
        // the emoji lists.
        LocalBroadcastManager.getInstance(Application.appContext).registerReceiver(refreshCategory, IntentFilter("update_emoji"))
        // Shares this service's inflater through a static field on Application, for code that has
        // no inflater of its own.
        Application.layoutInflater = layoutInflater
        // Replaces the instance from onInitializeInterface, so the view and mQwertyKeyboard point
        // at this fresh keyboard.
        mQwertyKeyboard = CustomKeyboard(this, R.xml.qwerty)
        mInputView!!.keyboard = mQwertyKeyboard
        mInputView!!.setOnKeyboardActionListener(this)
        (popUpView!!.findViewById<View>(R.id.delete) as ImageButton).setOnClickListener {
            currentInputConnection.deleteSurroundingText(1, 0)
        }
        popUpViewGif!!.findViewById<View>(R.id.delete).setOnClickListener {
            currentInputConnection.deleteSurroundingText(1, 0)
        }
        adapter?.notifyDataSetChanged()
        // The returned view is the plain keyboard. The popups are separate windows anchored to it
        // in onKey.
        return mInputView!!
    }

    /**
     * Unregisters itself, reloads, then registers again for the same action, so it ends with the
     * same single filter.
     */
    private val refreshCategory: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LocalBroadcastManager.getInstance(Application.appContext).unregisterReceiver(this)
            // popUpView is set only by onCreateInputView, and the lists and adapter exist only
            // after that, so a broadcast arriving earlier reloads nothing.
            if (popUpView != null) {
                loadEmojies()
            }
            LocalBroadcastManager.getInstance(Application.appContext).registerReceiver(this, IntentFilter("update_emoji"))
        }
    }

    /**
     * Shared by readEmoticons and keyClickedIndexGif. It holds the last resource name built, and
     * keyClickedIndexGif reads it back for its destination file name.
     */
    private var imageName: String = ""

    // Writes the emoji drawables of the user's pack to external storage and collects them for the pager.
    private fun readEmoticons() {
        // The outer catch takes any Throwable, so a failure outside the per-drawable catches stops
        // the load with the lists only partly filled.
        try {
            // The lists are emptied, and the pager told so, before refilling, so no entries from
            // an earlier pack stay on screen.
            listPaths!!.clear()
            listEmojies!!.clear()
            adapter?.notifyDataSetChanged()
            // Subscribers and admins get drawables 1..125. Others get one pack: all pack 1..125,
            // forty pack 1..40, forty-six pack 41..87, otherwise 88..108.
            if (!(ApplicationHelper.checkIfSubscribed(this) || ApplicationHelper.checkIfAdminLogin(this))) {
                if (ApplicationHelper.checkIfAllPack(this) == true) {
                    // Goes through all 125 drawables, the same range subscribers get.
                    for (i in 1..125) {

                        try {
                            // The resource name is the prefix plus the loop counter, so each i
                            // names one drawable.
                            imageName = "tuckeremoji$i"
                            // Reflection reads the static int field of R.drawable, hence
                            // getInt(null). A missing name throws, and the per-item catch skips
                            // that i, so no entry is added for it.
                            val resId: Int = R.drawable::class.java.getField(imageName).getInt(null)
                            // If decoding yields null, compress throws a NullPointerException,
                            // which escapes the IOException catches and skips this entry in the
                            // catch below.
                            val image = BitmapFactory.decodeResource(this.resources, resId)

                            // The file has no extension and sits in the external storage root.
                            // Every reload overwrites it.
                            var file: File = File(Environment.getExternalStorageDirectory(), imageName)
                            try {
                                @SuppressLint("Recycle")
                                var out = FileOutputStream(file)
                                // PNG is lossless, so the quality argument of 100 has no effect on
                                // the output.
                                image.compress(Bitmap.CompressFormat.PNG, 100, out)
                                out.flush()
                                out.close()

                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                                Log.e("TMS", "exception 0000", e)
                            } catch (e: IOException) {
                                e.printStackTrace()
                                Log.e("TMS", "exception 1111", e)
                            }

                            // The path and bitmap are added together only after the lookup
                            // succeeds, so listPaths and listEmojies keep matching indexes.
                            // A failed write is only logged and the path is still added.
                            listPaths!!.add(file.getAbsolutePath())
                            listEmojies!!.add(image)
                        } catch (e: Exception) {
                            Log.e("TMS", "exception aaa", e)
                        }
                    }
                } else if (ApplicationHelper.checkIfFortyPack(this) == true) {
                    // At most 40 entries, from drawables 1 to 40.
                    for (i in 1..40) {

                        try {
                            imageName = "tuckeremoji$i"
                            val resId: Int = R.drawable::class.java.getField(imageName).getInt(null)
                            val image = BitmapFactory.decodeResource(this.resources, resId)

                            var file: File = File(Environment.getExternalStorageDirectory(), imageName)
                            try {
                                @SuppressLint("Recycle")
                                var out = FileOutputStream(file)
                                image.compress(Bitmap.CompressFormat.PNG, 100, out)
                                out.flush()
                                out.close()

                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                                Log.e("TMS", "exception 0000", e)
                            } catch (e: IOException) {
                                e.printStackTrace()
                                Log.e("TMS", "exception 1111", e)
                            }

                            listPaths!!.add(file.getAbsolutePath())
                            listEmojies!!.add(image)
                        } catch (e: Exception) {
                            Log.e("TMS", "exception aaa", e)
                        }
                    }
                } else if (ApplicationHelper.checkIfFortySixPack(this) == true) {
                    // 41..87 inclusive covers 47 drawable numbers.
                    for (i in 41..87) {

                        try {
                            imageName = "tuckeremoji$i"
                            val resId: Int = R.drawable::class.java.getField(imageName).getInt(null)
                            val image = BitmapFactory.decodeResource(this.resources, resId)

                            var file: File = File(Environment.getExternalStorageDirectory(), imageName)
                            try {
                                @SuppressLint("Recycle")
                                var out = FileOutputStream(file)
                                image.compress(Bitmap.CompressFormat.PNG, 100, out)
                                out.flush()
                                out.close()

                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                                Log.e("TMS", "exception 0000", e)
                            } catch (e: IOException) {
                                e.printStackTrace()
                                Log.e("TMS", "exception 1111", e)
                            }

                            listPaths!!.add(file.getAbsolutePath())
                            listEmojies!!.add(image)
                        } catch (e: Exception) {
                            Log.e("TMS", "exception aaa", e)
                        }
                    }
                } else {
                    // 88..108 inclusive covers 21 drawable numbers.
                    for (i in 88..108) {

                        try {
                            imageName = "tuckeremoji$i"
                            val resId: Int = R.drawable::class.java.getField(imageName).getInt(null)
                            val image = BitmapFactory.decodeResource(this.resources, resId)

                            var file: File = File(Environment.getExternalStorageDirectory(), imageName)
                            try {
                                @SuppressLint("Recycle")
                                var out = FileOutputStream(file)
                                image.compress(Bitmap.CompressFormat.PNG, 100, out)
                                out.flush()
                                out.close()

                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                                Log.e("TMS", "exception 0000", e)
                            } catch (e: IOException) {
                                e.printStackTrace()
                                Log.e("TMS", "exception 1111", e)
                            }

                            listPaths!!.add(file.getAbsolutePath())
                            listEmojies!!.add(image)
                        } catch (e: Exception) {
                            Log.e("TMS", "exception aaa", e)
                        }
                    }
                }
            } else {
                // Subscribers and admins get the full range, with the same per-drawable write and
                // add as the pack branches.
                for (i in 1..125) {

                    try {
                        imageName = "tuckeremoji$i"
                        val resId: Int = R.drawable::class.java.getField(imageName).getInt(null)
                        val image = BitmapFactory.decodeResource(this.resources, resId)

                        var file: File = File(Environment.getExternalStorageDirectory(), imageName)
                        try {
                            @SuppressLint("Recycle")
                            var out = FileOutputStream(file)
                            image.compress(Bitmap.CompressFormat.PNG, 100, out)
                            out.flush()
                            out.close()

                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                            Log.e("TMS", "exception 0000", e)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            Log.e("TMS", "exception 1111", e)
                        }
                        listPaths!!.add(file.absolutePath)
                        listEmojies!!.add(image)
                    } catch (e: Exception) {
                        Log.e("TMS", "exception aaa", e)
                    }
                }
            }

            // Tells the pager the lists are complete; drawables skipped by the per-item catch
            // leave gaps in numbering but not in indexes.
            adapter?.notifyDataSetChanged()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the emoji pager and its popup window. It needs listEmojies and keyboardHeight to be
     * set first.
     */
    private fun enablePopUpView() {
        val viewPager: ViewPager = popUpView!!.findViewById<View>(R.id.emoticons_pager) as ViewPager
        // Keeps three pages on each side of the current one alive, so nearby pages are not rebuilt
        // on every swipe.
        viewPager.setOffscreenPageLimit(3)
        // Passes this service as the listener, so grid taps arrive in keyClickedIndex with the
        // cell's index.
        adapter = EmoticonsPagerAdapter(this, listEmojies!!, this)
        viewPager.adapter = adapter
        // FILL_PARENT is the older name of MATCH_PARENT, so the popup spans the full width.
        popupWindow = PopupWindow(popUpView, ViewGroup.LayoutParams.FILL_PARENT, keyboardHeight, false)
    }

    private fun enablePopUpViewGifs() {
        val viewPager: ViewPager = popUpViewGif!!.findViewById<View>(R.id.emoticons_pager) as ViewPager
        viewPager.setOffscreenPageLimit(3)
        // The GIF adapter gets no list from here; its taps reach keyClickedIndexGif with a grid
        // position.
        adapterGif = GifPagerAdapter(this, this)
        viewPager.adapter = adapterGif
        popupWindowGif = PopupWindow(popUpViewGif, ViewGroup.LayoutParams.FILL_PARENT, keyboardHeight, false)
    }

    private fun loadEmojies() {
        readEmoticons()
        // readEmoticons already notifies at its start and end, so this is a third refresh of the
        // same adapter.
        adapter?.notifyDataSetChanged()
    }

    private fun loadGif() {
        // Runs the same emoji reload as loadEmojies and refreshes the emoji adapter, not the GIF
        // one.
        readEmoticons()
        adapter?.notifyDataSetChanged()
    }

    private fun changeKeyboardHeight(height: Int) {
        // Heights of 100 or less are ignored: 80 keeps the previous value, and 250 is stored.
        if (height > 100) {
            keyboardHeight = height
        }
    }

    override fun onStartInput(attribute: EditorInfo, restarting: Boolean) {
        super.onStartInput(attribute, restarting)
        // Every input class uses the qwerty keyboard; numbers, dates and phones skip the shift state update.
        when (attribute.inputType and InputType.TYPE_MASK_CLASS) {
            InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_DATETIME ->
                mCurKeyboard = mQwertyKeyboard

            InputType.TYPE_CLASS_PHONE ->
                mCurKeyboard = mQwertyKeyboard

            InputType.TYPE_CLASS_TEXT -> {
                // This is general text editing.
                mCurKeyboard = mQwertyKeyboard
                updateShiftKeyState(attribute)
            }

            else -> {
                // For all unknown input types, default to the alphabetic keyboard.
                mCurKeyboard = mQwertyKeyboard
                updateShiftKeyState(attribute)
            }
        }
    }

    /**
     * Queries the cursor caps mode while the qwerty keyboard is shown.
     */
    private fun updateShiftKeyState(attr: EditorInfo?) {
        Log.d("", "updateKeyShiftState")
        // Works only while the view shows mQwertyKeyboard by identity, so after a mode change to
        // symbols nothing is queried.
        if (null != attr && null != mInputView && mQwertyKeyboard === mInputView!!.keyboard) {
            val ei = currentInputEditorInfo
            if (ei != null && ei.inputType != InputType.TYPE_NULL) {
                currentInputConnection.getCursorCapsMode(attr.inputType)
            }
        }
    }

    /**
     * Applies mCurKeyboard and closes every popup, so each new field starts with the keys alone.
     * It relies on onCreateInputView having created mInputView and both popup windows.
     */
    override fun onStartInputView(attribute: EditorInfo, restarting: Boolean) {
        Log.d("", "onStartInputView with params " + attribute + " restarting :"
                + restarting)
        super.onStartInputView(attribute, restarting)
        Log.d("", "onStartInputView just called super.onStartInputView")
        mInputView?.setKeyboard(mCurKeyboard)
        Log.d("", "just after setKeyboard")
        if (mInputView!!.isShown()) {
            // closing() dismisses any popup keyboard KeyboardView has open on long-pressed keys.
            mInputView!!.closing()
        }
        // An emoji or GIF popup left open from the previous field is dismissed before this one
        // starts.
        if (popupWindow!!.isShowing()) {
            popupWindow!!.dismiss();
        }
        if (popupWindowGif!!.isShowing()) {
            popupWindowGif!!.dismiss();
        }
        Log.d("", "Quitting onStartInputView")
    }

    /**
     * The first call builds both keyboards without comparing widths. mLastDisplayWidth is still 0
     * then, so the next call with width W rebuilds and stores W, and later calls with W return
     * early.
     */
    override fun onInitializeInterface() {
        super.onInitializeInterface()
        if (mQwertyKeyboard != null) {
            // Configuration changes can happen after the keyboard gets
            // recreated,
            // so
            // we need to be able to re-buildKeyboards if the available
            // space has
            // changed.
            val displayWidth: Int = this.maxWidth
            if (displayWidth == mLastDisplayWidth) {
                return
            }
            mLastDisplayWidth = displayWidth
        }
        mQwertyKeyboard = CustomKeyboard(this, R.xml.qwerty)
        mSymbolsKeyboard = CustomKeyboard(this, R.xml.symbols)
    }

    /**
     * Clears the keyboard and view fields before super.onCreate, so a new service instance starts
     * without any of them.
     */
    override fun onCreate() {
        mQwertyKeyboard = null
        mInputView = null
        mSymbolsKeyboard = null
        mCurKeyboard = null
        super.onCreate()
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreateInputView.
        LocalBroadcastManager.getInstance(Application.appContext).unregisterReceiver(refreshCategory)
        super.onDestroy()
    }

    /**
     * Play a click on a key.
     */
    private fun playClick(keyCode: Int) {

        // Every key press plays a sound, including the emoji, GIF and mode-change keys, which fall
        // to the standard click.
        val am = getSystemService(AUDIO_SERVICE) as AudioManager
        when (keyCode) {
            // Code 32 is the space character and 10 is newline, so space gets the spacebar sound
            // and both newline and Done get the return sound.
            32 -> am.playSoundEffect(AudioManager.FX_KEYPRESS_SPACEBAR)
            Keyboard.KEYCODE_DONE, 10 -> am.playSoundEffect(AudioManager.FX_KEYPRESS_RETURN)
            Keyboard.KEYCODE_DELETE -> am.playSoundEffect(AudioManager.FX_KEYPRESS_DELETE)
            else -> am.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD)
        }

    }

    // Implementation of KeyboardViewListener
    override fun onKey(primaryCode: Int, keyCodes: IntArray) {

        // One input connection serves the whole key press.
        val ic = currentInputConnection
        playClick(primaryCode)
        when (primaryCode) {
            // Removes one character before the cursor and none after it.
            Keyboard.KEYCODE_DELETE -> ic.deleteSurroundingText(1, 0)
            301 -> {
                // GIF key: only subscribers, admins and GIF pack owners get the GIF popup
                if (ApplicationHelper.checkIfSubscribed(this) || ApplicationHelper.checkIfAdminLogin(this) || ApplicationHelper.checkIfGifPack(this)) {
                    // A tap while the GIF popup is already showing does nothing.
                    if (!popupWindowGif!!.isShowing()) {
                        popupWindowGif!!.setHeight(keyboardHeight)
                        // Shown at the bottom of the keyboard window, the popup covers the keys at
                        // keyboardHeight tall.
                        popupWindowGif!!.showAtLocation(mInputView, Gravity.BOTTOM, 0, 0)
                        // The "launched" flag is shared with the emoji key, so only the first
                        // popup ever opened plays the slide-in, and later opens play it only to
                        // bring back a panel that "continue" hid.
                        if (false == ApplicationHelper.readBooleanSharedPreference(applicationContext, "launched") || bottomUpGif!!.visibility != View.VISIBLE) {
                            ApplicationHelper.writeDataSharedPreference(applicationContext, "launched", true)
                            val aniSlide = AnimationUtils.loadAnimation(Application.appContext,
                                    R.anim.slide_in)
                            bottomUpGif!!.startAnimation(aniSlide)
                            aniSlide.setAnimationListener(object : Animation.AnimationListener {
                                override fun onAnimationStart(arg0: Animation) {
                                    // The panel becomes visible as the slide begins, so it is
                                    // drawn for the whole animation.
                                    bottomUpGif!!.visibility = View.VISIBLE
                                }

                                override fun onAnimationRepeat(arg0: Animation) {}
                                override fun onAnimationEnd(arg0: Animation) {}
                            })
                        }
                    }
                } else {
                    // Without a subscription, admin login or GIF pack, the popup never opens and
                    // only this toast appears.
                    Toast.makeText(this, "In order to use gifs in the keyboard you must subscribe to the TuckerMoji app.", Toast.LENGTH_LONG).show()
                }
            }
            Keyboard.KEYCODE_SHIFT -> {
                caps = !caps
                // The safe call does nothing if the qwerty keyboard was never built, while caps
                // still flips.
                mQwertyKeyboard?.setShifted(caps)
                // Redraws every key so the new shift state shows on the letters.
                mInputView!!.invalidateAllKeys()
            }
            Keyboard.KEYCODE_DONE, 10 -> {
                // A down and an up event are both sent so the editor receives a complete Enter
                // press.
                ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_ENTER))
                ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP,
                        KeyEvent.KEYCODE_ENTER))
            }
            300 -> {
                // Emoji key: show the emoji popup
                if (!popupWindow!!.isShowing()) {
                    popupWindow!!.setHeight(keyboardHeight)
                    popupWindow!!.showAtLocation(mInputView, Gravity.BOTTOM, 0, 0)
                    if (false == ApplicationHelper.readBooleanSharedPreference(applicationContext, "launched") || bottomUp!!.visibility != View.VISIBLE) {
                        ApplicationHelper.writeDataSharedPreference(applicationContext, "launched", true)
                        val aniSlide = AnimationUtils.loadAnimation(Application.appContext,
                                R.anim.slide_in)
                        bottomUp!!.startAnimation(aniSlide)
                        aniSlide.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(arg0: Animation) {
                                bottomUp!!.visibility = View.VISIBLE
                            }

                            override fun onAnimationRepeat(arg0: Animation) {}
                            override fun onAnimationEnd(arg0: Animation) {}
                        })
                    }
                }
            }
            // Cancel hides the whole input method through handleClose.
            Keyboard.KEYCODE_CANCEL -> handleClose()
            else -> {
                // Mode change toggles by identity: from symbols it goes to qwerty, and from
                // anything else to symbols, which is then forced unshifted.
                if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE && mInputView != null) {
                    val current = mInputView!!.keyboard
                    val next = if (current === mSymbolsKeyboard) mQwertyKeyboard else mSymbolsKeyboard
                    mInputView!!.keyboard = next
                    if (next === mSymbolsKeyboard) {
                        next!!.setShifted(false)
                    }
                    // Returning here keeps the mode-change code from being committed as a
                    // character.
                    return
                }
                // The code is used as a UTF-16 unit: 97 gives "a", or "A" when caps is on, while
                // digits and punctuation pass through unchanged.
                var code = primaryCode.toChar()
                if (Character.isLetter(code) && caps) {
                    code = Character.toUpperCase(code)
                }
                ic.commitText(code.toString(), 1)
            }
        }
    }

    private fun commitTyped(inputConnection: InputConnection?) {

    }

    /**
     * Asks the framework to hide the input method, then dismisses any popup keyboard on the view.
     */
    private fun handleClose() {
        requestHideSelf(0)
        mInputView!!.closing()
    }

    /**
     * With these bodies empty, presses, releases, multi-character text keys and swipes do nothing;
     * only onKey acts.
     */
    override fun onPress(arg0: Int) {}
    override fun onRelease(primaryCode: Int) {}
    override fun onText(text: CharSequence) {
    }

    override fun swipeLeft() {}
    override fun swipeRight() {}
    override fun swipeDown() {}
    override fun swipeUp() {}

    // Finds the last plain-text occurrence of [regex] and applies the regex replacement from there.
    private fun replaceLast(text: String, regex: String, replacement: String): String {
        // lastIndexOf treats the pattern as literal text, so it finds only the exact characters of
        // regex.
        val index = text.lastIndexOf(regex)
        if (index < 0) {
            return text
        }
        val tail = text.substring(index)
        // For text "x.y.z", regex "." and replacement "-": the index is 3, the tail is ".z", the
        // first match gives "-z", and the result is "x.y-z".
        val replaced = Regex(regex).replaceFirst(tail, replacement)
        return text.substring(0, index) + replaced
    }


    override fun keyClickedIndex(index: Int) {
        // Indexes at or past the list size are ignored, which covers taps that arrive while a
        // reload has emptied the lists.
        if (index < listEmojies!!.size) {
            // The element's runtime type picks the branch below. readEmoticons fills the list with
            // Bitmaps, so its entries take the Bitmap branch.
            val text = listEmojies!!.get(index)
            val imagePath = listPaths!!.get(index)
            println("imagePath $imagePath")
            if (text is ByteArray) {//a gif
                try {
                    val sourceFile = File(imagePath)
                    // Copies go to a Temp folder under the public Pictures directory, which is
                    // created on first use.
                    val destDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/Temp"
                    val destFolder = File(destDir)

                    if (!destFolder.exists())
                        destFolder.mkdirs();
                    // The suffix is 0..9999. A repeated number reuses that file, which
                    // FileOutputStream truncates and rewrites.
                    val destination = destDir + "/temp" + Random().nextInt(10000) + ".png"
                    val destFile = File(destination)
                    if (!destFile.exists()) {
                        destFile.createNewFile();
                    }
                    var source: FileChannel? = null
                    var destinationP: FileChannel? = null
                    try {
                        source = FileInputStream(sourceFile).channel
                        destinationP = FileOutputStream(destFile).channel
                        // Copies the whole source in one channel transfer, and the finally block
                        // closes both channels even if the transfer throws.
                        source.transferTo(0, source.size(), destinationP)
                    } finally {
                        if (source != null) {
                            source.close()
                        }
                        if (destinationP != null) {
                            destinationP.close()
                        }
                    }
                    if (destFile.isFile) {
                        // This branch passes the folder path and folder File to the helper, while
                        // the Bitmap branch passes the source path and the copied file.
                        if (!ApplicationHelper.getSendEmailIntent(this, destFolder.absolutePath, "", "image/gif", destFolder)) {
                            // When the helper returns false, this text becomes the composing
                            // region at the cursor instead of committed text.
                            currentInputConnection.setComposingText("Tucker Emoji App https://emoji-app.example/", 1)
                        }
                    } else {
                        println("File Gifs not found ")
                    }
                    try {
                        // deleteOnExit only schedules removal for when the VM exits, so the copy
                        // stays readable after this method returns.
                        destFile.deleteOnExit()
                    } catch (e: Exception) {
                        Log.e("", "keyClickedIndex: ", e.fillInStackTrace())
                    }

                } catch (e: Exception) {
                    // Any failure in the copy or share is printed and dropped, and nothing reaches
                    // the editor.
                    e.printStackTrace()
                }
            }

            if (text is Bitmap) {//a photo
                try {
                    val sourceFile = File(imagePath)
                    val destDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/Temp"
                    val destFolder = File(destDir)

                    if (!destFolder.exists())
                        destFolder.mkdirs();
                    val destination = destDir + "/temp" + Random().nextInt(10000) + ".png"
                    val destFile = File(destination)
                    if (!destFile.exists()) {
                        destFile.createNewFile();
                    }
                    println("Destination  : " + destFile.path)
                    var source: FileChannel? = null
                    var destinationP: FileChannel? = null
                    try {
                        source = FileInputStream(sourceFile).channel
                        destinationP = FileOutputStream(destFile).channel
                        source.transferTo(0, source.size(), destinationP)
                    } finally {
                        if (source != null) {
                            source.close()
                        }
                        if (destinationP != null) {
                            destinationP.close()
                        }
                    }
                    if (destFile.isFile) {
                        // Sends the stored path with the PNG MIME type and the fresh copy as the
                        // file.
                        if (!ApplicationHelper.getSendEmailIntent(this, imagePath, "", "image/png", destFile)) {
                            currentInputConnection.setComposingText("MaxMoji App https://emoji-app.example/", 1)
                        }
                    } else {
                        println("File png not found ")
                    }

                    try {
                        destFile.deleteOnExit()
                    } catch (e: Exception) {
                        Log.e("", "keyClickedIndex: ", e.fillInStackTrace())
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun keyClickedIndexGif(index: Int) {
        Log.d("TMS", "keyClickedIndexGif: ${listEmojies!!.size}")
        Log.d("TMS", "keyClickedIndexGif index: ${index}")
        // Positions 22 and above are ignored. Position 0 maps to drawable suffix 1, and 21 to
        // suffix 22.
        if (index < 22) {

            // If the drawable field is missing, the expression yields its catch value instead of a
            // file path, and the copy below then fails into its own catch.
            val imagePath: String = try {
                // The GIF resource is picked by position, so index 0 maps to "tuckergif1", for
                // the 22 cells of the GIF grid.
                imageName = "tuckergif" + (index + 1)
                val resId: Int = R.drawable::class.java.getField(imageName).getInt(null)

                // Uses the same external-root naming as readEmoticons, so the file is overwritten
                // on every tap of the same GIF.
                val file: File = File(Environment.getExternalStorageDirectory(), imageName)

                try {
                    // Copies the raw resource bytes instead of re-encoding a decoded bitmap, so
                    // every GIF frame is kept.
                    val inputStream: InputStream = resources.openRawResource(resId)
                    val bis = BufferedInputStream(inputStream)
                    val buf = ByteArrayOutputStream()
                    // Reads one byte at a time through the buffered stream until read returns -1
                    // at end of stream.
                    var result: Int = bis.read()
                    while (result != -1) {
                        buf.write(result)
                        result = bis.read()
                    }
                    // Closing the raw stream also ends the BufferedInputStream that wraps it.
                    inputStream.close()
                    // use closes the output stream even if the write throws.
                    FileOutputStream(file).use { fos ->
                        fos.write(buf.toByteArray())
                        fos.flush()
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // The path is returned even when the write above failed and was caught, so the
                // copy step reads whatever file is there.
                file.absolutePath
            } catch (e: Exception) {
                ""
            }

            println("imagePath $imagePath")
            try {
                val sourceFile = File(imagePath)
                val destDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/Temp"
                val destFolder = File(destDir)

                if (!destFolder.exists())
                    destFolder.mkdirs();
                // The name comes from imageName, so index 4 gives "/temp" plus the name with
                // suffix 5 plus ".gif", and tapping the same GIF again reuses that file.
                val destination = destDir + "/temp" + imageName + ".gif"
                val destFile = File(destination)
                if (!destFile.exists()) {
                    destFile.createNewFile();
                }
                println("Destination  : " + destFile.path)
                var source: FileChannel? = null
                var destinationP: FileChannel? = null
                try {
                    source = FileInputStream(sourceFile).channel
                    destinationP = FileOutputStream(destFile).channel
                    source.transferTo(0, source.size(), destinationP)
                } finally {
                    if (source != null) {
                        source.close()
                    }
                    if (destinationP != null) {
                        destinationP.close()
                    }
                }
                if (destFile.isFile) {
                    // Sends the stored path with the GIF MIME type and the copied file.
                    if (!ApplicationHelper.getSendEmailIntent(this, imagePath, "", "image/gif", destFile)) {
                        currentInputConnection.setComposingText("MaxMoji App https://emoji-app.example/", 1)
                    }
                } else {
                    println("File png not found ")
                }
                try {
                    destFile.deleteOnExit()
                } catch (e: Exception) {
                    Log.e("", "keyClickedIndex: ", e.fillInStackTrace())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A callback pair for a download result: success with a possibly null ShowsModel, or failure
     * with a reason string.
     */
    interface OnImageCompleteDownload {
        fun onCompleteDownload(model: ShowsModel?)
        fun onFailed(reason: String)
    }

    companion object {
        private const val NO_OF_EMOTICONS = 54
    }
}
