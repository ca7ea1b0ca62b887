// Stand-in for the Kakao SDK's KakaoSdk (no registry here serves the Kakao SDK): keeps the app key.
package com.kakao.sdk.common

import android.content.Context
import android.os.Handler
import android.os.Looper

object KakaoSdk {
    lateinit var appKey: String
        private set

    /**
     * Only stores the key; context goes unused here, while the real init also sets up the SDK's
     * settings.
     */
    fun init(context: Context, appKey: String) {
        this.appKey = appKey
    }
}

/** Whether the app with this package is installed (KakaoTalk, Kakao Navi). */
internal fun isInstalled(context: Context, packageName: String): Boolean =
    context.packageManager.getLaunchIntentForPackage(packageName) != null

/** The SDK answers on the main thread, after the call returns. */
internal fun postToMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

internal const val TALK_PACKAGE = "com.kakao.talk"
