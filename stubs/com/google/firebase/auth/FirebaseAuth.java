/*
 * Stands in for Firebase Authentication (com.google.firebase:firebase-auth), a plain local sign-in service.
 * Data under <emoji.stub.data>/auth/: accounts.json, a JSON array of
 * {"uid": "...", "email": "a@b.c", "password": "...", "verified": false} (anonymous accounts have no email);
 * current, the uid of the signed-in account; outbox.txt, one tab-separated line per mail sent
 * ("password-reset" email, or "sign-in-link" email link).
 */
package com.google.firebase.auth;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private static final Gson GSON = new GsonBuilder().serializeNulls().setPrettyPrinting().create();
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final File dir;

    private FirebaseAuth(File dir) {
        this.dir = dir;
    }

    public static synchronized FirebaseAuth getInstance() {
        File dir = new File(new File(System.getProperty("emoji.stub.data", "stub-data")).getAbsoluteFile(), "auth");
        if (instance == null || !instance.dir.equals(dir)) instance = new FirebaseAuth(dir);
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        String uid = currentUid();
        JsonObject account = uid == null ? null : find("uid", uid);
        return account == null ? null : new FirebaseUser(account);
    }

    public String getUid() {
        FirebaseUser user = getCurrentUser();
        return user == null ? null : user.getUid();
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        JsonObject account = find("email", email);
        // Both failures here are plain FirebaseExceptions, whereas the real service fails with
        // FirebaseAuthInvalidUserException and FirebaseAuthInvalidCredentialsException, so code
        // that checks for those subclasses never matches against this stub.
        if (account == null) return complete(null, new FirebaseException("There is no user record corresponding to this identifier."));
        if (!password.equals(string(account, "password"))) {
            return complete(null, new FirebaseException("The password is invalid or the user does not have a password."));
        }
        return signIn(account);
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // No password rule is checked here, unlike the real service, which rejects passwords
        // shorter than six characters with FirebaseAuthWeakPasswordException; a taken email fails
        // as a plain FirebaseException rather than FirebaseAuthUserCollisionException.
        if (find("email", email) != null) {
            return complete(null, new FirebaseException("The email address is already in use by another account."));
        }
        JsonObject account = new JsonObject();
        account.addProperty("uid", newUid());
        account.addProperty("email", email);
        account.addProperty("password", password);
        account.addProperty("verified", false);
        JsonArray accounts = accounts();
        accounts.add(account);
        saveAccounts(accounts);
        return signIn(account);
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        FirebaseUser current = getCurrentUser();
        if (current != null && current.getEmail() == null) return complete(new AuthResult(), null);
        JsonObject account = new JsonObject();
        account.addProperty("uid", newUid());
        account.addProperty("verified", false);
        JsonArray accounts = accounts();
        accounts.add(account);
        saveAccounts(accounts);
        return signIn(account);
    }

    public synchronized void signOut() {
        new File(dir, "current").delete();
    }

    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        append("password-reset\t" + email);
        return complete(null, null);
    }

    public synchronized Task<Void> sendSignInLinkToEmail(String email, ActionCodeSettings actionCodeSettings) {
        if (!actionCodeSettings.handleCodeInApp) {
            return complete(null, new FirebaseException("Sign-in links need handleCodeInApp set to true."));
        }
        String link = Uri.parse(actionCodeSettings.url).buildUpon()
                .appendQueryParameter("mode", "signIn")
                .appendQueryParameter("oobCode", newUid())
                .build().toString();
        append("sign-in-link\t" + email + "\t" + link);
        return complete(null, null);
    }

    public synchronized boolean isSignInWithEmailLink(String link) {
        // Only links recorded in this stub's outbox count, whereas the real check looks at the
        // link's own form (sign-in mode and action code), so a well-formed link never mailed here
        // reads false.
        for (String[] mail : outbox()) {
            if (mail.length == 3 && mail[0].equals("sign-in-link") && mail[2].equals(link)) return true;
        }
        return false;
    }

    public synchronized Task<AuthResult> signInWithEmailLink(String email, String link) {
        boolean sent = false;
        for (String[] mail : outbox()) {
            if (mail.length == 3 && mail[0].equals("sign-in-link") && mail[1].equalsIgnoreCase(email) && mail[2].equals(link)) sent = true;
        }
        JsonObject account = find("email", email);
        // An email with no account fails here, while the real service creates a new account on a
        // first email-link sign-in.
        if (!sent || account == null) return complete(null, new FirebaseException("The action code is invalid."));
        JsonArray accounts = accounts();
        for (JsonElement e : accounts) {
            if (string(e.getAsJsonObject(), "uid").equals(string(account, "uid"))) e.getAsJsonObject().addProperty("verified", true);
        }
        saveAccounts(accounts);
        account.addProperty("verified", true);
        return signIn(account);
    }

    // ---- data folder ----

    private Task<AuthResult> signIn(JsonObject account) {
        write(new File(dir, "current"), string(account, "uid"));
        return complete(new AuthResult(), null);
    }

    private String currentUid() {
        File file = new File(dir, "current");
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim() : null;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private JsonArray accounts() {
        File file = new File(dir, "accounts.json");
        if (!file.isFile()) return new JsonArray();
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private JsonObject find(String key, String value) {
        for (JsonElement e : accounts()) {
            String v = string(e.getAsJsonObject(), key);
            if (v != null && (key.equals("email") ? v.equalsIgnoreCase(value) : v.equals(value))) return e.getAsJsonObject();
        }
        return null;
    }

    private void saveAccounts(JsonArray accounts) {
        write(new File(dir, "accounts.json"), GSON.toJson(accounts));
    }

    private List<String[]> outbox() {
        File file = new File(dir, "outbox.txt");
        List<String[]> mails = new ArrayList<>();
        try {
            if (file.isFile()) {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) mails.add(line.split("\t"));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
        return mails;
    }

    private void append(String line) {
        dir.mkdirs();
        try (Writer writer = Files.newBufferedWriter(new File(dir, "outbox.txt").toPath(), StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND)) {
            writer.write(line + "\n");
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write the outbox", e);
        }
    }

    private void write(File file, String text) {
        dir.mkdirs();
        try {
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    static String string(JsonObject account, String key) {
        JsonElement e = account.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String newUid() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 28; i++) id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        return id.toString();
    }

    private static <T> Task<T> complete(T result, Exception error) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) source.setException(error); else source.setResult(result);
        });
        return source.getTask();
    }
}
