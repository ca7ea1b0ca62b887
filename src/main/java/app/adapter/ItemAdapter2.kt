/*
 * Binds a list of shop records into RecyclerView rows that repeat endlessly. The adapter reports a
 * count far larger than the list and maps each adapter position back into the list by modulo.
 * onCreateViewHolder inflates the row binding and stores the parent's context, and
 * onBindViewHolder passes that context and the chosen record to ItemViewHolder.bind. bind sets
 * each row view's visibility, text and image from the record's string flags. A row tap reports the
 * list index, not the adapter position, to the listener given to setOnItemClickListener, which
 * must be set before any tap because the click handler reads it directly.
 */
package app.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import kr.co.solvinor.hitai2.R
import app.databinding.ItemListBinding
import app.model.ShopListData
import app.util.AppUtils
import com.bumptech.glide.Glide
import kotlinx.coroutines.delay

class ItemAdapter2(private val data: ArrayList<ShopListData>, private val lifecycleScope: LifecycleCoroutineScope) : RecyclerView.Adapter<ItemAdapter2.ItemViewHolder>() {

    /**
     * Set only through setOnItemClickListener and read in every row's click handler.
     */
    private lateinit var mOnItemClickListener: OnItemClickListener
    /**
     * Reassigned in every onCreateViewHolder call, so it holds the most recent parent's context.
     * Binding always follows holder creation, so it is set before any bind uses it.
     */
    private lateinit var mContext: Context

    interface OnItemClickListener {
        fun onItemClick(view: View, pos: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // 컨텍스트 초기화
        mContext = parent.context
        val binding = ItemListBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Wraps the position into the list, e.g. with 3 records position 4 binds data[1]. An empty
        // list never gets here because getItemCount then returns 0.
        holder.bind(mContext,data[position % data.size])
    }

    override fun getItemCount(): Int {
        // With two or more records the size is multiplied by 1000 so scrolling cycles through the
        // list (3 records give 3000 positions). With zero or one record the real size is used, so
        // a single item is not repeated.
        return if (data.size > 1) data.size * 1000 else data.size // 여기를 크게 해줄수록 무한 루프에 호출 빈도가 줄어든다.
    }

    inner class ItemViewHolder(val binding: ItemListBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.g.setOnClickListener { itemView: View? ->
                val adapterPosition = bindingAdapterPosition % data.size
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(binding.g, adapterPosition)
                }
            }
        }

