/*
 * Hides two ad SDKs, Google Mobile Ads and AppLovin MAX, behind one mode string: "admob",
 * "applovin" or "both". The constructor stores four unit ids and starts the SDKs the mode names.
 * BannerAd fills a RelativeLayout, and FullscreenAd shows a loading dialog, then an interstitial
 * the moment it loads. In "both" mode AdMob is tried first, and the MAX ad loads only when AdMob
 * fails, through the shared adView and interstitialAd fields. progressDialog is likewise shared:
 * Ad_Popup sets it and whichever callback ends the load dismisses it.
 */
package com.veldatia.pizzatower;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.safedk.android.internal.special.SpecialsBridge;

public class AdAdmob {

    String bannerAdmobUnitId;
    String interstitialAdmobUnitId;
    String bannerMaxAdUnitId;
    String interstitialMaxAdUnitId;
    /**
     * Mode matched by every switch here; any value other than the three names initializes nothing
     * and requests no ad.
     */
    private String ads;
    /**
     * MAX banner, kept in a field so that in "both" mode the AdMob failure callback can load it
     * later.
     */
    private MaxAdView adView;
    /**
     * MAX interstitial; in "both" mode ShowInterAdmob's failure callback loads it through this
     * field, which FullscreenAd assigns in the same call that starts the AdMob load.
     */
    private MaxInterstitialAd interstitialAd;
    /**
     * Each FullscreenAd call replaces it with a new dialog, and the load callbacks dismiss
     * whichever dialog is current.
     */
    ProgressDialog progressDialog;

