/*
 * Stands in for Firebase Dynamic Links' client (com.google.firebase:firebase-dynamic-links), whose service is shut
 * down: resolves the link that an opening intent carries, the deep link in a short link's "link" parameter, else
 * the intent's uri itself.
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    /** Completes on the main thread with the link, or with null when the intent carries none. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        String deepLink = uri != null && uri.isHierarchical() ? uri.getQueryParameter("link") : null;
        PendingDynamicLinkData data = uri == null ? null : new PendingDynamicLinkData(deepLink != null ? Uri.parse(deepLink) : uri);
        TaskCompletionSource<PendingDynamicLinkData> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(data));
        return source.getTask();
    }
}
