package app.home

import android.animation.Animator
import androidx.viewpager2.widget.ViewPager2
import app.util.AddressLookup
import app.util.ApiClient
import kr.co.solvinor.hitai2.HiTaiApplication
import kr.co.solvinor.hitai2.activity.MainActivity

class HomeFragment : BaseLocationFragment() {
    /**
     * Forwards animation start and end to the pager; cancel and repeat do nothing.
     */
    class PagerAnimationListener(private val pager: ViewPager2) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            pager.a()
        }

        override fun onAnimationEnd(animation: Animator) {
            pager.b()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Used for requests whose reply is not needed.
     */
    class EmptyResponseCallback : ApiClient.ResultListener {
        override fun onResult(resultCode: Int, response: ApiClient) {
            // The response is ignored.
        }
    }

    class LocationAddressCallback(private val homeFragment: HomeFragment) : AddressLookup.AddressListener {
        override fun onAddressResolved(address: String?) {
            // HiTaiApplication.lastLocation must be set before this runs. A null address clears
            // the text and then throws at the !! below.
            homeFragment.homeBinding.textFive.setText(address)
            (homeFragment.S1() as MainActivity).applyAddress(
                HiTaiApplication.lastLocation!!.latitude, HiTaiApplication.lastLocation!!.longitude,
                address!!
            )
        }
    }
}
