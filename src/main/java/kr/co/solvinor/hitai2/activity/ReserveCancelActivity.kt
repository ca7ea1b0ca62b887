/*
 * Lets the user cancel a reservation: it builds one radio button per cancel reason passed in the
 * intent, validates the choice, shows the refund ratio, and only then sends the cancellation. Each
 * radio button's id is its array index plus 1004, and the code undoes that offset to read
 * cancelCodes, while a selectedId of 0 means no reason is chosen. Control flows from the confirm
 * click through requestRefundRatio to the user's choice in the refund dialog, then to
 * submitCancel, which finishes the screen with result 102 on success. reserveSeq and the two
 * reason arrays are read once in setupViews and shared by every later step.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import app.databinding.FilterFormBinding
import kr.co.solvinor.hitai2.R
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils
import app.util.ConfirmDialogFragment

class ReserveCancelActivity : BaseActivity() {
    private lateinit var binding: FilterFormBinding
    private val context: Context by lazy { this }
    /**
     * Reservation number from the intent; it is sent unencoded in both the refund-ratio and cancel
     * requests.
     */
    private var reserveSeq: String? = ""
    /**
     * Parallel to cancelNames: entry i is the code for the reason shown by the radio button with
     * id i + 1004.
     */
    private var cancelCodes: Array<String?>? = null
    private var cancelNames: Array<String?>? = null
    /**
     * Id of the checked radio button, not an index; it stays 0 until the user checks a button.
     */
    private var selectedId: Int = 0

    private fun submitCancel() {
        var params = "ReservationSeq=" + reserveSeq
        // Removing the 1004 id offset gives the array index; for example, selectedId 1006 sends
        // cancelCodes[2].
        params += "&CancelCode=" + cancelCodes!![selectedId - 1004]
        // The detail text is sent for every reason, though it is only required for reason B007.
        params += "&CancelReason=" + AppUtils.urlEncode(binding.editText.getText().toString())

        val urlCancelShopReservation = AppUtils.getPageUrlWithParam("CancelShopReservation", params)
        AppLogger.info("urlCancelShopReservation : $urlCancelShopReservation")

        // Custom ProgressDialog 생성
        val progressDialog = AppUtils.createProgressDialogFor(context, loadingDialog)

        // 백그라운드로 비동기 데이터 요청
        progressDialog.postJsonAsync(urlCancelShopReservation)

        // 결과를 받으면 처리
        progressDialog.setListener(object : ApiClient.ResultListener {
            override fun onResult(code: Int, client: ApiClient) {
                // 응답 결과 처리
                if (AppUtils.isSuccessResult(code, client)) {
                    val dialog = ConfirmDialogFragment(
                        "예약을 취소하였습니다.",
                        getString(R.string.alert_ok),
                        "",
                        {
                            // Result 102 is set only inside the OK callback, so the caller is told
                            // of the cancellation after the user acknowledges it.
                            setResult(102)
                            finish()
                        },
                        {
                        },
                        false)
                    dialog.show(supportFragmentManager, "")
                } else if (!AppUtils.isBlank(client.message)) {
                    AppUtils.showConfirmDialog(context, client.message)
                } else {
                    AppUtils.showConfirmDialog(context, getString(R.string.alert_parse_error))
                }
            }
        })
    }

    private fun requestRefundRatio() {
        val params = "ReservationSeq=" + reserveSeq
        val urlGetShopReservationRefundRatio =
            AppUtils.getPageUrlWithParam("GetShopReservationRefundRatio", params)
        AppLogger.info("urlGetShopReservationRefundRatio : $urlGetShopReservationRefundRatio")

        // Custom ProgressDialog 생성
        val progressDialog = AppUtils.createProgressDialogFor(context, loadingDialog)

        // 백그라운드로 비동기 데이터 요청
        progressDialog.requestGetAsync(urlGetShopReservationRefundRatio)

        // 결과를 받으면 처리
        progressDialog.setListener(object : ApiClient.ResultListener {
            override fun onResult(code: Int, client: ApiClient) {
                // 응답 결과 처리
                if (AppUtils.isSuccessResult(code, client)) {
                    // Ratio is parsed as an integer percentage: "30" produces the refund message
                    // with "30%", while "0" or any negative value selects the zero-refund message.
                    val refundRatio = client.getJsonValue("Ratio")
                    var msgContent: String?

                    if (refundRatio.toInt() > 0) {
                        msgContent = getString(R.string.reservation_refund_msg, "$refundRatio%")
                    } else {
                        msgContent = getString(R.string.reservation_refund_zero_msg)
                    }

                    // The first callback sends the cancellation, so nothing is cancelled unless
                    // the user acts on the refund message; the second callback does nothing.
                    val dialog = ConfirmDialogFragment(
                        msgContent!!,
                        getString(R.string.reserve_detail),
                        getString(R.string.reserve_cancel),
                        {
                            // 예약 취소 요청
                            submitCancel()
                        },
                        {
                        },
                        true)
                    dialog.show(supportFragmentManager, "")
                } else if (!AppUtils.isBlank(client.message)) {
                    AppUtils.showConfirmDialog(context, client.message)
                } else {
                    AppUtils.showConfirmDialog(context, getString(R.string.alert_parse_error))
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FilterFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
    }

    private fun setupViews() {
        try {
            // An IllegalStateException from forcing portrait is ignored, and the screen keeps
            // whatever orientation it has.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 강제로 세로 모드
        } catch (e: IllegalStateException) {
        }
        // Passing 0 for both animations opens the screen without a transition.
        overridePendingTransition(0, 0) // 액티비티 전환 효과 제거

        reserveSeq = intent.getStringExtra("EDATA_RESERVE_SEQ")
        cancelCodes = intent.getStringArrayExtra("EDATA_RESERVE_CANCEL_CODE")
        cancelNames = intent.getStringArrayExtra("EDATA_RESERVE_CANCEL_NAME")

        // Every code gets a button, and its label is read from cancelNames at the same index, so
        // the names array must be at least as long as the codes array.
        for (i in cancelCodes!!.indices) {
            val radioButton = RadioButton(context)
            // The offset keeps these generated ids away from 0, the value that means nothing is
            // selected.
            radioButton.id = i + 1004
            radioButton.setPadding(
                0,
                AppUtils.dpToPx(context, 5f),
                0,
                AppUtils.dpToPx(context, 5f))
            radioButton.setButtonDrawable(ContextCompat.getDrawable(context, R.drawable.radio_btn_selector))
            radioButton.textSize = 13f
            radioButton.setTextColor(ContextCompat.getColor(context, R.color.dark_gray))
            radioButton.text = getString(R.string.regular_value, "  " + cancelNames!![i])
            binding.radioGroup.addView(radioButton)
        }

        binding.iconView.setOnClickListener(this)
        binding.labelText.setOnClickListener(this)

        // The listener stores the checked button's id, which is what submitCancel and the B007
        // check convert back to an index.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId -> selectedId = checkedId }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // This branch closes the screen without sending anything or setting a result.
            R.id.align_left -> {
                finish()
            }

            R.id.btn_confirm -> {
                // The checks run in order: a reason must be chosen, reason B007 needs detail text,
                // and the cancellation policy box must be ticked.
                if (selectedId == 0) {
                    AppUtils.showConfirmDialog(context, "취소사유를 선택해 주세요.\n")

                    return
                }

                // 기타사유일 경우 내용 필수
                if (cancelCodes!![selectedId - 1004] == "B007") {
                    if (AppUtils.isBlank(binding.editText.getText().toString())) {
                        AppUtils.showConfirmDialog(context, "기타사유 선택 시 기타사유 상세 내용을 입력해 주세요.")

                        return
                    }
                }

                if (!binding.checkReserveCancelTerms.isChecked) {
                    // The shake effect on the policy checkbox runs whether the dialog is closed
                    // with OK or dismissed by cancelling.
                    val dialog = ConfirmDialogFragment(
                        "예약 취소 정책을 확인해 주세요.",
                        getString(R.string.alert_ok),
                        "",
                        {
                            AppUtils.animateShake(binding.checkReserveCancelTerms, 1000L)
                        },
                        {
                        },
                        true,
                        DialogInterface.OnCancelListener { dialogInterface ->
                            AppUtils.animateShake(binding.checkReserveCancelTerms, 1000L)
                        })
                    dialog.show(supportFragmentManager, "")

                    // Returning here means the refund ratio is requested only once the policy box
                    // is ticked.
                    return
                }

                // 환불비율 정보 요청
                requestRefundRatio()
            }
        }
    }
}
