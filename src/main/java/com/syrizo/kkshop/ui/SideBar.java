/*
 * Vertical index strip of 27 characters (A to Z and #) for a ListView. It draws them in evenly
 * spaced rows and, on touch, maps the finger's Y to a row, shows that character in an external
 * TextView and jumps the list through the adapter's SectionIndexer. setListView and setTextView
 * must both be called before the first touch.
 */
package com.syrizo.kkshop.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

public class SideBar extends View
{

	private char[] l;
	private SectionIndexer sectionIndexter = null;
	private ListView list;
	TextView mDialogText;
	private int textSize = 1;
	private int textColor = 0xff007aff;

	public SideBar(Context context)
	{
		super(context);
		init();
		Class<Hack> hackClass = Hack.class;
	}

	public SideBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
		Class<Hack> hackClass = Hack.class;
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
		Class<Hack> hackClass = Hack.class;
	}

	private void init()
	{
		l = new char[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J',
		                'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
		                'U', 'V', 'W', 'X', 'Y', 'Z', '#' };
	}

	public void setListView(ListView _list)
	{
		list = _list;
		// The adapter must implement SectionIndexer or the cast throws; a null result is looked up
		// again on touch.
		sectionIndexter = (SectionIndexer)list.getAdapter();
	}

	public void setTextView(TextView mDialogText)
	{
		this.mDialogText = mDialogText;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		super.onTouchEvent(event);
		// Inverts onDraw's layout using the same integer row height r = (H/27)/4*3 and top margin
		// r*27/8. Example H = 1080: r = 30, margin 101, so y = 500 gives (500-101)/30 = 13, the
		// letter N; results are clamped to 0..26.
		int i = ((int)event.getY() - (getMeasuredHeight() / l.length) / 4 * 3 * l.length / 8)
		        / ((getMeasuredHeight() / l.length) / 4 * 3);
		if (i >= l.length)
		{
			i = l.length - 1;
		}
		else if (i < 0)
		{
			i = 0;
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN
		        || event.getAction() == MotionEvent.ACTION_MOVE)
		{
			mDialogText.setVisibility(View.VISIBLE);
			mDialogText.setText("" + l[i]);
			mDialogText.setTextSize(34);
			if (sectionIndexter == null)
			{
				sectionIndexter = (SectionIndexer)list.getAdapter();
			}
			// The character's value is passed as the section number; -1 means no section, and the
			// list stays put.
			int position = sectionIndexter.getPositionForSection(l[i]);
			if (position == -1)
			{
				return true;
			}
			list.setSelection(position);
		}
		else
		{
			// Any other action, such as up or cancel, hides the bubble one second later.
			mDialogText.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					mDialogText.setVisibility(View.GONE);
				}
			}, 1000);
		}
		if (event.getAction() == MotionEvent.ACTION_UP)
		{

		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		Paint paint = new Paint();
		paint.setColor(textColor);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
		                                            12,
		                                            getResources().getDisplayMetrics()));
		paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		float widthCenter = getMeasuredWidth() / 2;
		if (l.length > 0)
		{
			// Row height is computed in integers before becoming a float; baselines start one row
			// plus r*27/8 from the top.
			float height = (getMeasuredHeight() / l.length) / 4 * 3;
			for (int i = 0; i < l.length; i++)
			{
				canvas.drawText(String.valueOf(l[i]),
				                widthCenter,
				                (float)(i + 1) * height + height * l.length / 8,
				                paint);
			}
		}
		invalidate();
		super.onDraw(canvas);
	}
}
