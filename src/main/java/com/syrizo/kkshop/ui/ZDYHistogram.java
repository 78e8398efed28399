/*
 * Paints two charts from one LeftPrecent. The first is five horizontal bars, one per age group,
 * each with a label on the left and its percentage after the bar. The second is five vertical
 * columns, one per skin type, starting at half the display width, with labels underneath and
 * percentages above. Colours, text size and left margin come from R.styleable.MyView. setPrecent
 * must be called before the view first draws, because onDraw reads the percentages without a
 * check. Percentages are read as 0 to 100 and scale bar lengths and column heights linearly.
 */
package com.syrizo.kkshop.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.LeftPrecent;
import com.syrizo.kkshop.util.AppUtils;
import com.syrizo.kkshop.util.DensityUtils;

public class ZDYHistogram extends View {
	/**
	 * Holds the ten percentages: getPrecent1 to getPrecent5 feed the bars, and getPrecent6 to
	 * getPrecent10 feed the columns.
	 */
	private LeftPrecent precent;
	private Paint paint;

	/**
	 * Recomputed in every onDraw from leftMargin and labelWidth, so this value is only a starting
	 * default.
	 */
	private int barStartX = 100;		//柱状条开始x坐标
	private int labelX = 10;			//标签x坐标
	private int barTop = 40;			//第一条柱状条开始y坐标
	private int barGap = 20;			//柱状条间隔
	private int barHeight = 30;			//柱状条高度
	private int labelY = 65;			//标签y坐标
	/**
	 * Fixed right end in px: a 100% bar reaches here whatever the screen width.
	 */
	private int barEndX = 300;			//柱状条结束坐标
	private int spareWidth1 = 300;		//未使用
	private int spareWidth2 = 300;		//未使用
	private int spareWidth3 = 300;		//未使用
	private int spareWidth4 = 300;		//未使用

	/**
	 * Replaced twice, first in the constructor and then in every onDraw with half the display
	 * width.
	 */
	private int columnX = 380;			//柱形开始x坐标
	private int columnWidth = 50;		//柱形宽度
	private int columnGap = 20;			//柱形间隔
	private int columnMinHeight = 30;	//柱形100%时的顶部y坐标
	private int columnBaseY = 260;		//柱形底
	
	/**
	 * Read from styleable index 12 (default 30 px) and used as the label x in onDraw.
	 */
	private float leftMargin = 0;

	private float textSize;				//字体大小
	private Context context;

	
	private float labelWidth;			//标签宽度

	private int spareInt = 0;			//未使用

	private int labelColor;				//标签颜色
	private int barColor1;				//柱状颜色
	private int barColor2;
	private int barColor3;
	private int barColor4;
	private int barColor5;
	private int columnColor1;			//柱形颜色
	private int columnColor2;
	private int columnColor3;
	private int columnColor4;
	private int columnColor5;

	/**
	 * This constructor delegates to the two-argument constructor with no attributes, so the
	 * default colours and sizes apply.
	 */
	public ZDYHistogram(Context context) {
		this(context, null);
	}

