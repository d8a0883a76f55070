/*
 * Looks up the Lottie logo view by id and stores it on the dialog, throwing if the view is
 * missing. Unbinding drops only the binding's reference to the dialog, not the dialog's view
 * field.
 */
package com.obdeza.volumebooster.screen.about;

import android.view.View;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.obdeza.volumebooster.R;

public class AboutDialog_ViewBinding implements Unbinder {
    public AboutDialog target;

    public AboutDialog_ViewBinding(AboutDialog target, View source) {
        this.target = target;
        LottieAnimationView ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", LottieAnimationView.class);
        target.ivLogo = ivLogo;
    }

    @Override
    public void unbind() {
        target = null;
    }
}
