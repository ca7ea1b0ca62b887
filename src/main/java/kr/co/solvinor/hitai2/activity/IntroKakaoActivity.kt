/*
 * A URI-launched variant of the intro screen that reads shop id, link and invite code from the
 * query and forwards them to MainActivity as extras of the same names when it navigates on.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Intent
import android.os.Bundle
import app.util.AppLogger
import app.util.AppUtils

class IntroKakaoActivity : IntroActivity() {
    private var shopId: String? = null
    private var kakaoLink: String? = null
    private var inviteCode: String? = null

    override fun navigateNext() {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("EDATA_SHOP_ID", shopId)
        intent.putExtra("EDATA_KAKAO_LINK", kakaoLink)
        intent.putExtra("EDATA_INVITE_CODE", inviteCode)
        startActivity(intent)
        // Finishing removes the intro from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLogger.info("인트로 카카오!!!!!!!!!!!!!!!")

        if (intent.data != null) {
            // With no URI, or with a parameter absent, the value stays null; only a shop id that
            // AppUtils.isBlank reports blank is replaced by an empty string.
            shopId = intent.data!!.getQueryParameter("EDATA_SHOP_ID")
            kakaoLink = intent.data!!.getQueryParameter("EDATA_KAKAO_LINK")
            inviteCode = intent.data!!.getQueryParameter("EDATA_INVITE_CODE")

            if (AppUtils.isBlank(shopId))
                shopId = ""
            AppLogger.info("shop id ::: $shopId")
            AppLogger.info("KakaoLink ::: $kakaoLink")
            AppLogger.info("InviteCode ::: $inviteCode")
        }
    }
}
