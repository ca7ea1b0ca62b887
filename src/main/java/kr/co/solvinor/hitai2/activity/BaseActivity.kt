/*
 * Provides a shared base for the app's screens: an optional title bar, edge-to-edge layout
 * padding, a transparent loading dialog and slide transitions. A subclass calls
 * attachNavigationBar with a container first. Only after that do the addTextItem, addImageItem,
 * setToolbarTitle and similar calls reach a bar; before it they do nothing. Clicks on bar items go
 * through childClickListener to onNavigationClick, which subclasses may override. createCount
 * carries state from onCreate to onStart to choose which transition plays.
 */
package kr.co.solvinor.hitai2.activity

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.databinding.ItemRootOnlyBinding
import kr.co.solvinor.hitai2.R
import app.ui.TitleBar
import app.util.AppUtils

abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    private var toolbar: TitleBar? = null
    /**
     * Set to 1 or 2 in onCreate; onStart moves 1 to 2, so from then on every onStart plays the
     * reverse transition.
     */
    private var createCount = 0

    /**
     * Built once in onCreate and handed to subclasses for their requests; only this class can
     * replace it.
     */
    protected var loadingDialog: AlertDialog? = null
        private set

    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * JvmName gives these functions a different JVM name, so they don't clash with the accessors
     * generated for the lateinit property. Reading the property before it is assigned throws.
     */
    @JvmName("launcher") fun getActivityResultLauncher() = activityResultLauncher

    @JvmName("launcher") fun setActivityResultLauncher(launcher: ActivityResultLauncher<Intent>) { activityResultLauncher = launcher }

    private val childClickListener = object : TitleBar.OnChildClickListener {
        override fun onChildClick(v: View?) {
            onNavigationClick(v!!)
        }
    }

    /**
     * Replaces any padding the view already had with the system bar insets; for example, a 24px
     * status bar gives a top padding of 24. The insets are returned unconsumed.
     */
    private fun applyInsetPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        return insets
    }

    /**
     * Builds a 13sp label, applies the app font and adds it on the given side of the bar. Without
     * an attached bar, nothing is added, and a null side throws only when a bar exists.
     */
    fun addTextItem(id: Int, text: String?, textColor: Int, side: TitleBar.Side?) {
        val textView = TextView(this)
        textView.setTextColor(textColor)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        AppUtils.applyFont(baseContext, textView, 0)
        textView.text = text
        textView.id = id
        toolbar?.addSideView(textView, side!!)
    }

    protected fun addUnderlinedTextItem(id: Int, text: String?, textColor: Int, side: TitleBar.Side?) {
        val textView = TextView(this)
        textView.setTextColor(textColor)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        AppUtils.applyFont(baseContext, textView, 0)
        textView.text = text
        textView.id = id
        toolbar?.addSideView(textView, side!!)
    }

    fun addImageItem(id: Int, drawableId: Int, description: String?, side: TitleBar.Side?) {
        val imageView = ImageView(this)
        imageView.contentDescription = description
        imageView.setImageResource(drawableId)
        imageView.id = id
        toolbar?.addSideView(imageView, side!!)
    }

    /**
     * Returns false, and builds nothing, for a null container. The bar is inserted at index 0 so
     * it comes first in the container. Each call creates a new bar, and later item calls go to the
     * newest one.
     */
    protected fun attachNavigationBar(targetLayout: ViewGroup?): Boolean {
        if (targetLayout == null) return false
        toolbar = TitleBar(this)
        toolbar!!.setOnChildClickListener(childClickListener)
        targetLayout.addView(toolbar, 0)
        return true
    }

    protected fun initTitleBar(targetLayout: ViewGroup?) = attachNavigationBar(targetLayout)

    fun updateNavigationItem(id: Int, resourceId: Int) {
        toolbar?.setViewImage(id, resourceId)
    }

    /**
     * Id 2 is the id that subclasses give their back image item; a click on it closes the screen.
     */
    protected open fun onNavigationClick(v: View) {
        if (v.id == 2) {
            finish()
        }
    }

    fun setToolbarTitle(title: String?) {
        toolbar?.setTitle(title!!)
    }

    protected fun setNavigationBackground(color: Int) {
        toolbar?.setNavigationBgColor(color)
    }

    /**
     * Makes both system bars transparent in light and dark modes, then pads rootView on every
     * inset change so content stays clear of the bars.
     */
    protected fun enableEdgeToEdge(rootView: View) {
        enableEdgeToEdge(SystemBarStyle.auto(0, 0), SystemBarStyle.auto(0, 0))
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            applyInsetPadding(view, insets)
        }
    }

    /**
     * Pads all four sides, exactly as enableEdgeToEdge does.
     */
    protected fun applyStatusBarTopPadding(rootView: View) = enableEdgeToEdge(rootView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 1 on a fresh start, 2 when restored; controls which transition is played.
        createCount = 1
        if (savedInstanceState == null) {
            overridePendingTransition(R.anim.anim_enter_from_right, R.anim.anim_exit_left)
        } else {
            createCount = 2
        }

        val builder = AlertDialog.Builder(this)
        builder.setCancelable(true)
        // The dialog shows only this inflated view, with no dim and a transparent window, so
        // nothing but the view's content appears.
        val dialogBinding = ItemRootOnlyBinding.inflate(LayoutInflater.from(this), null as ViewGroup?, false)
        builder.setView(dialogBinding.root)

        loadingDialog = builder.create()
        loadingDialog?.window?.setDimAmount(0.0f)
        loadingDialog?.window?.setBackgroundDrawable(ColorDrawable(0))
    }

    override fun onDestroy() {
        // Dismisses a showing dialog only when the activity is destroyed without finishing, such
        // as during a configuration change.
        if (loadingDialog != null && loadingDialog!!.isShowing && !isFinishing) {
            loadingDialog!!.dismiss()
        }
        super.onDestroy()
    }

    /**
     * On a fresh start the first onStart only raises the count to 2. A later onStart, such as
     * returning from another screen, plays the left-to-right pair.
     */
    override fun onStart() {
        super.onStart()
        // Returning to an already shown screen plays the reverse transition.
        if (createCount > 1) {
            overridePendingTransition(R.anim.anim_enter_from_left, R.anim.anim_exit_right)
        } else if (createCount == 1) {
            createCount++
        }
    }

    override fun onClick(v: View) {}

    interface NavigationListener

    companion object
}
