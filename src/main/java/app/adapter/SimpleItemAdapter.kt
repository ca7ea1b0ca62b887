/*
 * Binds CouponListData into coupon cards. Each card gets margins based on its position in the
 * list, then its texts. A coupon that is expired or not shown in the app is drawn in gray;
 * otherwise each text view gets back the colors it had when it was inflated. The click listener is
 * only stored here.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kr.co.solvinor.hitai2.R
import app.databinding.CouponItemBinding
import app.model.CouponListData
import app.util.AppUtils

class SimpleItemAdapter(private val items: ArrayList<CouponListData>) : RecyclerView.Adapter<SimpleItemAdapter.SimpleItemViewHolder>() {
    /**
     * This is nullable and only stored; nothing in this adapter invokes it.
     */
    private var itemClickListener: ItemClickListener? = null
    /**
     * This is assigned in onCreateViewHolder, which runs before the first bind of each new holder.
     */
    private lateinit var mContext: Context

    interface ItemClickListener

    fun setOnItemClickListener(onItemClickListener: ItemClickListener) {
        this.itemClickListener = onItemClickListener
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SimpleItemViewHolder, position: Int) {
        holder.bind(mContext, position, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleItemViewHolder {
        this.mContext = parent.context
        val binding = CouponItemBinding.inflate(
            LayoutInflater.from(mContext), parent, false
        )
        return SimpleItemViewHolder(binding)
    }

    inner class SimpleItemViewHolder(private val binding: CouponItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Each view's colors are captured once, when the holder is created from the freshly
         * inflated layout, so a recycled holder that was grayed can be restored to the layout's
         * colors.
         */
        private val defaultColors = listOf(
            binding.salePriceText, binding.appViewText, binding.usageLabelText, binding.couponNameText,
            binding.usageLimitText, binding.priceLabelText, binding.shopNameText
        ).map { it to it.textColors }

        fun bind(context: Context, position: Int, data: CouponListData) {

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )


            // The first row gets a 20dp top margin. The last row gets 14dp top and 20dp bottom.
            // With a single item, position 0 matches first, so only the first-row margins apply.
            // Rows in between get no margins.
            if(position == 0) {
                params.setMargins(
                    AppUtils.dpToPx(context, 0.0f),
                    AppUtils.dpToPx(context, 20.0f),
                    AppUtils.dpToPx(context, 0.0f),
                    AppUtils.dpToPx(context, 0.0f)
                )
                binding.itemLayout.layoutParams = params
            }else if(position == items.size - 1) {
                params.setMargins(
                    AppUtils.dpToPx(context, 0.0f),
                    AppUtils.dpToPx(context, 14.0f),
                    AppUtils.dpToPx(context, 0.0f),
                    AppUtils.dpToPx(context, 20.0f)
                )
                binding.itemLayout.layoutParams = params
            }else {
                // New params are assigned even for middle rows, which clears margins a recycled
                // view got as a first or last row.
                binding.itemLayout.layoutParams = params
            }

            binding.salePriceText.text = data.salePrice
            binding.couponNameText.text = data.couponName
            binding.usageLimitText.text = data.usageLimitPrice
            binding.expirationDayText.text = data.expirationDay
            binding.shopNameText.text = data.shopName

            // A card is grayed when it is expired ("Y") or when appViewYn is "N"; any other
            // combination restores the default colors.
            if(data.expirationYn == "Y" || data.appViewYn == "N") {
                binding.salePriceText.setTextColor(ContextCompat.getColor(context,R.color.font_gray))
                binding.appViewText.setTextColor(ContextCompat.getColor(context,R.color.font_gray))
                binding.usageLabelText.setTextColor(ContextCompat.getColor(context,R.color.font_gray))
                binding.couponNameText.setTextColor(ContextCompat.getColor(context,R.color.font_gray))
                binding.usageLimitText.setTextColor(ContextCompat.getColor(context,R.color.font_gray))
                binding.priceLabelText.setTextColor(ContextCompat.getColor(context,R.color.font_gray))
                binding.shopNameText.setTextColor(ContextCompat.getColor(context,R.color.font_gray))

            } else {
                defaultColors.forEach { (view, colors) -> view.setTextColor(colors) }
            }

            // The expiration date is formatted through the splash_version string resource with a
            // "~ " prefix.
            binding.expirationDateText.text = context.getString(R.string.splash_version, "~ "+data.expirationDate)
        }
    }
}
