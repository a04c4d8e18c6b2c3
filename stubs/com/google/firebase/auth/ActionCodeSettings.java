/* Stands in for Firebase Authentication's ActionCodeSettings (com.google.firebase:firebase-auth): where a sign-in link leads. */
package com.google.firebase.auth;

public class ActionCodeSettings {
    final String url;
    final boolean handleCodeInApp;

    private ActionCodeSettings(String url, boolean handleCodeInApp) {
        this.url = url;
        this.handleCodeInApp = handleCodeInApp;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String url;
        private boolean handleCodeInApp;

        Builder() {
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setHandleCodeInApp(boolean status) {
            this.handleCodeInApp = status;
            return this;
        }

        /** Only the app on this device opens the links here, so the iOS bundle plays no part. */
        public Builder setIOSBundleId(String iOSBundleId) {
            return this;
        }

        /** The links open in this app, so the package and install settings play no part. */
        public Builder setAndroidPackageName(String androidPackageName, boolean installIfNotAvailable, String minimumVersion) {
            return this;
        }

        public ActionCodeSettings build() {
            if (url == null) throw new IllegalArgumentException("Requires a non-null URL.");
            return new ActionCodeSettings(url, handleCodeInApp);
        }
    }
}