        fun bind(mContext:Context, data: ShopListData) {

            // Counts how many of the four "Y" flags below are set. Only whether it ends above zero
            // matters.
            var iconCnt = 0

            if(!AppUtils.isBlank(data.shopHipassYn) && data.shopHipassYn=="Y") {
                iconCnt += 1
                binding.f.visibility = View.VISIBLE
            } else {
                binding.f.visibility = View.GONE
            }
            if(!AppUtils.isBlank(data.shopStampYn) && data.shopStampYn=="Y") {
                iconCnt += 1
                binding.D.visibility = View.VISIBLE
            } else {
                binding.D.visibility = View.GONE
            }
            if(!AppUtils.isBlank(data.shopEventYn) && data.shopEventYn=="Y"){
                iconCnt += 1
                binding.n.visibility = View.VISIBLE
            } else {
                binding.n.visibility = View.GONE
            }
            if(!AppUtils.isBlank(data.shopSaleCouponYn) && data.shopSaleCouponYn=="Y") {
                iconCnt += 1
                binding.v.visibility = View.VISIBLE
            } else {
                binding.v.visibility = View.GONE
            }

            // If any icon is shown, d is shown and e hidden; if none is, the reverse.
            if(iconCnt>0){
                binding.d.visibility = View.VISIBLE
                binding.e.visibility = View.GONE
            }else{
                binding.d.visibility = View.GONE
                binding.e.visibility = View.VISIBLE
            }

            binding.C.isSelected = true
            if(!AppUtils.isBlank(data.shopName)) binding.C.text = data.shopName else binding.C.text = ""

            binding.r.text = mContext.getString(R.string.shop_point , data.shopPoint +"("+data.shopReviewCount+")")
            if(!AppUtils.isBlank(data.shopMainImage)) {
                Glide.with(mContext)
                    .load(data.shopMainImage)
                    .placeholder(R.drawable.no_image) // 로딩 이미지 설정
                    .into(binding.c)
            } else {
                // Clearing cancels a Glide load left from a previous record on this recycled view,
                // so it cannot later overwrite the placeholder.
                Glide.with(mContext).clear(binding.c)
                binding.c.setImageResource(R.drawable.no_image)
            }



            if(!AppUtils.isBlank(data.adBadgeYn) && data.adBadgeYn=="Y") {
                binding.i.visibility = View.VISIBLE
            }else {
                binding.i.visibility = View.GONE
            }

            val n = binding.i
            // Each tap starts a coroutine that runs only while the lifecycle is resumed. It fades
            // j in, keeps it visible for 5 seconds, then fades it out and hides it.
            n.setOnClickListener {
                lifecycleScope.launchWhenResumed{
                    // 페이드 인 애니메이션 시작
                    val fadeInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in)
                    binding.j.startAnimation(fadeInAnimation)
                    binding.j.visibility = View.VISIBLE

                    // 5초 딜레이
                    delay(5000)

                    // 알파값 애니메이션 시작 (페이드 아웃 애니메이션)
                    val fadeOutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_out)
                    binding.j.startAnimation(fadeOutAnimation)
                    binding.j.visibility = View.GONE
                }
            }

            // This checks for "N", not "Y": q appears only when shopOpenYn is exactly "N".
            if(!AppUtils.isBlank(data.shopOpenYn) && data.shopOpenYn=="N") {
                binding.q.visibility = View.VISIBLE
            }else {
                binding.q.visibility = View.GONE
            }

            // m and b are shown or hidden together. The text of m is set only if the parsing below
            // succeeds; otherwise it keeps its earlier text.
            if(AppUtils.isBlank(data.shopDistance)){
                binding.m.visibility = View.GONE
                binding.b.visibility = View.GONE
            }else{
                binding.m.visibility = View.VISIBLE
                binding.b.visibility = View.VISIBLE
                try {
                    //계산
                    val meter = data.shopDistance.toDouble()
                    var convertMeter = ""
                    if (meter >= 1) {
                        convertMeter =
                            "${Regex("\\.").split(meter.toString(), 0).toTypedArray()[0]}.${
                                Regex("\\.").split(
                                    meter.toString(),
                                    0
                                ).toTypedArray()[1].substring(0, 1)
                            }km"
                    } else {
                        convertMeter =
                            "${Regex("\\.").split((meter * 1000).toString(), 0).toTypedArray()[0]}m"
                    }
                    //거리
                    binding.m.text = convertMeter
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

            binding.p.text =  data.shopLikeCnt

            binding.A.text = mContext.getString(R.string.shop_point, data.shopSaleRate+"%")
            binding.B.text = mContext.getString(R.string.shop_point, data.shopSaleRate2+"%")

            binding.w.text = mContext.getString(R.string.shop_point, data.shopCoursePrice+"원")
            // The OR keeps the existing paint flags and adds strike-through.
            binding.w.paintFlags = binding.w.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.x.text = mContext.getString(R.string.shop_point, data.shopCoursePrice2+"원")
            binding.x.paintFlags = binding.x.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            binding.y.text = data.shopSalePrice
            binding.z.text = data.shopSalePrice2

            binding.k.text = data.shopCourseName
            binding.l.text = data.shopCourseName2

            binding.o.text = data.shopIntroduce

            // Hides h when either coupon price is exactly "0". t and u are updated only when h is
            // shown.
            if(data.saleCouponApplyPrice == "0" || data.saleCouponApplyPrice2 == "0"){
                binding.h.visibility = View.GONE
            }else{
                binding.t.text = data.saleCouponApplyPrice
                binding.u.text = data.saleCouponApplyPrice2
                binding.h.visibility = View.VISIBLE
            }

            if(!AppUtils.isBlank(data.shopSaleCouponBadgeText)){
                binding.s.text = data.shopSaleCouponBadgeText
                binding.s.visibility = View.VISIBLE
            }else{
                // INVISIBLE, unlike GONE, keeps the badge's space in the layout when it has no
                // text.
                binding.s.visibility = View.INVISIBLE
            }
        }
    }

}
