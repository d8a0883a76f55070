package com.obdeza.volumebooster.screen.about;

import app.resources.ui.BaseDialog;

public class AboutDialog extends BaseDialog {
    /**
     * Passes null and 0 to BaseDialog. Nothing else is set up here.
     */
    protected AboutDialog() {
        super(null, 0);
    }
}
