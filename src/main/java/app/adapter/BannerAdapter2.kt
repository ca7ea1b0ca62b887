/*
 * Shows a list of image URLs as banner pages, loading each one with Glide into an inflated image
 * view, with a placeholder shown until the image arrives. With more than one URL, the adapter
 * reports a thousandfold item count and maps each position back to a URL with a modulo, so
 * scrolling appears to loop.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.solvinor.hitai2.R
import app.databinding.ImageBinding
import com.bumptech.glide.Glide

class BannerAdapter2(private val data: ArrayList<String>) : RecyclerView.Adapter<BannerAdapter2.BannerViewHolder>() {

    private lateinit var mContext: Context

    inner class BannerViewHolder(private val binding: ImageBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindImage(mContext: Context, data: String) {
            Glide.with(mContext)
                .load(data)
                .placeholder(R.drawable.background_photo_view)
                .into(binding.image)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        mContext = parent.context
        val binding = ImageBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // Wraps the looped position back to a list index, e.g. with 3 URLs position 1001 shows URL
        // 2.
        holder.bindImage(mContext, data[position % data.size])
    }

    override fun getItemCount(): Int {
        return if(data.size > 1) data.size * 1000 else data.size
    }
}
