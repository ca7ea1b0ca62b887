/*
 * An AppCompatImageView that adds only the constructor layout inflation calls, so all its
 * behaviour comes from AppCompatImageView.
 */
package kr.co.solvinor.hitai2.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view the layouts use for pictures loaded from the network.
 */
public class CustomImageView extends AppCompatImageView {
    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
