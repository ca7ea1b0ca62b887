/*
 * A URI-launched variant of the intro screen that maps the query's code and idx parameters to the
 * FCM code and reservation category extras for MainActivity.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Intent
import android.os.Bundle
import app.util.AppLogger
import app.util.AppUtils

class IntroRunActivity : IntroActivity() {
    private var fcmCode: String? = null
    private var reservationCategory: String? = null

    override fun navigateNext() {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("EDATA_FCM_CODE", fcmCode)
        intent.putExtra("EDATA_FCM_RESERVATION_CATEGORY", reservationCategory)
        startActivity(intent)
        // Finishing keeps the intro off the back stack behind MainActivity.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLogger.info("인트로 Run!!!!!!!!!!!!!!!")

        if (intent.data != null) {
            // The idx value stays null when absent, while a code that AppUtils.isBlank reports
            // blank becomes an empty string.
            fcmCode = intent.data!!.getQueryParameter("code")
            reservationCategory = intent.data!!.getQueryParameter("idx")

            if (AppUtils.isBlank(fcmCode))
                fcmCode = ""

            AppLogger.info("카카오 알림톡 !!!!!!!!!!!!!!!")
            AppLogger.info("mCode ::: $fcmCode")
            AppLogger.info("mIdx ::: $reservationCategory")
        }
    }
}
