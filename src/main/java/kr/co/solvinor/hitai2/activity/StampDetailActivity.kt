/*
 * Shows the detail of one stamp card and lets the user remove it. setupViews reads a shop id and a
 * stamp sequence from the intent and passes both to loadStampInfo, which requests GetUserStampInfo
 * and, on success, fills the shop name, address, issue date, three notice texts, the state label
 * and a stamp grid laid out in rows of five. The state flag decides both whether the state text
 * and remove button are visible and which stamp image marks collected slots. Pressing remove shows
 * a confirmation dialog whose confirm action calls requestRemoveStamp. That call uses the stampSeq
 * field kept from setup, and on success sets result code 101 and finishes. Both requests fall back
 * to the server's message, or else a generic error dialog, when the result is not a success.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.databinding.ListItemBinding
import app.databinding.StampDetailBinding
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar
import app.util.AppLogger
import app.util.AppUtils
import app.util.ConfirmDialogFragment

class StampDetailActivity : BaseActivity() {

    private lateinit var binding: StampDetailBinding
    /**
     * Holds the sequence read in setupViews so requestRemoveStamp removes the same stamp that was
     * loaded; if the extra is missing it is null, and string templates render null as the text
     * "null".
     */
    private var stampSeq: String? = ""
    private val contextLazy: Lazy<Context> = lazy { this }
    private val context: Context by contextLazy

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.remove_button) {
            // The confirm action runs requestRemoveStamp and the cancel action does nothing.
            ConfirmDialogFragment("삭제하시겠습니까?",
                getString(R.string.msg_question),
                getString(R.string.alert_cancel),
                { requestRemoveStamp() },
                { /* no-op */ },
                true)
                .show((context as AppCompatActivity).supportFragmentManager, "")
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = StampDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)
        setupViews()
    }

    private fun setupViews() {
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("내 스탬프")
        addImageItem(2,
            R.drawable.btn_close, getString(R.string.menu_my_store), TitleBar.Side.LEFT)
        val shopId = intent.getStringExtra("EDATA_SHOP_ID")
        stampSeq = intent.getStringExtra("EDATA_STAMP_SEQ")
        loadStampInfo(shopId, stampSeq)
        binding.removeButton.setOnClickListener(this)
    }

    private fun loadStampInfo(shopId: String?, stampSeq: String?) {
        // Both identifiers go into the query, so a null extra is sent as the text "null".
        val query = "StampSeq=$stampSeq" + "&ShopId=$shopId"
        val apiUrl = AppUtils.getPageUrlWithParam("GetUserStampInfo", query)
        AppLogger.info("urlGetUserStampInfo : $apiUrl")
        val httpRequester = AppUtils.createProgressDialogFor(context, loadingDialog)
        httpRequester.requestGetAsync(apiUrl)
        // Each success path returns from inside the try block, so the error dialogs below are
        // reached only when the result is not a success.
        httpRequester.setListener { resultCode, resultObj ->
            var shopName: String?
            var shopAddress: String?
            var currCount: String?
            var limitCount: String?
            var giftName: String?
            var issuedDate: String?
            var validityDate: String?
            var stateFlag: String?
            var stampState: String?
            if (AppUtils.isSuccessResult(resultCode, resultObj)) {
                shopName = resultObj.getJsonValue("ShopName")
                shopAddress = resultObj.getJsonValue("ShopAddress")
                currCount = resultObj.getJsonValue("CurrCount")
                limitCount = resultObj.getJsonValue("LimitCount")
                giftName = resultObj.getJsonValue("GiftName")
                issuedDate = resultObj.getJsonValue("IssuedDate")
                validityDate = resultObj.getJsonValue("ValidityDate")
                stateFlag = resultObj.getJsonValue("StateFlag")
                stampState = resultObj.getJsonValue("StampState")
                // The particle chosen for the gift name is appended directly after the quoted gift
                // name in the gift notice.
                val giftParticle = AppUtils.chooseParticle(giftName, "을", "를")
                binding.shopName.text = shopName
                binding.shopAddress.text = shopAddress
                binding.issuedDate.text = issuedDate
                binding.limitNoticeText.text = AppUtils.fromHtml(
                    "<b>$shopName</b>" + "에서 제공하는 코스 1회(1인 기준) 이용 시 1개의 스탬프를 적립해 드립니다.")
                binding.giftNoticeText.text = AppUtils.fromHtml("스탬프를 모두 적립하시면 <b>'$giftName'</b>${giftParticle} 발행해 드립니다.")
                binding.validityText.text = AppUtils.fromHtml("발행한 스탬프 유효기간은 <b>발행일로부터 6개월</b>($validityDate)입니다.")
                // Only flags C, E or Y show the server's state text and the remove button. With any
                // other flag both are hidden.
                if (!TextUtils.equals(stateFlag, "C") && !TextUtils.equals(stateFlag, "E") && !TextUtils.equals(stateFlag, "Y")) {
                    binding.stateText.visibility = View.GONE
                    binding.removeButton.visibility = View.GONE
                } else {
                    binding.stateText.text = stampState
                    binding.stateText.visibility = View.VISIBLE
                    binding.removeButton.visibility = View.VISIBLE
                }
                // The counts are parsed inside the try block, so non-numeric values only print a
                // stack trace. Parsing happens before removeAllViews, so on failure the grid keeps
                // its earlier contents.
                try {
                    if (!AppUtils.isBlank(limitCount) && !AppUtils.isBlank(currCount)) {
                        val maxCnt = limitCount!!.toInt()
                        val stampCnt = currCount!!.toInt()
                        var couponNumber: Int
                        binding.stampGrid.removeAllViews()
                        // The row count is the ceiling of maxCnt / 5; for 12 stamps, 12 / 5 is 2
                        // with a remainder of 2, which gives 3 rows.
                        var rowTotal = maxCnt / 5
                        if (maxCnt % 5 > 0) {
                            rowTotal++
                        }
                        var rowNumber = 1
                        while (rowNumber <= rowTotal) {
                            val rowContainer = LinearLayout(context)
                            binding.stampGrid.addView(rowContainer)
                            // The first slot number in a row: row 3 covers slots 11 to 15.
                            couponNumber = (rowNumber - 1) * 5 + 1
                            while (couponNumber <= rowNumber * 5) {
                                val stampItem = ListItemBinding.inflate(
                                    LayoutInflater.from(context), null, false)
                                // Each cell is 57.5dp square with weight 1, so the five cells
                                // share the row's width evenly.
                                stampItem.root.layoutParams = LinearLayout.LayoutParams(
                                    AppUtils.dpToPx(context, 57.5f),
                                    AppUtils.dpToPx(context, 57.5f),
                                    1.0f)
                                rowContainer.addView(stampItem.root)
                                // Collected slots hide the number and show a stamp image:
                                // c_stamp_1 for flags C, E or Y, and c_stamp_2 for any other flag.
                                if (stampCnt >= couponNumber) {
                                    stampItem.contentRow.visibility = View.GONE
                                    stampItem.icon.visibility = View.VISIBLE
                                    if (!TextUtils.equals(stateFlag, "C") && !TextUtils.equals(stateFlag, "E") && !TextUtils.equals(stateFlag, "Y")) {
                                        stampItem.icon.setImageResource(R.drawable.c_stamp_2)
                                    } else {
                                        stampItem.icon.setImageResource(R.drawable.c_stamp_1)
                                    }
                                } else {
                                    stampItem.contentRow.visibility = View.VISIBLE
                                    stampItem.icon.visibility = View.GONE
                                    // Slots beyond the limit fill out the last row but stay
                                    // invisible, so they still take up space; with a limit of 12,
                                    // slots 13 to 15 keep the row aligned with the rows above.
                                    if (couponNumber > maxCnt) {
                                        stampItem.root.visibility = View.INVISIBLE
                                    } else if (couponNumber == maxCnt) {
                                        AppUtils.applyFont(context, stampItem.textCouponNumber, 1)
                                        stampItem.textCouponNumber.setTextSize(2, 11.0f)
                                        stampItem.textCouponNumber.setTextColor(ContextCompat.getColor(context, R.color.gold))
                                        stampItem.textCouponNumber.text = getString(R.string.msg_review_count,
                                            "무료\n이용권")
                                    } else {
                                        AppUtils.applyFont(context, stampItem.textCouponNumber, 0)
                                        stampItem.textCouponNumber.setTextSize(2, 14.0f)
                                        stampItem.textCouponNumber.setTextColor(ContextCompat.getColor(context, R.color.pink))
                                        stampItem.textCouponNumber.text = couponNumber.toString()
                                    }
                                }
                                // Advances to the next slot until the row's fifth slot has been
                                // handled, then leaves the inner loop.
                                if (couponNumber != rowNumber * 5) {
                                    couponNumber++
                                } else {
                                    break
                                }
                            }
                            // Stops after the last row instead of incrementing past rowTotal.
                            if (rowNumber == rowTotal) break
                            rowNumber++
                        }
                        return@setListener
                    }
                    return@setListener
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@setListener
                }
            }
            // A non-blank server message is shown as is; otherwise the generic server error string
            // is shown.
            if (!AppUtils.isBlank(resultObj.message)) {
                AppUtils.showConfirmDialog(context, resultObj.message)
                return@setListener
            }
            AppUtils.showConfirmDialog(context, getString(R.string.err_server_error))
        }
    }

    /**
     * Removal is keyed only by the stamp sequence kept from setupViews and runs only after the
     * user confirms in the dialog.
     */
    private fun requestRemoveStamp() {
        val apiUrl = AppUtils.getPageUrlWithParam("RemoveUserStamp", "StampSeq=$stampSeq")
        AppLogger.info("urlRemoveUserStamp : $apiUrl")
        val httpRequester = AppUtils.createProgressDialogFor(context, loadingDialog)
        httpRequester.requestGetAsync(apiUrl)
        httpRequester.setListener { resultCode, resultObj ->
            if (AppUtils.isSuccessResult(resultCode, resultObj)) {
                // Result code 101 lets the calling screen tell that this stamp was removed before
                // the activity closes.
                setResult(101)
                finish()
            } else if (!AppUtils.isBlank(resultObj.message)) {
                AppUtils.showConfirmDialog(context, resultObj.message)
            } else {
                AppUtils.showConfirmDialog(context, context.getString(R.string.err_server_error))
            }
        }
    }

    companion object
}
