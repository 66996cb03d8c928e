/*
 * Start screen. It fetches the ad config on a worker thread, then on the UI thread builds an
 * AdAdmob from the first config object and shows a banner. Its two buttons open call1 directly and
 * open calling2 only once camera permission is granted, asking for the permission with request
 * code 1 otherwise.
 */
package com.veldatia.pizzatower;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Map;

public class MainActivity extends AppCompatActivity {

    Map<String, Object>[] adConfig;

    ImageButton call1Button;
    ImageButton call2Button;
    String bannerAdmobUnitId = "";
    String interstitialAdmobUnitId = "";
    String bannerMaxAdUnitId = "";
    String interstitialMaxAdUnitId = "";
    /**
     * These empty defaults stay when the download fails, and an ads value of "" matches no AdAdmob
     * branch, so no SDK starts and no banner is requested.
     */
    String ads = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The config downloads off the main thread, and the banner follows once it is in.
        new Thread(() -> {
            // adConfig is written on the worker thread and read in the block posted to the UI
            // thread after it.
            adConfig = getJSON.getData();
            runOnUiThread(() -> {
                if (adConfig != null) {
                    // Only the first object of the JSON array is read.
                    bannerAdmobUnitId = (String) adConfig[0].get("banner_admob");
                    interstitialAdmobUnitId = (String) adConfig[0].get("inter_admob");
                    bannerMaxAdUnitId = (String) adConfig[0].get("banner_applovin");
                    interstitialMaxAdUnitId = (String) adConfig[0].get("inter_applovin");
                    ads = (String) adConfig[0].get("ads");
                }
                // The activity is passed as both the Activity and the Context argument.
                AdAdmob adAdmob = new AdAdmob(this, this, ads, bannerAdmobUnitId, bannerMaxAdUnitId, interstitialAdmobUnitId, interstitialMaxAdUnitId);
                adAdmob.BannerAd(findViewById(R.id.bannerAd), this);
            });
        }).start();

        // The buttons are wired at once, without waiting for the config thread to finish.
        call1Button = findViewById(R.id.call1_btn);
        call2Button = findViewById(R.id.call2_btn);
        call1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, call1.class));
            }
        });

        call2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(MainActivity.this, calling2.class));
                } else {
                    // Code 1 here must match case 1 in onRequestPermissionsResult, which opens
                    // calling2 once access is granted.
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                }
            }
        });
    }

    /**
     * Empty override that does not call super, so Back does nothing on this screen.
     */
    public void onBackPressed() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only code 1 is handled, and any other code falls through doing nothing.
        switch (requestCode) {
            case 1: {
                // the results are empty when the request was cancelled
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(MainActivity.this, calling2.class));
                } else {

                    Toast.makeText(this, "Camera  permission needed", Toast.LENGTH_SHORT).show();
                }
                return;
            }

        }
    }
}
