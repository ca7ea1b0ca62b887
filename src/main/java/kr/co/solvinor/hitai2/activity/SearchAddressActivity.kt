/*
 * Searches addresses as the user types and returns the chosen address's coordinates to the calling
 * screen. Every text change calls searchAddress, which queries Kakao's local address search for up
 * to 30 matches and rebuilds the result list from the response. Tapping a result sets result code
 * 3004 with the latitude and longitude as extras and closes the screen.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import app.databinding.LabelLayoutBinding
import app.databinding.SearchBarBinding2
import kr.co.solvinor.hitai2.R
import org.json.JSONObject
import app.ui.TitleBar
import app.util.ApiClient
import app.util.AppUtils

class SearchAddressActivity : BaseActivity() {

    private lateinit var binding: SearchBarBinding2
    private val activityContext: Context by lazy { this }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SearchBarBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)

        initView()
    }

    private fun setupSearchInput() {

        // Focus goes to the field on open so the user can start typing at once.
        binding.searchInput.requestFocus()

        binding.searchInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Each change, including a deletion, starts a new request with its own progress
            // dialog.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                searchAddress()
            }

            override fun afterTextChanged(s: Editable) {
            }

        })
    }

    private fun searchAddress() {

        var params = ""
        // The query and the size=30 limit are added only for non-null text, and the input is
        // URL-encoded before it goes into the query string.
        if (binding.searchInput.text != null) {
            val query = "query=${AppUtils.urlEncode(binding.searchInput.text.toString())}"
            params += query
            params += "&size=30"
        }

        val url = "https://dapi.kakao.com/v2/local/search/address.json?${params}"
        val apiClient = AppUtils.createProgressDialog(activityContext)
        apiClient.searchKakaoAsync(url)
        apiClient.setListener(object : ApiClient.ResultListener {
            override fun onResult(result: Int, apiClient: ApiClient) {

                // Earlier rows are cleared first, so the list shows only the response that arrived
                // last.
                binding.sectionLayout2.removeAllViews()

                try {
                    // A null item list throws here and is caught below, leaving the list empty. A
                    // bad item stops the loop at that point, and the rows added before it stay on
                    // screen.
                    val list = apiClient.itemList!!
                    val size = list.size
                    for (i in 0 until size) {
                        val item = list[i] as JSONObject
                        val placeName = item.getString("address_name")
                        // The service gives latitude as y and longitude as x, and both are passed
                        // back as strings.
                        val latitude = item.getString("y")
                        val longitude = item.getString("x")

                        val inflater = LayoutInflater.from(activityContext)
                        val labelBinding = LabelLayoutBinding.inflate(inflater, binding.sectionLayout2, false)
                        // Rows with a blank address name are inflated but never added, so they
                        // cannot be tapped.
                        if (!AppUtils.isBlank(placeName)) {
                            labelBinding.labelView.text = placeName
                            binding.sectionLayout2.addView(labelBinding.root)
                        }
                        labelBinding.labelView.setOnClickListener {
                            // 주소 결과 반환
                            val data = Intent().apply {
                                putExtra("EDATA_ADDR_LAT", latitude)
                                putExtra("EDATA_ADDR_LNG", longitude)
                            }
                            setResult(3004, data)
                            finish()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun initView() {

        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("주소 검색")
        addImageItem(2, R.drawable.baseline_keyboard_backspace_black_18, getString(R.string.go_back), TitleBar.Side.LEFT)

        setupSearchInput()
    }

    companion object
}
