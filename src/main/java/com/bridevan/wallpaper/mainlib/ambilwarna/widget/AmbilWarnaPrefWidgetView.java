/*
 * Draws a white 1 dp outline inside a 24 dp square.
 */
package com.bridevan.wallpaper.mainlib.ambilwarna.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.View;

public class AmbilWarnaPrefWidgetView extends View
{

	float size;
	float strokeWidth;
	Paint paint;
	
	public AmbilWarnaPrefWidgetView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Density-independent sizes are rounded to whole pixels: at density 1.5, size =
		// floor(36.5) = 36 and stroke = floor(2.0) = 2.
		size = FloatMath.floor( 24 * dm.density + 0.5f ); 
		strokeWidth = FloatMath.floor( 1 * dm.density + 0.5f );
		
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		// Insetting by the stroke width keeps the stroke within the square; with the numbers
		// above, the rectangle spans 2 to 34 on each axis.
		canvas.drawRect(strokeWidth, strokeWidth, size - strokeWidth, size - strokeWidth, paint);
	}
	
}
