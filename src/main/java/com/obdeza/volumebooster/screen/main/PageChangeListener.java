package com.obdeza.volumebooster.screen.main;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the toolbar title and the selected tab on the shown page.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public MainActivity activity;

    public PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.tvToolbarTitle.setText(activity.pagerAdapter.getPageTitle(position));
        activity.mTabsNavigation.selectTab(position);
    }
}
