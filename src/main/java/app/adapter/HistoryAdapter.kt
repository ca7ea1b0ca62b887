/*
 * Binds ShopListData entries into shop list rows. Each row gets badges, rating, image, distance,
 * prices and coupon information, plus extra views chosen by mode: mode 2 shows the sequence number
 * on the first row, mode 3 shows the call time, and mode 4 shows a date header wherever the view
 * date changes. A tap on the row and a tap on the delete icon both go to the one
 * OnHistoryItemClickListener, which receives the view that was tapped together with the adapter
 * position. onCreateViewHolder stores the parent context that every bind uses, and
 * setOnItemClickListener must be called before the first tap.
 */
package app.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import kr.co.solvinor.hitai2.R
import app.databinding.AroundShopListItemBinding
import app.model.ShopListData
import app.util.AppLogger
import app.util.AppUtils
import com.bumptech.glide.Glide

/**
 * bind reads items by index, and mode 4 also reads the previous entry, so the list must match what
 * the RecyclerView was last notified about. sequenceNumber and mode are only read in the mode
 * branch at the end of bind.
 */
class HistoryAdapter(
    private val items: ArrayList<ShopListData>,
    private var sequenceNumber: Int,
    private var mode: Int?,
    private val lifecycleScope: LifecycleCoroutineScope
) : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {
    /**
     * This is lateinit, so a tap that arrives before setOnItemClickListener has been called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mOnItemClickListener: OnHistoryItemClickListener
    /**
     * RecyclerView calls onCreateViewHolder before a new holder is bound, so this is set before
     * onBindViewHolder reads it.
     */
    private lateinit var mContext: Context

    interface OnHistoryItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnHistoryItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        // The whole list is passed along with the current item so that mode 4 can compare this
        // row's view date with the row above it.
        holder.bind(mContext, position, items[position], items, sequenceNumber, mode)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        this.mContext = parent.context
        val binding = AroundShopListItemBinding.inflate(
            LayoutInflater.from(mContext), parent, false
        )
        return HistoryViewHolder(binding)
    }

    inner class HistoryViewHolder(private val binding: AroundShopListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {

            // Listeners are attached once per holder rather than on each bind, so the position is
            // looked up at tap time instead of being captured here.
            binding.layoutItemMain.setOnClickListener { v -> onItemClick(this, this@HistoryAdapter, v) }
            binding.imgDelete.setOnClickListener { v -> onDeleteClick(this, this@HistoryAdapter, v) }
        }

        private fun onItemClick(holder: HistoryViewHolder, adapter: HistoryAdapter, v: View) {
            // bindingAdapterPosition is NO_POSITION while the item is being removed or the adapter
            // has pending changes; taps in that window are ignored.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                // The tapped view is passed rather than a separate callback, so the listener tells
                // a row tap from a delete tap by comparing the view it receives.
                mOnItemClickListener.onItemClick(holder.binding.layoutItemMain, position)
            }
        }

        private fun onDeleteClick(holder: HistoryViewHolder, adapter: HistoryAdapter, v: View) {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                // Delete taps use the same callback as row taps, but report imgDelete as the view.
                mOnItemClickListener.onItemClick(holder.binding.imgDelete, position)
            }
        }

        fun bind(context: Context, position: Int, data: ShopListData, listData : ArrayList<ShopListData>, sequenceNumber : Int, mode : Int?) {
            // Counts the badges made visible, which decides below whether the badge row or the
            // no-badge row is shown.
            var btnDrawableList = 0

            if (!AppUtils.isBlank(data.shopHipassYn) && data.shopHipassYn == "Y") {
                binding.hipassBadge.visibility = View.VISIBLE
                btnDrawableList++
            } else {
                binding.hipassBadge.visibility = View.GONE
            }

            if (!AppUtils.isBlank(data.shopStampYn) && data.shopStampYn == "Y") {
                binding.stampBadge.visibility = View.VISIBLE
                btnDrawableList++
            } else {
                binding.stampBadge.visibility = View.GONE
            }

            if (!AppUtils.isBlank(data.shopEventYn) && data.shopEventYn == "Y") {
                binding.eventBadge.visibility = View.VISIBLE
                btnDrawableList++
            } else {
                binding.eventBadge.visibility = View.GONE
            }

            if (!AppUtils.isBlank(data.shopSaleCouponYn) && data.shopSaleCouponYn == "Y") {
                binding.saleCouponBadge.visibility = View.VISIBLE
                btnDrawableList++
            } else {
                binding.saleCouponBadge.visibility = View.GONE
            }

            // With one to four badges visible, badgeRow replaces noBadgeRow; with none, only
            // noBadgeRow shows.
            if (btnDrawableList > 0) {
                binding.badgeRow.visibility = View.VISIBLE
                binding.noBadgeRow.visibility = View.GONE
            } else {
                binding.badgeRow.visibility = View.GONE
                binding.noBadgeRow.visibility = View.VISIBLE
            }

            //가게명
            binding.titleText.isSelected = true
            // A blank name is written as empty text so a recycled holder does not keep the
            // previous shop's name.
            if (!AppUtils.isBlank(data.shopName)) {
                binding.titleText.text = data.shopName
            } else {
                binding.titleText.text = ""
            }

            //평점
            binding.reviewCountText.text = context.resources.getString(
                R.string.splash_version,
                data.shopPoint + "(" + data.shopReviewCount + ")"
            )

            //가게 대표 이미지
            if (!AppUtils.isBlank(data.shopListImage)) {
                // With a blank shopListImage nothing is loaded, and photoView shows the placeholder.
                Glide.with(context)
                    .load(data.shopListImage)
                    .placeholder(R.drawable.btn_course_ready)
                    .into(binding.photoView)
            } else {
                // Clearing cancels any load still pending from the holder's previous item, so it
                // cannot replace the placeholder set on the next line.
                Glide.with(context).clear(binding.photoView)
                binding.photoView.setImageResource(R.drawable.btn_course_ready)
            }

            //광고 뱃지
            if (!AppUtils.isBlank(data.adBadgeYn) && data.adBadgeYn == "Y") {
                binding.adBadge.visibility = View.VISIBLE
            } else {
                binding.adBadge.visibility = View.GONE
            }

            //가게 영업 상태
            if (!AppUtils.isBlank(data.shopOpenYn) && data.shopOpenYn == "N") {
                // The closed badge appears only for an explicit "N"; blank or any other value
                // hides it.
                binding.openStatusBadge.visibility = View.VISIBLE
            } else {
                binding.openStatusBadge.visibility = View.GONE
            }

            //가게와의 거리
            if (!AppUtils.isBlank(data.shopDistance)) {
                binding.distanceText.visibility = View.VISIBLE
                binding.distanceIcon.visibility  = View.VISIBLE
                try {
                    var distance: String
                    val dist = data.shopDistance.toDouble()
                    // Distances of 1 or more are shown in km with one decimal taken by truncation:
                    // 2.38 becomes "2.38", splits into "2" and "38", and gives "2.3km".
                    distance = if (dist >= 1) {
                        val f_s = dist.toString()
                        val s_distance = f_s.split("\\.".toRegex()).toTypedArray()
                        val f_s_distance = s_distance[0]

                        val b_s = dist.toString()
                        val l_s_distance = b_s.split("\\.".toRegex()).toTypedArray()
                        // Only the first fractional digit is kept, with no rounding; for a whole
                        // value such as 3.0 the fraction is "0", giving "3.0km".
                        val b_s_distance = l_s_distance[1].substring(0, 1)
                        "$f_s_distance.${b_s_distance}km"
                    } else {
                        // Below 1 the value is shown in whole metres, truncated: 0.2567 times 1000
                        // gives about 256.7, and the part before the dot gives "256m".
                        val f_s = (dist * 1000).toString()
                        val s_distance = f_s.split("\\.".toRegex()).toTypedArray()
                        val f_s_distance = s_distance[0]
                        "${f_s_distance}m"
                    }
                    binding.distanceText.text = distance
                } catch (e: Exception) {
                    // On a parse failure the trace is printed and distanceText keeps whatever text
                    // it already had.
                    e.printStackTrace()
                }
            } else {
                binding.distanceText.visibility = View.GONE
                binding.distanceIcon.visibility  = View.GONE
            }

            //가게 찜 갯수
            binding.likeCountText.text = data.shopLikeCnt

            //대표코스 할인률
            binding.saleRateText.text =
                context.resources.getString(R.string.splash_version, data.shopSaleRate + "%")

            //대표코스 할인 전 금액
            binding.originalPriceText.text =
                context.resources.getString(R.string.splash_version, data.shopCoursePrice + "원")
            // The strike-through flag is OR-ed into the existing flags, so other paint flags are
            // kept and rebinding the row does not change the result.
            binding.originalPriceText.paintFlags =
                binding.originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            //대표코스 할인 후 금액
            binding.salePriceText.text = data.shopSalePrice

            //대표코스명
            binding.courseNameText.text = data.shopCourseName

            //가게소개글
            binding.introduceText.text = data.shopIntroduce

            //무료금액
            if (!data.saleCouponApplyPrice.equals("0")) {
                // Any value other than exactly "0" is shown as the coupon amount and hides the
                // free-price label.
                binding.couponApplyText.text = data.saleCouponApplyPrice
                binding.freePriceLabel.visibility = View.GONE
                binding.couponApplyRow.visibility = View.VISIBLE
            } else {
                // In the "0" case the free-price label replaces the coupon row.
                binding.freePriceLabel.visibility = View.VISIBLE
                binding.couponApplyRow.visibility = View.GONE
                binding.saleBadgeText.visibility = View.INVISIBLE
            }

            // This check runs in both cases above, so it decides the final visibility of
            // saleBadgeText.
            if (!AppUtils.isBlank(data.shopSaleCouponBadgeText)) {
                binding.saleBadgeText.visibility = View.VISIBLE
            } else {
                binding.saleBadgeText.visibility = View.INVISIBLE
            }

            when (mode) {
                2 -> {
                    // In mode 2 only position 0 shows sequenceNumber; every other row hides the
                    // sequence row.
                    if(position == 0) {
                        binding.sequenceText.text = sequenceNumber.toString()
                        binding.sequenceRow.visibility = View.VISIBLE
                    }else {
                        binding.sequenceRow.visibility = View.GONE

                    }

                    binding.imgDelete.visibility = View.VISIBLE
                }
                3 -> {
                    // In mode 3 the call time of shopCallDate is written with a fixed label and
                    // shown with the delete icon.
                    binding.callDateText.text = context.resources.getString(
                        R.string.splash_version,
                        "통화시각 : " + data.shopCallDate
                    )
                    binding.callDateRow.visibility = View.VISIBLE
                    binding.imgDelete.visibility = View.VISIBLE
                }
                4 -> {
                    // The header is hidden first and then shown only at a date boundary. For view
                    // dates A, A, B at positions 0, 1 and 2, headers appear at 0 and 2.
                    binding.dateHeader.visibility = View.GONE
                    val curItem: String? = listData[position].shopViewDate
                    AppLogger.info("ViewDate ::: $curItem")
                    if (position == 0) {
                        binding.dateText.text = curItem
                        binding.dateHeader.visibility = View.VISIBLE
                    } else {
                        // position is at least 1 here, so position - 1 is a valid index into
                        // listData.
                        val preItem: String? = listData[position -1].shopViewDate
                        if (curItem != preItem) {
                            binding.dateText.text = curItem
                            binding.dateHeader.visibility = View.VISIBLE
                        }
                    }
                    binding.imgDelete.visibility = View.VISIBLE
                }
            }
        }
    }
}
