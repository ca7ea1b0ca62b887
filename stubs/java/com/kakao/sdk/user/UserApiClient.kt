// Stand-in for the Kakao SDK's UserApiClient: signs in to the account a setting or a test gives;
// without one a login ends as cancelled.
package com.kakao.sdk.user

import android.content.Context
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.common.TALK_PACKAGE
import com.kakao.sdk.common.isInstalled
import com.kakao.sdk.common.postToMain
import com.kakao.sdk.user.model.AccessTokenInfo
import com.kakao.sdk.user.model.User
import java.util.Date
import java.util.UUID
import java.util.concurrent.CancellationException

class UserApiClient {
    /** The Kakao account on this device; none unless a setting or a test sets one. */
    var account: User? = null
    private var token: OAuthToken? = null

    fun isKakaoTalkLoginAvailable(context: Context): Boolean = isInstalled(context, TALK_PACKAGE)

    /**
     * Context is ignored and KakaoTalk is never opened; unlike the real client, the result comes
     * only from account.
     */
    fun loginWithKakaoTalk(context: Context, callback: (OAuthToken?, Throwable?) -> Unit) = login(callback)

    fun loginWithKakaoAccount(context: Context, callback: (OAuthToken?, Throwable?) -> Unit) = login(callback)

    private fun login(callback: (OAuthToken?, Throwable?) -> Unit) = postToMain {
        if (account == null) {
            callback(null, CancellationException("Kakao login cancelled: no account"))
        } else {
            val newToken = OAuthToken(UUID.randomUUID().toString(), Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS))
            token = newToken
            callback(newToken, null)
        }
    }

    fun accessTokenInfo(callback: (AccessTokenInfo?, Throwable?) -> Unit) = postToMain {
        val current = token
        if (current == null) {
            callback(null, IllegalStateException(NOT_LOGGED_IN))
        } else {
            callback(AccessTokenInfo(account?.id, (current.accessTokenExpiresAt.time - System.currentTimeMillis()) / 1000), null)
        }
    }

    fun me(callback: (User?, Throwable?) -> Unit) = postToMain {
        if (token == null) callback(null, IllegalStateException(NOT_LOGGED_IN)) else callback(account, null)
    }

    fun logout(callback: (Throwable?) -> Unit) = endSession(callback)

    /**
     * Here unlink only clears the token, as logout does; the real one also ends the app's
     * connection to the Kakao account on the server.
     */
    fun unlink(callback: (Throwable?) -> Unit) = endSession(callback)

    private fun endSession(callback: (Throwable?) -> Unit) = postToMain {
        if (token == null) {
            callback(IllegalStateException(NOT_LOGGED_IN))
        } else {
            token = null
            callback(null)
        }
    }

    companion object {
        private const val NOT_LOGGED_IN = "Not logged in"
        private const val TOKEN_LIFETIME_MS = 12 * 60 * 60 * 1000L

        val instance: UserApiClient by lazy { UserApiClient() }
    }
}
