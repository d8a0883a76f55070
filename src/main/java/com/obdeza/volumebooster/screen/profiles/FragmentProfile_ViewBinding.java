/*
 * Binds the mode list in the inflated layout to FragmentProfile's rcvMode field, and construction
 * fails if no RecyclerView has that id.
 */
package com.obdeza.volumebooster.screen.profiles;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdeza.volumebooster.R;

public class FragmentProfile_ViewBinding implements Unbinder {
  public FragmentProfile_ViewBinding(FragmentProfile target, View source) {

    target.rcvMode = Utils.findRequiredViewAsType(source, R.id.rcv_mode_booster, "field 'rcvMode'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
