/*
 * Shows a dialog with a title, a message and an optional extra button, and runs one of two
 * callbacks before closing. The texts and callbacks are held only in constructor fields, so the
 * dialog cannot carry them across a recreation.
 */
package app.util

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import app.databinding.DialogConfirmBinding

import callback.ActionCallback

class ConfirmDialogFragment(
    private val title: String?,
    private val message: String?,
    private val extraButtonText: String?,
    private val submitAction: ActionCallback,
    private val cancelAction: ActionCallback,
    private val cancelable: Boolean = true,
    private val cancelListener: DialogInterface.OnCancelListener? = null
) : DialogFragment() {

    /** The system recreates a shown dialog (after a rotation) through this; its texts and callbacks are gone, so it closes. */
    constructor() : this(null, null, null, {}, {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the fragment was restored rather than newly shown, so it closes
        // at once instead of showing empty texts.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DialogConfirmBinding.inflate(inflater, container, false)

        dialog?.setCancelable(cancelable)
        // Runs when the dialog is cancelled, such as by back press; the click handlers below close
        // it with dismiss, which does not fire it.
        dialog?.setOnCancelListener(cancelListener)

        // Set title and message
        binding.title.text = title
        binding.message.text = message

        // Set up buttons
        if (!AppUtils.isBlank(extraButtonText)) {
            binding.extraButton.text = extraButtonText
            binding.extraButton.visibility = View.VISIBLE
        } else {
            binding.extraButton.visibility = View.GONE
        }

        binding.extraButton.setOnClickListener {
            cancelAction.invoke()
            dismiss()
        }

        // Tapping the message, not a separate button, runs submitAction. Both handlers call their
        // callback first and then dismiss.
        binding.message.setOnClickListener {
            submitAction.invoke()
            dismiss()
        }

        return binding.root
    }
}
