/* Stands in for Firebase Dynamic Links' PendingDynamicLinkData (com.google.firebase:firebase-dynamic-links): the link an intent opened. */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
