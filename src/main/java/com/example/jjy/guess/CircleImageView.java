package com.example.jjy.guess;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Round image view type named by the timed screen.
 */
public class CircleImageView extends ImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
