/*
 * Connects MainActivity's three annotated view fields to views in the inflated layout and clears
 * them again. The constructor looks up each view by id and casts it, failing if a view is missing
 * or has the wrong type. unbind nulls the fields and its own target, so a second unbind throws.
 */
package com.obdeza.volumebooster.screen.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdeza.volumebooster.R;
import com.obdeza.volumebooster.widget.NonSwipeViewPager;
import com.obdeza.volumebooster.widget.TabsNavigation;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mTabsNavigation = Utils.findRequiredViewAsType(source, R.id.tab_navigation, "field 'mTabsNavigation'", TabsNavigation.class);
    target.mNonSwipeViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mNonSwipeViewPager'", NonSwipeViewPager.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabsNavigation = null;
    target.mNonSwipeViewPager = null;
    target.tvToolbarTitle = null;
  }
}
