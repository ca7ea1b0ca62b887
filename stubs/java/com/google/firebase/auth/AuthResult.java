// Stand-in for firebase-auth's AuthResult (no version of firebase-auth is served here).
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
