/*
 * The search icon and the keyboard's search action both lead to search. search trims the typed
 * text, rejects a blank word with a toast, and otherwise starts ShopListActivity with mode 9 and
 * the word as extras. The activity keeps no state of its own beyond the binding.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import app.databinding.SearchSheetBinding
import app.ui.TitleBar
import app.util.AppUtils
import kr.co.solvinor.hitai2.R

/**
 * Takes a search word and opens ShopListActivity in search mode (9) with it.
 */
class SearchWordActivity : BaseActivity() {
    private lateinit var binding: SearchSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchSheetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.linFilter2)
        attachNavigationBar(binding.linFilter2)
        setToolbarTitle("검색")
        addImageItem(2, R.drawable.ic_close, getString(R.string.content_desc_back), TitleBar.Side.LEFT)
        binding.iconSearch.setOnClickListener { search() }
        // Returns true only for the search action, so any other editor action is left to the
        // default handling.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search()
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
    }

    private fun search() {
        // Trimming makes a whitespace-only entry blank, so "   " is rejected just like an empty
        // field.
        val word = binding.etSearch.text.toString().trim()
        // A blank word sends nothing.
        if (AppUtils.isBlank(word)) {
            AppUtils.showToast(this, "검색어를 입력해 주세요.")
            return
        }
        val intent = Intent(this, ShopListActivity::class.java)
        intent.putExtra("EDATA_SHOP_LIST_MODE", 9)
        intent.putExtra("EDATA_SEARCH_WORD", word)
        startActivity(intent)
    }
}
