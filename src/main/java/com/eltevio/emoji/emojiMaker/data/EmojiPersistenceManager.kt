/*
 * Keeps user-made emoji as one JSON list in private shared preferences, alongside a flag for the
 * unsaved-changes dialog. Favourites go into a separate local storage keyed by image path. Each
 * read decodes the whole list and sorts it by id, and each write replaces the whole list. Update
 * therefore removes any entry with the same id and then appends. A favourite is tied back to its
 * made emoji through a purchasePack made of the maker prefix plus the emoji id.
 */
package com.eltevio.emoji.emojiMaker.data

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.eltevio.emoji.emojiMaker.data.base.EmojiEntity
import com.eltevio.emoji.emojiMaker.data.base.toEntity
import com.eltevio.emoji.emojiMaker.data.base.toModel
import com.eltevio.emoji.emojiMaker.domain.EmojiMakePreferences
import com.eltevio.emoji.emojiMaker.domain.EmojiRepository
import com.eltevio.emoji.emojiMaker.domain.FavoriteEmojiRepository
import com.eltevio.emoji.emojiMaker.domain.base.Emoji
import com.eltevio.emoji.mainScreen.model.EmojyItem
import com.eltevio.emoji.utils.LocalStorage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The manager which implements the Persistence layer.
 */
class EmojiPersistenceManager(
    context: Context,
    private val favoritesStorage: LocalStorage,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : EmojiRepository, EmojiMakePreferences, FavoriteEmojiRepository {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(KEY, Context.MODE_PRIVATE)

    override suspend fun getAll(): List<Emoji> {
        return withContext(dispatcher) {
            return@withContext getEmojiList()
        }
    }

    override suspend fun getEmoji(emojiId: Int): Emoji? {
        return withContext(dispatcher) {
            return@withContext getEmojiList().find { it.id == emojiId }
        }
    }

    /**
     * Acts as insert-or-replace: with stored ids 1 and 3, updating emoji 3 keeps 1 and swaps in
     * the new 3. Appending at the end is harmless because reads sort by id.
     */
    override suspend fun update(emoji: Emoji): Int {
        return withContext(dispatcher) {
            val list = getEmojiList().toMutableList()
            list.removeAll { it.id == emoji.id }
            list.add(emoji)

            saveEmojiList(list)
            return@withContext emoji.id
        }
    }

    /**
     * Unlike the other list methods, this does not switch to the dispatcher, so it runs in the
     * caller's context.
     */
    override suspend fun delete(emojiId: Int) {
        Log.d(TAG, "delete: $emojiId")
        val list = getEmojiList().toMutableList()
        list.removeAll { it.id == emojiId }
        saveEmojiList(list)
    }

    /**
     * The entry is keyed by image path, and purchasePack links it back to the emoji: emoji id 7
     * gives maker_7.
     */
    override fun add(emoji: Emoji, path: String) {
        val newFavoriteEmojy = EmojyItem(
            imgName = path,
            isFavorite = true,
            isLocked = false,
            exportGboard = false,
            purchasePack = MAKER_EMOJI_KEY_PREFIX + emoji.id
        )
        favoritesStorage.storage.store(path, newFavoriteEmojy)
    }

    override fun remove(id: String) {
        favoritesStorage.storage.remove(id)
    }

    /**
     * Returns the image path of the favourite made from this emoji id, or null if there is none.
     * For example, purchasePack maker_12 matches id "12".
     */
    override fun isInFavourites(id: String): String? {
        return favoritesStorage.storage.getAllEmojy().find {
            it.purchasePack.contains(MAKER_EMOJI_KEY_PREFIX) &&
                    it.isFavorite &&
                    it.purchasePack.substringAfter(MAKER_EMOJI_KEY_PREFIX) == id
        }?.imgName
    }

    /**
     * Defaults to true, so the dialog shows until something stores false.
     */
    override fun showUnsavedStateDialog(): Boolean =
        preferences.getBoolean(UNSAVED_STATE_KEY, true)

    /**
     * apply updates the in-memory value at once and writes to disk in the background.
     */
    override fun setupUnsavedState(state: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean(UNSAVED_STATE_KEY, state)
        editor.apply()
    }

    private fun getEmojiList(): List<Emoji> {
        // When nothing is stored yet, this yields an empty list rather than null.
        val json = preferences.getString(EMOJI_KEY, null) ?: return listOf()
        val listType = object : TypeToken<List<EmojiEntity>>() {}.type
        // TypeToken keeps the generic element type, so Gson builds EmojiEntity objects instead of
        // maps.
        val emojiList: List<EmojiEntity> = Gson().fromJson(json, listType)

        return emojiList.map {
            it.toModel()
        }.sortedBy { it.id }.also {
            Log.d(TAG, "getEmojiList: ")
            it.forEach { emoji ->
                Log.d(TAG, "emoji: ${emoji.id}")
            }
        }
    }

    private fun saveEmojiList(emojiList: List<Emoji>) {
        val list = emojiList.map { it.toEntity() }
        val json = Gson().toJson(list)
        Log.d(TAG, "saveEmoji")
        list.forEach {
            Log.d(TAG, it.id.toString())
        }
        val editor = preferences.edit()
        // Each save rewrites the entire list under this single key.
        editor.putString(EMOJI_KEY, json)
        editor.apply()
    }

    companion object {
        private const val TAG = "EmojiPersistenceManager"
        const val KEY = "emoji.maker.preferences"
        const val EMOJI_KEY = "emoji.key"
        const val MAKER_EMOJI_KEY_PREFIX = "maker_"
        const val UNSAVED_STATE_KEY = "unsaved.state.key"
    }
}
