/*
 * Turns an emoji into a PNG file and shares it, and also saves and reloads PNG bitmaps. share
 * renders the item through EmojiViewBuilder with height 700 and width 600. It then writes the
 * image to the external cache through createURI and hands the content URI to a system chooser.
 * saveBitmap writes into an app-private directory and returns an absolute path that loadBitmap can
 * decode later. Each file is named after the current time in milliseconds.
 */
package com.eltevio.emoji.emojiMaker.presenter.base

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import androidx.core.content.FileProvider

import com.eltevio.emoji.R

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object EmojiViewItemUtil {
    fun share(activity: Activity, viewItem: EmojiViewItem) {
        // If writing fails or no URI is produced, createURI returns null and sharing stops without
        // any message.
        val uri = createURI(activity,
            EmojiViewBuilder(activity)
                .addHeight(700)
                .addWidth(600)
                .addViewItem(viewItem)
                .build()
                .bitmap
        ) ?: return

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        }
        val title = activity.getString(R.string.title_dialog_share_emoji)
        val shareChooser = Intent.createChooser(shareIntent, title).apply {
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        }

        activity.startActivity(shareChooser)
    }

    fun createURI(activity: Activity, bitmap: Bitmap) : Uri? {
        // A second write within the same millisecond gets the same name, and the newer image
        // replaces the older file.
        val name: String = System.currentTimeMillis().toString() + ".png"
        val imageCacheFile = File(activity.externalCacheDir, name)
        var fos: FileOutputStream? = null
        var uri: Uri? = null
        try {
            fos = FileOutputStream(imageCacheFile)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            // The authority must match a FileProvider declared for the app. If it does not,
            // getUriForFile throws, the catch logs the error and null is returned.
            uri = FileProvider.getUriForFile(activity, "com.eltevio.emoji.fx_provider", imageCacheFile)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // This close is not guarded, so an IOException raised while closing reaches the
            // caller. saveBitmap catches that case instead.
            fos?.close()
        }
        return uri
    }

    fun saveBitmap(activity: Activity, bitmap: Bitmap): String? {
        val cw = ContextWrapper(activity)
        // getDir creates the private directory on first use and returns the existing one after
        // that.
        val directory: File = cw.getDir("favorite", Context.MODE_PRIVATE)


        val name: String = System.currentTimeMillis().toString() + ".png"
        val filePath = File(directory, name)

        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(filePath)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        } catch (e: Exception) {
            e.printStackTrace()
            // The finally block still runs after this return, so the stream is closed before null
            // reaches the caller.
            return null
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return filePath.absolutePath
    }

    fun loadBitmap(absolutePath: String): Bitmap? {
        return try {
            val file = File(absolutePath)
            // use closes the stream even if decoding throws. Only a missing file is caught here,
            // and decodeStream itself returns null for data it cannot decode.
            FileInputStream(file).use { BitmapFactory.decodeStream(it) }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            null
        }
    }
}