	public ZDYHistogram(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		paint = new Paint();
		// Indexes 0 to 10 are colours (label, five bars, five columns), all defaulting to green;
		// indexes 11 and 12 are dimensions.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyView);
		labelColor = array.getColor(0,
				android.graphics.Color.GREEN);
		barColor1  = array.getColor(1,
				android.graphics.Color.GREEN);
		barColor2  = array.getColor(2,
				android.graphics.Color.GREEN);
		barColor3  = array.getColor(3,
				android.graphics.Color.GREEN);
		barColor4  = array.getColor(4,
				android.graphics.Color.GREEN);
		barColor5  = array.getColor(5,
				android.graphics.Color.GREEN);
		columnColor1 = array.getColor(6,
				android.graphics.Color.GREEN);
		columnColor2 = array.getColor(7,
				android.graphics.Color.GREEN);
		columnColor3 = array.getColor(8,
				android.graphics.Color.GREEN);
		columnColor4 = array.getColor(9,
				android.graphics.Color.GREEN);
		columnColor5 = array.getColor(10,
				android.graphics.Color.GREEN);

		// getDimension returns pixels, so the defaults 30 and 22 are raw px, not dp.
		leftMargin  = array.getDimension(12, 30.0f);
		textSize    = array.getDimension(11, 22.0f);
		barStartX   = 100;
		// This value is overwritten in onDraw, so it only applies before the first draw.
		columnX     = DensityUtils.dpToPx(context, AppUtils.getScreenWidth(context) * 1.0f) / 2 + 100;
		// These two logs run before setTextSize, so they report the width at Paint's default text
		// size.
		Log.i("textwidth:", "" + paint.measureText("18岁以下"));	//标签文字宽度(px)
		Log.i("textwidth:222", "" + this.pxToDp(context,paint.measureText("18岁以下")));//标签文字宽度(dp)
		// Measured with textSize, the same size the labels are drawn with.
		paint.setTextSize(textSize);
		// The spaces on both sides pad the measured width, and that width decides where the bars
		// start.
		labelWidth  = paint.measureText(" 18岁以上 ");	//标签文字宽度(px)
		array.recycle();
	}

