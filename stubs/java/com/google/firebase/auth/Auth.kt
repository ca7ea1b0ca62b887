// Stand-in for firebase-auth's Kotlin extension Firebase.auth (Firebase itself is firebase-common's).
package com.google.firebase.auth

import com.google.firebase.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
