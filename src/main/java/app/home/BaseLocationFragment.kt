/*
 * Base fragment that gives subclasses a TitleBar header, a progress dialog and a location callback
 * that removes itself. onAttach stores the context in mContext, which attachHeader needs, so a
 * header can only be attached after attach. onCreate then builds progressDialog and
 * mLocationCallback, and onDestroy relies on the dialog existing. The add, remove and update
 * helpers all go through header and do nothing until attachHeader has inserted one. Taps on header
 * children reach the subclass through onItemClick.
 */
package app.home

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.databinding.ItemRootOnlyBinding
import app.ui.TitleBar
import app.util.AppUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kr.co.solvinor.hitai2.activity.BaseActivity

open class BaseLocationFragment : Fragment(), View.OnClickListener {
  private var header: TitleBar? = null
  /**
   * Forwards every header child tap to onItemClick after calling resetSelection; the tapped view
   * must be non-null or the !! throws.
   */
  private val headerClickListener: TitleBar.OnChildClickListener = object : TitleBar.OnChildClickListener {
    override fun onChildClick(view: View?) {
      resetSelection(this@BaseLocationFragment)
      onItemClick(view!!)
    }
  }

  companion object {
    @JvmStatic
    fun resetSelection(h: BaseLocationFragment): BaseActivity.NavigationListener? = null
  }

  protected lateinit var mContext: Context
  protected lateinit var progressDialog: AlertDialog
  protected var locationClient: FusedLocationProviderClient? = null
  protected lateinit var mLocationCallback: LocationCallback

  /**
   * Override point for header taps; the base version ignores them.
   */
  protected open fun onItemClick(v: View) {}

  /**
   * Builds a 13sp underlined text item with the given colour and id and appends it to the header
   * on the given side; with no header attached nothing is added and position is not checked,
   * because the ?. call skips evaluating its arguments.
   */
  protected fun addTextItem(
    resId: Int,
    text: String?,
    color: Int,
    position: TitleBar.Side?,
  ) {
    val child = TextView(context)
    child.setTextColor(color)
    child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
    // OR-ing keeps the TextView's existing paint flags and adds only underlining.
    child.setPaintFlags(child.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
    context?.let { AppUtils.applyFont(it, child, Typeface.NORMAL) }
    child.text = text
    child.id = resId
    header?.addSideView(child, position!!)
  }

  /**
   * Image counterpart of addTextItem: text becomes only the content description, not visible text.
   */
  protected fun addImageItem(
    resId: Int,
    imageRes: Int,
    text: String?,
    position: TitleBar.Side?,
  ) {
    val child = ImageView(context)
    child.contentDescription = text
    child.setImageResource(imageRes)
    child.id = resId
    header?.addSideView(child, position!!)
  }

  /**
   * Removes the header side view with id resId from the given side; it adds nothing.
   */
  protected fun addHeaderItem(
    resId: Int,
    position: TitleBar.Side?,
  ) {
    header?.removeSideView(resId, position!!)
  }

  /**
   * True once onAttach has stored a context.
   */
  fun hasContext(): Boolean = ::mContext.isInitialized

  protected fun updateItem(itemId: Int, iconRes: Int) {
    header?.setViewImage(itemId, iconRes)
  }

  protected fun setNavigationBgColor(action: Int) {
    header?.setNavigationBgColor(action)
  }

  fun setTitle(text: String?) {
    header?.setTitle(text!!)
  }

  /**
   * Returns false and leaves header null when root is null; otherwise the new bar goes in at index
   * 0 so it sits above the root's existing children.
   */
  protected fun attachHeader(root: ViewGroup?): Boolean {
    root ?: return false

    header = TitleBar(mContext)
    header!!.setOnChildClickListener(headerClickListener)
    root.addView(header, 0)
    return true
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    mContext = context
  }

  override fun onClick(v: View) {
  }

  /**
   * Runs after onAttach, so context is set when the dialog builder uses it.
   */
  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    val alertDialog = AlertDialog.Builder(context)
    alertDialog.setCancelable(false)
    val progressBar = ItemRootOnlyBinding.inflate(LayoutInflater.from(context), null, false)
    alertDialog.setView(progressBar.root)
    progressDialog = alertDialog.create()
    // No dim and a transparent window background leave only the inflated progress view visible
    // over the screen.
    progressDialog.window?.setDimAmount(0.0f)
    progressDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    // Stops location updates once the first result arrives
    mLocationCallback = object : LocationCallback() {
      override fun onLocationResult(locationResult: LocationResult) {
        locationClient?.removeLocationUpdates(mLocationCallback)
      }
    }
  }

  override fun onDestroy() {
    // Needs progressDialog built in onCreate and a host that is an Activity, or the cast throws.
    // Dismissal is skipped once the activity is finishing.
    if (progressDialog.isShowing && !(context as Activity).isFinishing()) {
      progressDialog.dismiss()
    }
    super.onDestroy()
  }
}
