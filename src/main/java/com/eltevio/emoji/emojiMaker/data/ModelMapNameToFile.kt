package com.eltevio.emoji.emojiMaker.data

import java.io.File

/*
 Map a file to a pair of its name and the file itself
 */
internal val modelMapNameToFile = { file: File ->
    file.name to file
}
