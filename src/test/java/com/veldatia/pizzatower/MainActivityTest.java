/*
 * Tests the start screen under Robolectric with a config served by Host. While the config download
 * is held, both call buttons show and the banner slot is empty. After it is released, the mode's
 * banner is added to bannerAd, and clicking it hides the slot. Other tests check each mode's
 * banner class, its layout size and background, the SDK's initialization, and configs that leave
 * the slot empty. The last test covers the voice call button, back staying put, and the video
 * call's camera permission request, with its denied and granted results.
 */
package com.veldatia.pizzatower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The start: the config served from 127.0.0.1 puts its mode's banner beside both call buttons. */
    @Test
    public void startShowsBothCallButtonsAndTheBanner() throws Exception {
        // The held download lets the screen be checked before the config arrives.
        Host.hold();
        MainActivity activity = Host.launch(Host.config("admob", "banner-unit", ""));
        assertTrue(activity.findViewById(R.id.call1_btn).isShown());
        assertTrue(activity.findViewById(R.id.call2_btn).isShown());
        ViewGroup bannerAd = activity.findViewById(R.id.bannerAd);
        assertEquals(0, bannerAd.getChildCount()); // the screen is up while the config is on its way
        Host.gate.complete(null);
        Host.settle(activity);
        AdView banner = (AdView) bannerAd.getChildAt(0);
        assertEquals("Ad", banner.getText().toString());
        // A non-null status means MobileAds.initialize was called.
        assertNotNull(MobileAds.getInitializationStatus());

        banner.performClick();
        // After the banner is clicked, the whole slot is expected to be GONE.
        assertEquals(View.GONE, bannerAd.getVisibility());
    }

    @Test
    public void bannerOfEachModeAndItsFallback() throws Exception {
        ViewGroup bannerAd = Host.launch(Host.config("applovin", "", "max-unit")).findViewById(R.id.bannerAd);
        MaxAdView max = (MaxAdView) bannerAd.getChildAt(0);
        // The banner is expected to fill the slot's width, with its height from
        // R.dimen.banner_height and its background from R.color.color_ads.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, max.getLayoutParams().width);
        assertEquals(max.getResources().getDimensionPixelSize(R.dimen.banner_height), max.getLayoutParams().height);
        assertEquals(max.getResources().getColor(R.color.color_ads, null), ((ColorDrawable) max.getBackground()).getColor());
        AppLovinSdk sdk = AppLovinSdk.getInstance(max.getContext());
        // The mediation provider must be set to "max" before the SDK counts as initialized here.
        assertEquals("max", sdk.getMediationProvider());
        assertTrue(sdk.isInitialized());

        bannerAd = Host.launch(Host.config("both", "", "max-unit")).findViewById(R.id.bannerAd);
        // In "both" mode with only an AppLovin unit, exactly one banner is added, and it is the
        // MAX one.
        assertEquals(1, bannerAd.getChildCount());
        assertTrue(bannerAd.getChildAt(0) instanceof MaxAdView);

        // The cases are: admob without its unit, applovin without its unit, mode none, no config
        // (probe refused), and an empty array. Each one must leave the slot empty.
        for (String failing : new String[]{Host.config("admob", "", "x"), Host.config("applovin", "x", ""), Host.config("none", "x", "x"), null, "[]"}) {
            assertEquals(failing, 0, ((ViewGroup) Host.launch(failing).findViewById(R.id.bannerAd)).getChildCount());
        }
    }

    @Test
    public void callButtonsOpenTheCallsAndBackStays() throws Exception {
        MainActivity activity = Host.launch(null);
        Host.follow(activity, R.id.call1_btn, call1.class);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Back on the start screen neither finishes it nor starts anything.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The video call asks for the camera first.
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.call2_btn).performClick();
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Robolectric records the permission prompt as a started activity. Reading it here leaves
        // only later starts in the queue.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());

        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Camera  permission needed", ShadowToast.getTextOfLatestToast());
        // A denied result shows the toast and starts no call.
        assertNull(shadow.getNextStartedActivity());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With the permission held and a granted result, calling2 is expected to start.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Host.start(activity, calling2.class);
        // Now that CAMERA is held, the tap starts calling2 without asking again.
        Host.follow(activity, R.id.call2_btn, calling2.class);
    }
}
