/*
 * Shows a single notice built entirely from intent extras. The category, in a fixed colour, is
 * placed before the title and rendered as HTML into detailText. The creation value goes to
 * subtitleText and the contents to titleText. Nothing is fetched; the caller must supply every
 * extra.
 */
package kr.co.solvinor.hitai2.activity

import android.os.Bundle
import app.databinding.ThreeTextBinding
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar
import app.util.AppUtils

class NoticeDetailActivity : BaseActivity() {
    private val context by lazy { this@NoticeDetailActivity }
    private lateinit var binding: ThreeTextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ThreeTextBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge(binding.layoutMain)

        setupViews()
    }

    private fun setupViews() {
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("공지사항")

        addImageItem(id = 2,
            drawableId = R.drawable.btn_back,
            description = getString(R.string.button_close),
            side = TitleBar.Side.LEFT
        )

        // The extras are joined into one markup string, then parsed by AppUtils.fromHtml so that
        // only the category takes the font colour.
        binding.detailText.text = AppUtils.fromHtml(
            "<font color='#ff5b2c'>"
                    + getIntent().getStringExtra("EDATA_CATEGORY")
                    + "</font> "
                    + getIntent().getStringExtra("EDATA_TITLE")
        )

        binding.subtitleText.text = getIntent().getStringExtra("EDATA_CREATED")
        binding.titleText.text = getIntent().getStringExtra("EDATA_CONTENTS")
    }

    companion object
}
