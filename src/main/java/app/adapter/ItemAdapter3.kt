/*
 * Binds ShopListData into summary cards. Each card shows a rank number, an image, badges, the open
 * state, the distance, course prices and the coupon amount, and the first card gets a fixed width
 * and side margins. A tap on the card goes to the one OnItemClickListener with the adapter
 * position. A tap on the ad badge row runs a timed animation on the card's title through the given
 * lifecycle scope. The context is captured in onCreateViewHolder, and the listener must be set
 * before the first tap.
 */
package app.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import kr.co.solvinor.hitai2.R
import app.databinding.ItemSummaryBinding
import app.model.ShopListData
import app.util.AppUtils
import com.bumptech.glide.Glide
import kotlinx.coroutines.delay

class ItemAdapter3(
    private val items: ArrayList<ShopListData>,
    private var mode: Int?,
    private val lifecycleScope: LifecycleCoroutineScope
) : RecyclerView.Adapter<ItemAdapter3.ItemViewHolder>() {

    /**
     * This is lateinit, so a card tap before setOnItemClickListener has been called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mOnItemClickListener: OnItemClickListener
    /**
     * This is set in onCreateViewHolder, which runs before any bind of a new holder.
     */
    private lateinit var mContext: Context

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(mContext, position, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        this.mContext = parent.context
        val binding = ItemSummaryBinding.inflate(
            LayoutInflater.from(mContext), parent, false
        )
        return ItemViewHolder(binding)
    }

    inner class ItemViewHolder(private val binding: ItemSummaryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is attached once per holder, and the position is read when the tap
            // happens.
            binding.layoutItemMain.setOnClickListener { v -> onItemClick(this, this@ItemAdapter3, v) }
        }

        private fun onItemClick(holder: ItemViewHolder, adapter: ItemAdapter3, v: View) {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                // bindingAdapterPosition is checked against NO_POSITION so that taps on rows being
                // removed or re-laid-out are dropped.
                mOnItemClickListener.onItemClick(holder.binding.layoutItemMain, position)
            }
        }

        /**
         * The work runs in the adapter's lifecycle scope, so it is suspended while the lifecycle
         * is not resumed and is cancelled when that lifecycle is destroyed. It animates this
         * holder's own binding, even though a holder is also passed in.
         */
        private fun onAnimateClick(adapter: ItemAdapter3, context: Context, holder: ItemViewHolder, v: View) {
            // 5초간 표시한 뒤 다시 숨김
            adapter.lifecycleScope.launchWhenResumed {
                // The start animation and VISIBLE are applied together, so the title fades in as
                // it appears.
                val animation = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.btn_animation_start)

                binding.titleText.startAnimation(animation)

                binding.titleText.visibility = View.VISIBLE
                // delay suspends without blocking the main thread. After 5000 ms the end animation
                // runs and the title is set to GONE.
                delay(5000)
                val animation2 = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.btn_animation_end)
                binding.titleText.startAnimation(animation2)
                binding.titleText.visibility = View.GONE
            }
        }

        fun bind(mContext: Context, position: Int, data: ShopListData) {

            // 첫번쨰 아이템 레이아웃 값 부여
            if (position == 0) {
                // Only position 0 gets the 265dp width and 20dp left and right margins; other
                // positions keep whatever layout params the view already has.
                val params = LinearLayout.LayoutParams(
                    AppUtils.dpToPx(mContext, 265.0f), ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(
                    AppUtils.dpToPx(mContext, 20.0f),
                    0,
                    AppUtils.dpToPx(mContext, 20.0f),
                    0
                )
                binding.layoutItemMain.layoutParams = params
            }

            // The visible number is the 1-based position, so the third card shows "3".
            binding.categoryText.text = (position + 1).toString()

            // The image loads with no blank check, and img_not_ready is shown while it loads.
            Glide.with(mContext)
                .load(data.shopMainImage) // 가게 이미지 정보
                .placeholder(R.drawable.img_not_ready)
                .into(binding.photoView)


            //광고뱃지 유무
            if (!AppUtils.isBlank(data.adBadgeYn) && data.adBadgeYn == "Y") {
                binding.seventhRow.visibility = View.VISIBLE
            } else {
                binding.seventhRow.visibility = View.GONE
            }
            // This is set on every bind, which replaces the previous listener, so each tap starts
            // one animation for this holder.
            binding.seventhRow.setOnClickListener { v -> onAnimateClick(this@ItemAdapter3, mContext, this, v) }

            //영업 상태 표시
            if (!AppUtils.isBlank(data.shopOpenYn) && data.shopOpenYn == "N") {
                // priceText shows only when shopOpenYn is exactly "N".
                binding.priceText.visibility = View.VISIBLE
            } else {
                binding.priceText.visibility = View.GONE
            }

            //뱃지 유무
            var badgeCnt = 0
            if (!AppUtils.isBlank(data.shopHipassYn) && data.shopHipassYn == "Y") {
                binding.fourthRow.visibility = View.VISIBLE
                badgeCnt++
            } else {
                binding.fourthRow.visibility = View.GONE
            }

            if (!AppUtils.isBlank(data.shopStampYn) && data.shopStampYn == "Y") {
                binding.extraText.visibility = View.VISIBLE
                badgeCnt++
            } else {
                binding.extraText.visibility = View.GONE
            }

            if (!AppUtils.isBlank(data.shopEventYn) && data.shopEventYn == "Y") {
                binding.viewsText.visibility = View.VISIBLE
                badgeCnt++
            } else {
                binding.viewsText.visibility = View.GONE
            }

            if (!AppUtils.isBlank(data.shopSaleCouponYn) && data.shopSaleCouponYn == "Y") {
                binding.sizeText.visibility = View.VISIBLE
                badgeCnt++
            } else {
                binding.sizeText.visibility = View.GONE
            }

            // If at least one of the four badges is visible, leadRow replaces secondRow.
            if (badgeCnt > 0) {
                binding.leadRow.visibility = View.VISIBLE
                binding.secondRow.visibility = View.GONE
            } else {
                binding.leadRow.visibility = View.GONE
                binding.secondRow.visibility = View.VISIBLE
            }

            binding.countText.isSelected = true
            // A blank name is cleared so a recycled card does not keep the previous shop's name.
            if (!AppUtils.isBlank(data.shopName)) {
                binding.countText.text = data.shopName // 가게명
            } else {
                binding.countText.text = ""
            }
            binding.discountText.text =
                mContext.getString(
                    R.string.splash_version,
                    data.shopPoint + "(" + data.shopReviewCount + ")"
                ) // 가게 리뷰 평점, 리뷰 건수

            if (!AppUtils.isBlank(data.shopDistance)) { // 가게와의 거리
                binding.dateText.visibility = View.VISIBLE
                binding.thumbnailView.visibility = View.VISIBLE
                try {
                    var distance: String
                    val dist = data.shopDistance.toDouble()
                    // This is the same format as the history rows: 1.57 gives "1.5km" and 0.42
                    // gives "420m", with no rounding. A parse failure is printed and leaves
                    // dateText unchanged.
                    distance = if (dist >= 1) {
                        val f_s = dist.toString()
                        val s_distance = f_s.split("\\.".toRegex()).toTypedArray()
                        val f_s_distance = s_distance[0]

                        val b_s = dist.toString()
                        val l_s_distance = b_s.split("\\.".toRegex()).toTypedArray()
                        val b_s_distance = l_s_distance[1].substring(0, 1)
                        "$f_s_distance.${b_s_distance}km"
                    } else {
                        val f_s = (dist * 1000).toString()
                        val s_distance = f_s.split("\\.".toRegex()).toTypedArray()
                        val f_s_distance = s_distance[0]

                        "${f_s_distance}m"
                    }
                    binding.dateText.text = distance
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.dateText.visibility = View.GONE
                binding.thumbnailView.visibility = View.GONE
            }

            binding.likesText.text = data.shopLikeCnt // 가게 찜 갯수
            binding.subtitleText.text = data.shopCourseName // 대표 코스명
            binding.ratingText.text =
                mContext.getString(R.string.splash_version, data.shopSaleRate + "%") // 대표 코스 할인률
            binding.sourceText.text =
                mContext.getString(R.string.splash_version, data.shopCoursePrice + "원") // 대표 코스 할인전 가격
            // Adding the flag with OR keeps the other paint flags, and rebinding the card does not
            // change the result.
            binding.sourceText.paintFlags =
                binding.sourceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.statusText.text = data.shopSalePrice // 대표 코스 할인후 가격
            //가게 무료로 부여가능한 예상금액
            if (!data.saleCouponApplyPrice.equals("0")) {
                // Any amount other than exactly "0" is shown in sixthRow; "0" shows thirdRow
                // instead.
                binding.durationText.text = data.saleCouponApplyPrice
                binding.sixthRow.visibility = View.VISIBLE
                binding.thirdRow.visibility = View.GONE
            } else {
                binding.sixthRow.visibility = View.GONE
                binding.thirdRow.visibility = View.VISIBLE
            }
        }
    }
}
