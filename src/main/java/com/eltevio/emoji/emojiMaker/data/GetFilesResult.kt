/*
 * Lists the cached files in the folder named after the type's parent catalog, keyed by file name.
 */
package com.eltevio.emoji.emojiMaker.data

import com.eltevio.emoji.emojiMaker.domain.base.StickerType
import java.io.File

internal fun FireBaseStickerRepository.getFilesResult(type: StickerType): FireBaseStickerRepository.DeferredResult<List<FireBaseStickerRepository.StickerFile>> =
    FireBaseStickerRepository.DeferredResult(
        type,
        try {
            // listFiles gives null when the folder is missing or not a directory, which yields an
            // empty list.
            File(cacheDirectory, getParentCatalogName(type)).listFiles()?.let {
                it.map { file ->
                    FireBaseStickerRepository.StickerFile(file.name, file)
                }
            }
                ?: emptyList()
        } catch (e: Exception) {
            // Any listing error also gives an empty list.
            emptyList()
        }
    )
