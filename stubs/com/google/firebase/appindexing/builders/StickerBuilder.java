/* Stands in for App Indexing's StickerBuilder (com.google.firebase:firebase-appindexing). */
package com.google.firebase.appindexing.builders;

public class StickerBuilder extends IndexableBuilder<StickerBuilder> {
    StickerBuilder() {
        super("Sticker");
    }

    public StickerBuilder setIsPartOf(StickerPackBuilder... stickerPacks) {
        return put("isPartOf", copies(stickerPacks));
    }
}
