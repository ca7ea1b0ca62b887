// Stand-in for the Kakao SDK's WebSharerClient: builds the web sharer address for a template.
package com.kakao.sdk.share

import android.net.Uri
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.template.model.FeedTemplate
import org.json.JSONObject

class WebSharerClient {
    /**
     * Takes only a FeedTemplate, where the Kakao SDK's makeDefaultUrl accepts any DefaultTemplate.
     */
    fun makeDefaultUrl(defaultTemplate: FeedTemplate, serverCallbackArgs: Map<String, String>? = null): Uri {
        val params = JSONObject().put("link_ver", "4.0").put("template_object", defaultTemplate.toJson())
        val uri = Uri.Builder().scheme("https").authority("sharer.kakao.com").path("picker/link")
            .appendQueryParameter("app_key", KakaoSdk.appKey)
            .appendQueryParameter("validation_action", "default")
            .appendQueryParameter("validation_params", params.toString())
        serverCallbackArgs?.let { uri.appendQueryParameter("server_callback_args", JSONObject(it).toString()) }
        return uri.build()
    }

    companion object {
        val instance: WebSharerClient by lazy { WebSharerClient() }
    }
}
