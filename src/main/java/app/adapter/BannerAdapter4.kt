/*
 * Shows a list of gifticon apply records, one card each with an image and text fields, and reports
 * taps on a card's resend text to a listener set from outside. RecyclerView calls
 * onCreateViewHolder before it binds a row. That call saves the parent's context in mContext, and
 * onBindViewHolder then passes that context and the item at the position to bindData.
 * setOnItemClickListener must be called before any resend tap, because the listener is a lateinit
 * field.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemDetailBinding4
import app.model.GifticonApplyListData
import com.bumptech.glide.Glide

//상세 - 상단 이미지 사용해 기프티콘 사용신청내역
class BannerAdapter4(data: ArrayList<GifticonApplyListData>)
    : RecyclerView.Adapter<BannerAdapter4.BannerViewHolder>() {
    /**
     * Keeps the caller's list reference, so the caller can edit that list and then notify the
     * adapter.
     */
    private val items: ArrayList<GifticonApplyListData> = data

    inner class BannerViewHolder(private val binding: ItemDetailBinding4)
        : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.textReSend.setOnClickListener {
                handleClick(this@BannerViewHolder, it)
            }
        }

        private fun handleClick(holder: BannerViewHolder, view: View) {
            // layoutPosition is the row in the last layout pass; NO_POSITION is skipped so a tap
            // during removal reports no index.
            val position = holder.layoutPosition
            if (position != RecyclerView.NO_POSITION)
                mOnItemClickListener.onItemClick(holder.binding.textReSend, position)
        }

        fun bindData(mContext: Context, data: GifticonApplyListData) {
            Glide.with(mContext).load(data.gifticonImageUrl.replace("http://", "https://"))
                .into(binding.imageGifticon)

            binding.textGifticonName.text = data.gifticonName
            binding.textPhoneNo.text = data.gifticonPhoneNo
            binding.textPoint.text = data.gifticonPoint
            binding.textCtrId.text = data.gifticonCtrId
            binding.textApplyDate.text = data.gifticonApplyDate
            binding.textLimitDays.text = data.gifticonLimitDays
        }
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bindData(mContext, items[position])
    }

    /**
     * Assigned only through setOnItemClickListener; a tap before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mOnItemClickListener: OnItemClickListener
    private lateinit var mContext: Context

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    fun interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        mContext = parent.context
        val binding = ItemDetailBinding4.inflate(LayoutInflater.from(mContext), parent, false)
        return BannerViewHolder(binding)
    }

    override fun getItemCount() = items.size

}
