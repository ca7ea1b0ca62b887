// Stand-in for the Kakao SDK's user models User, Account, Profile and AccessTokenInfo.
package com.kakao.sdk.user.model

/**
 * Far fewer fields than the real user model carries.
 */
data class User(val id: Long?, val kakaoAccount: Account?)

data class Account(val email: String?, val profile: Profile?)

data class Profile(val nickname: String?, val thumbnailImageUrl: String?)

data class AccessTokenInfo(val id: Long?, val expiresIn: Long)