	public void setPrecent(LeftPrecent precent) {
		// invalidate schedules onDraw so the new percentages appear.
		this.precent = precent;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is fixed at 300 px, enough for the column base at 260 plus its label baseline at
		// 285; the width argument is the spec value as passed in.
		setMeasuredDimension(widthMeasureSpec, 300);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		labelX 		= (int)leftMargin;
		barStartX  =  (int)leftMargin + 100;
		
		// Bars start after the label, a 23 dp gap converted by DensityUtils, and the measured
		// label width; this replaces the value set on the line above.
		barStartX  = labelX + DensityUtils.dpToPx(context, 23.0f) +(int) labelWidth;

		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		
//-----------------------------------------------------------------------------------------------------------------
		//barcolor - 1
		paint.setColor(barColor1);
		// Bar i (0-based) spans y from barTop + i*(barHeight + barGap) to 30 px lower, that is 40
		// to 70, 90 to 120, and so on. Its length is (barEndX - barStartX) * percent / 100, so
		// with barStartX 150 and 40% it ends at 150 + 150*0.4 = 210. Its percentage text starts 5
		// px later, at baseline barTop + 23.
		canvas.drawRect(barStartX, barTop,
				barStartX + (int)((barEndX-barStartX) * ((float)precent.getPrecent1()/100.0)), 
				barTop + barHeight, paint);
		//labelcolor - 1
		paint.setTextSize(textSize);
		paint.setColor(labelColor);
		// Label baselines step by 50, matching the bar pitch of 30 + 20, so each label lines up
		// with its bar; 65 sits 25 px below the first bar's top.
		canvas.drawText("18岁以下", labelX,
				labelY,
				paint);
		//precentcolor - 1
		canvas.drawText(precent.getPrecent1() + "%", 
				barStartX + (int)((barEndX-barStartX) * ((float)precent.getPrecent1()/100.0)) + 5, 
				barTop + 23, paint);
//----------------------------------------------------------------------------------------------------------------		
		//barcolor - 2
		paint.setColor(barColor2);
		canvas.drawRect(barStartX, 
				barTop + barHeight + barGap, 
				barStartX + (int)((barEndX-barStartX) * ((float)precent.getPrecent2()/100.0)), 
				barTop + barHeight*2 + barGap, paint);
		//lablecolor -2
		paint.setColor(labelColor);
		canvas.drawText("19-24岁", labelX,
				labelY + 50,
				paint);
		//precentcolor -2
		canvas.drawText(precent.getPrecent2() + "%", 
				barStartX + (int)((barEndX-barStartX) * ((float)precent.getPrecent2()/100.0)) + 5, 
				barTop + barHeight + barGap + 23, paint);
//----------------------------------------------------------------------------------------------------------------
		//barcolor - 3
		paint.setColor(barColor3);
		canvas.drawRect(barStartX, 
				barTop + barHeight*2 + barGap*2, 
				barStartX + (int)((barEndX-barStartX) * ((float)precent.getPrecent3()/100.0)), 
				barTop + barHeight*3 + barGap*2, paint);
		//labelcolor - 3
		paint.setColor(labelColor);
		canvas.drawText("25-30岁", labelX,
				labelY + 100,
				paint);
		//prececolor - 3
		canvas.drawText(precent.getPrecent3() + "%", 
				barStartX + (int)((barEndX-barStartX) * ((float)precent.getPrecent3()/100.0)) + 5, 
				barTop + barHeight*2 + barGap*2 + 23, paint);
//---------------------------------------------------------------------------------------------------------------
		//barcolor - 4
		paint.setColor(barColor4);
		canvas.drawRect(barStartX, 
				barTop + barHeight*3 + barGap*3, 
				barStartX + (int)((barEndX-barStartX) * ((float)precent.getPrecent4()/100.0)), 
				barTop + barHeight*4 + barGap*3, paint);
		//labelcolor - 4
		paint.setColor(labelColor);
		canvas.drawText("31-39岁", labelX,
				labelY + 150,
				paint);
		//precentcolor 4
		canvas.drawText(precent.getPrecent4() + "%", 
				barStartX + (int)((barEndX-barStartX) * ((float)precent.getPrecent4()/100.0)) + 5, 
				barTop + barHeight*3 + barGap*3 + 23, paint);
//----------------------------------------------------------------------------------------------------------------
		//barcolor - 5
		paint.setColor(barColor5);
		// A percentage above 100 pushes the bar and its text past barEndX; 0 draws an empty rect,
		// with the text just after barStartX.
		canvas.drawRect(barStartX, 
				barTop + barHeight*4 + barGap*4, 
				barStartX + (int)((barEndX-barStartX) * ((float)precent.getPrecent5()/100.0)), 
				barTop + barHeight*5 + barGap*4, paint);
		//labelcolor - 5
		paint.setColor(labelColor);
		canvas.drawText("40岁以上", labelX,
				labelY + 200,
				paint);
		//precentcolor - 5
		canvas.drawText(precent.getPrecent5() + "%", 
				barStartX + (int)((barEndX-barStartX) * ((float)precent.getPrecent5()/100.0)) + 5, 
				barTop + barHeight*4 + barGap*4 + 23, paint);
//----------------------------------------------------------------------------------------------------------------
		columnX = (((WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()) / 2;
		
		
		
		//column color - 1
		paint.setColor(columnColor1);
		// columnX has just been set to half the display width from WindowManager. Column tops come
		// from columnBaseY - (columnBaseY - columnMinHeight) * percent / 100, so 50% gives 260 -
		// 230*0.5 = 145, and 100% reaches columnMinHeight, 30.
		canvas.drawRect(columnX, columnBaseY - (int)((columnBaseY-columnMinHeight) * ((float)precent.getPrecent6()/100.0)),
				columnX + columnWidth, columnBaseY, paint);
		//labelcolor - 1
		paint.setColor(labelColor);
		paint.setTextSize(textSize);
		// The first label starts at columnX itself and the others 5 px in; every label sits on
		// baseline columnBaseY + 25, below the columns.
		canvas.drawText("干性", columnX, columnBaseY + 25, paint);
		//precentcolor - 1
		canvas.drawText(precent.getPrecent6() + "%", columnX + 5,
				columnBaseY - (int)((columnBaseY-columnMinHeight) * ((float)precent.getPrecent6()/100.0)) - 5,
				paint);
//-----------------------------------------------------------------------------------------------------------------		
				
		//column color - 2
		paint.setColor(columnColor2);
		// Column i (0-based) spans x from columnX + i*(columnWidth + columnGap) to 50 px further,
		// so the second column runs from columnX + 70 to columnX + 120.
		canvas.drawRect(columnX + columnWidth + columnGap,
				columnBaseY - (int)((columnBaseY-columnMinHeight) * ((float)precent.getPrecent7()/100.0)),
				columnX + columnGap + columnWidth*2, columnBaseY, paint);
		//labelcolor - 2
		paint.setColor(labelColor);
		canvas.drawText("油性", columnX + columnWidth + columnGap + 5,
				columnBaseY + 25, paint);
		//precentcolor - 2
		canvas.drawText(precent.getPrecent7() + "%", columnX + columnWidth + columnGap + 5,
				columnBaseY - (int)((columnBaseY-columnMinHeight) * ((float)precent.getPrecent7()/100.0)) - 5, 
				paint);
//-----------------------------------------------------------------------------------------------------------------
		//column color - 3
		paint.setColor(columnColor3);
		canvas.drawRect(columnX + columnGap*2 + columnWidth*2, 
				columnBaseY - (int)((columnBaseY-columnMinHeight) * ((float)precent.getPrecent8()/100.0)),
				columnX + columnGap*2 + columnWidth*3, columnBaseY, paint);
		//labelcolor - 3
		paint.setColor(labelColor);
		canvas.drawText("中性", columnX + columnGap*2 + columnWidth*2 + 5, 
				columnBaseY + 25, paint);
		//precent - 3
		canvas.drawText(precent.getPrecent8() + "%", columnX + columnGap*2 + columnWidth*2 + 5,
				columnBaseY - (int)((columnBaseY-columnMinHeight) * ((float)precent.getPrecent8()/100.0)) - 5,
				paint);
//-----------------------------------------------------------------------------------------------------------------
		//column color - 4
		paint.setColor(columnColor4);
		canvas.drawRect(columnX + columnGap*3 + columnWidth*3, 
				columnBaseY - (int)((columnBaseY-columnMinHeight) * ((float)precent.getPrecent9()/100.0)),
				columnX + columnGap*3 + columnWidth*4, columnBaseY, paint);
		//labelcolor - 4
		paint.setColor(labelColor);
		canvas.drawText("混合", columnX + columnGap*3 + columnWidth*3 + 5, 
				columnBaseY + 25, paint);
		//precent - 4
		canvas.drawText(precent.getPrecent9() + "%", columnX + columnGap*3 + columnWidth*3 + 5,
				columnBaseY - (int)((columnBaseY-columnMinHeight) * ((float)precent.getPrecent9()/100.0)) - 5,
				paint);
//-----------------------------------------------------------------------------------------------------------------
		//columncolor - 5
		paint.setColor(columnColor5);
		// The fifth column ends at columnX + 4*70 + 50 = columnX + 330, so it stays on screen only
		// when half the display width is at least 330 px.
		canvas.drawRect(columnX + columnGap*4 + columnWidth*4, 
				columnBaseY - (int)((columnBaseY-columnMinHeight) * ((float)precent.getPrecent10()/100.0)),
				columnX + columnGap*4 + columnWidth*5, columnBaseY, paint);
		//labelcolor - 5
		paint.setColor(labelColor);
		canvas.drawText("敏感", columnX + columnGap*4 + columnWidth*4 + 5, 
				columnBaseY + 25, paint);
		//precentcolor - 5
		canvas.drawText(precent.getPrecent10() + "%", columnX + columnGap*4 + columnWidth*4 + 5,
				columnBaseY - (int)((columnBaseY-columnMinHeight) * ((float)precent.getPrecent10()/100.0)) - 5,
				paint);
//-----------------------------------------------------------------------------------------------------------------
	}
	
	/*
	 * 屏幕适配后的px   转    屏幕分辨率dp
	 */
	public static int pxToDp(Context context, float pxValue) {
		// Dividing by display density and adding 0.5 makes the int cast round to the nearest
		// value: 100 px at density 1.5 is 66.7 + 0.5, giving 67.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
	

}
