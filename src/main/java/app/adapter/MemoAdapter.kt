package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LayoutMemoHeaderBinding
import app.databinding.RowMemoBinding
import app.model.AlarmListData
import app.util.AppUtils.isBlank

/**
 * Row 0 is a static header, and data rows follow at position index + 1.
 */
class MemoAdapter (data: ArrayList<AlarmListData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // RecyclerView에 표시할 데이터 리스트
    private val items = data

    // 뷰 타입을 구분하기 위한 타입 상수
    private val headerViewType = 0
    private val itemViewType = 1

    private lateinit var mContext: Context

    // 클릭 이벤트를 처리하기 위한 OnItemClickListener 인터페이스 정의
    interface OnItemClickListener {
        // 클릭 이벤트 발생 시 호출되는 함수
        fun onItemClick(view: View, position: Int)
    }

    // 아이템 클릭 이벤트를 처리할 리스너 변수
    private lateinit var mOnItemClickListener: OnItemClickListener

    // RecyclerView 아이템 개수 반환
    override fun getItemCount(): Int {
        // The +1 is the header row, so an empty list still shows the header.
        return items.size + 1
    }

    // 아이템의 viewType 결정
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) headerViewType else itemViewType
    }

    // 뷰 홀더에 데이터를 바인딩
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderHolder -> {
                // 헤더 뷰는 데이터를 바인딩할 필요가 없으므로 아무 작업도 하지 않음
            }
            is ItemHolder -> {
                // 아이템 뷰에 데이터 바인딩
                val model = items[position - 1] // 헤더를 제외한 데이터 모델 가져오기
                // The header is skipped, so adapter position 1 binds items[0].
                holder.bind(mContext, model)
            }
        }
    }

    // 뷰 홀더 생성
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // mContext is set at creation time and reused by bind, which always runs after a holder
        // exists.
        mContext = parent.context

        return if (viewType == headerViewType) {
            // 헤더 레이아웃 바인딩 및 생성
            val headerBinding = LayoutMemoHeaderBinding.inflate(LayoutInflater.from(mContext), parent, false)
            HeaderHolder(headerBinding)
        } else {
            // 아이템 레이아웃 바인딩 및 생성
            val itemBinding = RowMemoBinding.inflate(LayoutInflater.from(mContext), parent, false)
            ItemHolder(itemBinding)
        }
    }

    // 외부에서 리스너를 설정할 수 있는 함수
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        // This must run before the first click, or the lateinit listener throws when read.
        mOnItemClickListener = onItemClickListener
    }

    //인너 클래스 - 아이템 홀더
    inner class ItemHolder(private val binding: RowMemoBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // 클릭 리스너 설정
            binding.imgDelete.setOnClickListener(::onDeleteClick)
            binding.layoutItemMain.setOnClickListener(::onItemMainClick)
        }

        private fun onDeleteClick(view: View) {
            // The listener receives the data index, not the adapter position. For example, adapter
            // position 1 reports 0. This differs from PointAdapter's header clicks, which report
            // raw positions.
            val adapterPosition = bindingAdapterPosition - 1

            // 클릭 리스너 호출
            adapterPosition.let {
                if (it >= 0) {
                    mOnItemClickListener.onItemClick(binding.imgDelete, it)
                }
            }
        }

        private fun onItemMainClick(view: View) {
            val adapterPosition = bindingAdapterPosition - 1

            // 클릭 리스너 호출
            adapterPosition.let {
                if (it >= 0) {
                    mOnItemClickListener.onItemClick(binding.layoutItemMain, it)
                }
            }
        }

        fun bind(mContext: Context, data: AlarmListData) {
            val textPlace: TextView = binding.textCategoryPlace

            // Visibility is set in both branches so a recycled row without a category hides the
            // label left over from an earlier row.
            if(!isBlank(data.alarmCategory)) {
                textPlace.visibility = View.VISIBLE
                textPlace.text = data.alarmCategory
            } else {
                textPlace.visibility = View.GONE
            }

            binding.textMemoTitle.text = data.alarmTitle
            binding.textMemoContent.text = data.alarmContents
            binding.textMemoDate.text = data.alarmReceiveDate
            binding.imgDelete.visibility = if (data.alarmDeleteVisible == "Y") View.VISIBLE else View.GONE
        }
    }

    //중첩 클래스 - 헤더 홀더
    class HeaderHolder(private val binding: LayoutMemoHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    }
}
