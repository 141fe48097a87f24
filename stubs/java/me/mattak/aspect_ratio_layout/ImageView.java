/*
 * Stand-in for the aspect-ratio ImageView of me.mattak.aspect_ratio_layout, not served here: an
 * ImageView that keeps itself square, within the space its layout gives it.
 */
package me.mattak.aspect_ratio_layout;

import android.content.Context;
import android.util.AttributeSet;

public class ImageView extends android.widget.ImageView {

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int side = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(side, side);
    }
}
