/*
 * Shows a points history as one header row followed by one row per PointListData entry, so adapter
 * position p maps to list index p - 1. The header holds the point totals, the month-range title
 * and three tabs, and only its controls report clicks to the listener. Item rows pick an icon and
 * its vertical gravity from where they sit in the list, so together the icons read as one
 * continuous line. mContext is captured in onCreateViewHolder and reused by both bind methods,
 * which relies on RecyclerView creating a holder before binding it.
 */
package app.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kr.co.solvinor.hitai2.R
import app.databinding.LayoutPointHeaderBinding
import app.databinding.RowPointBinding
import app.model.PointHeaderData
import app.model.PointListData
import app.util.AppUtils.isBlank

class PointAdapter (data: ArrayList<PointListData>, dataHeader: PointHeaderData) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // RecyclerView에 표시할 데이터 리스트
    private val items = data
    private var header: PointHeaderData = dataHeader

    // 뷰 타입을 구분하기 위한 타입 상수
    private val headerViewType = 0
    private val itemViewType = 1

    // 클릭 이벤트를 처리하기 위한 OnItemClickListener 인터페이스 정의
    interface OnItemClickListener {
        // 클릭 이벤트 발생 시 호출되는 함수
        fun onItemClick(view: View, position: Int)
    }

    // 아이템 클릭 이벤트를 처리할 리스너 변수
    private lateinit var mOnItemClickListener: OnItemClickListener

    private lateinit var mContext: Context

    // RecyclerView의 아이템 개수 반환 (헤더 포함)
    override fun getItemCount(): Int {
        // An empty list still returns 1, so the header is always shown.
        return items.size + 1 // 리스트 아이템 개수 + 헤더 아이템 개수(1)
    }

    // 아이템의 뷰 타입 반환 (첫 번째 아이템은 헤더, 나머지는 일반 아이템)
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) headerViewType else itemViewType
    }

    // ViewHolder를 바인딩하는 함수
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderHolder -> {
                holder.bind(mContext, header)
            }
            is ItemHolder -> {
                // Example: with three entries, getItemCount is 4; adapter position 2 gives
                // modelIndex 1, which is a middle row.
                val modelIndex = position - 1 // 헤더 아이템을 제외한 실제 데이터 모델 인덱스 계산
                val model = items[modelIndex] // 해당 위치의 데이터 모델 가져오기
                // The index and total are passed so bindItem can tell the first, last and middle
                // rows apart for the icon.
                holder.bindItem(mContext, model, modelIndex, items.size) // ViewHolder에 데이터 바인딩
            }
        }
    }

    // ViewHolder를 생성하는 함수
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context // Context 설정

        // Only 0 means header; any other view type builds an item holder.
        return if (viewType == headerViewType) {
            // 헤더 뷰에 대한 ViewBinding 설정 및 HeaderHolder 생성
            val binding = LayoutPointHeaderBinding.inflate(LayoutInflater.from(mContext), parent, false)
            HeaderHolder(binding)
        } else {
            // 아이템 뷰에 대한 ViewBinding 설정 및 ItemHolder 생성
            val binding = RowPointBinding.inflate(LayoutInflater.from(mContext), parent, false)
            ItemHolder(binding)
        }
    }

    // 외부에서 리스너를 설정할 수 있는 함수
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        // The listener is lateinit, so it must be set before any header control is tapped, or the
        // click throws.
        mOnItemClickListener = onItemClickListener
    }

    //인너 클래스 - 아이템 홀더
    inner class ItemHolder(private val binding: RowPointBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Text fields are written only when their value is not blank. The icon and colour logic
         * that follows runs only when both point and pointUseGubun are present.
         */
        fun bindItem(mContext: Context, data: PointListData, position: Int, count: Int) {
            if(!isBlank(data.pointCodeName)) binding.textMyPoint.text = data.pointCodeName
            if(!isBlank(data.point)) binding.textPoint.text = data.point
            if(!isBlank(data.pointRegDate)) binding.textPointDate.text = data.pointRegDate

            //Null 체크
            if(isBlank(data.point) || isBlank(data.pointUseGubun)) return

            //position 값에 따른 포인트 아이콘 이미지 변경
            if(position == 0) {
                // Index 0 is checked before the last-row case, so a single-entry list (index 0 and
                // count 1) takes this branch and is centred rather than top-aligned.
                val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                if(count == 1) { //포인트가 1개인 경우 포인트 아이콘 가운데 정렬
                    params.gravity = Gravity.CENTER_VERTICAL
                    if(data.pointUseGubun == "사용") binding.imgIconPoint.setImageResource(R.drawable.ic_point_used_off)
                    else if(data.pointUseGubun == "적립") binding.imgIconPoint.setImageResource(R.drawable.ic_point_save_off)
                } else { //그 외 position이 0인 경우(포인트 적립내역 첫번째 row의 포인트 아이콘) 포인트 아이콘 하단부터 시작
                    // Example: with two entries, index 0 gets BOTTOM here and index 1 gets TOP in
                    // the next branch, so the connector runs from the first icon down to the last.
                    params.gravity = Gravity.BOTTOM
                    if(data.pointUseGubun == "사용") binding.imgIconPoint.setImageResource(R.drawable.ic_point_used_bottom_off)
                    else if(data.pointUseGubun == "적립") binding.imgIconPoint.setImageResource(R.drawable.ic_point_save_bottom_off)
                }
                binding.imgIconPoint.layoutParams = params
            } else if(position == (count - 1)) { //포인트 적립내역 마지막 row의 포인트 아이콘 상단부터 시작
                val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                params.gravity = Gravity.TOP
                binding.imgIconPoint.layoutParams = params

                if(data.pointUseGubun == "사용") binding.imgIconPoint.setImageResource(R.drawable.ic_point_used_top_off)
                else if(data.pointUseGubun == "적립") binding.imgIconPoint.setImageResource(R.drawable.ic_point_save_top_off)
            } else {
                val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                // Middle rows are centred and use the full-height icon variant.
                params.gravity = Gravity.CENTER_VERTICAL
                binding.imgIconPoint.layoutParams = params

                // A pointUseGubun other than "사용" or "적립" leaves the icon as it was, though the
                // layout params above are still replaced.
                if(data.pointUseGubun == "사용") binding.imgIconPoint.setImageResource(R.drawable.ic_point_used_bg)
                else if(data.pointUseGubun == "적립") binding.imgIconPoint.setImageResource(R.drawable.ic_point_save_bg)
            }

            //pointUseGubun 값에 따른 포인트 색 처리 및 (-) 붙여주기
            if(data.pointUseGubun == "사용") {
                // "사용" rows are coloured and shown through the point string resource with a "-"
                // prefix, so 500 is formatted from "-500". "적립" rows show the raw value in the
                // main colour.
                binding.textPoint.setTextColor(ContextCompat.getColor(mContext, R.color.point_used_color))
                binding.textPoint.text = mContext.getString(R.string.point, "-" + data.point)
            } else if(data.pointUseGubun == "적립"){
                binding.textPoint.setTextColor(ContextCompat.getColor(mContext, R.color.main_color))
                binding.textPoint.text = data.point
            }
        }
    }

    //인너 클래스 - 헤더 홀더
    inner class HeaderHolder(private val binding: LayoutPointHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Every header control reports through the single onItemClick, and the listener tells them
         * apart by the view it receives.
         */
        init {
            // 클릭 리스너 설정
            binding.layoutPointTerms.setOnClickListener(::onLayoutPointTermsClick)
            binding.textBtnUsePoint.setOnClickListener(::onUsePointClick)
            binding.textTabPointAll.setOnClickListener(::onTabAllClick)
            binding.textTabPointSave.setOnClickListener(::onTabSaveClick)
            binding.textTabPointUse.setOnClickListener(::onTabUseClick)
            binding.imgPointFilter.setOnClickListener(::onFilterClick)
        }

        private fun onLayoutPointTermsClick(view: View) {
            // 클릭 리스너 호출
            bindingAdapterPosition.let {
                // NO_POSITION is returned while the holder is not bound to an adapter position,
                // and such clicks are dropped. Otherwise the header reports its own position,
                // normally 0, without subtracting 1.
                if (it != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(binding.layoutPointTerms, it)
                }
            }
        }

        private fun onUsePointClick(view: View) {
            // 클릭 리스너 호출
            bindingAdapterPosition.let {
                if (it != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(binding.textBtnUsePoint, it)
                }
            }
        }

        private fun onTabAllClick(view: View) {
            // 클릭 리스너 호출
            bindingAdapterPosition.let {
                if (it != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(binding.textTabPointAll, it)
                }
            }
        }

        private fun onTabSaveClick(view: View) {
            // 클릭 리스너 호출
            bindingAdapterPosition.let {
                if (it != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(binding.textTabPointSave, it)
                }
            }
        }

        private fun onTabUseClick(view: View) {
            // 클릭 리스너 호출
            bindingAdapterPosition.let {
                if (it != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(binding.textTabPointUse, it)
                }
            }
        }

        private fun onFilterClick(view: View) {
            // 클릭 리스너 호출
            bindingAdapterPosition.let {
                if (it != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(binding.imgPointFilter, it)
                }
            }
        }

        fun bind(mContext: Context, headerData: PointHeaderData?) {
            // Both totals pass through toString, so a null headerData or a null field is shown as
            // the text "null" inside the point format.
            binding.textMyPoint.text = mContext.getString(R.string.point, headerData?.pointUserPoint.toString())
            binding.textExpiringPoint.text = mContext.getString(R.string.point, headerData?.pointExpiringPoint.toString())
            if(!isBlank(headerData?.pointExpiringDate)) binding.textPointExpireDate.text = mContext.getString(R.string.point, "(${headerData?.pointExpiringDate})")

            // 최근 개월수에 따른 타이틀 변경
            val pointFilterMonth = headerData?.pointFilterMonth!!
            // pointFilterMonth must be non-null because of the !! above. Example: 3 gives "최근
            // 3개월", while 12 and any larger value give "최근 1년".
            binding.textPointTitle.text = if(pointFilterMonth < 12) "최근 ${pointFilterMonth}개월" else "최근 1년"

            //탭 모두 기본형으로 재설정
            binding.textTabPointAll.setTypeface(binding.textTabPointAll.typeface, Typeface.NORMAL)
            binding.textTabPointSave.setTypeface(binding.textTabPointSave.typeface, Typeface.NORMAL)
            binding.textTabPointUse.setTypeface(binding.textTabPointUse.typeface, Typeface.NORMAL)
            binding.textTabPointAll.setTextColor(ContextCompat.getColor(mContext, R.color.txt_color))
            binding.textTabPointSave.setTextColor(ContextCompat.getColor(mContext, R.color.txt_color))
            binding.textTabPointUse.setTextColor(ContextCompat.getColor(mContext, R.color.txt_color))

            //현재 탭값에 따라 현재 탭만 bold 처리
            when(headerData?.pointListMode) {
                "A" -> { //전체
                    // Only "A", "Y" and "N" highlight a tab. Any other pointListMode leaves all
                    // three tabs in the reset style.
                    binding.textTabPointAll.setTypeface(binding.textTabPointAll.typeface, Typeface.BOLD)
                    binding.textTabPointAll.setTextColor(ContextCompat.getColor(mContext, R.color.main_color))
                }
                "Y" -> { //적립
                    binding.textTabPointSave.setTypeface(binding.textTabPointAll.typeface, Typeface.BOLD)
                    binding.textTabPointSave.setTextColor(ContextCompat.getColor(mContext, R.color.main_color))
                }
                "N" -> { //사용
                    binding.textTabPointUse.setTypeface(binding.textTabPointAll.typeface, Typeface.BOLD)
                    binding.textTabPointUse.setTextColor(ContextCompat.getColor(mContext, R.color.main_color))
                }
            }
        }
    }
}
