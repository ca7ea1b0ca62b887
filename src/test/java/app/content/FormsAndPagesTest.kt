/*
 * Drives the partnership inquiry form, the policy list and the web page screen under Robolectric,
 * and checks what each screen starts, shows or stores. Each test starts its activity through the
 * shared support class. It then acts on real views or on the WebView's client objects and reads
 * the results from started intents, dialogs or the fake server's seed JSON. Order matters in two
 * tests. The partnership form reports only the first rule that fails, so each dialog is asserted
 * before the next field is filled. In the share test, signIn() between commands changes what the
 * share command produces.
 */
package app.content

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import kr.co.solvinor.hitai2.R
import kr.co.solvinor.hitai2.activity.LoginActivity
import kr.co.solvinor.hitai2.activity.PartnershipActivity
import kr.co.solvinor.hitai2.activity.PolicyActivity
import kr.co.solvinor.hitai2.activity.WebViewActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class FormsAndPagesTest : ContentTestSupport() {
    @Test
    fun partnerInquiryNeedsConsentThenIsSent() {
        val activity = start(PartnershipActivity::class.java)
        activity.findViewById<EditText>(R.id.edit_shop_name).setText("새 마사지")
        activity.findViewById<View>(R.id.buttonPartnership).performClick()
        // With only the shop name filled, the province check fails first, so the form stops before
        // any later rule runs.
        assertDialog(activity, "시/도를 선택해 주세요.")

        select(activity.findViewById(R.id.spinner_sido), 1)
        val gugun = activity.findViewById<Spinner>(R.id.spinner_gugun)
        // The district spinner fills only after a province is chosen, and not at once, so the test
        // waits until it holds more than one entry before it picks position 13.
        waitFor { gugun.adapter.count > 1 }
        select(gugun, 13)
        activity.findViewById<EditText>(R.id.edit_address).setText("서울 마포구 양화로 1")
        activity.findViewById<EditText>(R.id.edit_staff_name).setText("김담당")
        activity.findViewById<EditText>(R.id.edit_phone).setText("01099998888")
        activity.findViewById<EditText>(R.id.edit_memo).setText("입점 문의드립니다")
        activity.findViewById<View>(R.id.buttonPartnership).performClick()
        assertDialog(activity, "개인정보 수집 및 이용에 동의해주세요.")

        activity.findViewById<CheckBox>(R.id.check_terms_agree).isChecked = true
        activity.findViewById<View>(R.id.buttonPartnership).performClick()
        // The success dialog appears only after the server call returns, so the test polls for its
        // message instead of reading it at once.
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message }?.startsWith("제휴 문의 상담이 신청되었습니다") == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { activity.isFinishing }
        val inquiry = server.seed.getJSONArray("PartnerInquiries").getJSONObject(0)
        // Worked case: province position 1 is stored as code S001 with its name, and district
        // position 13 as G013 with its name. Joining the five fields with spaces gives the
        // expected string.
        assertEquals("S001 서울 G013 마포구 김담당", listOf("SidoCode", "SidoName", "GugunCode", "GugunName", "StaffName").joinToString(" ") { inquiry.getString(it) })
    }

    @Test
    fun policyRowOpensItsPage() {
        val activity = start(PolicyActivity::class.java)
        activity.findViewById<View>(R.id.seventhLayout).performClick()
        val page = nextStarted(activity)!!
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals(activity.getString(R.string.url_policy_term), page.getStringExtra("EDATA_WEB_URL"))
        assertEquals("서비스 이용약관", page.getStringExtra("EDATA_TITLE"))
    }

    private fun command(activity: WebViewActivity, url: String) {
        val webView = activity.findViewById<WebView>(R.id.web_view)
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, webRequest(url)))
    }

    @Test
    fun pageShareCommandsGoThroughKakaoOrTheChooser() {
        val intent = Intent(context, WebViewActivity::class.java).putExtra("EDATA_TITLE", "친구 초대")
            .putExtra("EDATA_WEB_URL", "https://www.event.example/event/invite")
            .putExtra("EDATA_KAKAO_TITLE", "친구 초대 이벤트").putExtra("EDATA_KAKAO_IMAGE", "https://image.service.example/kakao/11.png")
            .putExtra("EDATA_KAKAO_BUTTON", "이벤트 보기")
        val activity = start(WebViewActivity::class.java, intent)
        // While signed out, this share command opens LoginActivity instead of sharing.
        command(activity, "command://kakaoShareLogin")
        assertEquals(LoginActivity::class.java.name, nextStarted(activity)!!.component!!.className)

        signIn()
        command(activity, "command://kakaoShare?eventSeq=11")
        val sharer = nextStarted(activity)!!.data!!
        assertEquals("sharer.kakao.com", sharer.host)
        // server_callback_args is a JSON string in the query. It carries the signed-in user's id
        // and eventSeq 11, taken from the command's query.
        val args = JSONObject(sharer.getQueryParameter("server_callback_args")!!)
        assertEquals("tester@mail.example 11", args.getString("userId") + " " + args.getString("eventSeq"))

        command(activity, "command://share_link_recommend_code?code=AB12CD34")
        val chooser = nextStarted(activity)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("code=AB12CD34"))

        // Registering a launcher activity for the KakaoTalk package makes it resolvable. After
        // that, share_recommend_code starts that app instead of the web sharer.
        val talkMain = ComponentName("com.kakao.talk", "com.kakao.talk.Main")
        shadowOf(context.packageManager).addActivityIfNotPresent(talkMain)
        shadowOf(context.packageManager).addIntentFilterForActivity(talkMain, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        command(activity, "command://share_recommend_code?code=AB12CD34")
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val talk = nextStarted(activity)!!
        assertEquals("com.kakao.talk", talk.`package`)
        assertTrue(talk.dataString!!.contains("AB12CD34"))
    }

    @Test
    fun fileChooserHandsThePickedFileToThePage() {
        val activity = start(WebViewActivity::class.java, Intent(context, WebViewActivity::class.java).putExtra("EDATA_TITLE", "리뷰"))
        val webView = activity.findViewById<WebView>(R.id.web_view)
        var picked: List<Uri>? = null
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        }
        assertTrue(shadowOf(webView).webChromeClient.onShowFileChooser(webView, ValueCallback { picked = it?.toList() }, params))

        // generateSequence stops at the first null, so first() returns the earliest pending
        // for-result start and throws if none was made.
        val request = generateSequence { shadowOf(activity).nextStartedActivityForResult }.first()
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // Dispatching through the activity result registry with the request's code reaches the
        // launcher that the activity registered. The single picked URI then reaches the page
        // callback as a one-element list.
        activity.activityResultRegistry.dispatchResult(request.requestCode, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/7")))
        assertEquals(listOf(Uri.parse("content://media/7")), picked)
    }
}
