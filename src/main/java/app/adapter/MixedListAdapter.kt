/*
 * Displays shops beneath a single header row that holds a rank badge image. Row 0 is the header,
 * and each later row shows data[position - 1]. onCreateViewHolder picks the holder type from
 * getItemViewType and saves the parent context that both binds use. Each shop card shows or hides
 * its badges, prices, distance and coupon footer from the shop's "Y"/"N" fields. Tapping its ad
 * row fades a caption in and, five seconds later, out again on the supplied lifecycle scope. Card
 * taps reach the OnItemClickListener with an adapter position that counts the header.
 */
package app.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import kr.co.solvinor.hitai2.R
import app.databinding.CustomImageViewBinding
import app.databinding.ItemDetailBinding2
import app.model.ShopListData
import app.util.AppUtils
import com.bumptech.glide.Glide
import kotlinx.coroutines.delay

/**
 * The list is declared as `out Any`, but every element is cast to ShopListData when bound, so any
 * other element type throws ClassCastException.
 */
class MixedListAdapter(
    private val data: ArrayList<out Any>, private var rankBadge: Int?,
    private val lifecycleScope: LifecycleCoroutineScope
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var viewTypeHeader = 0
    private val viewTypeItem = 1

    private lateinit var onItemClickListener: OnItemClickListener
    private lateinit var mContext: Context

    /**
     * An empty list still yields one row, the header.
     */
    override fun getItemCount(): Int {
        // 헤더뷰를 위한 1 + 데이터 크기
        return data.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) viewTypeHeader else viewTypeItem
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BadgeViewHolder) {
            // 헤더뷰 바인딩
            holder.bindBadge(mContext, rankBadge)
        } else if (holder is ItemViewHolder) {
            // 아이템뷰 바인딩
            val item = data[position - 1] as ShopListData
            holder.bind(mContext, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context

        if (viewType == viewTypeHeader) {
            val binding =
                CustomImageViewBinding.inflate(LayoutInflater.from(mContext), parent, false)
            return BadgeViewHolder(binding)
        } else {
            val binding = ItemDetailBinding2.inflate(LayoutInflater.from(mContext), parent, false)
            return ItemViewHolder(binding)
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

        // 아이템 클릭 인터페이스.
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    inner class ItemViewHolder(
        private val binding: ItemDetailBinding2
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.layoutItemMain.setOnClickListener {
                view -> onItemClicked(this, this@MixedListAdapter, view)
            }
        }

        /**
         * The position includes the header row, so the first shop arrives as 1 and the listener
         * must subtract one to index data. -1 means the holder has no bound row.
         */
        private fun onItemClicked(holder: ItemViewHolder, adapter: MixedListAdapter, view: View) {
            val position = holder.bindingAdapterPosition

            if (position != RecyclerView.NO_ID.toInt()) {
                adapter.onItemClickListener.onItemClick(holder.binding.layoutItemMain, position)
            }
        }

        // 광고 문구를 보여준 뒤 5초 후에 숨긴다
        private fun onAnimateClicked(adapter: MixedListAdapter, mContext: Context, holder: ItemViewHolder, view: View) {

            // launchWhenResumed holds the block while the lifecycle is below RESUMED, so the steps
            // after the 5000 ms wait run only once the screen is resumed again. Each tap launches
            // a separate coroutine.
            adapter.lifecycleScope.launchWhenResumed {
                val animation = AnimationUtils.loadAnimation(mContext, R.anim.ad_fade_in)
                holder.binding.nameText.startAnimation(animation)
                holder.binding.nameText.visibility = View.VISIBLE
                delay(5000)
                val endAnimation = AnimationUtils.loadAnimation(mContext, R.anim.ad_fade_out)
                holder.binding.nameText.startAnimation(endAnimation)
                holder.binding.nameText.visibility = View.GONE
            }
        }

        fun bind(mContext: Context, data: ShopListData) {
            // Counts how many of the four feature fields below are "Y". The total only decides
            // whether infoRow or priceRow is shown.
            var count = 0

            if(!AppUtils.isBlank(data.shopHipassYn) && data.shopHipassYn == "Y") {
                count++

                binding.ratingRow.visibility = View.VISIBLE
            } else {
                binding.ratingRow.visibility = View.GONE
            }

            if(!AppUtils.isBlank(data.shopStampYn) && data.shopStampYn == "Y") {
                count++

                binding.detailTextD.visibility = View.VISIBLE

            } else {

                binding.detailTextD.visibility = View.GONE
            }

            if(!AppUtils.isBlank(data.shopEventYn) && data.shopEventYn == "Y") {
                binding.likesText.visibility = View.VISIBLE
                count++
            } else {

                binding.likesText.visibility = View.GONE
            }

            if(!AppUtils.isBlank(data.shopSaleCouponYn) && data.shopSaleCouponYn == "Y") {
                binding.sourceText.visibility = View.VISIBLE

                count++
            } else {

                binding.sourceText.visibility = View.GONE
            }

            // Example: stamp and sale coupon set to "Y" and the other two set to "N" give count 2,
            // so infoRow shows and priceRow hides. With all four off, only priceRow shows.
            if(count > 0) {
                binding.infoRow.visibility = View.VISIBLE
                binding.priceRow.visibility = View.GONE
            } else {
                binding.infoRow.visibility = View.GONE
                binding.priceRow.visibility = View.VISIBLE
            }

            binding.detailTextC.isSelected = true
            if(!AppUtils.isBlank(data.shopName))
                binding.detailTextC.text = data.shopName
            else
                binding.detailTextC.text = ""
            // With shopPoint 4.5 and shopReviewCount 12, the argument passed to common_etc is
            // "4.5(12)".
            binding.categoryText.text =
                mContext.getString(R.string.common_etc, ""+ data.shopPoint +"("+data.shopReviewCount+")")

            if(!AppUtils.isBlank(data.shopMainImage))
                Glide.with(mContext)
                    .load(data.shopMainImage)
                    .placeholder(R.drawable.bg_image_placeholder2)
                    .into(binding.photoView)
            else {
                // Clearing first cancels any load Glide still has pending for this recycled view,
                // so that load can't later replace the placeholder set next.
                Glide.with(mContext).clear(binding.photoView)
                binding.photoView.setImageResource(R.drawable.bg_image_placeholder2)
            }


            if(!AppUtils.isBlank(data.adBadgeYn) && data.adBadgeYn == "Y") {
                binding.actionRow.visibility = View.VISIBLE

            } else {
                binding.actionRow.visibility = View.GONE
            }

            // The listener is replaced on every bind, so a tap animates this holder's caption
            // using the context from its latest bind.
            binding.actionRow.setOnClickListener {
                view -> onAnimateClicked(this@MixedListAdapter, mContext, this, view)
            }

            // discountText appears only for an explicit "N"; a blank or any other value hides it.
            if(!AppUtils.isBlank(data.shopOpenYn) && data.shopOpenYn == "N") {
                binding.discountText.visibility = View.VISIBLE
            } else {
                binding.discountText.visibility = View.GONE
            }

            // Both distance views hide together when shopDistance is blank, and they show together
            // otherwise.
            if(AppUtils.isBlank(data.shopDistance)) {
                binding.viewsText.visibility = View.GONE
                binding.thumbnailView.visibility = View.GONE
            } else {
                binding.viewsText.visibility = View.VISIBLE
                binding.thumbnailView.visibility = View.VISIBLE

                try {
                    // 문자형 숫자를 double 형태로 파싱함
                    var distance = data.shopDistance.toDouble()
                    var result = ""
                    // One km or more keeps the whole part and the first decimal digit, cut off
                    // rather than rounded: "2.567" becomes "2.5km".
                    if (distance >= 1.0) {

                        var a = distance.toString().split(".").toTypedArray()
                        var b = distance.toString().split(".").toTypedArray()
                        b[1] = b[1].substring(0, 1)

                        result = a[0] + "." + b[1] + "km"
                    } else {
                        // Under one km, the value is turned into metres and cut to whole metres:
                        // "0.25" gives 250.0, which becomes "250m".
                        distance *= 1000
                        var a = distance.toString().split(".").toTypedArray()
                        result = a[0] + "m"
                    }
                    binding.viewsText.text = result

                } catch (e: Exception) {
                    // A non-numeric distance is only logged, and viewsText stays visible with
                    // whatever text it held before.
                    e.printStackTrace()
                }



            }

            binding.priceText.text = data.shopLikeCnt

            binding.detailTextA.text =
                mContext.getString(R.string.common_etc, data.shopSaleRate+"%")

            binding.detailTextB.text =
                mContext.getString(R.string.common_etc, data.shopSaleRate2+"%")

            binding.statusText.text =
                mContext.getString(R.string.common_etc, data.shopCoursePrice + "원")

            // OR-ing the flag keeps the view's other paint flags, and setting it again on
            // rebinding changes nothing.
            binding.statusText.paintFlags = binding.statusText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            binding.descriptionText.text =
                mContext.getString(R.string.common_etc, data.shopCoursePrice2 + "원")

            binding.descriptionText.paintFlags = binding.descriptionText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            binding.ratingText.text = data.shopSalePrice
            binding.countText.text = data.shopSalePrice2

            binding.authorText.text = data.shopCourseName
            binding.dateText.text = data.shopCourseName2

            binding.commentsText.text = data.shopIntroduce


            // 쿠폰 적용가 중 하나라도 0이면 배너를 안보여준다.
            if(data.saleCouponApplyPrice != "0" && data.saleCouponApplyPrice2 != "0") {
                // Example: "9000" and "8500" show the footer with both prices, while "9000" and
                // "0" hide it.
                binding.durationText.text = data.saleCouponApplyPrice
                binding.sizeText.text = data.saleCouponApplyPrice2
                binding.footerRow.visibility = View.VISIBLE
            } else {
                binding.footerRow.visibility = View.GONE
            }

            if(!AppUtils.isBlank(data.shopSaleCouponBadgeText)) {
                binding.tagText.text = data.shopSaleCouponBadgeText

                binding.tagText.visibility = View.VISIBLE
            } else {

                // INVISIBLE, unlike GONE, keeps the tag's space, so the layout around it stays the
                // same whether or not a shop has badge text.
                binding.tagText.visibility = View.INVISIBLE
            }


        }
    }



    inner class BadgeViewHolder(
        private val binding: CustomImageViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindBadge(mContext: Context, rankBadge : Int?) {
            // Only 11, 12 and 13 select an icon. Any other value, null included, clears the image
            // and hides the header view.
            when(rankBadge) {
                11 -> {
                    binding.image.setImageResource(R.drawable.ic_market_rank_icon1)
                }
                12 -> {
                    binding.image.setImageResource(R.drawable.ic_market_rank_icon2)
                }
                13 -> {
                    binding.image.setImageResource(R.drawable.ic_market_rank_icon3)
                }
                else -> {
                    binding.image.setImageDrawable(null)
                    binding.image.visibility = View.GONE
                    return
                }
            }
        }

    }

}
