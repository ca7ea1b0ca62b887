/*
 * An AppCompatEditText that adds only the two-argument constructor, so layouts can inflate it by
 * this class.
 */
package kr.co.solvinor.hitai2.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text field of the input forms.
 */
public class ClearEditText extends AppCompatEditText {
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
