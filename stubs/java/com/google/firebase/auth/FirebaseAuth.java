// Stand-in for firebase-auth's FirebaseAuth: signs in to the account a test or setting gives
// (setAccount); without one a sign-in ends as cancelled.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static volatile FirebaseUser account;
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Sets the account that a sign-in ends with; null leaves none. */
    public static void setAccount(FirebaseUser user) {
        account = user;
    }

    /**
     * The credential is never checked: the result is whatever account setAccount gave, where
     * Firebase verifies the credential with its servers.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user = account;
        if (user == null) {
            return Tasks.forCanceled();
        }
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        currentUser = null;
    }
}
