// Stand-in for the Kakao SDK's SharingResult (no registry here serves the Kakao SDK).
package com.kakao.sdk.share.model

import android.content.Intent

data class SharingResult(val intent: Intent, val warningMsg: Map<String, String>, val argumentMsg: Map<String, String>)
