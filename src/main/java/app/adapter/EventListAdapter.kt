/*
 * Lists events as cards that show a cover image, an ended or ongoing badge, eventGubun, eventName,
 * the date range and, when flagged, a winners text. The parent context saved in onCreateViewHolder
 * is used by every bind. Each holder sends taps on the card and on the winners text to the same
 * OnItemClickListener, passing the tapped view so the listener can tell the two apart. The
 * listener must be set before either one is tapped.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.solvinor.hitai2.R
import app.databinding.ProfileCardBinding
import app.model.EventListData
import com.bumptech.glide.Glide

class EventListAdapter(
    private val data: ArrayList<EventListData>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var onItemClickListener: OnItemClickListener
    private lateinit var mContext: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        mContext = parent.context

        val binding = ProfileCardBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return EventViewHolder(binding)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener)  {
        this.onItemClickListener = onItemClickListener
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as EventViewHolder, position)
    }

    fun bindItem(holder: EventViewHolder, position: Int) {
        holder.bind(mContext, data[position])
    }

    inner class EventViewHolder(
        private val binding: ProfileCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.layoutItemMain.setOnClickListener { view ->
                onItemClicked(this, this@EventListAdapter, view)
            }

            binding.textWinnerAnnounceYn.setOnClickListener {
                    view -> onWinnerAnnounceClicked(this@EventViewHolder, this@EventListAdapter, view)
            }
        }

        private fun onItemClicked(holder: EventViewHolder, adapter: EventListAdapter, view: View) {
            val position = holder.bindingAdapterPosition

            // RecyclerView.NO_ID as an Int is -1, the value bindingAdapterPosition returns when
            // the holder has no bound row, so such taps are dropped.
            if (position != RecyclerView.NO_ID.toInt()) {
                adapter.onItemClickListener.onItemClick(holder.binding.layoutItemMain, position)
            }
        }

        /**
         * Reports the same position as onItemClicked, but with textWinnerAnnounceYn as the view.
         * That view is the only thing that tells the listener this was a winners tap and not a
         * card tap.
         */
        private fun onWinnerAnnounceClicked(holder: EventViewHolder, adapter: EventListAdapter, view: View) {
            val position = holder.bindingAdapterPosition

            if (position != RecyclerView.NO_ID.toInt()) {
                adapter.onItemClickListener.onItemClick(holder.binding.textWinnerAnnounceYn, position)
            }
        }

        fun bind(mContext: Context, data: EventListData ) {
            Glide.with(mContext)
                .load(data.eventImage)
                .placeholder(R.drawable.bg_image_placeholder3)
                .into(binding.coverImage)

            // Both branches set the text, background and icon visibility, so a recycled card never
            // keeps the previous event's badge. Any value other than "Y", null included, is shown
            // as ongoing.
            if(data.eventEndYn == "Y") {
                binding.priceView.text = "종료"
                binding.priceView.setBackgroundResource(R.drawable.bg_rounded_10_red)
                binding.iconView.visibility = View.VISIBLE
            } else {
                binding.priceView.text = "진행중"

                binding.priceView.setBackgroundResource(R.drawable.bg_rounded_10_blue)
                binding.iconView.visibility = View.GONE
            }

            binding.titleView.text = data.eventGubun
            binding.countView.text = data.eventName

            // The start and end dates are joined as "start ~ end" and passed as the single
            // argument of the common_etc string resource.
            binding.subtitleView.text =
                mContext.getString(R.string.common_etc, data.eventStartDate + " ~ " + data.eventEndDate)

            // Shown only for "Y". A GONE view takes no taps, so for other events its listener
            // can't fire.
            if(data.winnerAnnounceYn == "Y")
                binding.textWinnerAnnounceYn.visibility = View.VISIBLE
            else
                binding.textWinnerAnnounceYn.visibility = View.GONE
        }
    }

    // 아이템 클릭 인터페이스.
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

}
