// Stand-in for the Kakao SDK's feed template models FeedTemplate, Content, Link and Button.
package com.kakao.sdk.template.model

import org.json.JSONArray
import org.json.JSONObject

/**
 * Only content and buttons here; the real feed template also takes item content, social counts and
 * a button title.
 */
data class FeedTemplate(val content: Content, val buttons: List<Button>? = null) {
    internal fun toJson(): JSONObject = JSONObject().put("object_type", "feed").put("content", content.toJson())
        .putOpt("buttons", buttons?.let { list -> JSONArray(list.map { it.toJson() }) })
}

data class Content(val title: String, val imageUrl: String? = null, val link: Link, val description: String? = null) {
    internal fun toJson(): JSONObject = JSONObject().put("title", title).putOpt("image_url", imageUrl)
        .put("link", link.toJson()).putOpt("description", description)
}

data class Link(
    val webUrl: String? = null,
    val mobileWebUrl: String? = null,
    val androidExecutionParams: Map<String, String>? = null,
    val iosExecutionParams: Map<String, String>? = null,
) {
    internal fun toJson(): JSONObject = JSONObject().putOpt("web_url", webUrl).putOpt("mobile_web_url", mobileWebUrl)
        .putOpt("android_execution_params", androidExecutionParams?.let(::toQuery))
        .putOpt("ios_execution_params", iosExecutionParams?.let(::toQuery))

    private fun toQuery(params: Map<String, String>): String = params.entries.joinToString("&") { "${it.key}=${it.value}" }
}

data class Button(val title: String, val link: Link) {
    internal fun toJson(): JSONObject = JSONObject().put("title", title).put("link", link.toJson())
}
