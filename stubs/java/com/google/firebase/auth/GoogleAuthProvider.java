// Stand-in for firebase-auth's GoogleAuthProvider (no version of firebase-auth is served here).
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential("google.com", idToken, accessToken);
    }
}
