/* Stands in for Firebase Authentication's AuthResult (com.google.firebase:firebase-auth); the code only names the type. */
package com.google.firebase.auth;

public class AuthResult {
    AuthResult() {
    }
}
