/*
 * Text view for vertical category labels: it measures with width and height swapped and draws its
 * text layout rotated and mirrored. It uses a typeface loaded once from assets and shared by all
 * instances.
 */
package com.ezen.cntv.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class NewsTitleHuds extends TextView {
	private static Typeface typeface ;
	public NewsTitleHuds(Context context) {
		super(context);
		if (typeface == null) {
		   typeface = Typeface.createFromAsset(context.getAssets(), "ff/MenksoftScnin_mirror.ttf");
		   }
           this.setTypeface(typeface);
	}
	@SuppressLint("NewApi")
	public NewsTitleHuds(Context context, AttributeSet attr) {
		super(context, attr);
		if (typeface == null) {
			   typeface = Typeface.createFromAsset(context.getAssets(), "ff/MenksoftScnin_mirror.ttf");
			   }
		           this.setTypeface(typeface);
	}
	
	// 将文字旋转90度并镜像，以竖排显示
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {

		TextPaint textPaint = getPaint();
		textPaint.setColor(getCurrentTextColor());
		textPaint.drawableState = getDrawableState();
		
		int _canvasWidth = this.getWidth();
		canvas.save();
		canvas.translate(this.getWidth(),0);
		canvas.rotate(90);
		Matrix myMatrix = new Matrix();

		// Flips y about half the view width; for a 40 px wide view the axis is y = 20 in the
		// rotated frame.
		myMatrix.preScale(1,-1,0.0f,_canvasWidth/2);
		canvas.concat(myMatrix);
		this.getLayout().draw(canvas);

		canvas.restore();

	}
	
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		// Measures with the specs swapped, then swaps the results, so a label needing 200 wide by
		// 30 tall takes 30 wide by 200 tall.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());

	}
	
}
