/*
 * Hosts two tabs of shop lists in a ViewPager and a title-bar remove-all action that clears the
 * list on the current tab. Both tabs are ShopListFragment instances, told apart by distinct
 * SHOP_LIST_MODE arguments. The pager adapter keeps likeFragment and viewFragment pointing at the
 * instances it attaches. selectedTab is seeded from the intent and updated on page changes, and
 * onNavigationClick uses it to pick the confirmation and removal request. After a successful
 * removal, the matching fragment reloads its list.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.databinding.PagerTabsBinding
import app.home.ShopListFragment
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppLogger
import app.util.AppUtils
import app.util.ConfirmDialogFragment

class MyShopActivity : BaseActivity() {
	private lateinit var binding: PagerTabsBinding
	/**
	 * Visible page index, 0 for liked shops and 1 for viewed shops; it decides which remove-all
	 * runs.
	 */
	private var selectedTab = 0
	/**
	 * Resolves to this activity on first use.
	 */
	private val contextLazy = lazy { this }
	/**
	 * Both tabs use the same fragment class, told apart by SHOP_LIST_MODE. The adapter stores the
	 * instance it actually attaches, so the pager and the remove-all callbacks act on the same instances.
	 */
	private var likeFragment = ShopListFragment()
	private var viewFragment = ShopListFragment()

	companion object {
		// 0. 좋아요 제휴점, 1. 최근 본 제휴점
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = PagerTabsBinding.inflate(layoutInflater)
		setContentView(binding.root)
		enableEdgeToEdge(binding.layoutMain)
		setupViews()
	}

	override fun onResume() {
		super.onResume()
	}

	private fun setupViews() {
		attachNavigationBar(binding.layoutMain)
		setToolbarTitle("내 제휴점")
		addImageItem(2, R.drawable.ic_close, getString(R.string.content_desc_back), TitleBar.Side.LEFT)
		// Its id, 24, is what onNavigationClick matches to start remove-all.
		addUnderlinedTextItem(
			24,
			"전체삭제",
			ContextCompat.getColor(resolveContext(), R.color.gray_33),
			TitleBar.Side.RIGHT
		)

		// Arguments are set before the adapter can attach these fragments; each tab gets its own
		// SHOP_LIST_MODE value.
		val likeFragmentArgs = Bundle()
		likeFragmentArgs.putInt("SHOP_LIST_MODE", 2)
		likeFragment.arguments = likeFragmentArgs

		val viewFragmentArgs = Bundle()
		viewFragmentArgs.putInt("SHOP_LIST_MODE", 4)
		viewFragment.arguments = viewFragmentArgs

		binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

			}

			override fun onPageScrollStateChanged(state: Int) {
			}

			override fun onPageSelected(position: Int) {
				selectedTab = position
			}
		})

		// Initial tab comes from the launching intent, defaulting to 0. It is stored before
		// setCurrentItem, so remove-all targets this tab even if no page-change callback fires.
		selectedTab = intent.getIntExtra("MY_SHOP_SELECT_TAB", 0)
		val fragmentManager = supportFragmentManager

		binding.viewPager.setAdapter(ShopPagerAdapter(fragmentManager))
		binding.tabLayout.setViewPager(binding.viewPager)
		binding.viewPager.setCurrentItem(selectedTab)
	}
	override fun onNavigationClick(v: View) {
		super.onNavigationClick(v)
		when (v.id) {
			24 -> {
				// 0. 좋아요 제휴점
				// 1. 최근 본 제휴점
				if (selectedTab == 0) {
					ConfirmDialogFragment(
						"좋아요 한 제휴점을 모두 삭제하시겠습니까?",
						getString(R.string.dialog_title),
						getString(R.string.dialog_button_ok),
						{
							removeAllLikedShops()
						},
						{

						},
						true,
					).show(supportFragmentManager, "")
				} else if (selectedTab == 1) {
					ConfirmDialogFragment(
						"최근 본 제휴점을 모두 삭제하시겠습니까?",
						getString(R.string.dialog_title),
						getString(R.string.dialog_button_ok),
						{
							removeAllViewedShops()
						},
						{

						},
						true,
					).show(supportFragmentManager, "")
				}
			}

			else -> {

			}
		}
	}

	inner class ShopPagerAdapter(
		fm: FragmentManager
	) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
		override fun getCount(): Int = 2

		override fun getPageTitle(position: Int): CharSequence? {
			return when (position) {
				0 -> "좋아요 제휴점"
				1 -> "최근 본 제휴점"
				else -> ""
			}
		}

		/**
		 * super.instantiateItem returns the fragment already in the FragmentManager for this
		 * position when one exists, such as after recreation, instead of calling getItem. Storing
		 * it keeps loadShopList aimed at the displayed instance.
		 */
		override fun instantiateItem(container: ViewGroup, position: Int): Any {
			val fragment = super.instantiateItem(container, position)
			if (fragment is ShopListFragment) {
				when (position) {
					0 -> likeFragment = fragment
					1 -> viewFragment = fragment
				}
			}
			return fragment
		}

		/**
		 * Called only when no fragment exists yet for a position; any position above 1 throws
		 * through !!, and getCount of 2 keeps such positions from being requested.
		 */
		override fun getItem(position: Int): Fragment {
			return when (position) {
				0 -> likeFragment
				1 -> viewFragment
				else -> null
			}!!
		}
	}

	/**
	 * On success, reloads the liked tab with GetLikeShopList; on failure, shows the server message
	 * or the generic error.
	 */
	private fun removeAllLikedShops() {
		val urlSetLikeShopRemoveAll = AppUtils.getPageUrl("SetLikeShopRemoveAll")
		AppLogger.info("urlSetLikeShopRemoveAll : $urlSetLikeShopRemoveAll")
		val progressDialog = AppUtils.createProgressDialogFor(
			resolveContext(), loadingDialog
		)

		progressDialog.requestGetAsync(urlSetLikeShopRemoveAll)

		progressDialog.setListener(object : ApiClient.ResultListener {
			override fun onResult(iRequestCode: Int, obj: ApiClient) {
				if (AppUtils.isSuccessResult(iRequestCode, obj)) {
					likeFragment.loadShopList("GetLikeShopList")
				} else {
					if (!AppUtils.isBlank(obj.getMessage())) {
						AppUtils.showConfirmDialog(resolveContext(), obj.getMessage())
					} else {
						AppUtils.showConfirmDialog(resolveContext(), getString(R.string.error_request_failed))
					}
				}
			}
		})
	}

	/**
	 * On success, reloads the viewed tab with GetUserViewShopList; on failure, shows the server
	 * message or the generic error.
	 */
	private fun removeAllViewedShops() {
		val urlSetViewShopRemoveAll = AppUtils.getPageUrl("SetViewShopRemoveAll")
		AppLogger.info("urlSetViewShopRemoveAll : $urlSetViewShopRemoveAll")
		val progressDialog = AppUtils.createProgressDialogFor(resolveContext(), loadingDialog)

		progressDialog.requestGetAsync(urlSetViewShopRemoveAll)

		progressDialog.setListener(object : ApiClient.ResultListener {
			override fun onResult(iRequestCode: Int, obj: ApiClient) {
				if (AppUtils.isSuccessResult(iRequestCode, obj)) {
					viewFragment.loadShopList("GetUserViewShopList")
				} else {
					if (!AppUtils.isBlank(obj.getMessage())) {
						AppUtils.showConfirmDialog(resolveContext(), obj.getMessage())
					} else {
						AppUtils.showConfirmDialog(resolveContext(), resolveContext().getString(R.string.error_request_failed))
					}
				}
			}
		})
	}

	private fun resolveContext(): Context = contextLazy.value
}
