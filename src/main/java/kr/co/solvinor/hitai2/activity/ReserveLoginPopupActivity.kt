/*
 * Presents four tappable views: one opens LoginActivity, one opens ReserveMemberJoinActivity, and
 * the other two close the popup. Both child screens are started through one result launcher
 * registered in onCreate. The child's result code decides what this popup returns: 28 becomes 203
 * and 204 is passed on, and in both cases the popup finishes. Any other child result leaves the
 * popup open for another choice.
 */
package kr.co.solvinor.hitai2.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ItemInfoBinding
import kr.co.solvinor.hitai2.R

class ReserveLoginPopupActivity : AppCompatActivity(), View.OnClickListener {
    private val context: Context by lazy { this }
    private lateinit var binding : ItemInfoBinding
    private lateinit var mActivityResultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ItemInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        try {
            // If the platform rejects the portrait lock with IllegalStateException, the popup
            // simply keeps its current orientation.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (ignored: IllegalStateException) {
        }

        // The launcher is registered here, before the activity starts, because the AndroidX result
        // API does not allow registering later.
        mActivityResultLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when(it.resultCode) {
                28 -> {
                    setResult(203)
                    finish()
                }
                204 -> {
                    setResult(204)
                    finish()
                    return@registerForActivityResult
                }
            }
        }

        binding.icon.setOnClickListener(this)
        binding.detailText.setOnClickListener(this)
        binding.subtitleText.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_text -> {
                mActivityResultLauncher.launch(Intent(context, LoginActivity::class.java))
            }
            R.id.subtitle_text -> {
                mActivityResultLauncher.launch(Intent(context, ReserveMemberJoinActivity::class.java))
            }
            // Dismissing sets no result code, so the caller receives the default canceled result.
            R.id.icon -> finish()
            R.id.detail_text -> finish()
        }
    }
}
