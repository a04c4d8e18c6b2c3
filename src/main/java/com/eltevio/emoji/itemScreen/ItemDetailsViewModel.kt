/*
 * Turns emoji and GIF items into files that other apps can receive, and saves or reads item
 * records through the injected LocalStorage. The emoji share methods look up a drawable by the
 * item's imgName and decode it to a Bitmap. They write it as a PNG with a random name under
 * Pictures/Temp or Pictures/Temp1, then pass it to ApplicationHelper.sendViaMessenger or to a
 * system chooser. GIFs take two steps: createShareFile copies the raw resource to the external
 * storage root and then into Pictures/Temp, and the File it returns is passed to
 * shareGifFileFacebook or shareGifShare. Failures are caught and logged, and most also show a
 * toast asking for write permission.
 */
package com.eltevio.emoji.itemScreen

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import com.eltevio.emoji.mainScreen.model.EmojyItem
import com.eltevio.emoji.mainScreen.model.GifItem
import com.eltevio.emoji.utils.ApplicationHelper
import com.eltevio.emoji.utils.Constants
import com.eltevio.emoji.utils.LocalStorage
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Random

class ItemDetailsViewModel(
    private val localStorage: LocalStorage,
    private val context: Context
) : ViewModel() {

    /**
     * Emoji and GIF records both go through the same store call, keyed by the caller's storageId.
     */
    fun writeEmojyDataToStorage(storageId: String, emojy: EmojyItem) {
        localStorage.storage.store(storageId, emojy)
    }

    fun writeGifDataToStorage(storageId: String, gif: GifItem) {
        localStorage.storage.store(storageId, gif)
    }

    /**
     * Returns whatever getEmojy yields for the id; the nullable type allows an id with no record.
     */
    fun readEmojyDataFromStorage(storageId: String): EmojyItem? {
        return localStorage.storage.getEmojy(storageId)
    }

    fun shareEmojyFileFacebook(item: EmojyItem) {
        // The drawable id is resolved at runtime from imgName, e.g. imgName "smile" looks up
        // PACKAGE_NAME:drawable/smile; getIdentifier returns 0 when no such drawable exists.
        val drawableId =
            context.resources.getIdentifier("${Constants.PACKAGE_NAME}:drawable/${item.imgName}", null, null)
        val bitmap = BitmapFactory.decodeResource(context.resources, drawableId)
        try {
            var f: File
            val root = if (Environment.isExternalStorageEmulated()) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/Temp"
            } else {
                ""
            }

            f = File(root)
            if (!f.exists()) {
                f.mkdirs()
            }
            // nextInt(10000) yields 0 to 9999, e.g. a path ending in Pictures/Temp/4821.png.
            val filePath = root + "/" + Random().nextInt(10000) + ".png"
            f = File(filePath)
            if (!f.exists()) {
                // A failed createNewFile is only logged; the FileOutputStream below then creates
                // the file or throws on its own.
                try {
                    f.createNewFile()
                } catch (e: Exception) {
                    Log.d("TMS", "wwww shareEmojyFileFacebook: ${e.localizedMessage}")
                }
            }

            // FileOutputStream truncates an existing file, so a repeated random number overwrites
            // the earlier PNG.
            // PNG is lossless, so the quality value of 100 has no effect.
            FileOutputStream(f).use { fos -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos) }
            // setReadable(true) sets read permission for the owner before the file is handed to
            // the messenger helper.
            if (f.isFile) {
                f.setReadable(true)
                ApplicationHelper.sendViaMessenger(context, "image/png", f)
            } else {
                Log.d("TMS", "File png not found ")
            }
        } catch (e: Exception) {
            Log.d("TMS", "ex shareEmojyFileFacebook: ${e.localizedMessage}")
            e.printStackTrace()
            // Every failure inside the try, whatever its cause, ends in this same permission hint.
            Toast.makeText(context, "Please allow write permissions", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The context parameter shadows the constructor's context, so resources, the toast and
     * startActivity all use the caller's context.
     */
    fun shareImageWithChooseIntent(item: EmojyItem, context: Context) {

        val drawableId = context.resources.getIdentifier("${Constants.PACKAGE_NAME}:drawable/${item.imgName}", null, null)
        val bitmap = BitmapFactory.decodeResource(context.resources, drawableId)
        try {
            var f: File
            val root = if(Environment.isExternalStorageEmulated()) {
                // Temp1 keeps these files apart from the Temp folder used by the messenger and GIF
                // paths.
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/Temp1"
            } else {
                ""
            }

            f = File(root)
            if (!f.exists()) {
                f.mkdirs()
            }
            val filePath = root + "/" + Random().nextInt(10000) + ".png"
            f = File(filePath)
            if (!f.exists()) {
                f.createNewFile()
            }

            FileOutputStream(f).use { fos -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos) }
            if (f.isFile) {
                f.setReadable(true)

                // getUriForFile throws if the file lies outside the paths configured for this
                // provider authority, which lands in the catch below.
                val uri: Uri = FileProvider.getUriForFile(context, "com.eltevio.emoji.fx_provider", f)


                val share = Intent(Intent.ACTION_SEND)
                share.type = "image/png"
                share.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                // The read-URI grant on both the send intent and the chooser lets the chosen app
                // open the content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                share.putExtra(Intent.EXTRA_STREAM, uri)
                val chooser = Intent.createChooser(share, "")
                chooser.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // No FLAG_ACTIVITY_NEW_TASK is added here, unlike shareGifShare, so the caller's
                // context has to be an Activity.
                context.startActivity(chooser)
            } else println("File png not found ")
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "Please allow write permissions", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns the copy at Pictures/Temp/temp<gifName>.gif, or null on any failure; only the
     * outermost catch shows the toast.
     */
    fun createShareFile(item: GifItem): File? {
        try {
            val gifName: String? = item.gifName
            var imagePath = ""
            // Copy the raw GIF resource out to external storage first
            try {
                val drawableId =
                    context.resources.getIdentifier("${Constants.PACKAGE_NAME}:drawable/${item.gifName}", null, null)
                // The first copy sits in the external storage root under exactly the gifName.
                val myDir = Environment.getExternalStorageDirectory()
                val file = File(myDir, gifName)
                var inputStream: InputStream? = null
                var fileOutputStream: FileOutputStream? = null
                try {
                    inputStream = context.resources.openRawResource(drawableId)
                    val bufferedInputStream = BufferedInputStream(inputStream)
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    // The resource is read one byte at a time through the buffer, so the whole GIF
                    // is held in memory before it is written.
                    var current = bufferedInputStream.read()
                    while (current != -1) {
                        byteArrayOutputStream.write(current)
                        current = bufferedInputStream.read()
                    }
                    // Passing false truncates any earlier file of the same name instead of
                    // appending to it.
                    fileOutputStream = FileOutputStream(file, false)
                    fileOutputStream.write(byteArrayOutputStream.toByteArray())
                    fileOutputStream.flush()
                } catch (ex: Exception) {
                    Log.d("TMS", "createShareFile: exception ${ex.localizedMessage}")
                    // A failed or partial first copy is not shared.
                    return null
                } finally {
                    // The finally runs even after the return null above, so both streams get
                    // closed.
                    inputStream?.close()
                    fileOutputStream?.close()
                }
                // imagePath is set only after a successful copy; otherwise it stays empty, and
                // opening File("") below throws and returns null.
                imagePath = file.absolutePath
            } catch (e: Exception) {
                Log.d("TMS", "createShareFile: exception file ${e.localizedMessage}")
            }
            println("imagePath $imagePath")

            // Then copy that file into Pictures/Temp, which is what gets shared
            try {
                val srcFile = File(imagePath)
                var root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/Temp"
                var f = File(root)
                if (!f.exists()){
                    f.mkdirs()}
                // e.g. gifName "cat" gives Pictures/Temp/tempcat.gif.
                root = "$root/temp$gifName.gif"; f = File(root); if (!f.exists()){
                f.createNewFile()}

                val dstFile = f
                println("Destination  : ${dstFile.path}")
                val inc = FileInputStream(srcFile).channel
                val outc = FileOutputStream(dstFile).channel
                try {
                    // The channel copy starts at position 0 and requests the source's full size.
                    inc.transferTo(0, inc.size(), outc)
                } finally {
                    inc?.close()
                    outc?.close()
                }
                // deleteOnExit only registers the copy for deletion when the JVM terminates
                // normally.
                try{dstFile.deleteOnExit()} catch (t:Exception){Log.e("", "keyClickedIndex: ", t.fillInStackTrace())}
                // The success check looks at the source file, not the destination, before
                // returning the destination.
                if (srcFile.isFile) {
                    srcFile.setReadable(true)
                    return dstFile
                } else println("File png not found ")
                return null
            } catch (e: Exception) {
                Log.d("TMS", "createShareFile: main${e.localizedMessage}")
                return null
            }
        } catch (e: Exception) {
            Toast.makeText(context, "Please allow write permissions", Toast.LENGTH_SHORT).show()
            return null
        }
    }

    fun shareGifFileFacebook(file: File) {
        ApplicationHelper.sendViaMessenger(context, "image/gif", file)
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the chooser start from the ViewModel's context even when that
     * context is not an Activity.
     */
    fun shareGifShare(file: File) {
        val uri = FileProvider.getUriForFile(context, "com.eltevio.emoji.fx_provider", file)
        val share = Intent(Intent.ACTION_SEND)
        share.type = "image/gif"
        share.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        share.putExtra(Intent.EXTRA_STREAM, uri)
        val chooser = Intent.createChooser(share, "")
        chooser.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
