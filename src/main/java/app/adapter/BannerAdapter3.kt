/*
 * Shows event banner images from a list of EventListData, repeating the list many times so
 * scrolling runs past the last banner back into the first. onCreateViewHolder saves the parent's
 * context, which bindItem passes to each holder for its Glide load, so a holder must be created
 * before it is bound. A banner tap folds the adapter position back into a data index and reports
 * it to the OnItemClickListener, which must be set first.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.solvinor.hitai2.R
import app.databinding.ImageLayoutBinding
import app.model.EventListData
import app.util.AppLogger
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class BannerAdapter3(
    private val data: ArrayList<EventListData>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set through setOnItemClickListener; a tap before that reads it uninitialised and throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onItemClickListener: OnItemClickListener
    private lateinit var mContext: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        mContext = parent.context

        val binding = ImageLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return BannerViewHolder(binding)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener)  {

        this.onItemClickListener = onItemClickListener
    }

    /**
     * Three banners give 3000 rows and one banner gives one row. An empty list gives zero rows, so
     * bindItem never takes a modulo by zero.
     */
    override fun getItemCount(): Int{
        // 항목이 2개 이상이면 목록을 1000번 반복한다
        return if(data.size > 1) data.size * 1000 else data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BannerViewHolder, position)
    }

    /**
     * Folds the repeated position onto the real list: with three banners, position 1234 shows
     * data[1234 % 3], which is data[1], the second banner.
     */
    fun bindItem(holder: BannerViewHolder, position: Int) {
        holder.bind(mContext, data[position % data.size])
    }

    inner class BannerViewHolder( private val binding: ImageLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.layoutMain.setOnClickListener {
                view -> onMainClicked(this, this@BannerAdapter3, view)
            }
        }

        private fun onMainClicked(holder: BannerViewHolder, adapter: BannerAdapter3, view: View) {
            // Uses the same fold as bindItem, so the listener receives a data index, not the
            // repeated row position. Kotlin's % keeps the dividend's sign, so an unbound -1 with
            // three banners stays -1 and the check below catches it.
            var position = holder.bindingAdapterPosition % adapter.data.size

            if (position != RecyclerView.NO_ID.toInt()) {
                adapter.onItemClickListener.onItemClick(holder.binding.layoutMain, position)
            }
        }

        fun bind(mContext: Context, data: EventListData ) {
            AppLogger.info("배너이미지 ::: "+data.eventImage)
            val requestOptions = RequestOptions.noTransformation().transform(
                RoundedCorners(AppUtils.dpToPx(mContext, 14f)))

            Glide.with(mContext)
                .load(data.eventImage)
                .apply(requestOptions)
                .placeholder(R.drawable.bg_image_placeholder)
                .into(binding.imageView)
        }
    }


    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

}
