/*
 * Binds the splash layout's views into SplashActivity's fields and routes clicks on the continue
 * button and the policy text to its click method. The constructor looks up each view by id and
 * fails if a required view is missing or has the wrong type. It keeps the two clickable views so
 * that unbind can detach their listeners. unbind clears the fields and listeners and may run only
 * once per binding.
 */
package com.obdeza.volumebooster.screen.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.obdeza.volumebooster.R;

public class SplashActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here is how a repeated unbind is detected.
   */
  public SplashActivity target;

  public View viewBtnContinue;

  public View viewTvPolicyAgreement;

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'click'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", TextView.class);
    viewBtnContinue = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the clicked view to
    // target.click, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.logoAnimView = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'logoAnimView'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.tv_policy_agreement, "field 'tvPolicyAgreement' and method 'click'");
    target.tvPolicyAgreement = Utils.castView(view, R.id.tv_policy_agreement, "field 'tvPolicyAgreement'", TextView.class);
    viewTvPolicyAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // The first call nulls target, so any later call throws instead of touching the released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContinue = null;
    target.ivBackground = null;
    target.logoAnimView = null;
    target.tvPolicyAgreement = null;

    // Listeners are removed so the views stop holding the anonymous listeners that refer to the
    // old target.
    viewBtnContinue.setOnClickListener(null);
    viewBtnContinue = null;
    viewTvPolicyAgreement.setOnClickListener(null);
    viewTvPolicyAgreement = null;
  }
}
