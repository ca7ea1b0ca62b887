/*
 * Shows banner images in a RecyclerView that appears to loop endlessly when there are two or more
 * banners. The item count is inflated to 1000 times the list size, and each bound position is
 * folded back onto the real list with a modulo, so holders only ever show real banners. Clicks on
 * a banner's main layout go to the listener given to setItemClickListener, which must be set
 * before the first click or the lateinit field throws.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.solvinor.hitai2.R
import app.databinding.BannerItemBinding
import app.model.BannerData
import com.bumptech.glide.Glide

class BannerAdapter(private val data: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private lateinit var mContext: Context

    // 리스트 아이템이 클릭되었을때 사용되는 리스너
    private lateinit var mOnItemClickListener:OnItemClickListener

    // 클릭 이벤트 구현을 위해서 추가
    fun setItemClickListener(onItemClickListener:OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    // 전체 아이템의 갯수를 리턴한다(아이템이 2개 이상이면 반복을 위해 1000배)
    override fun getItemCount(): Int {
        return if (data.size > 1) {
            // With 3 banners this reports 3000 positions; an empty list gives 0, so bindItem never
            // runs and the modulo never divides by zero.
            data.size * 1000
        } else {
            // 아이템이 1개 이하일 때는 반복하지 않음
            data.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        mContext = parent.context
        val binding = BannerItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BannerViewHolder, position)
    }

    fun bindItem(holder: BannerViewHolder, position:Int) {
        // Position 1504 with 3 banners maps to 1504 % 3 = 1, the second banner.
        holder.bind(mContext, data[position % data.size] as BannerData)
    }

    // 화면에 보여질 view(레이아웃)를 결정한다.
    inner class BannerViewHolder(private val binding: BannerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.layoutMain.setOnClickListener { onItemClick(this@BannerViewHolder, this@BannerAdapter, it) }
        }

        private fun onItemClick(holder: BannerViewHolder, adapter:BannerAdapter, view: View) {
            // The listener receives this raw adapter position, which can exceed data.size; reduce
            // it with % data.size to find the banner.
            val pos = holder.bindingAdapterPosition

            if (pos != RecyclerView.NO_POSITION) {
                adapter.mOnItemClickListener.onItemClick(holder.binding.layoutMain, pos)
            }
        }

        fun bind(mContext: Context, data: BannerData) {
            // 이미지 데이터 부분 처리
            Glide.with(mContext)
                .load(data.bannerImageUrl)
                .placeholder(R.drawable.logo)
                .into(binding.bannerImage)
        }
    }
}
