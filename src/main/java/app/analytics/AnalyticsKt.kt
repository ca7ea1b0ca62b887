/*
 * Creates one FirebaseAnalytics from the resolved application context and reuses it afterwards.
 */
package app.analytics

import app.util2.resolve
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Volatile so a write made under the lock is seen by the unlocked first read.
 */
@Volatile
private var analytics: FirebaseAnalytics? = null
private val lock = Any()

// 이중 검사 잠금으로 FirebaseAnalytics 인스턴스를 한 번만 생성한다.
fun Firebase.getAnalytics(): FirebaseAnalytics =
    analytics ?: synchronized(lock) {
        analytics ?: FirebaseAnalytics.getInstance(Firebase.resolve().applicationContext).also { analytics = it }
    }!!
