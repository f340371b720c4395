/*
 * Clips drawing to a rounded rectangle the size of the view, then lets the image draw as usual.
 */
package com.ezen.cntv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView drawn with rounded corners.
 */
public class RoundAngleImageView extends AppCompatImageView {

    private final Path path = new Path();

    public RoundAngleImageView(Context context) {
        super(context);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is 6 dp: on a screen with density 2 that is 12 px.
        float radius = 6 * getResources().getDisplayMetrics().density;
        // One Path is reused across draws so onDraw allocates nothing; it is reset each time
        // because width and height can change between draws.
        path.reset();
        path.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
