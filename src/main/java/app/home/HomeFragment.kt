package app.home

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.databinding.HomeLayoutBinding
import app.util.AddressLookup
import app.util.ApiClient
import app.util.AppUtils
import kr.co.solvinor.hitai2.HiTaiApplication
import kr.co.solvinor.hitai2.activity.FortuneMainActivity
import kr.co.solvinor.hitai2.activity.FortuneUserInfoActivity
import kr.co.solvinor.hitai2.activity.MainActivity

/**
 * The home tab. MainActivity reaches it also while another tab shows, before its view exists.
 */
class HomeFragment : BaseLocationFragment() {
    lateinit var homeBinding: HomeLayoutBinding
    private var rootView: View? = null
    /**
     * Whether the user has saved fortune info: set from FortuneUserInfoActivity's result,
     * checked whenever this tab resumes and again after a login.
     */
    private var fortuneRegistered = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            homeBinding = HomeLayoutBinding.inflate(inflater, container, false)
            rootView = homeBinding.root
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeBinding.rowThirtyTwo.setOnClickListener { openFortune() }
    }

    override fun onResume() {
        super.onResume()
        checkFortuneRegistration()
    }

    /**
     * The fortune entry: a saved profile opens the fortune hub; without one the registration form opens through
     * MainActivity's launcher, whose result 33 marks the profile saved.
     */
    private fun openFortune() {
        if (fortuneRegistered) {
            startActivity(Intent(requireContext(), FortuneMainActivity::class.java))
        } else {
            (requireActivity() as MainActivity).activityResultLauncher.launch(
                Intent(requireContext(), FortuneUserInfoActivity::class.java).putExtra("EDATA_USER_INFO_MODE", 0))
        }
    }

    fun setFortuneRegistered(registered: Boolean) {
        fortuneRegistered = registered
    }

    /**
     * GetFortuneUserInfo answers with the saved name when there is fortune info.
     */
    fun checkFortuneRegistration() {
        val context = context ?: return
        val apiClient = AppUtils.createProgressDialog(context)
        apiClient.requestGetAsync(AppUtils.getPageUrl("GetFortuneUserInfo"))
        apiClient.setListener { resultCode, result ->
            fortuneRegistered = AppUtils.isSuccessResult(resultCode, result) && !AppUtils.isBlank(result.getJsonValue("MyName"))
        }
    }

    fun setAddressManually(address: String) {
        if (::homeBinding.isInitialized) homeBinding.textFive.text = address
    }

    fun setBannerVisible(visible: Boolean) {
        if (::homeBinding.isInitialized) homeBinding.pager.visibility = if (visible) View.VISIBLE else View.GONE
    }
    /**
     * Forwards animation start and end to the pager; cancel and repeat do nothing.
     */
    class PagerAnimationListener(private val pager: ViewPager2) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            pager.beginFakeDrag()
        }

        override fun onAnimationEnd(animation: Animator) {
            pager.endFakeDrag()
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
            (homeFragment.requireActivity() as MainActivity).applyAddress(
                HiTaiApplication.lastLocation!!.latitude, HiTaiApplication.lastLocation!!.longitude,
                address!!
            )
        }
    }
}
