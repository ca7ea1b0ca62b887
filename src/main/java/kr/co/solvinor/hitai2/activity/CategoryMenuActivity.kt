/*
 * Presents a set of category tiles and opens ShopListActivity filtered by the tapped category.
 * setupViews registers the activity itself as click listener for all thirteen tile layouts, and
 * onClick maps each tile's id to a fixed search ID and display word. Every launch uses list mode
 * 8, so ShopListActivity receives the same mode for all categories and tells them apart only by
 * EDATA_SEARCH_ID and EDATA_SEARCH_WORD.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.databinding.CategoryMenuBinding
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar

class CategoryMenuActivity : BaseActivity() {

    private lateinit var binding: CategoryMenuBinding
    /**
     * Lazily resolves to the activity itself; used as the context for each Intent.
     */
    private val mContext: Context by lazy { this }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CategoryMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)

        setupViews()
    }

    /**
     * Passing this works because the activity overrides onClick below. A tile added to the layout
     * must be registered here and given a branch in onClick, or taps on it do nothing.
     */
    private fun setupViews() {
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("하이타이 메뉴")
        addImageItem(2, R.drawable.bt_menu_left, getString(R.string.msg_close), TitleBar.Side.LEFT)

        binding.layoutAll.setOnClickListener(this)
        binding.layoutAroma.setOnClickListener(this)
        binding.layoutChinese.setOnClickListener(this)
        binding.layoutDry.setOnClickListener(this)
        binding.layoutFoot.setOnClickListener(this)
        binding.layoutKorean.setOnClickListener(this)
        binding.layoutLotion.setOnClickListener(this)
        binding.layoutRomi.setOnClickListener(this)
        binding.layoutSingle.setOnClickListener(this)
        binding.layoutSports.setOnClickListener(this)
        binding.layoutSwedish.setOnClickListener(this)
        binding.layoutThai.setOnClickListener(this)
        binding.layoutVietnam.setOnClickListener(this)
    }

    /**
     * Each branch builds a fresh Intent with the same mode and differs only in the ID and the
     * label passed alongside it. Views with no branch fall through the when without effect.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // The all-categories tile sends an empty search ID with the label 전체, unlike the other
            // tiles, which each send a code from B001 to B012.
            R.id.layoutAll -> {
                val intent = Intent(mContext, ShopListActivity::class.java)
                intent.putExtra("EDATA_SHOP_LIST_MODE", 8)
                intent.putExtra("EDATA_SEARCH_ID", "")
                intent.putExtra("EDATA_SEARCH_WORD", "전체")
                startActivity(intent)
            }

            // Codes are assigned per tile and not in tile order; for example the aroma tile sends
            // B004 and the Thai tile sends B001. Keep each code paired with its label when
            // editing.
            R.id.layoutAroma -> {
                val intent = Intent(mContext, ShopListActivity::class.java)
                intent.putExtra("EDATA_SHOP_LIST_MODE", 8)
                intent.putExtra("EDATA_SEARCH_ID", "B004")
                intent.putExtra("EDATA_SEARCH_WORD", "아로마")
                startActivity(intent)
            }

            R.id.layoutChinese -> {
                val intent = Intent(mContext, ShopListActivity::class.java)
                intent.putExtra("EDATA_SHOP_LIST_MODE", 8)
                intent.putExtra("EDATA_SEARCH_ID", "B002")
                intent.putExtra("EDATA_SEARCH_WORD", "중국")
                startActivity(intent)
            }

            R.id.layoutDry -> {
                val intent = Intent(mContext, ShopListActivity::class.java)
                intent.putExtra("EDATA_SHOP_LIST_MODE", 8)
                intent.putExtra("EDATA_SEARCH_ID", "B010")
                intent.putExtra("EDATA_SEARCH_WORD", "건식마사지")
                startActivity(intent)
            }

            R.id.layoutFoot -> {
                val intent = Intent(mContext, ShopListActivity::class.java)
                intent.putExtra("EDATA_SHOP_LIST_MODE", 8)
                intent.putExtra("EDATA_SEARCH_ID", "B008")
                intent.putExtra("EDATA_SEARCH_WORD", "발마사지")
                startActivity(intent)
            }

            R.id.layoutKorean -> {
                val intent = Intent(mContext, ShopListActivity::class.java)
                intent.putExtra("EDATA_SHOP_LIST_MODE", 8)
                intent.putExtra("EDATA_SEARCH_ID", "B003")
                intent.putExtra("EDATA_SEARCH_WORD", "한국")
                startActivity(intent)
            }

            R.id.layoutLotion -> {
                val intent = Intent(mContext, ShopListActivity::class.java)
                intent.putExtra("EDATA_SHOP_LIST_MODE", 8)
                intent.putExtra("EDATA_SEARCH_ID", "B009")
                intent.putExtra("EDATA_SEARCH_WORD", "로션테라피")
                startActivity(intent)
            }

            R.id.layoutRomi -> {
                val intent = Intent(mContext, ShopListActivity::class.java)
                intent.putExtra("EDATA_SHOP_LIST_MODE", 8)
                intent.putExtra("EDATA_SEARCH_ID", "B006")
                intent.putExtra("EDATA_SEARCH_WORD", "로미로미")
                startActivity(intent)
            }

            R.id.layoutSingle -> {
                val intent = Intent(mContext, ShopListActivity::class.java)
                intent.putExtra("EDATA_SHOP_LIST_MODE", 8)
                intent.putExtra("EDATA_SEARCH_ID", "B012")
                intent.putExtra("EDATA_SEARCH_WORD", "1인샵")
                startActivity(intent)
            }

            R.id.layoutSports -> {
                val intent = Intent(mContext, ShopListActivity::class.java)
                intent.putExtra("EDATA_SHOP_LIST_MODE", 8)
                intent.putExtra("EDATA_SEARCH_ID", "B007")
                intent.putExtra("EDATA_SEARCH_WORD", "스포츠")
                startActivity(intent)
            }

            R.id.layoutSwedish -> {
                val intent = Intent(mContext, ShopListActivity::class.java)
                intent.putExtra("EDATA_SHOP_LIST_MODE", 8)
                intent.putExtra("EDATA_SEARCH_ID", "B005")
                intent.putExtra("EDATA_SEARCH_WORD", "스웨디시")
                startActivity(intent)
            }

            R.id.layoutThai -> {
                val intent = Intent(mContext, ShopListActivity::class.java)
                intent.putExtra("EDATA_SHOP_LIST_MODE", 8)
                intent.putExtra("EDATA_SEARCH_ID", "B001")
                intent.putExtra("EDATA_SEARCH_WORD", "태국")
                startActivity(intent)
            }

            R.id.layoutVietnam -> {
                val intent = Intent(mContext, ShopListActivity::class.java)
                intent.putExtra("EDATA_SHOP_LIST_MODE", 8)
                intent.putExtra("EDATA_SEARCH_ID", "B011")
                intent.putExtra("EDATA_SEARCH_WORD", "베트남")
                startActivity(intent)
            }

        }
    }
}
