/*
 * Binds shop entries into product cards. Each bind shows or hides badge, status and price views
 * from "Y"/"N" flags, formats the distance, and loads the main photo with Glide.
 * onCreateViewHolder stores the parent context, which onBindViewHolder then passes to the holder,
 * so binding relies on a holder having been created first. A click on a card reaches the listener
 * set through setOnItemClickListener with the holder's current position. Tapping the ad badge row
 * runs a timed show-and-hide of the name view inside the given lifecycle scope.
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
import app.databinding.ItemDetailBinding2
import app.model.ShopListData
import app.util.AppUtils
import com.bumptech.glide.Glide
import kotlinx.coroutines.delay

class ProductListAdapter(private val data: ArrayList<ShopListData>, private val extra: Int?,private val lifecycleScope: LifecycleCoroutineScope) :
    RecyclerView.Adapter<ProductListAdapter.ProductViewHolder>() {

    private lateinit var mContext: Context
    /**
     * This stays uninitialized until setOnItemClickListener runs, so a card click before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mOnItemClickListener: OnItemClickListener

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    inner class ProductViewHolder(private val binding: ItemDetailBinding2): RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is attached once per holder rather than on each bind, so it reads the
            // position at click time instead of keeping the one it was bound with.
            binding.layoutItemMain.setOnClickListener { onItemClick(this, this@ProductListAdapter, it) }
        }


        private fun onItemClick(holder: ProductViewHolder, adapter: ProductListAdapter, root: View) {
            holder.adapterPosition.let {
                // adapterPosition is NO_POSITION while the holder is being removed or its position
                // is not yet recomputed after a data change, so such clicks are dropped.
                if (it != RecyclerView.NO_POSITION) {
                    adapter.mOnItemClickListener.onItemClick(holder.binding.layoutItemMain, it)
                }
            }

        }

        // Shows the view with an animation for five seconds, then hides it again
        private fun onBlinkClick(adapter: ProductListAdapter, context: Context, holder: ProductViewHolder, root: View) {
            // launchWhenStarted suspends the block while the lifecycle is below STARTED, so the
            // five-second wait and the hiding step resume only once it is started again;
            // cancelling the scope ends the sequence.
            adapter.lifecycleScope.launchWhenStarted {
                var anim = AnimationUtils.loadAnimation(context, R.anim.blink)
                holder.binding.nameText.startAnimation(anim)
                holder.binding.nameText.visibility = View.VISIBLE
                delay(5000)

                anim = AnimationUtils.loadAnimation(context, R.anim.blink2)
                holder.binding.nameText.startAnimation(anim)
                holder.binding.nameText.visibility = View.GONE
            }
        }

        fun bindData(mContext: Context, position: Int, data: ShopListData, extra: Int?) {

            // Counts how many of the four promotion flags are "Y"; each flag toggles its own badge
            // view, and the total decides below whether the badge row or the price row shows.
            var count = 0
            if (!AppUtils.isBlank(data.shopHipassYn) && data.shopHipassYn == "Y") {
                binding.ratingRow.visibility = View.VISIBLE;
                count ++
            } else {
                binding.ratingRow.visibility = View.GONE;
            }
            if (!AppUtils.isBlank(data.shopStampYn) && data.shopStampYn == "Y") {
                binding.detailTextD.visibility = View.VISIBLE;
                count ++
            } else {
                binding.detailTextD.visibility = View.GONE;
            }
            if (!AppUtils.isBlank(data.shopEventYn) && data.shopEventYn == "Y") {
                binding.likesText.visibility = View.VISIBLE;
                count ++
            } else {
                binding.likesText.visibility = View.GONE;
            }
            if (!AppUtils.isBlank(data.shopSaleCouponYn) && data.shopSaleCouponYn == "Y") {
                binding.sourceText.visibility = View.VISIBLE;
                count ++
            } else {
                binding.sourceText.visibility = View.GONE;
            }

            // For example, if only shopStampYn is "Y", count is 1, so infoRow shows and priceRow
            // hides; with no flag set, the price row shows instead.
            if(count > 0) {
                binding.infoRow.visibility = View.VISIBLE
                binding.priceRow.visibility = View.GONE
            } else {
                binding.infoRow.visibility = View.GONE
                binding.priceRow.visibility = View.VISIBLE
            }

            // A TextView scrolls a marquee ellipsis only while it is selected.
            binding.detailTextC.isSelected = true
            if (!AppUtils.isBlank(data.shopName)) {
                binding.detailTextC.text = data.shopName
            } else {
                binding.detailTextC.text = ""
            }

            // The formatted argument joins the point and the review count, e.g. point 4.5 with 12
            // reviews gives "4.5(12)".
            binding.categoryText.text = mContext.getString(R.string.dev_detail, "${data.shopPoint}(${data.shopReviewCount})")
            /**
             * Photo View
             */
            if (!AppUtils.isBlank(data.shopMainImage)) {
                Glide.with(mContext)
                    .load(data.shopMainImage)
                    .placeholder(R.drawable.background_photo_view)
                    .into(binding.photoView)
            } else {
                // Clearing cancels any Glide request left from the view's previous bind, so a late
                // image cannot replace the placeholder set next.
                Glide.with(mContext).clear(binding.photoView)
                binding.photoView.setImageResource(R.drawable.background_photo_view)
            }

            when {
                !AppUtils.isBlank(data.adBadgeYn) && data.adBadgeYn == "Y" -> {
                    binding.actionRow.visibility = View.VISIBLE;
                }
                else -> {
                    binding.actionRow.visibility = View.GONE;
                }
            }

            // Reassigned on every bind so the click acts on this holder; the row only receives
            // taps when adBadgeYn is "Y", because otherwise it is GONE.
            binding.actionRow.setOnClickListener { onBlinkClick(this@ProductListAdapter, mContext, this@ProductViewHolder, it)  }

            when {
                // The notice shows only for an explicit "N"; any other value hides it.
                !AppUtils.isBlank(data.shopOpenYn) && data.shopOpenYn == "N" -> {
                    binding.discountText.visibility = View.VISIBLE;
                }
                else -> {
                    binding.discountText.visibility = View.GONE;
                }
            }

            when {
                /**
                 * Distance
                 */
                AppUtils.isBlank(data.shopDistance) -> {
                    binding.viewsText.visibility = View.GONE
                    binding.thumbnailView.visibility = View.GONE
                }
                else -> {
                    binding.viewsText.visibility = View.VISIBLE
                    binding.thumbnailView.visibility = View.VISIBLE
                    try {
                        // At 1 or more, kilometres keep one decimal by cutting the string, not by
                        // rounding: "3.456" gives "3.4km". Below 1, the value becomes whole metres
                        // by dropping the fraction: "0.5" gives "500m". A non-numeric value
                        // throws, and the catch prints the trace so the rest of the card still
                        // binds.
                        val doubleData = data.shopDistance.toDouble()
                        val str = when {
                            doubleData >= 1 -> ("${doubleData.toString().split("\\.".toRegex())[0]}.${doubleData.toString().split("\\.".toRegex())[1].substring(startIndex = 0, endIndex = 1)}km")
                            else -> "${(doubleData * 1000).toString().split("\\.".toRegex())[0]}m"
                        }
                        binding.viewsText.text = str
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }


            binding.priceText.text = data.shopLikeCnt
            binding.detailTextA.text = mContext.getString(R.string.dev_detail, "${data.shopSaleRate}%")
            binding.detailTextB.text = mContext.getString(R.string.dev_detail, "${data.shopSaleRate2}%")

            binding.statusText.text = mContext.getString(R.string.dev_detail, "${data.shopCoursePrice}원")
            // OR-ing in the strike-through flag keeps the existing paint flags and has no further
            // effect when repeated, so rebinding the same view stacks nothing.
            binding.statusText.setPaintFlags(
                binding.statusText.getPaintFlags() or
                        Paint.STRIKE_THRU_TEXT_FLAG
            )
            binding.descriptionText.text = mContext.getString(R.string.dev_detail, "${data.shopCoursePrice2}원")
            binding.descriptionText.setPaintFlags(
                binding.descriptionText.getPaintFlags() or
                        Paint.STRIKE_THRU_TEXT_FLAG
            )

            binding.ratingText.text = data.shopSalePrice
            binding.countText.text = data.shopSalePrice2

            binding.authorText.text = data.shopCourseName
            binding.dateText.text = data.shopCourseName2
            binding.commentsText.text = data.shopIntroduce


            when {
                // The coupon footer needs both coupon prices to differ from the string "0"; if
                // either is exactly "0", the whole footer hides.
                data.saleCouponApplyPrice != "0" && data.saleCouponApplyPrice2 != "0" -> {
                    binding.durationText.text = data.saleCouponApplyPrice
                    binding.sizeText.text = data.saleCouponApplyPrice2
                    binding.footerRow.visibility = View.VISIBLE
                }
                else -> {
                    binding.footerRow.visibility = View.GONE
                }
            }

            when {
                /**
                 * Discount Badge
                 */
                !AppUtils.isBlank(data.shopSaleCouponBadgeText) -> {
                    binding.tagText.text = data.shopSaleCouponBadgeText
                    binding.tagText.visibility = View.VISIBLE;
                }
                else -> {
                    // INVISIBLE rather than GONE keeps the badge's space in the layout when there
                    // is no badge text.
                    binding.tagText.visibility = View.INVISIBLE;
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        mContext = parent.context
        val binding = ItemDetailBinding2.inflate(LayoutInflater.from(mContext), parent, false)
        return ProductViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bindData(mContext, position, data[position], extra)
    }


}
