/* Stands in for Firebase Authentication's FirebaseUser (com.google.firebase:firebase-auth): an account of the stand-in. */
package com.google.firebase.auth;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class FirebaseUser {
    private final String uid;
    private final String email;
    private final boolean verified;

    FirebaseUser(JsonObject account) {
        uid = FirebaseAuth.string(account, "uid");
        email = FirebaseAuth.string(account, "email");
        JsonElement v = account.get("verified");
        verified = v != null && !v.isJsonNull() && v.getAsBoolean();
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public boolean isEmailVerified() {
        return verified;
    }
}
