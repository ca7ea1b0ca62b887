/*
 * Shows a store's reviews in a RecyclerView, with one summary header at position 0 and one row per
 * review below it, so adapter position p maps to data[p - 1]. The header holder fills in the
 * rating summary and the five "like" counters, and hosts a ViewPager2 of best reviews with dot
 * indicators. The pager starts far from zero and maps each page to a review by position modulo the
 * list size. Header button taps and review "more" taps go to a single OnItemClickListener, which
 * must be set before the user can tap. Taps on best-review pages open the detail screen directly.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.ProductDetailBinding
import app.databinding.RatingPagerBinding
import app.databinding.ReviewTagBinding
import app.model.ReviewHeaderData
import app.model.ReviewListData
import app.util.AppLogger
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.util.CropTransform
import kr.co.solvinor.hitai2.R
import kr.co.solvinor.hitai2.activity.ShopReviewDetailActivity

class ReviewAdapter3(
    private val viewMode: Int,
    private val data: ArrayList<ReviewListData>,
    private val dataHeader: ReviewHeaderData,
    private val dataHeaderList: ArrayList<ReviewListData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Header and review rows are told apart only by these two type values, and getItemViewType
     * returns the header type just for position 0.
     */
    private val reviewViewType = 1
    private var headerViewType = 0
    /**
     * Pager state for the best-review carousel: currentPage is the pager item last selected, and
     * reviewCount is the size of the list passed to setupBestReviews.
     */
    private var currentPage = 0
    private var reviewCount = 0
    /**
     * Counts the tags added for the review being bound; bindReview resets it and then reads it, so
     * it holds no value between binds.
     */
    private var badgeCount = 0
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private lateinit var mOnItemClickListener: OnItemClickListener
    /**
     * Assigned from the parent in onCreateViewHolder, which always runs before a holder is bound,
     * so the bind code can read it safely.
     */
    private lateinit var mContext: Context

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    override fun getItemCount(): Int {
        // The extra item is the header row, so an empty review list still shows one row.
        return data.size + 1
    }
    override fun getItemViewType(position: Int): Int {
        if(position == 0){
            return headerViewType
        }else{
            return reviewViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.bindHeader(mContext, dataHeader, dataHeaderList)
        }else if(holder is ReviewViewHolder){
            // Subtracts one because the header takes position 0; position 1 shows data[0].
            holder.bindReview(mContext, data[position-1], position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        if(viewType == headerViewType){
            val binding = RatingPagerBinding.inflate(LayoutInflater.from(mContext), parent, false)
            return HeaderViewHolder(binding)
        }else{
            val binding = ProductDetailBinding.inflate(LayoutInflater.from(mContext), parent, false)
            return ReviewViewHolder(binding)
        }
    }

    /**
     * The header's click handlers pass the header's own adapter position (0) to the shared
     * listener, and the listener tells the buttons apart by the view argument.
     */
    inner class HeaderViewHolder(val binding: RatingPagerBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.textReviewWrite.setOnClickListener {
                val position = bindingAdapterPosition
                // -1 is RecyclerView.NO_POSITION, which the holder reports while it is detached or
                // being removed.
                if (position != -1) { // 유효한 위치인지 확인
                    mOnItemClickListener.onItemClick(binding.textReviewWrite, position)
                }
            }
            binding.layoutReviewSort.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != -1) { // 유효한 위치인지 확인
                    mOnItemClickListener.onItemClick(binding.layoutReviewSort, position)
                }
            }
        }
        /**
         * An empty list hides the carousel. A non-empty list sets up the pager adapter, page
         * transformer, indicators and starting page.
         */
        fun setupBestReviews(list: ArrayList<ReviewListData>) {
            reviewCount = list.size // 전체 목록 개수 설정
            if(reviewCount == 0){
                binding.headerLayout.visibility = View.GONE
                // bindHeader hides the divider in mode 0 before calling this method. Here it is
                // shown again with a 25.5dp top margin so something separates the header from the
                // first review when there are no best reviews.
                if(viewMode == 0){
                    val margin25 = AppUtils.dpToPx(mContext, 25.5f) // dp 값을 px로 변환
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, // width
                        LinearLayout.LayoutParams.WRAP_CONTENT  // height
                    ).apply {
                        setMargins(0, margin25, 0, 0) // 좌, 상, 우, 하
                    }

                    binding.divider.layoutParams = layoutParams
                    binding.divider.visibility = View.VISIBLE
                }else{
                    binding.divider.visibility = View.GONE
                }
            }else{
                binding.headerLayout.visibility = View.VISIBLE

                try {
                    // ViewPager2에 어댑터 설정
                    binding.viewPagerBestReview.adapter = ShopListAdapter(list).apply {
                        setOnItemClickListener(PagerItemClickListener(list))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                binding.viewPagerBestReview.offscreenPageLimit = 1 // 양쪽 페이지만 미리 로드
                // ViewPager2 페이지 간 여백 설정
                val pageMarginPx = AppUtils.dpToPx(mContext,20f)
                // Each page is shifted against its position by twice the margin. For example, with
                // a 20dp margin the page at offset 1 moves 40dp left, so neighbouring pages show
                // at the edges.
                val offsetPx = pageMarginPx * 2

                binding.viewPagerBestReview.setPageTransformer { page, position ->
                    // ViewPager2 페이지 여백 설정
                    page.translationX = -offsetPx * position
                }
                // With one review no page callback is registered, so the single dot is drawn here
                // as selected.
                if (reviewCount > 1) {
                    // ViewPager2 페이지 변경 이벤트 처리
                    binding.viewPagerBestReview.registerOnPageChangeCallback(PagerPageChangeCallback())
                } else {
                    updateIndicators(0)
                }
                // Jumps to a multiple of the list size so the modulo in onPageSelected gives index
                // 0. For example, 3 reviews gives item 1503, which maps to review 0. The jump uses
                // no animation so the move is not visible.
                currentPage = reviewCount * 501
                binding.viewPagerBestReview.setCurrentItem(currentPage, false)
            }
        }

        // ViewPager2 페이지 변경 콜백 처리
        inner class PagerPageChangeCallback : ViewPager2.OnPageChangeCallback() {
            /**
             * Maps the raw pager position to a review index for the dots. It then resizes the
             * pager to the selected page's measured height, so pages of different heights do not
             * leave gaps or get clipped.
             */
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // position을 전체 목록 개수에 맞추기 위해 나머지 연산 수행
                val adjustedPosition = position % reviewCount
                AppLogger.info("페이지 표시 : $adjustedPosition")
                // 현재 선택된 페이지에 맞춰 인디케이터 업데이트
                updateIndicators(adjustedPosition)
                currentPage = position // 현재 페이지 위치를 업데이트
                // 현재 페이지에 맞게 ViewPager2 높이 갱신
                val recyclerView = binding.viewPagerBestReview.getChildAt(0) as RecyclerView
                val layoutManager = recyclerView.layoutManager
                layoutManager?.findViewByPosition(position)?.let { currentView ->
                    currentView.post {
                        currentView.measure(
                            View.MeasureSpec.makeMeasureSpec(currentView.width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )
                        // Layout params are only reassigned when the height changes, which avoids
                        // an extra layout request on each page change.
                        if (binding.viewPagerBestReview.layoutParams.height != currentView.measuredHeight) {
                            val params = binding.viewPagerBestReview.layoutParams
                            params.height = currentView.measuredHeight
                            binding.viewPagerBestReview.layoutParams = params
                        }
                    }
                }
            }
        }

        // 인디케이터 업데이트
        private fun updateIndicators(selectedIndex: Int) {
            // 기존 인디케이터 제거
            binding.contentLayout.removeAllViews()

            // 페이지 개수에 따라 인디케이터 추가
            for (i in 0 until reviewCount) {
                // All dots are removed and rebuilt on every call, one per review. Each dot is
                // 5.5dp square, and each dot after the first has a 4.5dp gap on its left.
                val imageView = ImageView(mContext)
                binding.contentLayout.addView(imageView)

                // 선택된 인디케이터에 맞는 이미지 설정
                if (selectedIndex == i) {
                    imageView.setImageResource(R.drawable.dot_active)
                } else {
                    imageView.setImageResource(R.drawable.dot_inactive)
                }

                // 이미지에 레이아웃 파라미터 설정
                val layoutParams = LinearLayout.LayoutParams(
                    AppUtils.dpToPx(mContext, 5.5f),
                    AppUtils.dpToPx(mContext, 5.5f)
                )
                if(i > 0){
                    layoutParams.setMargins(
                        AppUtils.dpToPx(mContext, 4.5f), 0, 0, 0
                    )
                }
                imageView.layoutParams = layoutParams
            }
        }

        // ViewPager2 어댑터 아이템 클릭 리스너 처리
        inner class PagerItemClickListener(private val list: ArrayList<ReviewListData>) : ShopListAdapter.OnShopClickListener {
            /**
             * Only taps reported for the page's contentLayout open the detail screen. position
             * indexes the best-review list passed in at setup, not the outer adapter's data.
             */
            override fun onItemClick(view: View, position: Int) {
                if (view.id == R.id.contentLayout) {
                    // 후기 신고로 포지션 상관없이 reportYn이 Y가 아닌 경우만
                    if(list[position].reviewReportYn != "Y"){
                        val intent = Intent(mContext, ShopReviewDetailActivity::class.java).apply {
                            // The detail activity receives the whole review object under this key.
                            putExtra("EDATA_REVIEW_DATA", list[position])
                        }
                        mContext.startActivity(intent)
                    }
                }
            }
        }
        /**
         * The null-adapter check means the header is filled in only until a carousel has been set
         * up. After that, rebinds leave the header as it is, so values changed in dataHeader later
         * are not shown.
         */
        fun bindHeader(mContext: Context, dataHeader: ReviewHeaderData, dataHeaderList: ArrayList<ReviewListData>) {
            if(binding.viewPagerBestReview.adapter == null){
                //다시설정할 필요 없으니
                binding.authorView.text = mContext.getString(R.string.common_null_value2, "${dataHeader.reviewItemCount}개")
                binding.descriptionView.text = mContext.getString(R.string.common_null_value2, dataHeader.reviewItemPoint)
                if(!AppUtils.isBlank(dataHeader.reviewItemPoint)){
                    // The score appears to use a 10-point scale, since it is halved for the rating
                    // bar. For example, "7" gives 3.5 stars. A non-blank value that is not a
                    // number makes toFloat throw.
                    val value = dataHeader.reviewItemPoint.toFloat()
                    binding.ratingBar.rating = value/2
                }
                binding.dateView.text = AppUtils.formatNumberString(dataHeader.reviewLikeMassageCount)
                binding.countView.text = AppUtils.formatNumberString(dataHeader.reviewLikeKindnessCount)
                binding.titleView.text = AppUtils.formatNumberString(dataHeader.reviewLikeCleanlinessCount)
                binding.subtitleView.text = AppUtils.formatNumberString(dataHeader.reviewLikeComfortCount)
                binding.priceView.text = AppUtils.formatNumberString(dataHeader.reviewLikeCostEffectiveCount)
                //gone처리
                if(dataHeader.reviewLikeMassageCount.toInt() == 0){
                    binding.dateView.visibility = View.GONE
                }
                if(dataHeader.reviewLikeKindnessCount.toInt() == 0){
                    binding.countView.visibility = View.GONE
                }
                if(dataHeader.reviewLikeCleanlinessCount.toInt() == 0){
                    binding.titleView.visibility = View.GONE
                }
                if(dataHeader.reviewLikeComfortCount.toInt() == 0){
                    binding.subtitleView.visibility = View.GONE
                }
                if(dataHeader.reviewLikeCostEffectiveCount.toInt() == 0){
                    binding.priceView.visibility = View.GONE
                }
                if(viewMode == 0){
                    binding.layoutReviewSort.visibility = View.GONE
                    binding.divider.visibility = View.GONE
                    binding.footerLayout.visibility = View.GONE
                }else{
                    binding.layoutReviewSort.visibility = View.VISIBLE
                    binding.divider.visibility = View.VISIBLE
                    binding.footerLayout.visibility = View.VISIBLE
                }
                // This runs after the viewMode visibility settings so that its empty-list case can
                // override the divider visibility.
                setupBestReviews(dataHeaderList)
            }
        }
    }
    inner class ReviewViewHolder(private val binding: ProductDetailBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.imgReviewBtnMore.setOnClickListener {
                // Reports the data index (adapter position minus the header) rather than the
                // adapter position. A negative value covers both NO_POSITION and the header row.
                val position = bindingAdapterPosition - 1
                if (position >= 0) { // 유효한 위치인지 확인
                    mOnItemClickListener.onItemClick(binding.imgReviewBtnMore, position)
                }
            }
        }
        fun bindReview(mContext: Context, data: ReviewListData, position: Int){
            // The first review directly under the header has its divider hidden.
            if(position == 1){
                binding.divider.visibility = View.GONE
            }
            Glide.with(mContext)
                .load(data.reviewProfileImg)
                .apply(RequestOptions.bitmapTransform(CropTransform(0, 0)))
                .into(binding.badgeView)
            // Star images are cleared before being added again, because a recycled row would
            // otherwise keep the previous review's stars.
            binding.rightLayout.removeAllViews()

            // 별점 표시
            if(!AppUtils.isBlank(data.reviewPoint)){
                binding.ratingView.text = data.reviewPoint
                val pointValue = data.reviewPoint.toDouble()
                // Each of the five stars stands for 2 points. Star i is full when the score is at
                // least 2(i+1), half when it is at least 2i+1, and empty otherwise. For example,
                // with score 7, stars 0 to 2 are full (7/2, 7/4 and 7/6 are all at least 1), star
                // 3 is half (7 ≥ 7), and star 4 is empty.
                for (i in 0 until 5) {
                    val imageView = ImageView(mContext)
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )

                    if (i > 0) {
                        layoutParams.leftMargin = AppUtils.dpToPx(mContext, 2f)
                    }
                    imageView.layoutParams = layoutParams

                    imageView.setImageResource(
                        when {
                            pointValue / ((i + 1) * 2) >= 1.0 -> R.drawable.ic_review_full_star  // Full star
                            pointValue >= (i * 2) + 1 -> R.drawable.ic_review_half_star  // Half star
                            else -> R.drawable.ic_review_empty_star  // Empty star
                        }
                    )
                    binding.rightLayout.addView(imageView)
                }
            }
            // 닉네임
            if(!AppUtils.isBlank(data.reviewNickname)){
                binding.priceView.text = data.reviewNickname
            }
            //날짜
            if(!AppUtils.isBlank(data.reviewCreated)){
                if(!AppUtils.isBlank(data.reviewUseCourse)){
                    // Shows the created date and the course as "date / course", or just the date
                    // when there is no course.
                    binding.subtitleView.text = mContext.getString(R.string.common_null_value2, "${data.reviewCreated} / ${data.reviewUseCourse}")
                }else{
                    binding.subtitleView.text = data.reviewCreated
                }
            }
            // 베스트 아이콘 처리
            if (data.reviewBestYn == "Y") {
                binding.infoLayout.visibility = View.VISIBLE
            } else {
                binding.infoLayout.visibility = View.GONE
            }
            // Tags are rebuilt from scratch on every bind, and badgeCount counts them so the
            // layout's visibility can be chosen afterwards.
            binding.tagsLayout.removeAllViews()
            badgeCount = 0
            // 뱃지 처리
            // 마사지
            if(data.reviewLikeMassageYn == "Y"){
                badgeCount++
                val tagBinding = ReviewTagBinding.inflate(LayoutInflater.from(mContext), binding.tagsLayout, false)
                tagBinding.iconView.setImageResource(R.drawable.ic_review_massage)
                tagBinding.textView.text = mContext.getString(R.string.common_null_value2, "마사지")
                binding.tagsLayout.addView(tagBinding.root)
            }
            // 친절
            if(data.reviewLikeKindnessYn == "Y"){
                badgeCount++
                val tagBinding = ReviewTagBinding.inflate(LayoutInflater.from(mContext), binding.tagsLayout, false)
                tagBinding.iconView.setImageResource(R.drawable.ic_review_friendly)
                tagBinding.textView.text = mContext.getString(R.string.common_null_value2, "친절함")
                binding.tagsLayout.addView(tagBinding.root)
            }
            // 청결
            if(data.reviewLikeCleanlinessYn == "Y"){
                badgeCount++
                val tagBinding = ReviewTagBinding.inflate(LayoutInflater.from(mContext), binding.tagsLayout, false)
                tagBinding.iconView.setImageResource(R.drawable.ic_review_clean)
                tagBinding.textView.text = mContext.getString(R.string.common_null_value2, "청결함")
                binding.tagsLayout.addView(tagBinding.root)
            }
            // 편안함
            if(data.reviewLikeComfortYn == "Y"){
                badgeCount++
                val tagBinding = ReviewTagBinding.inflate(LayoutInflater.from(mContext), binding.tagsLayout, false)
                tagBinding.iconView.setImageResource(R.drawable.ic_review_comfort)
                tagBinding.textView.text = mContext.getString(R.string.common_null_value2, "편안함")
                binding.tagsLayout.addView(tagBinding.root)
            }
            // 가성비
            if(data.reviewLikeCostEffectiveYn == "Y"){
                badgeCount++
                val tagBinding = ReviewTagBinding.inflate(LayoutInflater.from(mContext), binding.tagsLayout, false)
                tagBinding.iconView.setImageResource(R.drawable.ic_review_value_for_money)
                tagBinding.textView.text = mContext.getString(R.string.common_null_value2, "가성비")
                binding.tagsLayout.addView(tagBinding.root)

            }
            // tagsLayout이 비었으면 GONE, 아니면 VISIBLE 처리
            if (badgeCount > 0) {
                binding.tagsLayout.visibility = View.VISIBLE
            } else {
                binding.tagsLayout.visibility = View.GONE
            }
            // 상태에 따른 뷰 가시성 처리
            if (data.reviewBlindYn == "Y") { // 블라인드 처리
                binding.authorView.visibility = View.VISIBLE
                binding.tagsLayout.visibility = View.GONE
                binding.titleView.visibility = View.GONE
                binding.leftLayout.visibility = View.GONE
                binding.authorView.text = mContext.getString(
                    R.string.common_null_value2,
                    "숨김 처리된 이용 후기입니다.\n숨김 사유 : ${data.reviewBlindReason}"
                )
            } else if (data.reviewReportYn == "Y") { // 신고
                binding.authorView.visibility = View.VISIBLE
                binding.tagsLayout.visibility = View.GONE
                binding.titleView.visibility = View.GONE
                binding.descriptionView.visibility = View.GONE
                binding.leftLayout.visibility = View.GONE
                binding.authorView.text = mContext.getString(
                    R.string.common_null_value2,
                    "신고된 이용 후기입니다.\n신고 사유 : ${data.reviewReportReason}"
                )
            } else if (data.reviewBlockYn == "Y") { // 차단
                binding.authorView.visibility = View.VISIBLE
                binding.tagsLayout.visibility = View.GONE
                binding.titleView.visibility = View.GONE
                binding.descriptionView.visibility = View.GONE
                binding.leftLayout.visibility = View.GONE
                binding.authorView.text = mContext.getString(
                    R.string.common_null_value2,
                    "차단된 이용 후기입니다."
                )
            } else { // 정상
                binding.authorView.visibility = View.GONE
                binding.tagsLayout.visibility = if (badgeCount > 0) View.VISIBLE else View.GONE
                binding.titleView.visibility = View.VISIBLE
                binding.titleView.text = data.reviewContents

                // 재방문 여부 표시
                binding.descriptionView.visibility = if (data.reviewRevisitYn == "Y") View.VISIBLE else View.GONE

                // 댓글 표시 처리
                if (data.reviewReplyYn == "Y") {
                    binding.leftLayout.visibility = View.VISIBLE
                    binding.countView.text = data.reviewReplyContents
                } else {
                    binding.leftLayout.visibility = View.GONE
                    // Clears the reply text so a recycled row does not show a reply from an
                    // earlier review.
                    binding.countView.text = mContext.getString(R.string.common_null_value2, "") // 빈 텍스트
                }
            }
        }
    }
}