    /**
     * activity goes to MobileAds.initialize and context to AppLovin; ads must be non-null, because
     * a switch on a null String throws NullPointerException.
     */
    public AdAdmob(Activity activity, Context context, String ads, String bannerAdmobUnitId, String bannerMaxAdUnitId, String interstitialAdmobUnitId, String interstitialMaxAdUnitId) {
        this.bannerAdmobUnitId = bannerAdmobUnitId;
        this.interstitialAdmobUnitId = interstitialAdmobUnitId;
        this.bannerMaxAdUnitId = bannerMaxAdUnitId;
        this.interstitialMaxAdUnitId = interstitialMaxAdUnitId;
        this.ads = ads;


        switch (ads) {
            case "admob":
                // The init listener is empty, so later loads are not held back until
                // initialization completes.
                MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                    }
                });
                break;
            case "applovin":
                // MAX is named as the mediation provider before initializeSdk runs.
                AppLovinSdk.getInstance(context).setMediationProvider( "max" );
                AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                    }
                } );
                break;
            // Both SDKs start, AdMob first, because this mode may fall back from one network to
            // the other.
            case "both":
                MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                    }
                });
                AppLovinSdk.getInstance(context).setMediationProvider( "max" );
                AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                    }
                } );
                break;

        }
    }

    private void Ad_Popup(Context context){
        progressDialog = ProgressDialog.show(context, "", "Ad Loading . . .", true);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelable, so Back can close it while the load is pending; the callbacks still call
        // dismiss afterwards.
        progressDialog.setCancelable(true);
        progressDialog.show();

    }

    /**
     * Nothing is cached: the ad is shown as soon as it loads, and Ad_Popup must already have
     * created progressDialog because these callbacks dismiss it.
     */
    private void ShowInterAdmob(Activity activity, String ads){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, interstitialAdmobUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // Here interstitialAd is the loaded AdMob ad passed in, which hides the MAX field
                // of the same name.
                interstitialAd.show(activity);
                progressDialog.dismiss();
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // In "both" mode a failed AdMob load hands over to the MAX interstitial field
                // instead of closing the dialog, and the MAX listener set in FullscreenAd then
                // dismisses it.
                if(ads.equals("both")) {
                    interstitialAd.loadAd();
                }else{
                    progressDialog.dismiss();
                }
            }
        });
    }



    public void BannerAd(RelativeLayout container, Activity activity){
        // The AdMob view is built in every mode, but only the "admob" and "both" branches load and
        // attach it.
        AdView admobAdView = new AdView(activity);
                admobAdView.setAdSize(AdSize.BANNER);
                admobAdView.setAdUnitId(bannerAdmobUnitId);
                AdRequest adRequest = new AdRequest.Builder().build();
                switch (ads) {
                    case "admob":
                        admobAdView.loadAd(adRequest);
                        // Attached right after the load starts, so the view sits in the container
                        // before any ad arrives.
                        container.addView(admobAdView);
                        admobAdView.setAdListener(new AdListener(){
                            @Override
                            public void onAdLoaded() {
                                // Makes the container visible on load, undoing the GONE that
                                // onAdOpened sets.
                                container.setVisibility(View.VISIBLE);
                                super.onAdLoaded();
                                Log.e("ddddd", "dddd");
                            }
                            @Override
                            public void onAdFailedToLoad(LoadAdError error) {
                                // In this mode a failed load only destroys the view; no other
                                // network is tried.
                                admobAdView.destroy();
                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();
                                // When the ad opens, the whole container is hidden until a later
                                // load shows it again.
                                container.setVisibility(View.GONE);
                                Log.e("ddddd1", "dddd");
                            }
                        });
                        break;
                    case "applovin":
                        // A new MAX banner is created on each call and stored in adView, replacing
                        // any earlier one.
                        adView = new MaxAdView(bannerMaxAdUnitId, activity );
                        adView.setListener(new MaxAdViewAdListener() {
                            @Override
                            public void onAdLoaded(final MaxAd ad) {
                                // Banner ad is ready to be shown.
                                int heightPx = activity.getResources().getDimensionPixelSize( R.dimen.banner_height);
                                // Full width, with the height taken from the banner_height
                                // dimension in pixels; the view joins the container only after an
                                // ad has loaded.
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);

                                adView.setLayoutParams(layoutParams);
                                adView.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_ads));
                                container.addView(adView);
                            }

                            @Override
                            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                                // On a load failure the view was never added, since adding happens
                                // only in onAdLoaded.
                                SpecialsBridge.maxAdViewDestroy(adView);
                            }

                            @Override
                            public void onAdClicked(final MaxAd ad) { }

                            @Override
                            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                                SpecialsBridge.maxAdViewDestroy(adView);
                            }

                            @Override
                            public void onAdDisplayed(final MaxAd ad) { }

                            @Override
                            public void onAdExpanded(final MaxAd ad) { }

                            @Override
                            public void onAdCollapsed(final MaxAd ad) { }

                            @Override
                            public void onAdHidden(final MaxAd ad) { }
                        });
                        // Only this branch starts the MAX banner load directly.
                        adView.loadAd();
                        break;
                    case "both":
                        // Same AdMob banner as the "admob" branch; only the failure callback
                        // differs.
                        admobAdView.loadAd(adRequest);
                        container.addView(admobAdView);
                        admobAdView.setAdListener(new AdListener(){
                            @Override
                            public void onAdLoaded() {
                                container.setVisibility(View.VISIBLE);
                                super.onAdLoaded();
                                Log.e("ddddd", "dddd");
                            }
                            @Override
                            public void onAdFailedToLoad(LoadAdError error) {
                                admobAdView.destroy();
                                // Falls back to the MAX banner in adView, which is assigned
                                // further down in this same branch.
                                adView.loadAd();
                            }

                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();
                                container.setVisibility(View.GONE);
                                Log.e("ddddd1", "dddd");
                            }
                        });
                        // Created here but not loaded: loadAd runs only from the AdMob failure
                        // callback above.
                        adView = new MaxAdView(bannerMaxAdUnitId, activity );
                        adView.setListener(new MaxAdViewAdListener() {
                            @Override
                            public void onAdLoaded(final MaxAd ad) {
                                // Banner ad is ready to be shown.
                                int heightPx = activity.getResources().getDimensionPixelSize( R.dimen.banner_height );
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx);
                                adView.setLayoutParams(layoutParams);
                                adView.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_ads));
                                container.addView(adView);
                            }
                            // The failure callbacks are empty in this mode, so a failed MAX banner
                            // is left as it is.
                            @Override
                            public void onAdLoadFailed(final String adUnitId, final MaxError error) { }
                            @Override
                            public void onAdClicked(final MaxAd ad) { }
                            @Override
                            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) { }
                            @Override
                            public void onAdDisplayed(final MaxAd ad) { }
                            @Override
                            public void onAdExpanded(final MaxAd ad) { }
                            @Override
                            public void onAdCollapsed(final MaxAd ad) { }
                            @Override
                            public void onAdHidden(final MaxAd ad) { }
                        });

                        break;
                }

    }

    /**
     * Each call starts a fresh load with its own dialog; no ad is kept for a later call.
     */
    public void FullscreenAd(Activity activity) {
        switch (ads) {
            case "admob":
                Ad_Popup(activity);
                ShowInterAdmob(activity, ads);
                break;
            case "applovin":
                Ad_Popup(activity);
                // A new MAX interstitial is created on each call, replacing the earlier field
                // value.
                interstitialAd = new MaxInterstitialAd(interstitialMaxAdUnitId, activity);
                interstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(final MaxAd ad) {
                        // Interstitial ad is ready to be shown.
                        interstitialAd.showAd();
                        // The dialog closes once the ad has been asked to appear.
                        progressDialog.dismiss();
                    }

                    // Load failure and display failure both only close the dialog; nothing is
                    // retried.
                    @Override
                    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                        // Interstitial ad failed to load
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onAdDisplayed(final MaxAd ad) {}

                    @Override
                    public void onAdClicked(final MaxAd ad) {}

                    @Override
                    public void onAdHidden(final MaxAd ad) {
                    }
                });

                // The listener is set before loadAd, so its callbacks are in place when the load
                // completes.
                interstitialAd.loadAd();
                break;
            case "both":
                // Ad_Popup runs before ShowInterAdmob so that progressDialog exists when an AdMob
                // callback dismisses it.
                Ad_Popup(activity);
                ShowInterAdmob(activity, ads);
                // Not loaded here: ShowInterAdmob's failure callback calls loadAd on this field,
                // so the MAX ad is requested only when AdMob fails.
                interstitialAd = new MaxInterstitialAd(interstitialMaxAdUnitId, activity);
                interstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(final MaxAd ad) {
                        // Interstitial ad is ready to be shown.
                        interstitialAd.showAd();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                        // Interstitial ad failed to load
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onAdDisplayed(final MaxAd ad) {}

                    @Override
                    public void onAdClicked(final MaxAd ad) {}

                    @Override
                    public void onAdHidden(final MaxAd ad) {
                    }
                });

                // If both networks fail, the MAX failure callback closes the dialog.
                break;


        }
    }
}
