/*
 * ButterKnife binding for GuideFeedbackView: it assigns the icon and the label, and a click on the
 * label opens a mail composer. The clicked view is kept so unbind can remove its listener.
 */
package com.obdeza.volumebooster.widget;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.common.util.AppLinks;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdeza.volumebooster.R;

public class GuideFeedbackView_ViewBinding implements Unbinder {
  public GuideFeedbackView target;

  public View viewSendEmail;

  public GuideFeedbackView_ViewBinding(final GuideFeedbackView target, View source) {
    this.target = target;

    View view;
    target.ivGuideIcon = Utils.findRequiredViewAsType(source, R.id.iv_guide_icon, "field 'ivGuideIcon'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_email, "field 'tvSendEmail' and method 'onSendEmailClicked'");
    target.tvSendEmail = Utils.castView(view, R.id.tv_send_email, "field 'tvSendEmail'", TextView.class);
    viewSendEmail = view;
    // Debounced, so rapid taps open one composer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // opens a mail composer addressed to the feedback address
        AppLinks.sendMail(target.getContext(), target.getContext().getString(R.string.email_feedback), target.getContext().getString(R.string.Title_email));
      }
    });
  }

  @Override
  public void unbind() {
    GuideFeedbackView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGuideIcon = null;
    target.tvSendEmail = null;

    // The listener holds target, so it is detached along with the fields.
    viewSendEmail.setOnClickListener(null);
    viewSendEmail = null;
  }
}
