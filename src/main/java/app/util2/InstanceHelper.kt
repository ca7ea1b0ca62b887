package app.util2

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp

/**
 * The receiver is never used; the result comes only from FirebaseApp.getInstance().
 */
fun Firebase.resolve(): FirebaseApp {
    return FirebaseApp.getInstance()
}
