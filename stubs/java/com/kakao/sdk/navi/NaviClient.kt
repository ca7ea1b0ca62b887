// Stand-in for the Kakao SDK's NaviClient: checks whether Kakao Navi is installed and builds its
// navigation intent.
package com.kakao.sdk.navi

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.common.isInstalled
import com.kakao.sdk.navi.model.Location
import com.kakao.sdk.navi.model.NaviOption
import org.json.JSONObject

class NaviClient {
    fun isKakaoNaviInstalled(context: Context): Boolean = isInstalled(context, NAVI_PACKAGE)

    /**
     * Only a destination and an optional option are taken here; the Kakao SDK's navigateIntent
     * also accepts a list of waypoints.
     */
    fun navigateIntent(destination: Location, option: NaviOption? = null): Intent {
        val param = JSONObject()
            .put("destination", JSONObject().put("name", destination.name).put("x", destination.x).put("y", destination.y))
            .putOpt("option", option?.coordType?.let { JSONObject().put("coord_type", it.name.lowercase()) })
        val uri = Uri.Builder().scheme("kakaonavi-sdk").authority("navigate")
            .appendQueryParameter("appkey", KakaoSdk.appKey)
            .appendQueryParameter("param", param.toString())
            .build()
        return Intent(Intent.ACTION_VIEW, uri).setPackage(NAVI_PACKAGE)
    }

    companion object {
        private const val NAVI_PACKAGE = "com.locnall.KimGiSa"

        val instance: NaviClient by lazy { NaviClient() }
    }
}
