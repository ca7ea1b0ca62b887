/*
 * Runs a partnership inquiry form. The form has a province spinner (시/도) that refills a district
 * spinner (구/군), a five-page banner pager with matching indicator dots, and a title bar whose
 * color follows the scroll position. onCreate inflates the binding and then calls setupViews,
 * which wires up every part. A click on the partnership button checks the fields in a fixed order
 * and then calls submitInquiry. submitInquiry posts the form and handles the reply. The spinners
 * and the four code/name lists share state: each spinner position is an index into its two lists,
 * and index 0 is always a placeholder with code "0".
 */
package kr.co.solvinor.hitai2.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.adapter.SummaryAdapter
import app.databinding.PartnershipBinding
import app.model.SummaryItem
import app.ui.TitleBar
import app.util.AppLogger
import app.util.AppUtils
import app.util.ConfirmDialogFragment
import app.util.RegionData
import kr.co.solvinor.hitai2.R
import kr.co.solvinor.hitai2.view.CustomScrollView

class PartnershipActivity : BaseActivity() {

    /**
     * Assigned in onCreate before setupViews runs, so every method that reads it depends on
     * onCreate having run first.
     */
    private lateinit var binding: PartnershipBinding;

    /**
     * The lazy value is the activity itself. lazyContext reads it wherever the listeners and
     * dialogs need a Context.
     */
    private val contextLazy: kotlin.Lazy<Context> = kotlin.lazy { this };
    private val lazyContext get() = contextLazy.value;

    /**
     * sidoCodes and sidoNames are index-aligned with spinnerSido positions, and the spinner
     * adapter displays sidoNames directly.
     */
    private val sidoCodes = ArrayList<String>(); // 시도 코드
    private val sidoNames = ArrayList<String>(); // 시도 명칭
    /**
     * The district lists are cleared and refilled on every province selection and stay
     * index-aligned with spinnerGugun.
     */
    private val gugunCodes = ArrayList<String>(); // 구군 코드
    private val gugunNames = ArrayList<String>(); // 구군 명칭

