/*
 * A text view that draws its text turned onto its side. It measures as if width and height were
 * swapped, then onDraw rotates and mirrors the canvas so the horizontal text layout shows as
 * columns running top to bottom. All instances share one typeface loaded from an app asset.
 */
package com.ezen.cntv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PageHudas extends AppCompatTextView {

    /**
     * 单例，减少内存开销
     */
    private static Typeface typeface;

    public PageHudas(Context context) {
        super(context);
        // The first instance built loads the shared typeface from assets, and every later instance
        // reuses it.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(),"ff/MenksoftScnin_mirror.ttf");
        }
        this.setTypeface(typeface);
    }

    public PageHudas(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(),"ff/MenksoftScnin_mirror.ttf");
        }
        this.setTypeface(typeface);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 设置画笔颜色和状态
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        // Layout.draw paints with this TextPaint, and super.onDraw is never called, so the current
        // color and drawable state must be copied in first.
        paint.drawableState = getDrawableState();

        int linha = getWidth();
        canvas.save();
        // Translating by the width and then rotating 90 degrees clockwise maps a layout point (x,
        // y) to (width - y, x), so layout lines stack from the right edge leftward.
        canvas.translate(getWidth(), 0);// 平移视图的宽

        canvas.rotate(90);// 旋转

        // 沿水平中线镜像翻转
        Matrix matrix = new Matrix();
        // Mirroring y about width/2 turns (width - y, x) into (y, x). For example, layout point
        // (10, 3) first goes to (width - 3, 10) and then ends at (3, 10), so the first line sits
        // at the left and later lines move right, with the glyphs drawn transposed.
        matrix.preScale(1, -1, 0, (float) linha / 2);
        canvas.concat(matrix);

        getLayout().draw(canvas);
        canvas.restore();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Super measures with the specs swapped, so the text is laid out horizontally within the
        // height it was given. The result is then swapped back: a block measured as 300 wide and
        // 40 tall is reported as 40 wide and 300 tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
}
