/*
 * TextView that draws its text turned a quarter turn and mirrored, using one custom font from
 * assets that all instances share. onMeasure measures with width and height swapped and then
 * transposes the result. onDraw rotates and flips the canvas so the normally laid-out text fills
 * that turned box.
 */
package com.ezen.cntv.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 新闻标题控件
 */
public class PageHudas extends TextView {

	/**
	 * Loaded by whichever constructor runs first and reused afterwards.
	 */
	private static Typeface typeface;
	
	public PageHudas(Context context) {
		super(context);
		if (typeface == null) {
			typeface =Typeface.createFromAsset(context.getAssets(),"ff/MENKSOFTQAGAN_MIRROR.TTF");
		}
		this.setTypeface(typeface);
	}
	@SuppressLint("NewApi")
	public PageHudas(Context context, AttributeSet attr) {
		super(context,attr);
		if (typeface == null) {
			typeface =Typeface.createFromAsset(context.getAssets(),"ff/MENKSOFTQAGAN_MIRROR.TTF");
		}
		this.setTypeface(typeface);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		TextPaint textPaint = this.getPaint();
		textPaint.setColor(this.getCurrentTextColor());
		textPaint.drawableState = this.getDrawableState();
		int _canvasWidth = getWidth();
		canvas.save();
		canvas.translate(this.getWidth(), 0);
		// Moving the origin to the right edge and rotating 90 degrees clockwise runs text lines
		// top to bottom; the flip below mirrors them about half the width.
		canvas.rotate(90);
		Matrix myMatrix = new Matrix();
		myMatrix.preScale(1, -1, 0, _canvasWidth /2);
		canvas.concat(myMatrix);
        this.getLayout().draw(canvas);
        canvas.restore();
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec,widthMeasureSpec);
		this.setMeasuredDimension(this.getMeasuredHeight(), this.getMeasuredWidth());
	}

}
