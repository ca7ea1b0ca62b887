/*
 * Android screen where the user chooses how many points to apply to a payment. It reads the total
 * price, the point balance and any earlier choice from the launching intent. Typed input is
 * checked live in a TextWatcher, which restores the previous value when the entry exceeds the
 * balance or the price. Confirming applies a 5,000-point cap, a price check and a 1,000-point
 * step, then returns the amount with result code 201. A second control fills in the largest
 * allowed amount.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.databinding.InputFormBinding2
import kotlin.math.floor
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar
import app.util.AppLogger
import app.util.AppUtils

class ReserveUsePointActivity: BaseActivity() {
    private lateinit var binding: InputFormBinding2

    private var totalPrice = 0
    private var userPoint = 0
    /**
     * Written by the text watcher, the confirm branch and the fill-in branch. The confirm branch
     * re-reads the field text before validating, so the field's text wins over this value.
     */
    private var usePoint = 0

    private val context: Context by lazy { this }

    private fun setupViews() {
        attachNavigationBar(binding.layoutMain)

        setToolbarTitle("포인트 사용")

        addImageItem(2, R.drawable.ic_close, getString(R.string.cd_close), TitleBar.Side.LEFT)

        totalPrice = intent.getIntExtra("EDATA_TOTAL_PRICE", 0)
        userPoint = intent.getIntExtra("EDATA_USER_POINT", 0)
        usePoint = intent.getIntExtra("EDATA_USE_POINT", 0)

        binding.textView3.text = AppUtils.formatNumber(userPoint)

        if (usePoint > 0) {
            binding.editText.setText(usePoint.toString())
        }

        binding.textView2.setOnClickListener(this)
        binding.container1.setOnClickListener(this)

        binding.editText.addTextChangedListener(object : TextWatcher {
            // Captured before each edit so that a rejected edit can be rolled back to it.
            private var previousValue = 0

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                previousValue = if (s.isNotEmpty()) {
                    s.toString().toInt()
                } else {
                    0
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                usePoint = if (s.isNotEmpty()) {
                    s.toString().toInt()
                } else {
                    0
                }

                binding.textView1.text = getString(R.string.text_x_use_point2, "${AppUtils.formatNumber(usePoint)} 사용하기")

                // Calling setText re-enters this watcher with the restored text. The cursor is
                // then moved to the end so that typing continues after the digits.
                if (userPoint < usePoint) {
                    AppUtils.showConfirmDialog(context, "포인트 사용 금액을 확인해 주세요.\n포인트는 보유 한도 이내에서 사용할 수 있습니다.")
                    usePoint = previousValue
                    binding.editText.setText(usePoint.toString())
                    binding.editText.setSelection(binding.editText.text!!.length)
                } else if (usePoint > totalPrice) {
                    AppUtils.showConfirmDialog(context, "포인트 사용 입력금액을 확인해 주세요.\n결제금액 이내의 금액만 사용할 수 있습니다.")
                    usePoint = previousValue
                    binding.editText.setText(usePoint.toString())
                    binding.editText.setSelection(binding.editText.text!!.length)
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    override fun onNavigationClick(view: View) {
        // Id 2 matches the close item registered in setupViews.
        if (view.id == 2) {
            AppUtils.hideKeyboard(this)
        }
        super.onNavigationClick(view)
    }

    override fun onClick(view: View) {
        // This cap is enforced only on confirm and fill-in. The live watcher does not check it.
        val maxDiscountPoint = 5000

        when (view.id) {
            binding.textView2.id -> {
                AppUtils.hideKeyboard(this@ReserveUsePointActivity)

                usePoint = if (AppUtils.isBlank(binding.editText.text.toString())) {
                    0
                } else {
                    binding.editText.text.toString().toInt()
                }

                AppLogger.info("사용 포인트 : $usePoint")

                try {
                    // The checks run in a fixed order: cap, then price, then step. For example,
                    // with a balance of 8,000 and a price of 10,000, typing 6,500 shows only the
                    // cap message.
                    if (usePoint > maxDiscountPoint) {
                        AppUtils.showConfirmDialog(context, "최대 5,000P 까지 사용 가능합니다.")
                        return
                    }

                    if (totalPrice < usePoint) {
                        AppUtils.showConfirmDialog(context, "포인트 금액이 결제 금액보다 큽니다.")
                        return
                    }

                    if (usePoint % 1000 != 0) {
                        AppUtils.showConfirmDialog(context, "1,000 포인트 단위로 사용 가능합니다.")
                        return
                    }

                    val intent = Intent()
                    intent.putExtra("EDATA_USE_POINT", usePoint)
                    // The caller receives the amount under EDATA_USE_POINT with result code 201.
                    setResult(201, intent)
                    finish()
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            binding.container1.id -> {
                // 전액 사용하기
                var usePoint = 0

                // The limit is the smaller of price and balance, capped at 5,000 and rounded down
                // to a multiple of 1,000. For example, with a price of 12,000 and a balance of
                // 3,700, floor(3.7) × 1,000 gives 3,000. With a price of 4,500 and a balance of
                // 9,000, the result is 4,000.
                if (totalPrice > userPoint) {
                    if (userPoint < maxDiscountPoint) {
                        usePoint = (floor(userPoint.toDouble() / 1000) * 1000).toInt()
                    } else {
                        usePoint = maxDiscountPoint
                    }
                } else {
                    if (totalPrice < maxDiscountPoint) {
                        usePoint = (floor(totalPrice.toDouble() / 1000) * 1000).toInt()
                    } else {
                        usePoint = maxDiscountPoint
                    }
                }

                // The local variable shadows the field, so the qualified name is needed to store
                // the result.
                this@ReserveUsePointActivity.usePoint = usePoint

                binding.editText.setText(this@ReserveUsePointActivity.usePoint.toString())
                binding.editText.setSelection(binding.editText.text!!.length)
            }
        }
    }

    /**
     * The binding must be inflated before setupViews, because setupViews reads its views and the
     * intent extras.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = InputFormBinding2.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        enableEdgeToEdge(binding.layoutMain)

        setupViews()
    }
}
