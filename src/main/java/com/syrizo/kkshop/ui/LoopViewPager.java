package com.syrizo.kkshop.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager whose pages go round: swiping on from the last page shows the first, and back from
 * the first shows the last. With more than one page the pager holds a copy of the last page before
 * the first and a copy of the first after the last, and jumps from a copy to its original once the
 * swipe settles. Callers only ever see real positions (0 to count - 1): in setCurrentItem and in
 * their page change listener.
 */
public class LoopViewPager extends ViewPager {
    private PagerAdapter realAdapter;
    private OnPageChangeListener outerListener;
    private int lastRealPosition;
    private boolean settingAdapter;

    public LoopViewPager(Context context) {
        super(context);
        init();
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new LoopPageListener());
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        realAdapter = adapter;
        // The move to the first real page belongs to the new adapter, not to a page the listener
        // (still the previous adapter's) should hear about.
        settingAdapter = true;
        super.setAdapter(adapter == null ? null : new LoopAdapter());
        if (isLooping())
            super.setCurrentItem(1, false);
        lastRealPosition = 0;
        settingAdapter = false;
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        outerListener = listener;
    }

    /**
     * Moves to a real position. Going on from the last page to the first scrolls forward through
     * the copy, as a swipe would.
     */
    @Override
    public void setCurrentItem(int item) {
        if (!isLooping()) {
            super.setCurrentItem(item);
            return;
        }
        int count = realAdapter.getCount();
        if (item == 0 && super.getCurrentItem() == count)
            super.setCurrentItem(count + 1);
        else
            super.setCurrentItem(item + 1);
    }

    private boolean isLooping() {
        return realAdapter != null && realAdapter.getCount() > 1;
    }

    private int toRealPosition(int position) {
        if (!isLooping())
            return position;
        int count = realAdapter.getCount();
        return ((position - 1) % count + count) % count;
    }

    private class LoopPageListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (outerListener != null && realAdapter != null)
                outerListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            int real = toRealPosition(position);
            // The jump from a copy to its original selects the same real page again.
            if (settingAdapter || real == lastRealPosition)
                return;
            lastRealPosition = real;
            if (outerListener != null)
                outerListener.onPageSelected(real);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == SCROLL_STATE_IDLE && isLooping()) {
                int count = realAdapter.getCount();
                int current = LoopViewPager.super.getCurrentItem();
                if (current == 0)
                    LoopViewPager.super.setCurrentItem(count, false);
                else if (current == count + 1)
                    LoopViewPager.super.setCurrentItem(1, false);
            }
            if (outerListener != null)
                outerListener.onPageScrollStateChanged(state);
        }
    }

    /**
     * Shows the caller's adapter with the two copies added; every page is made by the caller's
     * adapter for its real position.
     */
    private class LoopAdapter extends PagerAdapter {
        LoopAdapter() {
            realAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    LoopAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            int count = realAdapter.getCount();
            return count > 1 ? count + 2 : count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return realAdapter.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            realAdapter.destroyItem(container, toRealPosition(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return realAdapter.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            realAdapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            realAdapter.finishUpdate(container);
        }

        @Override
        public Parcelable saveState() {
            return realAdapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            realAdapter.restoreState(state, loader);
        }
    }
}
