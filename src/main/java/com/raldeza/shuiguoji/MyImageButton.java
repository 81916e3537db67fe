/*
 * Draws a text string, "0" at first, in blue over the button image, using the font in
 * assets/fonts/shuzi.TTF. The constructor scales text position and size from Main2's screen
 * dimensions, relative to 480x800. It then replaces y and size with fixed values for heights 800,
 * 480 and 854. Those screen fields must be set before the view is built. setDisplayNum replaces
 * the text and invalidates the view so that onDraw repaints it.
 */
package com.raldeza.shuiguoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageButton;

public class MyImageButton extends ImageButton {
	private float x;
	private float y;
	private String num;
	private Context context;
	private int size;
	public MyImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		this.num = "0";
		Log.i("www", Main2.mScreenWidth+"@"+Main2.mScreenHeight);
		// At 480x800 this gives x=45, y=30 and size=34, though the 800 branch below then sets y to
		// 35.
		x=Main2.mScreenWidth*45/480;
		y=Main2.mScreenHeight*30/800;
		size=Main2.mScreenHeight*34/800;
		if(Main2.mScreenHeight==800){
			x=Main2.mScreenWidth*45/480;
			y=35;
			size=34;
		}else if(Main2.mScreenHeight==480){
			x=Main2.mScreenWidth*45/480;
			y=17;
			size=17;
		}else if(Main2.mScreenHeight==854){
			x=Main2.mScreenWidth*45/480;
			y=38;
			size=38;
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//用代码定义画笔
		Paint p = new Paint();
		p.setColor(Color.BLUE);//字体颜色
		//设置自定义的字体
		Typeface fontFace = Typeface.createFromAsset(context.getAssets(),"fonts/shuzi.TTF");
		p.setTypeface(fontFace);
		p.setTextAlign(Paint.Align.CENTER);
		//字体大小
		p.setTextSize(size);
		//绘制文本
		canvas.drawText(this.num, x,y, p);
	}
	
	public void setDisplayNum(String num){
		this.num = num;
		this.invalidate();//视图刷新
	}
	

}
