/*
 * setViewPager rebuilds the bar from the pager's adapter, one equal-width TextView per page, and
 * highlights the pager's current page. selectTab colors tabs by child index, so tab order must
 * match page order. Taps move the pager, and PageChangeListener calls selectTab when the page
 * changes.
 */
package com.obdeza.volumebooster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obdeza.volumebooster.R;

/**
 * Bottom tab bar with one tab per pager page, titled by the adapter. A tab tap shows its page.
 */
public class TabsNavigation extends LinearLayout {

    public TabsNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        removeAllViews();
        // getAdapter returns null when no adapter is set, which throws here, so the adapter must
        // be attached first.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            // Copied to a final local so that each click lambda captures its own page index.
            final int page = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page));
            // A width of 0 with weight 1 gives every tab an equal share of the bar.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Tabs are only just built here, so the current page has to be highlighted once by hand.
        selectTab(viewPager.getCurrentItem());
    }

    public void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(getResources().getColor(i == position ? R.color.colorAccent : R.color.gray));
        }
    }
}
