/*
 * Shows a list of NoticeListData as rows, each with the category and title in one styled line plus
 * the created text. onCreateViewHolder stores the parent context, and bindItem later passes it
 * into each holder's bind. A tap on a row's main layout goes to the listener given to
 * setOnItemClickListener, along with the row's current adapter position.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.solvinor.hitai2.R
import app.databinding.InfoItemBinding
import app.model.NoticeListData
import app.util.AppLogger
import app.util.AppUtils

class InfoAdapter(private val items: ArrayList<NoticeListData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder. RecyclerView creates a holder before it binds
     * one, so bindItem can read this field.
     */
    private lateinit var mContext: Context

    // 아이템 클릭 이벤트 인터페이스 구성하고 선언
    interface OnItemClickListener {
        fun onClick(v: View, position: Int)
    }

    /**
     * Must be set through setOnItemClickListener before any row is tapped, or reading this
     * lateinit field throws.
     */
    private lateinit var mOnItemClickListener: OnItemClickListener

    // 외부에서 클릭 때 호출할 함수 구현
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        mContext = parent.context
        val binding = InfoItemBinding.inflate(
            LayoutInflater.from(mContext),
            parent,
            false
        )
        return InfoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as InfoViewHolder, position)
    }

    fun bindItem(holder: InfoViewHolder, position: Int) {
        holder.bind(mContext, items[position])
    }

    inner class InfoViewHolder(private val binding: InfoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // 아이템 클릭 시 여기서 클릭 이벤트 발생
            binding.layoutMain.setOnClickListener { v: View? ->
                val pos = this@InfoViewHolder.bindingAdapterPosition
                // NO_POSITION means the holder is no longer tied to an item, for example while it
                // is being removed, so the tap is dropped.
                if (pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onClick(binding.layoutMain, pos) // 아이템 뷰
                }
            }
        }
        
        fun bind(mContext: Context, data: NoticeListData) {

            AppLogger.info("aaa ::: " + R.color.pink_FF5B2C)

            // The category is wrapped in a font color tag and followed by the title, and the
            // result is passed through AppUtils.fromHtml as styled text.
            binding.tvInfoContent.setText(AppUtils.fromHtml("<font color=\'#ff5b2c\'>${data.noticeCategory}</font> ${data.noticeTitle}"))

            binding.tvInfoCreated.setText(data.noticeCreated)

        }
    }

}
