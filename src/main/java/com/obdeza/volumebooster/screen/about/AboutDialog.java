/*
 * A dialog holding a Lottie logo view, which its view binding fills in.
 */
package com.obdeza.volumebooster.screen.about;

import com.airbnb.lottie.LottieAnimationView;

import app.resources.ui.BaseDialog;

public class AboutDialog extends BaseDialog {
    public LottieAnimationView ivLogo;

    protected AboutDialog() {
        super(null, 0);
    }
}
