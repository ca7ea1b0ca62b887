// Stand-in for the Kakao SDK's ShareClient: without KakaoTalk it reports "Kakaotalk not installed";
// with it, it builds the KakaoTalk sharing intent for the caller to start.
package com.kakao.sdk.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.TALK_PACKAGE
import com.kakao.sdk.common.isInstalled
import com.kakao.sdk.common.postToMain
import com.kakao.sdk.share.model.SharingResult
import com.kakao.sdk.template.model.FeedTemplate
import org.json.JSONObject

class ShareClient {
    fun isKakaoTalkSharingAvailable(context: Context): Boolean = isInstalled(context, TALK_PACKAGE)

    fun shareDefault(
        context: Context,
        defaultTemplate: FeedTemplate,
        serverCallbackArgs: Map<String, String>? = null,
        callback: (SharingResult?, Throwable?) -> Unit,
    ) {
        if (!isInstalled(context, TALK_PACKAGE)) {
            // The real client reports this as a ClientError, not an IllegalStateException.
            postToMain { callback(null, IllegalStateException("Kakaotalk not installed")) }
            return
        }
        val uri = Uri.Builder().scheme("kakaolink").authority("send")
            .appendQueryParameter("appkey", KakaoSdk.appKey)
            .appendQueryParameter("template_json", defaultTemplate.toJson().toString())
        serverCallbackArgs?.let { uri.appendQueryParameter("extras", JSONObject(it).toString()) }
        val intent = Intent(Intent.ACTION_VIEW, uri.build()).setPackage(TALK_PACKAGE)
        // The intent is built locally with empty warning and argument maps, whereas the real
        // client first has Kakao's server check the template and fills these maps from its answer.
        postToMain { callback(SharingResult(intent, emptyMap(), emptyMap()), null) }
    }

    companion object {
        val instance: ShareClient by lazy { ShareClient() }
    }
}
