/* Stands in for ExoPlayer's ExoPlayerFactory (removed from com.google.android.exoplayer:exoplayer-core in 2.12). */
package com.google.android.exoplayer2;

import android.content.Context;
import androidx.annotation.Nullable;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    // ExoPlayer's package default makes parameters non-null; the caller passes Fragment.getContext().
    public static SimpleExoPlayer newSimpleInstance(@Nullable Context context) {
        return new SimpleExoPlayer.Builder(context).build();
    }
}
