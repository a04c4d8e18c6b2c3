/*
 * Persists emoji and GIF items as JSON strings in one private SharedPreferences file, each under a
 * name the caller chooses. store serializes any object with Gson and commits it, getEmojy and
 * getGif read one name back into a typed item, and getAllEmojy and getAllGifs scan every stored
 * entry, choosing the type by a text test on the raw JSON. Both item types share this one file and
 * key space.
 */
package com.eltevio.emoji.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.eltevio.emoji.mainScreen.model.EmojyItem
import com.eltevio.emoji.mainScreen.model.GifItem

class StorageSharedPreference(
    val context: Context
): Storage {

    /**
     * Storing under a name that already exists replaces its previous value, whatever type it held.
     */
    var sharedPreferences: SharedPreferences = context.getSharedPreferences("TuckerMojiData", Context.MODE_PRIVATE)

    override fun store(name: String, cv: Any): Boolean {
        val editor = sharedPreferences.edit()
        val json = try {
            Gson().toJson(cv)
        } catch (e: Exception) {
            Log.d("TMS", "LocalStorage:store Failed because of exception during parsing JSON object")
            return false
        }
        if (json == null) {
            Log.d("TMS", "LocalStorage:store Failed because of JSON object is null")
            return false
        }
        editor.putString(name, json)
        // commit writes synchronously before true is returned; its own boolean result is not
        // checked.
        editor.commit()

        return true
    }

    override fun getEmojy(name: String): EmojyItem? {
        // A missing name gives null straight away without any parsing.
        val json = sharedPreferences.getString(name, null)
        return if (json != null) {
            Gson().fromJson(json, EmojyItem::class.java)
        } else {
            null
        }
    }

    override fun getGif(name: String): GifItem? {
        val json = sharedPreferences.getString(name, null)
        return if (json != null) {
            Gson().fromJson(json, GifItem::class.java)
        } else {
            null
        }
    }

    override fun remove(name: String) {
        val editor = sharedPreferences.edit()
        editor.remove(name)
        editor.commit()
    }

    override fun getAllEmojy(): ArrayList<EmojyItem> {
        val data = sharedPreferences.all
        val list: ArrayList<EmojyItem> = ArrayList()
        data.entries.forEach {
            // The cast relies on every value in the file being a String, which is the only kind
            // store writes.
            val json = it.value as String
            // Emoji items are told apart from GIF items by their imgName key.
            if (json.contains("\"imgName\"")) {
                try {
                    val item = Gson().fromJson(json, EmojyItem::class.java)
                    list.add(item)
                } catch (e: Exception) {
                    // A bad entry is logged and skipped, so the loop goes on and still returns the
                    // items that did parse.
                    Log.d("TMS", "EMOJY Bad parsing of JSON file in StorageSharedPreference class" + e.localizedMessage)
                }
            }
        }
        return list
    }

    override fun getAllGifs(): ArrayList<GifItem> {
        val data = sharedPreferences.all
        val list: ArrayList<GifItem> = ArrayList()
        data.entries.forEach {
            val json = it.value as String
            // Unlike the emoji test, this matches "gif" anywhere in the JSON text, in keys or
            // values and in any letter case.
            if (json.contains("gif", ignoreCase = true)) {
                try {
                    val item = Gson().fromJson(json, GifItem::class.java)
                    list.add(item)
                } catch (e: Exception) {
                    Log.d("TMS", "GIF Bad parsing of JSON file in StorageSharedPreference class" + e.localizedMessage)
                }
            }
        }
        return list
    }
}
