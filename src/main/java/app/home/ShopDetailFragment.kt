package app.home

import androidx.viewpager.widget.ViewPager
import app.util.ApiClient
import app.util.AppUtils
import N4.y0_2

class ShopDetailFragment : BaseLocationFragment() {

  class DialNumberListener(private val shopDialer: ShopDetailFragment) : ApiClient.ResultListener {
    override fun onResult(resultCode: Int, obj: ApiClient) {
      // On success the call is placed directly; a SecurityException from ACTION_CALL is only
      // printed.
      if (AppUtils.isSuccessResult(resultCode, obj)) {
        try {
          val callIntent = android.content.Intent(android.content.Intent.ACTION_CALL)
          callIntent.data = android.net.Uri.parse("tel:${shopDialer.phoneNumber}")
          shopDialer.startActivity(callIntent)
        } catch (e: SecurityException) {
          e.printStackTrace()
        }
      } else {
        val msg: String? = obj.getMessage()
        // A blank message falls back to the generic fetch error text.
        if (!AppUtils.isBlank(msg)) {
          AppUtils.showConfirmDialog(shopDialer.mContext, msg)
        } else {
          AppUtils.showConfirmDialog(shopDialer.mContext, shopDialer.mContext.getString(R.string.fetch_err))
        }
      }
    }
  }

  class PageChangeListener(private val shopScroller: ShopDetailFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
      position: Int,
      positionOffset: Float,
      positionOffsetPixels: Int,
    ) {
      shopScroller.updateCurrentPosition(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
      when (state) {
        ViewPager.SCROLL_STATE_DRAGGING -> {
          y0_2.a_2.b(shopScroller.shopImgScrollJob, null, 1, null)
        }
        ViewPager.SCROLL_STATE_IDLE -> {
          // A new auto-scroll starts only when the previous job is no longer active, so two do not
          // overlap.
          if (shopScroller.shopImgScrollJob.isActive) {
            return
          }
          shopScroller.startAutoScroll()
        }
        else -> {
          return
        }
      }
    }

    override fun onPageSelected(position: Int) {
      // Wraps the position by imageCount and shows it 1-based. For example, position 7 with 5
      // images shows 3. imageCount must not be zero.
      val index: Int = (position % shopScroller.imageCount) + 1
      shopScroller.binding.label9.setText(shopScroller.mContext.getString(R.string.index_count, index.toString()))
    }
  }
}
