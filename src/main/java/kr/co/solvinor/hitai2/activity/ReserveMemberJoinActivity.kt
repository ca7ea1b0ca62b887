/*
 * Shows a join guidance screen that either opens MemberJoinActivity or closes. Its result launcher
 * is handed to BaseActivity through setActivityResultLauncher and read back as
 * activityResultLauncher in onClick, so registration in onCreate must happen before any button
 * press. When the join flow returns 28, this screen also returns 28, which
 * ReserveLoginPopupActivity turns into 203. The close button returns 204, which that popup passes
 * on unchanged.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.ActivityMemberJoinBinding2
import app.ui.TitleBar
import kr.co.solvinor.hitai2.R

class ReserveMemberJoinActivity : BaseActivity() {

    private lateinit var binding : ActivityMemberJoinBinding2
    private val context: Context by lazy { this }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMemberJoinBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge(binding.layoutMain)

        setActivityResultLauncher(
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                when(it.resultCode) {
                    28 -> {
                        setResult(28)
                        finish()
                    }
                }
            }
        )


        initViews()
    }

    private fun initViews() {
        attachNavigationBar(binding.layoutMain)
        setToolbarTitle("회원가입 안내")

        addImageItem(10, R.drawable.ic_close, "", TitleBar.Side.RIGHT)

        binding.joinButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
    }

    override fun onNavigationClick(v: View) {
        when (v.id) {
            // The close item added with id 10 finishes with no result set; super.onNavigationClick
            // still runs afterwards for every item.
            10 -> finish()
        }

        super.onNavigationClick(v)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.join_button -> {
                activityResultLauncher.launch(Intent(context, MemberJoinActivity::class.java))
            }
            R.id.close_button -> {
                setResult(204)
                finish()
            }
        }
    }
}
