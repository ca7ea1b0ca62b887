package app.base

import android.app.Application
import com.google.firebase.FirebaseApp

open class BaseApplication : Application() {

    // Firebase's own start-up provider comes from the library manifest, which this build doesn't merge: start it here,
    // before the app's onCreate asks for it (a no-op where the provider already did).
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
    }
}
