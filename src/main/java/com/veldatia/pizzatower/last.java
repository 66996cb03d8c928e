/*
 * End screen. It fetches the config as MainActivity does, but skips the ads if the screen is
 * finishing or destroyed by the time the download returns. Call again and exit both return to the
 * start screen through exit(). Review opens the store page through the market scheme and falls
 * back to the web page when no app handles that link.
 */
package com.veldatia.pizzatower;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Map;

/**
 * End screen shown after a call. It reloads the ad configuration, then shows a banner and an
 * interstitial.
 */
public class last extends AppCompatActivity {

    ImageButton callAgainButton;
    ImageButton reviewUsButton;
    ImageButton exitButton;
    Map<String, Object> [] adConfig;
    String bannerAdmobUnitId = "";
    String interstitialAdmobUnitId = "";
    String bannerMaxAdUnitId = "";
    String interstitialMaxAdUnitId = "";
    String ads = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last);
        // The config downloads off the main thread; the ads follow unless the screen has gone.
        new Thread(() -> {
            adConfig = getJSON.getData();
            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (adConfig != null) {
                    // Only the first array element is read.
                    bannerAdmobUnitId = (String) adConfig[0].get("banner_admob");
                    interstitialAdmobUnitId = (String) adConfig[0].get("inter_admob");
                    bannerMaxAdUnitId = (String) adConfig[0].get("banner_applovin");
                    interstitialMaxAdUnitId = (String) adConfig[0].get("inter_applovin");
                    ads = (String) adConfig[0].get("ads");
                }
                // With no config, ads stays "" and neither the banner nor the interstitial is
                // requested.
                AdAdmob adAdmob = new AdAdmob(this, this, ads, bannerAdmobUnitId, bannerMaxAdUnitId, interstitialAdmobUnitId, interstitialMaxAdUnitId);
                adAdmob.BannerAd(findViewById(R.id.bannerAd), this);
                // The interstitial request starts as soon as the config is in.
                adAdmob.FullscreenAd(this);
            });
        }).start();

        callAgainButton = findViewById(R.id.call_again);
        reviewUsButton = findViewById(R.id.review_us);
        exitButton = findViewById(R.id.exit);
        // Call again does the same as exit: both return to MainActivity.
        callAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                exit();
            }
        });

        reviewUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + last.this.getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + last.this.getPackageName())));
                }
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
    }

    public void exit(){

        // Back to the start screen, finishing the screens above it.
        startActivity(new Intent(last.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

    }


    /**
     * Back is ignored here, so leaving this screen goes through the buttons.
     */
    public void onBackPressed() {
    }
}
