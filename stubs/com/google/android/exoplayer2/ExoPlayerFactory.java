/* Stands in for ExoPlayer's ExoPlayerFactory (removed from com.google.android.exoplayer:exoplayer-core in 2.12). */
package com.google.android.exoplayer2;

import android.content.Context;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context) {
        return new SimpleExoPlayer.Builder(context).build();
    }
}
