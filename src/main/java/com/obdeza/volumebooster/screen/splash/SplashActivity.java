/*
 * Shows a splash screen that asks once for agreement to a policy, then moves on to the main screen
 * through the shared AdManager. onCreate sets up the AdManager interstitial and starts loading it
 * before the layout is bound. It then reads the stored agreement flag. If the flag is set, the
 * controls are hidden and the continue path runs by itself after 2000 ms; otherwise it waits for a
 * tap. The continue path stores the flag and registers an onAdClosed callback that opens
 * MainActivity and finishes this activity.
 */
package com.obdeza.volumebooster.screen.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ads.manager.AdLoadListener;
import com.ads.manager.AdManager;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.obdeza.volumebooster.R;
import com.obdeza.volumebooster.base.BaseActivity;
import com.obdeza.volumebooster.screen.main.MainActivity;

import app.common.data.local.prefs.AppPrefs;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.tv_policy_agreement)
    public TextView tvPolicyAgreement;
    @BindView(R.id.btn_continue)
    public TextView btnContinue;
    @BindView(R.id.iv_background)
    public ImageView ivBackground;
    @BindView(R.id.iv_logo)
    public LottieAnimationView logoAnimView;

    /**
     * Handles both bound views by id; onCreate also calls it directly with btnContinue to run the
     * continue path without a tap.
     */
    @OnClick({R.id.btn_continue, R.id.tv_policy_agreement}) public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_policy_agreement: {
                String url = getString(R.string.link_policy);
                // Opening the link is best effort: if startActivity throws, for example because no
                // app handles the view intent, the exception is swallowed and the user stays on
                // this screen.
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (Exception e) {

                }
                break;
            }
            case R.id.btn_continue: {
                // onCreate reads this same key, so once it is stored, later launches skip the
                // agreement controls.
                AppPrefs.prefs.edit().putBoolean("check agree policy", true).apply();

                // Navigation happens only inside onAdClosed, so MainActivity opens only when
                // AdManager invokes this callback; finish() then drops the splash from the back
                // stack.
                AdManager.getInstance().setCallback(new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The interstitial is created and its load started before the layout is set, so loading
        // runs while the splash is on screen.
        AdManager adManager = AdManager.getInstance();
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        adManager.interstitialAd = new InterstitialAd(this);
        adManager.interstitialAd.setAdUnitId(getString(R.string.admob_full));
        adManager.interstitialAd.setAdListener(new AdLoadListener(adManager));
        adManager.loadAd();

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        tvPolicyAgreement.setText(Html.fromHtml(getString(R.string.policy_agreement)));
        boolean agreePolicy = AppPrefs.prefs.getBoolean("check agree policy", false);

        // Returning users see no controls; the delayed post stands in for the continue tap after
        // 2000 ms.
        if (agreePolicy) {
            tvPolicyAgreement.setVisibility(View.GONE);
            btnContinue.setVisibility(View.GONE);

            new Handler().postDelayed(() -> {
                click(btnContinue);
            }, 2000);
        } else {
            tvPolicyAgreement.setVisibility(View.VISIBLE);
            btnContinue.setVisibility(View.VISIBLE);
        }
    }
}
