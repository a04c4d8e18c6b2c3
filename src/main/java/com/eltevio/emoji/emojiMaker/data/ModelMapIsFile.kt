package com.eltevio.emoji.emojiMaker.data

import java.io.File

/*
 Predicate for filtering a file list:
 keeps regular files, drops directories
 */
internal val modelMapIsFile = { file: File ->
    file.isFile
}
