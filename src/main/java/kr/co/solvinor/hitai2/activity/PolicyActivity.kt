/*
 * Shows a menu of policy and terms entries, and each entry opens WebViewActivity on one policy
 * page. onCreate inflates the binding and sets it as the content view before setupViews runs,
 * because setupViews reads the lateinit binding. setupViews sets up the title bar with a back item
 * and registers this activity as the click listener for six row views. onClick then maps the
 * tapped row's id to a URL string resource and a fixed title, and passes both as intent extras.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.databinding.GridLayoutBinding
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar

class PolicyActivity : BaseActivity() {

    /**
     * Lazily resolves to this activity instance itself, so getActivityContext hands back the
     * activity as the Context used to build intents.
     */
    private val activityContext by lazy { self(this) }
    private fun self(context: PolicyActivity): PolicyActivity = context
    private fun getActivityContext(): Context = activityContext

    /**
     * Assigned in onCreate before setupViews. Touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : GridLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = GridLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        enableEdgeToEdge(binding.secondLayout)
        

        setupViews()
    }

    private fun setupViews() {

        attachNavigationBar(binding.secondLayout)
        setToolbarTitle("약관 및 정책")
        // Puts the back-arrow drawable on the left side of the title bar, labelled with the
        // nav_back string.
        addImageItem(
            2,
            drawableId = R.drawable.ic_nav_back,
            description = getString(R.string.nav_back),
            side = TitleBar.Side.LEFT
        )

        // 각 메뉴 항목에 클릭 리스너 설정
        binding.seventhLayout.setOnClickListener(this)
        // Passing `this` means clicks from these rows all arrive in onClick below, where they are
        // told apart only by view id.
        binding.thirdLayout.setOnClickListener(this)
        binding.fifthLayout.setOnClickListener(this)
        binding.sixthLayout.setOnClickListener(this)
        binding.firstLayout.setOnClickListener(this)
        binding.fourthLayout.setOnClickListener(this)
    }

    /**
     * Dispatches on the clicked view's id, and an id that matches no branch does nothing. The
     * branches differ only in the URL resource and the title. The extra keys "EDATA_WEB_URL" and
     * "EDATA_TITLE" are literals repeated in every branch, so renaming a key means changing all
     * six.
     */
    override fun onClick(v: View) {

        when (v.id) {

            R.id.firstLayout -> {
                val intent = Intent(getActivityContext(), WebViewActivity::class.java)
                intent.putExtra("EDATA_WEB_URL", getString(R.string.url_policy_service))
                intent.putExtra("EDATA_TITLE", "위치기반서비스 이용약관")
                startActivity(intent)
            }

            R.id.thirdLayout -> {
                val intent = Intent(getActivityContext(), WebViewActivity::class.java)
                intent.putExtra("EDATA_WEB_URL", getString(R.string.url_policy_privacy))
                intent.putExtra("EDATA_TITLE", "개인정보 처리방침")
                startActivity(intent)
            }

            R.id.fourthLayout -> {
                val intent = Intent(getActivityContext(), WebViewActivity::class.java)
                intent.putExtra("EDATA_WEB_URL", getString(R.string.url_policy_after))
                intent.putExtra("EDATA_TITLE", "후기 정책")
                startActivity(intent)
            }

            R.id.fifthLayout -> {
                val intent = Intent(getActivityContext(), WebViewActivity::class.java)
                intent.putExtra("EDATA_WEB_URL", getString(R.string.url_policy_request))
                intent.putExtra("EDATA_TITLE", "개인정보 수집 및 이용 (필수)")
                startActivity(intent)
            }

            R.id.sixthLayout -> {
                val intent = Intent(getActivityContext(), WebViewActivity::class.java)
                intent.putExtra("EDATA_WEB_URL", getString(R.string.url_policy_confirm))
                intent.putExtra("EDATA_TITLE", "개인정보 수집 및 이용 (선택)")
                startActivity(intent)
            }

            R.id.seventhLayout -> {
                val intent = Intent(getActivityContext(), WebViewActivity::class.java)
                intent.putExtra("EDATA_WEB_URL", getString(R.string.url_policy_term))
                intent.putExtra("EDATA_TITLE", "서비스 이용약관")
                startActivity(intent)
            }
        }

    }
}
