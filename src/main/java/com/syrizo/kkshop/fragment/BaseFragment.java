/*
 * A fragment base that filters out repeated clicks. onClick passes a click to onSingleClick only
 * when more than 200 ms have gone by since the last click it passed on. Subclasses register
 * themselves as the listener and put their handling in onSingleClick.
 */
package com.syrizo.kkshop.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import java.util.Calendar;

public abstract class BaseFragment extends Fragment implements View.OnClickListener{

	/**
	 * Starting at 0 lets the first click through. The timer is shared by every view using this
	 * listener, so tapping a second view within 200 ms of the first is dropped too.
	 */
	private long lastClickTime = 0;
	
	public abstract void onSingleClick(View v);
	
	{
		Hack.class.getClass();
	}
	
	@Override
	public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // 200毫秒内的重复点击忽略
        if (currentTime - lastClickTime > 200) {
            lastClickTime = currentTime;
            onSingleClick(v);
        }
	}
	
}
