// Stand-in for the Kakao SDK's OAuthToken (no registry here serves the Kakao SDK).
package com.kakao.sdk.auth.model

import java.util.Date

data class OAuthToken(val accessToken: String, val accessTokenExpiresAt: Date)
