/*
 * Shows a logout screen whose only handled control is a close button. The click is routed through
 * this activity's onClick and simply finishes the screen.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import app.databinding.ActivityLogoutBinding
import kr.co.solvinor.hitai2.R

class LogoutActivity : BaseActivity() {
    private lateinit var binding: ActivityLogoutBinding
    private val contextLazy: Context by lazy { this@LogoutActivity }

    private fun setupViews() = with(binding) {
        btnClose.setOnClickListener(this@LogoutActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLogoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge(binding.layoutMain)

        setupViews()
    }

    /**
     * Any other view id is ignored.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.btn_close) {
            finish()
        }
    }
}
