// Small replacement for the rating-dialog library (not served): asks for stars, sends good ratings to the store.
package com.rating.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

/**
 * A rating at or above {@code stars} opens the store page, a lower one asks for feedback. After
 * "Never" the dialog does not show again.
 */
public class RatingDialog extends Dialog {
    public Builder builder;
    public SharedPreferences prefs;
    public RatingBar ratingBar;
    public Button negativeButton;
    public Button neverButton;
    public LinearLayout feedbackBox;
    public EditText feedbackText;
    public Button submitButton;
    public Button cancelButton;

    public RatingDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
        prefs = context.getSharedPreferences("rating_dialog", Context.MODE_PRIVATE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        ImageView icon = new ImageView(context);
        icon.setImageDrawable(builder.icon);
        root.addView(icon);
        TextView message = new TextView(context);
        message.setText(builder.message);
        message.setTextColor(ContextCompat.getColor(context, builder.titleTextColor));
        root.addView(message);
        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        ratingBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, builder.ratingBarColor)));
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> onRating(rating));
        root.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        negativeButton = addButton(root, builder.negativeText, v -> dismiss());
        negativeButton.setTextColor(ContextCompat.getColor(context, builder.negativeTextColor));
        neverButton = addButton(root, builder.neverText, v -> {
            never();
            dismiss();
        });

        feedbackBox = new LinearLayout(context);
        feedbackBox.setOrientation(LinearLayout.VERTICAL);
        feedbackBox.setVisibility(View.GONE);
        TextView feedbackTitle = new TextView(context);
        feedbackTitle.setText(builder.positiveText);
        feedbackBox.addView(feedbackTitle);
        feedbackText = new EditText(context);
        feedbackText.setHint(builder.feedbackHint);
        feedbackBox.addView(feedbackText);
        submitButton = addButton(feedbackBox, builder.submitText, v -> {
            builder.feedbackListener.onFailed(this, feedbackText.getText().toString(), (int) ratingBar.getRating());
            dismiss();
        });
        int submitBackground = ContextCompat.getColor(context, builder.positiveBackgroundColor);
        submitButton.setBackgroundColor(submitBackground);
        // Light text on a dark background, dark text on a light one, so "Submit" can be read.
        submitButton.setTextColor(ColorUtils.calculateLuminance(submitBackground) < 0.5 ? Color.WHITE : Color.BLACK);
        cancelButton = addButton(feedbackBox, builder.cancelText, v -> dismiss());
        root.addView(feedbackBox);
        setContentView(root);
    }

    public Button addButton(LinearLayout parent, String text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        parent.addView(button);
        return button;
    }

    /** Tells the listener, then opens the store page or shows the feedback box. */
    public void onRating(float rating) {
        boolean thresholdCleared = rating >= builder.stars;
        builder.ratingListener.onRatingSelected(rating, thresholdCleared);
        if (thresholdCleared) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.playstoreUrl)));
            dismiss();
        } else {
            negativeButton.setVisibility(View.GONE);
            neverButton.setVisibility(View.GONE);
            feedbackBox.setVisibility(View.VISIBLE);
        }
    }

    public void never() {
        prefs.edit().putBoolean("never", true).apply();
    }

    /** Shows the dialog unless the user chose "Never". */
    @Override
    public void show() {
        if (!prefs.getBoolean("never", false)) {
            super.show();
        }
    }

    public static class Builder {
        public Context context;
        public Drawable icon;
        /** The lowest rating sent to the store. */
        public int stars;
        public String message;
        public String negativeText;
        public String neverText;
        public String positiveText;
        public String feedbackHint;
        public String submitText;
        public String cancelText;
        public String playstoreUrl;
        /** Colour resources. */
        public int titleTextColor;
        public int positiveBackgroundColor;
        public int negativeTextColor;
        public int ratingBarColor;
        public RatingListener ratingListener;
        public FeedbackListener feedbackListener;

        public Builder(Context context) {
            this.context = context;
        }

        public interface RatingListener {
            void onRatingSelected(float rating, boolean thresholdCleared);
        }

        public interface FeedbackListener {
            void onFailed(RatingDialog ratingDialog, String feedback, int rate);
        }
    }
}
