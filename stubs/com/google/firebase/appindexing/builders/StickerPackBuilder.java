/* Stands in for App Indexing's StickerPackBuilder (com.google.firebase:firebase-appindexing). */
package com.google.firebase.appindexing.builders;

public class StickerPackBuilder extends IndexableBuilder<StickerPackBuilder> {
    StickerPackBuilder() {
        super("StickerPack");
    }

    public StickerPackBuilder setHasSticker(StickerBuilder... stickers) {
        return put("hasSticker", copies(stickers));
    }
}
