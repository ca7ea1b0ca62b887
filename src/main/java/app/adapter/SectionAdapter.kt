/*
 * Shows a list of coupons as cards, styles each card as expired or active, gives the first and
 * last rows extra margins, and reports taps on a card to an outside listener. onCreateViewHolder
 * saves the parent's context in mContext and builds a holder that records the layout's default
 * colors and background. onBindViewHolder then passes that context, the position and the item to
 * bindData. Because holders are reused, bindData sets every styled property in both branches and
 * restores the saved defaults for active coupons. setOnItemClickListener must run before any tap,
 * since the listener is lateinit.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kr.co.solvinor.hitai2.R
import app.databinding.ItemSectionBinding
import app.model.CouponListData
import app.util.AppUtils

class SectionAdapter(data: ArrayList<CouponListData>)
    : RecyclerView.Adapter<SectionAdapter.SectionViewHolder>() {
    private val items: ArrayList<CouponListData> = data

    // 섹션 아이템틀 위한 viewholder
    inner class SectionViewHolder(private val binding: ItemSectionBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Captured once when the holder is created, before any bind recolors the views, so these
         * hold the layout's own colors. The active-coupon branch restores them when a holder that
         * showed an expired coupon is reused.
         */
        private val defaultCouponNameColor = binding.textCouponName.textColors
        private val defaultCouponLabelColor = binding.textCouponLabel.textColors
        private val defaultShopNameColor = binding.textShopName.textColors
        /**
         * Saved for the same reason, so the active branch can put back the layout's own background
         * after the expired image was set on this view.
         */
        private val defaultCouponBg = binding.imageCouponBg.drawable

        init {
            binding.layoutItemMain.setOnClickListener {
                handleClick(this@SectionViewHolder, it)
            }
        }

        private fun handleClick(holder: SectionViewHolder, view: View) {
            val position = holder.layoutPosition
            if (position != RecyclerView.NO_POSITION)
                mOnItemClickListener.onItemClick(holder.binding.layoutItemMain, position)
        }

        fun bindData(mContext: Context, position: Int, data: CouponListData) {

            // A fresh params object is built on every bind, so middle rows get zero margins even
            // when the reused view earlier carried first- or last-row margins.
            val param = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Only the first and last rows get margins. The first gets 20dp top, the last 14dp top
            // and 20dp bottom, and other rows get no margins. With one item, only the
            // first-row branch runs, so there is no 20dp bottom margin.
            if(position == 0){
                param.setMargins(AppUtils.dpToPx(mContext, 20f), AppUtils.dpToPx(mContext, 20f)
                , AppUtils.dpToPx(mContext, 20f), AppUtils.dpToPx(mContext, 0f))
                binding.layoutItemMain.layoutParams = param
            }else if(position == items.size - 1) {
                param.setMargins(AppUtils.dpToPx(mContext, 20f), AppUtils.dpToPx(mContext, 14f)
                    , AppUtils.dpToPx(mContext, 20f), AppUtils.dpToPx(mContext, 20f))
                binding.layoutItemMain.layoutParams = param
            }else{
                binding.layoutItemMain.layoutParams = param
            }

            binding.textCouponName.text = data.couponName
            binding.textShopName.text = data.shopName
            binding.textExpirationDay.text = data.expirationDay

            // Any one of expirationYn "Y" or "E", or appViewYn "N", selects the expired look: blue
            // text, the alternate background image and the bare expiration date. For example, an
            // item with expirationYn "N" and appViewYn "N" still shows as expired.
            if (data.expirationYn == "Y" || data.expirationYn == "E" || data.appViewYn == "N") {
                binding.textCouponName.setTextColor(ContextCompat.getColor(mContext,R.color.txt_blue))
                binding.textCouponLabel.setTextColor(ContextCompat.getColor(mContext,R.color.txt_blue))
                binding.textShopName.setTextColor(ContextCompat.getColor(mContext,R.color.txt_blue))

                binding.imageCouponBg.setImageResource(R.drawable.img_coupon_bg01_02)
                binding.textExpirationDate.text = data.expirationDate
            } else {
                binding.textCouponName.setTextColor(defaultCouponNameColor)
                binding.textCouponLabel.setTextColor(defaultCouponLabelColor)
                binding.textShopName.setTextColor(defaultShopNameColor)
                binding.imageCouponBg.setImageDrawable(defaultCouponBg)
                // Active coupons get the date with a "~ " prefix, so an expirationDate D goes into
                // the text_split_ string as "~ D".
                binding.textExpirationDate.text = mContext.getString(R.string.text_split_, "~ " + data.expirationDate)
            }
        }
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        // Unlike the other adapters' bindData, this one also takes the position, because the
        // margins depend on where the row sits in the list.
        holder.bindData(mContext, position, items[position])
    }

    private lateinit var mOnItemClickListener: OnItemClickListener
    private lateinit var mContext: Context

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    fun interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        mContext = parent.context
        val binding = ItemSectionBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return SectionViewHolder(binding)
    }

    override fun getItemCount() = items.size
}
