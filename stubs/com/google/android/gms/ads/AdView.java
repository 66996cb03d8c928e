// Stand-in for the Google Mobile Ads SDK's banner (ad services are not rebuilt here). A request
// fills when the ad unit id is set and shows a plain placeholder; results arrive on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView {

    private AdSize adSize = AdSize.BANNER;
    private String adUnitId;
    private AdListener listener = new AdListener() { };

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // An unset ad unit id fails through the listener here, whereas Google's AdView throws
            // IllegalStateException from loadAd.
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id"));
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            setWidth((int) (adSize.widthDp * density));
            setHeight((int) (adSize.heightDp * density));
            setGravity(Gravity.CENTER);
            setBackgroundColor(Color.rgb(25, 118, 210));
            setTextColor(Color.WHITE);
            setText("Ad");
            setOnClickListener(v -> listener.onAdOpened());
            listener.onAdLoaded();
        });
    }

    /** A destroyed banner leaves the screen. */
    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
