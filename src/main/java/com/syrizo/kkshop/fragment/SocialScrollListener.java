/*
 * Drives a floating header that shows the author, counts and like state of the strategy at the top
 * of one list. Each instance is tied to one list and its XRefreshView. The header fades in once
 * scrolling passes the first row and fades out on return. On each scroll the header's click
 * listeners are rebound to the current row. pendingFlag records whether the header is showing, so
 * each fade runs only once per change.
 */
package com.syrizo.kkshop.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.andview.refreshview.XRefreshView;
import com.easyder.kkshop.R;
import com.syrizo.kkshop.model.user.StrategySummary;
import com.syrizo.kkshop.util.AppUtils2;
import com.syrizo.kkshop.util.DateUtils;

import java.util.List;

class SocialScrollListener implements AbsListView.OnScrollListener {

    final SocialFragment fragment;
    final List list;
    final XRefreshView view;

    SocialScrollListener(final SocialFragment fragment, final List list, final XRefreshView view) {
        this.fragment = fragment;
        this.list = list;
        this.view = view;
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
    }

    @Override
    public void onScroll(AbsListView view2, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A null or empty list leaves the header untouched.
        if (list == null || list.size() < 1) {
            return;
        }
        // Skipped when this list's view belongs to the tab not shown: tab 0 shows socialRefreshView,
        // tab 1 squareRefreshView.
        if ((fragment.currentTab != 0 || view != fragment.squareRefreshView) && (fragment.currentTab != 1 || view != fragment.socialRefreshView)) {
            // Positions are one ahead of list indexes here, so firstVisibleItem 3 shows
            // list.get(2), and firstVisibleItem 0 means no data row has reached the top.
            if (firstVisibleItem > 0) {
                if (!fragment.pendingFlag) {
                    fragment.pendingFlag = true;
                    fragment.fadeIn(fragment.headerLayout);
                }
                AppUtils2.displayImage2(((StrategySummary) list.get(firstVisibleItem - 1)).getAuthor().getAvatar(), fragment.darenAvatar);

                // Every listener is recreated on each scroll with the current position, so header
                // taps act on whichever row is now at the top.
                fragment.darenAvatar.setOnClickListener(new SocialAuthorClickListener(this, firstVisibleItem));
                fragment.darenNameView.setText(((StrategySummary) list.get(firstVisibleItem - 1)).getAuthor().getName());
                fragment.darenLooksView.setText("" + ((StrategySummary) list.get(firstVisibleItem - 1)).getComment_count());
                fragment.darenCommentsView.setText("" + ((StrategySummary) list.get(firstVisibleItem - 1)).getLike_count());
                
                // Elapsed time since creation is shown only on tab 0 and hidden on tab 1.
                if (fragment.currentTab == 0) {
					fragment.timeView.setVisibility(View.VISIBLE);
					fragment.timeView.setText(DateUtils.formatElapsedTime(DateUtils.parseDateTimeSeconds(((StrategySummary) list.get(firstVisibleItem - 1)).getCreate_time())));
				} else {
					fragment.timeView.setVisibility(View.GONE);
				}

                // The filled like icon needs both islike() and isLikeType() to be true; otherwise
                // the plain icon is set.
                if (((StrategySummary) list.get(firstVisibleItem - 1)).islike() && ((StrategySummary) list.get(firstVisibleItem - 1)).isLikeType()) {
                    fragment.darenCommentsIcon.setImageResource(R.drawable.find_like_ed);
                } else {
                    fragment.darenCommentsIcon.setImageResource(R.drawable.find_like);
                }

                fragment.darenCommentsView.setOnClickListener(new StrategyPositionClickListener(this, firstVisibleItem));
                fragment.darenCommentsIcon.setOnClickListener(new StrategyDeleteClickListener(this, firstVisibleItem));
                fragment.darenLookIcon.setOnClickListener(new StrategyClickListener(this, firstVisibleItem));
                fragment.darenLooksView.setOnClickListener(new StrategyShareClickListener(this, firstVisibleItem));
            } else {
                // Reaching the top fades the header out only if it was showing.
                if (fragment.pendingFlag) {
                    fragment.pendingFlag = false;
                    fragment.fadeOut(fragment.headerLayout);
                }
            }
        }
    }
}