    private fun submitInquiry() {

        // The selected positions index straight into the code and name lists. onClick has already
        // rejected position 0, so placeholder codes are never sent. Shop name, address, staff name
        // and memo go through urlEncode.
        val params = "ShopName=" + AppUtils.urlEncode(binding.editShopName.text.toString()) +
                     "&SidoCode=" + sidoCodes[binding.spinnerSido.selectedItemPosition] +
                     "&SidoName=" + sidoNames[binding.spinnerSido.selectedItemPosition] +
                     "&GugunCode=" + gugunCodes[binding.spinnerGugun.selectedItemPosition] +
                     "&GugunName=" + gugunNames[binding.spinnerGugun.selectedItemPosition] +
                     "&Addr=" + AppUtils.urlEncode(binding.editAddress.text.toString()) +
                     "&StaffName=" + AppUtils.urlEncode(binding.editStaffName.text.toString()) +
                     "&Phone=" + binding.editPhone.text +
                     "&Memo=" + AppUtils.urlEncode(binding.editMemo.text.toString());

        val url = AppUtils.getPageUrlWithParam("SetPartnerInquiry", params);
        AppLogger.info("urlSetPartnerInquiry : $url");

        // 문의사항을 등록한다.
        val apiClient = AppUtils.createProgressDialogFor(lazyContext, loadingDialog);
        apiClient.postJsonAsync(url);
        apiClient.setListener { success, response ->
            if (AppUtils.isSuccessResult(success, response)) {
                AlertDialog.Builder(lazyContext)
                    .setTitle(getString(R.string.title_notice))
                    .setMessage("제휴 문의 상담이 신청되었습니다.\n빠른 시일 내에 담당자가 연락드리도록 하겠습니다.")
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.confirm)) { _, _ ->
                        finish(); // 액티비티를 종료한다.
                    }
                    .create().show();
            }
            else {

                // 메시지가 없다면
                if (AppUtils.isBlank(response.message)) {
                    AppUtils.showConfirmDialog(lazyContext, getString(R.string.confirm_error));
                }
                // 메시지를 보여준다.
                else {
                    AppUtils.showConfirmDialog(lazyContext, response.message);
                }
            }
        }
    }

    // 지역 SPINNER 설정
    private fun setupRegionSpinners() {

        // 구군 항목이다.
        gugunCodes.add("0");
        gugunNames.add("구/군");

        // 최초의 값을 출력한다.
        val gugunAdapter = ArrayAdapter(lazyContext, R.layout.kdv_spinner_item, gugunNames);
        gugunAdapter.setDropDownViewResource(R.layout.kdv_spinner_dropdown_item);
        binding.spinnerGugun.adapter = gugunAdapter;

        // 시도 항목이다.
        val regionItems = RegionData.getSidoList();
        // The inclusive range runs size+1 times. i=0 adds the placeholder, and each later i splits
        // entry i-1 on ';' into a code (part 0) and a name (part 1). For example, 3 entries give 4
        // items, and spinner position 2 maps to entry 1.
        for (i in 0..regionItems.size) {
            val code = if (i == 0) "0" else regionItems[i - 1].split(";").toTypedArray()[0]
            val name = if (i == 0) "시/도" else regionItems[i - 1].split(";").toTypedArray()[1]
            sidoCodes.add(code);
            sidoNames.add(name);
        }

        // 시도 명칭을 출력한다.
        val adapter = ArrayAdapter(lazyContext, R.layout.kdv_spinner_item, sidoNames);
        adapter.setDropDownViewResource(R.layout.kdv_spinner_dropdown_item);
        binding.spinnerSido.adapter = adapter;

        // 시도 선택
        binding.spinnerSido.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Looks up the districts for the chosen code, rebuilds both district lists the
                // same way, and binds a fresh adapter to the refreshed names.
                val selectedSidoCode = sidoCodes[position];
                // 선택된 시도에 맞는 구군 항목 가져오기
                val gugunItems = RegionData.getDistrictsBySido(selectedSidoCode);
                // 구군 코드, 명칭 클리어
                gugunCodes.clear();
                gugunNames.clear();
                // 구군 항목을 가져와 추가
                for (i in 0..gugunItems.size) {
                    val code = if (i == 0) "0" else gugunItems[i - 1].split(";").toTypedArray()[0]
                    val name = if (i == 0) "구/군" else gugunItems[i - 1].split(";").toTypedArray()[1]
                    gugunCodes.add(code);
                    gugunNames.add(name);
                }
                // 구군 명칭을 출력한다.
                val gugunAdapter = ArrayAdapter(lazyContext, R.layout.kdv_spinner_item, gugunNames);
                gugunAdapter.setDropDownViewResource(R.layout.kdv_spinner_dropdown_item);
                binding.spinnerGugun.adapter = gugunAdapter;
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    // 배너를 설정한다.
    private fun setupBanner() {

        // PAGER 제한
        binding.viewPager.setOffscreenPageLimit(2);

        // 뷰 페이저 설정
        val margin = resources.getDimensionPixelOffset(R.dimen.viewpager_margin_2)
        val peek = resources.getDimensionPixelOffset(R.dimen.viewpager_nextitemvisible_2)
        // offset is the combined margin and peek. The transformer shifts each page by it.
        val offset = margin + peek
        val screenWidth = resources.displayMetrics.widthPixels
        val pageWidth = screenWidth - offset

        // 애니메이션을 활성화한다.
        binding.viewPager.setPageTransformer { page, position ->
            val pageOffset = position * -offset
            page.translationX = pageOffset
        }

        try {
            // The five items match the five indicator images that updateIndicator toggles.
            val items = ArrayList<SummaryItem>();
            items.add(SummaryItem("1", "국내 마사지앱 1위, 릴렉스온", "국내 최다 고객 보유로 노출량 최대"));
            items.add(SummaryItem("2", "사진 촬영 1회 무료", "전문 포토그래퍼가 방문하여 촬영"));
            items.add(SummaryItem("3", "매주 정산 시스템", "사장님의 현금유동을 위한 매주 정산"));
            items.add(SummaryItem("4", "스탬프 이벤트 제공", "단골고객 확보를 위한 스탬프 이벤트"));
            items.add(SummaryItem("5", "다양한 쿠폰 제공", "쿠폰 금액은 릴렉스온이 부담"));

            // 새로운 어댑터 설정
            binding.viewPager.setAdapter(SummaryAdapter(items));
        }
        // 예외가 발생한 경우
        catch (e: Exception) {
            e.printStackTrace();
        }

        // Keeps the indicator dots in step with the page the user lands on.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateIndicator(position)
            }
        })
    }

    // 현재 위치 인디케이터
    private fun updateIndicator(position: Int) {

        // 기본값 설정
        binding.imageIndicator1.setImageResource(R.drawable.ic_round_white)
        binding.imageIndicator2.setImageResource(R.drawable.ic_round_white)
        binding.imageIndicator3.setImageResource(R.drawable.ic_round_white)
        binding.imageIndicator4.setImageResource(R.drawable.ic_round_white)
        binding.imageIndicator5.setImageResource(R.drawable.ic_round_white)

        // 선택된 항목에 따라
        when (position) {
            // All dots are first reset to white, and only the selected one turns black. A position
            // outside 0..4 leaves every dot white.
            0 -> binding.imageIndicator1.setImageResource(R.drawable.ic_round_black);
            1 -> binding.imageIndicator2.setImageResource(R.drawable.ic_round_black);
            2 -> binding.imageIndicator3.setImageResource(R.drawable.ic_round_black);
            3 -> binding.imageIndicator4.setImageResource(R.drawable.ic_round_black);
            4 -> binding.imageIndicator5.setImageResource(R.drawable.ic_round_black);
        }
    }

    // 스크롤 색상 설정
    private fun setupScrollColor() {

        // 스크롤 변경 이벤트를 수신한다.
        binding.scrollView.setScrollViewListener(object : CustomScrollView.ScrollViewListener {
            override fun onScrollChanged(scrollView: CustomScrollView?, x: Int, y: Int, oldX: Int, oldY: Int) {
                // Any scroll below the top makes the title bar gray. Returning to y=0 restores
                // bg_secondary.
                if (y > 0) {
                    setNavigationBackground(ContextCompat.getColor(lazyContext, R.color.gray));

                } else {
                    setNavigationBackground(ContextCompat.getColor(lazyContext, R.color.bg_secondary));
                }
            }
        });
    }

    // 뷰를 설정한다.
    private fun setupViews() {

        // The navigation bar is attached first, because the title, background and back image below
        // are applied to it.
        attachNavigationBar(binding.layoutMain);
        setToolbarTitle("제휴 문의");
        setNavigationBackground(ContextCompat.getColor(lazyContext, R.color.bg_secondary));

        addImageItem(2, R.drawable.ic_back, getString(R.string.back_button_desc), TitleBar.Side.LEFT);

        // 스크롤 색상을 설정한다.
        setupScrollColor();

        // 지역 SPINNER 설정
        setupRegionSpinners();

        // 배너를 설정한다.
        setupBanner();

        // Both buttons are routed to onClick and told apart there by view id.
        binding.buttonTerms.setOnClickListener(this); // 약관보기
        binding.buttonPartnership.setOnClickListener(this); // 제휴하기
    }

    // 버튼 클릭시 호출된다.
    override fun onClick(v: View) {
        super.onClick(v);

        when (v.id) {

            // 약관보기
            R.id.buttonTerms -> {
                val intent = Intent(lazyContext, WebViewActivity::class.java)
                intent.putExtra("EDATA_WEB_URL", getString(R.string.url_terms_use))
                intent.putExtra("EDATA_TITLE", "개인정보 수집 및 이용 동의 (필수)")
                startActivity(intent)
            }

            // 제휴하기
            R.id.buttonPartnership -> {

                // 업체명을 입력해주세요.
                if (AppUtils.isBlank(binding.editShopName.text.toString())) {
                    // The checks run in order. The first one that fails shows its message and
                    // returns, so only one message appears per click and submitInquiry runs only
                    // when all checks pass.
                    AppUtils.showConfirmDialog(lazyContext, "업체명을 입력해 주세요.")
                    return
                }

                // 시/도를 선택해 주세요.
                else if (binding.spinnerSido.selectedItemPosition == 0) {
                    AppUtils.showConfirmDialog(lazyContext, "시/도를 선택해 주세요.")
                    return
                }

                // 구/군을 선택해 주세요.
                else if (binding.spinnerGugun.selectedItemPosition == 0) {
                    AppUtils.showConfirmDialog(lazyContext, "구/군을 선택해 주세요.")
                    return
                }

                // 담당자명을 입력해 주세요.
                else if (AppUtils.isBlank(binding.editStaffName.text.toString()) || binding.editStaffName.text.toString().trim().length < 2) {
                    // The staff name must have at least 2 characters after trimming, so a single
                    // letter followed by spaces fails.
                    AppUtils.showConfirmDialog(lazyContext, "담당자명을 입력해 주세요.")
                    return
                }

                // 연락처를 입력해 주세요.
                else if (AppUtils.isBlank(binding.editPhone.text.toString()) || binding.editPhone.text.toString().trim().length < 10) {
                    // The phone must have at least 10 characters after trimming, so a 9-digit
                    // entry is rejected.
                    AppUtils.showConfirmDialog(lazyContext, "연락처를 입력해 주세요.")
                    return
                }

                // 문의사항을 입력해 주세요.
                else if (AppUtils.isBlank(binding.editMemo.text.toString())) {
                    AppUtils.showConfirmDialog(lazyContext, "문의사항을 입력해 주세요.")
                    return
                }

                // 개인정보 수집 동의 체크
                else if (binding.checkTermsAgree.isChecked == false) {
                    // Both the confirm callback and the last callback scroll to the bottom and
                    // shake the agreement layout, which draws the eye to the unchecked box.
                    ConfirmDialogFragment(
                        "개인정보 수집 및 이용에 동의해주세요.", getString(R.string.confirm), "",
                        {
                            AppUtils.scrollNestedToBottom(binding.scrollView)
                            AppUtils.animateShake(binding.layoutTermsAgree, 1000)
                        },
                        {},
                        true,
                        {
                            AppUtils.scrollNestedToBottom(binding.scrollView)
                            AppUtils.animateShake(binding.layoutTermsAgree, 1000)
                        }
                    ).show(supportFragmentManager, "");

                    return
                }

                // The keyboard is hidden before the request, so the progress dialog and the result
                // dialog are not covered.
                AppUtils.hideKeyboard(this);

                // 문의사항 등록 과정
                submitInquiry(); // 문의사항을 등록한다.
            }
        }
    }

    // 액티비티의 생성시 호출된다.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and setupViews use it.
        binding = PartnershipBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // 인셋을 활성화한다.
        enableEdgeToEdge(binding.layoutMain);

        // Runs after enableEdgeToEdge, so the insets are already set up when the views are
        // configured.
        setupViews()
    }
}
