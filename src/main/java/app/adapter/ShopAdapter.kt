/*
 * Binds shop rows (MapShopData) into cards with an image, name, badges, rating, distance, like
 * count and course price details. Each row's whole layer reports clicks through the listener set
 * by setItemClickListener, passing the layer view and the adapter position; the listener must be
 * set before the first click. Because holders are recycled, bind sets every badge to one of its
 * two states on each call, so a row does not show badges left over from another shop.
 */
package app.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.solvinor.hitai2.R
import app.databinding.ShopItemBinding
import app.model.MapShopData
import app.util.AppUtils
import com.bumptech.glide.Glide

class ShopAdapter(private val data: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Taken from the parent in onCreateViewHolder, which runs before any holder it creates is
     * bound, and reused by every bind.
     */
    private lateinit var mContext: Context

    // 리스트 아이템이 클릭되었을때 사용되는 리스너
    private lateinit var mOnItemClickListener:OnItemClickListener

    // 클릭 이벤트 구현을 위해서 추가
    fun setItemClickListener(onItemClickListener:OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    // 전체 아이템의 갯수 즉, 리스트 사이즈를 리턴한다
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopViewHolder {
        mContext = parent.context
        val binding = ShopItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShopViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ShopViewHolder, position)
    }

    fun bindItem(holder: ShopViewHolder, position:Int) {
        // The cast requires data to hold only MapShopData, since the list is typed Any.
        holder.bind(mContext, data[position] as MapShopData)
    }

    // 화면에 보여질 view(레이아웃)를 결정한다.
    inner class ShopViewHolder(private val binding: ShopItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.layoutShopLayer.setOnClickListener { onItemClick(this@ShopViewHolder, this@ShopAdapter, it) }
        }

        private fun onItemClick(holder: ShopViewHolder, adapter:ShopAdapter, view: View) {
            val pos = holder.bindingAdapterPosition

            // NO_POSITION means the holder has no current adapter position, so the click is
            // dropped.
            if (pos != RecyclerView.NO_POSITION) {
                adapter.mOnItemClickListener.onItemClick(holder.binding.layoutShopLayer, pos)
            }
        }

        fun bind(mContext: Context, data: MapShopData) {

            if (!AppUtils.isBlank(data.listImage)){
                Glide.with(mContext)
                    .load(data.listImage)
                    .placeholder(R.drawable.no_image)
                    .into(binding.shopImage)
            }else{
                // A blank listImage skips loading; clear cancels any load still pending for this
                // recycled view so it cannot replace the no_image drawable set next.
                Glide.with(mContext).clear(binding.shopImage)
                binding.shopImage.setImageResource(R.drawable.no_image)
            }

            binding.shopNameText.setSelected(true)

            // 가맹점명
            if (!AppUtils.isBlank(data.shopName)){
                binding.shopNameText.text = data.shopName
            }else{
                binding.shopNameText.text = ""
            }

            // 이벤트 배지
            if (!AppUtils.isBlank(data.eventYn) && data.eventYn == "Y"){
                // Each badge checks isBlank before comparing, and only the exact string "Y" shows
                // it; anything else, e.g. "y", hides it.
                binding.eventBadge.visibility = View.VISIBLE
            }else{
                binding.eventBadge.visibility = View.GONE
            }

            // 스탬프 배지
            if (!AppUtils.isBlank(data.stampYn) && data.stampYn == "Y"){
                binding.stampBadge.visibility = View.VISIBLE
            }else{
                binding.stampBadge.visibility = View.GONE
            }

            // 할인특가 배지
            if (!AppUtils.isBlank(data.saleCouponYn) && data.saleCouponYn == "Y"){
                binding.saleBadge.visibility = View.VISIBLE
            }else{
                binding.saleBadge.visibility = View.GONE
            }

            // 예약 배지
            if (!AppUtils.isBlank(data.reservationYn) && data.reservationYn == "Y"){
                binding.reservationBadge.visibility = View.VISIBLE
            }else{
                binding.reservationBadge.visibility = View.GONE
            }

            // 평점
            binding.reviewCountText.text = mContext.getString(R.string.price, (data.point + "(" + data.reviewCount + ")"))

            // 운영종료 배지
            if (!AppUtils.isBlank(data.openYn) && data.openYn == "N"){
                // Reversed sense: the closed badge shows only when openYn is exactly "N".
                binding.closedBadge.visibility = View.VISIBLE
            }else{
                binding.closedBadge.visibility = View.GONE
            }

            // 거리
            if (AppUtils.isBlank(data.distanceStr)){
                binding.distanceText.visibility = View.GONE
                binding.distanceIcon.visibility = View.GONE
            }else{
                binding.distanceText.visibility = View.VISIBLE
                binding.distanceIcon.visibility = View.VISIBLE

                try{

                    val originalDistance = data.distanceStr.toDouble()

                    // Values of 1 or more are read as kilometres and kept to one decimal by
                    // cutting, not rounding: 12.34 gives "12.3km" and 2.96 gives "2.9km".
                    val distanceText = if (originalDistance >= 1) {
                        // km 단위
                        val dividedByTen = originalDistance
                        val parts = dividedByTen.toString().split("\\.".toRegex())
                            .toTypedArray()
                        parts[0] + "." + parts[1].substring(0, 1) + "km"
                    } else {
                        // m 단위
                        val distanceInMeters = originalDistance * 1000
                        // Below 1 the value is scaled to metres and the fraction dropped: 0.25
                        // gives 250.0 and then "250m".
                        val distanceStr = distanceInMeters.toString().split("\\.".toRegex())
                            .toTypedArray()[0]
                        distanceStr + "m"
                    }

                    binding.distanceText.text = distanceText
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

            // 좋아요 개수
            binding.likeCountText.text = data.likeCnt

            // 쿠폰 할인율
            binding.saleRateText.text = mContext.getString(R.string.price, (data.saleRate + "%"))

            // 원가
            binding.coursePriceText.text = mContext.getString(R.string.price, (data.coursePrice + "원"))
            // OR-ing the flag keeps the view's other paint flags and leaves them unchanged when
            // the holder is bound again.
            binding.coursePriceText.paintFlags = binding.coursePriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG  // 취소선 추가

            // 쿠폰 할인 금액
            binding.salePriceText.text = data.salePrice

            // 코스명
            binding.courseNameText.text = data.courseName

            // 외부할인 쿠폰 적용 금액
            if (data.saleCouponApplyPrice != "0"){
                // Only the exact string "0" counts as no coupon price; "" or "0.0" would show the
                // apply layout.
                binding.saleCouponApplyPriceText.text = data.saleCouponApplyPrice
                binding.noSaleCouponLabel.visibility = View.GONE
                binding.saleCouponApplyLayout.visibility = View.VISIBLE
            }else{
                binding.noSaleCouponLabel.visibility = View.VISIBLE
                binding.saleCouponApplyLayout.visibility = View.GONE
            }

            // 쿠폰 금액 라벨
            if (!AppUtils.isBlank(data.saleCouponBadgeText)){
                binding.saleCouponBadgeView.visibility = View.VISIBLE
            }else{
                // INVISIBLE, unlike GONE, keeps the badge's space so the row's layout does not
                // shift.
                binding.saleCouponBadgeView.visibility = View.INVISIBLE
            }
        }
    }
}
