/*
 * Shows a list of nearby shops, with one header row at position 0 and one row per entry of data
 * after it. The header holds a ViewPager2 banner built from dataHeaderList, a sort label and dot
 * indicators. While there is more than one banner, it advances itself by one page per short
 * coroutine job. The page-change callback starts the next job when the pager goes idle and cancels
 * the job when the user drags. The holders share currentPage, headerCount, mContext, the header
 * binding and the job through the adapter. Because of that, onCreateViewHolder must run before any
 * bind or auto-scroll, and setOnItemClickListener must be called before any click.
 */
package app.adapter

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kr.co.solvinor.hitai2.R
import app.databinding.AroundShopHeaderItemBinding
import app.databinding.AroundShopListItemBinding
import app.model.ShopListData
import app.util.AppLogger
import app.util.AppUtils
import com.bumptech.glide.Glide
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kr.co.solvinor.hitai2.activity.ShopDetailActivity

class AroundShopAdapter(
    private val data: ArrayList<ShopListData>,
    private val dataHeaderList: ArrayList<ShopListData>,
    private val sort: String,
    private val lifecycleScope: LifecycleCoroutineScope,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type ids: the header uses 0 and every shop row uses 1.
     */
    private var viewTypeHeader = 0;
    private val viewTypeList = 1;
    /**
     * Banner page index shared by header bind, the page callback and auto-scroll; 0 means not yet
     * set, and the first header bind replaces it.
     */
    private var currentPage = 0
    lateinit var mAroundShopHeaderItemBinding : AroundShopHeaderItemBinding;
    /**
     * Number of banner entries, set on header bind; it is both the indicator count and the modulo
     * applied to pager positions.
     */
    var headerCount : Int = 0;
    /**
     * Latest auto-scroll job; each startAutoScroll call replaces it, so every reader checks
     * isInitialized first.
     */
    lateinit var mTopBannerScrollJop: Job;


    /**
     * One callback serves both row kinds: the header sort button passes its adapter position,
     * while shop rows pass an index into data.
     */
    interface OnItemClickListener {
        fun onItemClick(v: View?, position: Int)
    }

    private lateinit var mOnItemClickListener : OnItemClickListener
    private lateinit var mContext: Context;

    /**
     * The listener is lateinit, so a click that arrives before this call throws.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }


    /**
     * One extra slot is counted for the header; an empty data list still yields 1, which shows the
     * header alone.
     */
    override fun getItemCount(): Int {
        return data.size + 1;
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return viewTypeHeader;
        }else {
            return viewTypeList;
        }
    }



    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is HeaderViewHolder) {
            holder.bind(mContext, dataHeaderList,sort)
        } else if (holder is ListViewHolder) {
            holder.bind(mContext, data.get(position-1))
        }
    }

    /**
     * mContext is taken from the parent here and overwritten on each creation; bind, indicators
     * and startAutoScroll all depend on it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        if(viewType == viewTypeHeader) {
            AppLogger.info("viewType == mViewTypeHeader")
            val bindingHeader : AroundShopHeaderItemBinding = AroundShopHeaderItemBinding.inflate(LayoutInflater.from(mContext),parent,false)
            return HeaderViewHolder(bindingHeader);
        } else {
            AppLogger.info("viewType == mViewTypeList")
            val binding : AroundShopListItemBinding = AroundShopListItemBinding.inflate(LayoutInflater.from(mContext),parent,false);
            return ListViewHolder(binding)
        }
    }


    inner class HeaderViewHolder(val binding: AroundShopHeaderItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Registered once per holder; clicks while the holder is detached report NO_POSITION
            // and are dropped.
            binding.layoutAroundListSort.setOnClickListener {
                val position = bindingAdapterPosition

                if (position != RecyclerView.NO_POSITION){
                    mOnItemClickListener.onItemClick(binding.layoutAroundListSort, position)
                }
            }
        }

        /**
         * Full setup runs only while the pager has no adapter, so rebinding the same holder does
         * not reset the page or register a second callback. With zero banners it returns before an
         * adapter is set, so every rebind repeats the label and hide steps. The stored binding is
         * what auto-scroll later animates.
         */
        fun bind(mContext: Context, dataHeaderList: ArrayList<ShopListData>, sort: String) {
            mAroundShopHeaderItemBinding = binding;
            if(binding.viewPagerAroundShopBanner.adapter == null) {
                AppLogger.info("헤더 데이터 새로 불러옴!!!");
                // A sort value outside these four keys leaves the label as inflated.
                when (sort) {
                    "hipass" -> {
                        binding.sortText.text = "내주변 예약순";
                    }
                    "review" -> {
                        binding.sortText.text = "내주변 많은 후기순";
                    }
                    "like" -> {
                        binding.sortText.text = "내주변 좋아요순";
                    }
                    "distance" -> {
                        binding.sortText.text = "내주변 거리순";
                    }
                }
                headerCount = dataHeaderList.size
                //헤더배너 Pagination위한 페이지넘버 조작
                if (currentPage == 0)  currentPage = headerCount * 501
                // With no banners the whole container is hidden, and no adapter, indicators or
                // auto-scroll are created.
                if(headerCount == 0) {
                    binding.bannerContainer.visibility = View.GONE
                    return;
                } else {
                    binding.bannerContainer.visibility = View.VISIBLE;
                }
                try {
                    val adapterImage = ItemAdapter2(dataHeaderList,lifecycleScope)
                    adapterImage.setOnItemClickListener(object : ItemAdapter2.OnItemClickListener{
                        override fun onItemClick(view: View, position: Int) {
                            if (view.id == R.id.addressLinearLayout) {
                                startShopDetail(position)
                            }

                        }

                    })
                    binding.viewPagerAroundShopBanner.adapter = adapterImage
                } catch (e: Exception) {
                    e.printStackTrace();
                }
                // Only multiple banners get auto-scroll and the page callback; a single banner
                // gets one static indicator.
                if (headerCount>1) {
                    startAutoScroll();
                    binding.viewPagerAroundShopBanner.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
                        // The raw position maps to an indicator by remainder, so with 4 banners
                        // position 2006 lights dot 2. Storing it in currentPage makes the next
                        // auto step continue from the page the user reached.
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            val newPosition = position % headerCount
                            addIndicators(newPosition);

                            currentPage = position

                            // Dynamically adjust height to fit Banner
                            val recyclerView = binding.viewPagerAroundShopBanner.getChildAt(0) as RecyclerView
                            val layoutManager = recyclerView.layoutManager
                            val view = layoutManager?.findViewByPosition(position)
                            view?.post {
                                adjustHeight(view)
                            }

                        }
                        // Measures with the real width and an unbounded height to get the page's
                        // natural height. Layout params are reassigned only when that height
                        // differs, which avoids needless relayouts.
                        private fun adjustHeight(view: View) {
                            view.measure(
                                View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                            )

                            // Check if we need to update the height to match the current view's height
                            if (binding.viewPagerAroundShopBanner.layoutParams.height != view.measuredHeight) {
                                val layoutParams = binding.viewPagerAroundShopBanner.layoutParams
                                layoutParams.height = view.measuredHeight
                                binding.viewPagerAroundShopBanner.layoutParams = layoutParams
                            }
                        }

                        // This drives the loop: each job makes one step and then ends, the fake
                        // drag finishes, the pager goes idle, and the finished job triggers a new
                        // start. Dragging cancels the pending job so it cannot jump under the
                        // user's finger.
                        override fun onPageScrollStateChanged(state: Int) {
                            super.onPageScrollStateChanged(state)
                            if(::mTopBannerScrollJop.isInitialized) {
                                when (state) {
                                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                                        // 사용자가 ViewPager를 드래그하고 있을 때
                                        mTopBannerScrollJop.cancel()
                                    }
                                    // Nothing is done while settling; the restart waits for idle.
                                    ViewPager2.SCROLL_STATE_SETTLING -> {
                                        // ViewPager가 스크롤을 안정화하고 있을 때
                                    }
                                    ViewPager2.SCROLL_STATE_IDLE -> {
                                        // ViewPager가 사용자 입력 또는 자동 스크롤 없이 멈췄을 때
                                        // 자동 스크롤을 다시 시작
                                        if (!mTopBannerScrollJop.isActive) {
                                            startAutoScroll();
                                        }
                                    }
                                }
                            }
                        }
                    })
                } else {
                    // A single banner still shows its one dot, as selected.
                    addIndicators(0);
                }

                AppLogger.info("배너 포지션 : ${currentPage}")
                try {
                    // Jumps without animation to the start page, or to the page kept from an
                    // earlier bind.
                    binding.viewPagerAroundShopBanner.setCurrentItem(currentPage, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Rebuilds all dots on every call. The selected one uses img_indicator and the rest use
         * img_indicator_2, each 5.5dp square, with a 4.5dp left margin from the second dot on.
         */
        private fun addIndicators(position: Int) {
            // Clear existing indicators
            binding.indicatorLayout.removeAllViews()
            for (i in 0 until headerCount) {
                val indicator = ImageView(mContext)
                binding.indicatorLayout.addView(indicator)
                if(position == i) {
                    indicator.setImageResource(R.drawable.img_indicator)
                } else {
                    indicator.setImageResource(R.drawable.img_indicator_2)
                }
                // Set LayoutParams to make the indicator smaller
                val width = AppUtils.instance.dpToPx(mContext, 5.5f)
                val height = AppUtils.instance.dpToPx(mContext, 5.5f)
                val layoutParams = LinearLayout.LayoutParams(width, height)
                // Set the margin only for indicators after the first one
                if (i > 0) {
                    val marginInPx = AppUtils.instance.dpToPx(mContext,4.5f)
                    layoutParams.setMargins(marginInPx, 0, 0, 0) // Set the left margin
                }
                indicator.layoutParams = layoutParams
            }
        }
    }

    inner class ListViewHolder(private val binding: AroundShopListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.itemMainLayout.setOnClickListener {
                // The header offset is subtracted so the listener gets a data index; the header
                // itself would give -1 and is filtered out.
                val position = bindingAdapterPosition -1
                if (position >= 0){
                    mOnItemClickListener.onItemClick(binding.itemMainLayout, position)
                }
            }
        }

        /**
         * Every field is set on both branches because holders are recycled and would otherwise
         * keep the previous shop's state.
         */
        fun bind(mContext: Context, data: ShopListData) {
            var badgeVisibleCount = 0
            // 상단 배지 유무 확인
            if(!AppUtils.instance.isBlank(data.shopHipassYn) && data.shopHipassYn=="Y"){
                binding.hipassBadge.visibility=View.VISIBLE
                badgeVisibleCount+=1
            }else{
                binding.hipassBadge.visibility=View.GONE
            }
            if(!AppUtils.instance.isBlank(data.shopStampYn) && data.shopStampYn=="Y"){
                binding.stampBadge.visibility=View.VISIBLE
                badgeVisibleCount+=1
            }else{
                binding.stampBadge.visibility=View.GONE
            }
            if(!AppUtils.instance.isBlank(data.shopEventYn) && data.shopEventYn=="Y"){
                binding.eventBadge.visibility=View.VISIBLE
                badgeVisibleCount+=1
            }else{
                binding.eventBadge.visibility=View.GONE
            }
            if(!AppUtils.instance.isBlank(data.shopSaleCouponYn) && data.shopSaleCouponYn=="Y"){
                binding.saleCouponBadge.visibility=View.VISIBLE
                badgeVisibleCount+=1
            }else{
                binding.saleCouponBadge.visibility=View.GONE
            }
            if(badgeVisibleCount>0){
                binding.badgeGroup.visibility=View.VISIBLE
                binding.noBadgeGroup.visibility=View.GONE
            }else{
                binding.badgeGroup.visibility=View.GONE
                binding.noBadgeGroup.visibility=View.VISIBLE
            }

            // 가게 이름
            binding.shopNameText.isSelected=true
            if(!AppUtils.instance.isBlank(data.shopName)){
                binding.shopNameText.text=data.shopName
            }else{
                binding.shopNameText.text=""
            }
            // 가게 평점
            binding.reviewText.text=mContext.getString(R.string.string_default_string_holder ,data.shopPoint+"("+data.shopReviewCount+")")
            // 가게 이미지
            if(!AppUtils.instance.isBlank(data.shopMainImage)){
                // A Glide load with a placeholder is used when an image URL exists.
                Glide.with(mContext).load(data.shopMainImage).placeholder(R.drawable.basicimage4).into(binding.shopImage)
            }else{
                // Clearing cancels any load still pending for a recycled view, so an earlier
                // shop's image cannot land after the fallback is set.
                Glide.with(mContext).clear(binding.shopImage)
                binding.shopImage.setImageResource(R.drawable.basicimage4)
            }
            // 광고 배지
            if(!AppUtils.instance.isBlank(data.adBadgeYn) && data.adBadgeYn=="Y"){
                binding.adBadge.visibility=View.VISIBLE
            }else{
                binding.adBadge.visibility=View.GONE
            }
            // 영업 중/종료
            if(!AppUtils.instance.isBlank(data.shopOpenYn) && data.shopOpenYn=="N"){
                // The closed badge appears only for exactly "N"; a blank or any other value hides
                // it.
                binding.closedBadge.visibility=View.VISIBLE
            }else{
                binding.closedBadge.visibility=View.GONE
            }

            // 거리
            if(AppUtils.instance.isBlank(data.shopDistance)){
                binding.distanceText.visibility = View.GONE
                binding.distanceIcon.visibility = View.GONE
            }else{
                binding.distanceText.visibility = View.VISIBLE
                binding.distanceIcon.visibility = View.VISIBLE

                try {
                    // 거리를 미터 또는 킬로미터로 변환
                    val distanceInKm = data.shopDistance.toDouble()
                    var distanceString = ""
                    if(distanceInKm>=1) {
                        distanceString = "${distanceInKm.toString().split("\\.".toRegex()).toTypedArray()[0]}.${distanceInKm.toString().split("\\.".toRegex()).toTypedArray()[1].substring(0, 1)}km"
                    }else{
                        distanceString = "${(distanceInKm*1000).toString().split("\\.".toRegex()).toTypedArray()[0]}m"
                    }
                    binding.distanceText.text = distanceString
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // 찜 카운트
            binding.likeCountText.text= data.shopLikeCnt
            // 할인율
            binding.saleRateText.text=mContext.getString(R.string.string_default_string_holder ,data.shopSaleRate+"%")
            // 금액
            binding.originalPriceText.text=mContext.getString(R.string.string_default_string_holder ,data.shopCoursePrice+"원")
            // The strike-through flag is ORed in and never removed, so every price row stays
            // struck.
            binding.originalPriceText.paintFlags=binding.originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.salePriceText.text=data.shopSalePrice

            // 쿠폰 이름
            binding.courseNameText.text = data.shopCourseName
            // 매장 소개
            binding.introText.text = data.shopIntroduce

            // 쿠폰 보기
            if(data.saleCouponApplyPrice != "0") {
                binding.couponPriceText.text = data.saleCouponApplyPrice
                binding.noCouponText.visibility = View.GONE
                binding.couponGroup.visibility = View.VISIBLE
            } else  {
                binding.noCouponText.visibility= View.VISIBLE
                binding.couponGroup.visibility= View.GONE
            }
            if(!AppUtils.instance.isBlank(data.shopSaleCouponBadgeText)){
                binding.saleCouponLabel.visibility = View.VISIBLE
            }else{
                // INVISIBLE rather than GONE keeps the label's space, so the row layout does not
                // shift.
                binding.saleCouponLabel.visibility = View.INVISIBLE
            }


        }
    }


    /**
     * Moves the pager by fake-dragging it, so the animation's duration and interpolator apply. The
     * distance is page size times page difference: for a 1080px-wide pager going from 2004 to 2005
     * it is 1080px. Each frame passes only the change since the previous frame, negated so a
     * positive distance moves toward later pages.
     */
    private fun animatePagerScroll(pager: ViewPager2, position: Int, duration: Long, interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
                                   width: Int = pager.width, height: Int = pager.height) {
        val pixelsToMove = if (pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            width * (position - pager.currentItem)
        } else {
            height * (position - pager.currentItem)
        }

        try {
            var previousValue = 0
            val animator = ValueAnimator.ofInt(0, pixelsToMove)
            animator.addUpdateListener { valueAnimator ->
                val currentValue = valueAnimator.animatedValue as Int
                val currentPixels = (currentValue - previousValue).toFloat()
                try {
                    pager.fakeDragBy(-currentPixels)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                previousValue = currentValue
            }
            animator.addListener(object : Animator.AnimatorListener {
                // Cancel does not call endFakeDrag; only a normal end releases the drag.
                override fun onAnimationCancel(animation: Animator) {
                    // Do nothing
                }

                override fun onAnimationEnd(animation: Animator) {
                    pager.endFakeDrag()
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // Do nothing
                }

                override fun onAnimationStart(animation: Animator) {
                    pager.beginFakeDrag()
                }
            })
            animator.interpolator = interpolator
            animator.duration = duration
            animator.start()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun startShopDetail(position:Int) {
        // The position indexes dataHeaderList directly, and the shop id goes to ShopDetailActivity
        // along with a fixed source-path extra.
        var data : ShopListData = dataHeaderList.get(position)
        var shopIntent = Intent(mContext, ShopDetailActivity::class.java)
        shopIntent.putExtra("EDATA_SHOP_PATH", "around_list_banner")
        shopIntent.putExtra("EDATA_SHOP_ID", data.shopId)
        mContext.startActivity(shopIntent)
    }

    /**
     * Cancels only the pending delay; an animation already started by a job runs to its end.
     */
    fun stopAutoScroll(){
        if(this::mTopBannerScrollJop.isInitialized) {
            mTopBannerScrollJop.cancel();
        }
    }
    fun startAutoScroll() {
        if (this::mContext.isInitialized) {
            try {
                // The cast assumes the context is an AppCompatActivity; any other context throws,
                // and the catch below prints it so no job starts. The job uses the activity's
                // lifecycleScope, not the one passed to the constructor, and launchWhenResumed
                // suspends it while the activity is not resumed.
                mTopBannerScrollJop = (mContext as AppCompatActivity).lifecycleScope.launchWhenResumed {
                    delay(3000L)
                    // The header binding exists only after a header bind, so a job that fires
                    // earlier does nothing and lets the loop stop.
                    if (::mAroundShopHeaderItemBinding.isInitialized) {
                        val headerBannerCurrentPageInt = mAroundShopHeaderItemBinding.viewPagerAroundShopBanner
                        currentPage++
                        animatePagerScroll(headerBannerCurrentPageInt, currentPage, 500L)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

    }

}
