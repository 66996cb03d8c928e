/*
 * Tests the end screen, which is reached from the start screen through the voice call and its cut
 * button. The first test holds the config download to show that no dialog appears before the
 * config arrives. It then checks that "call again" and "exit" lead to MainActivity and that back
 * stays put. It also checks that "review us" opens the market URI, or the web URI when the market
 * one cannot be resolved. The second test goes through each ad mode with a unit present or
 * missing, and checks the loading dialog and what follows it.
 */
package com.veldatia.pizzatower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LastTest {

    /** The end screen as a user reaches it: start screen, voice call, end button. */
    private last reach(String config) throws Exception {
        return Host.follow(Host.follow(Host.launch(config), R.id.call1_btn, call1.class), R.id.c1_cut, last.class);
    }

    @Test
    public void buttonsLeadBackOrToTheStore() throws Exception {
        // Downloads now wait on the gate, so reach returns before the config arrives.
        Host.hold();
        last screen = reach(Host.config("admob", "unit", ""));
        assertNull(ShadowDialog.getLatestDialog());
        Host.gate.complete(null);
        // With the gate complete, settle joins the download thread and runs what it posted.
        Host.settle(screen);
        Host.follow(screen, R.id.call_again, MainActivity.class);
        // The same screen is tapped again, because each tap's intent is queued and read next.
        Host.follow(screen, R.id.exit, MainActivity.class);
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        // Back neither finishes the screen nor starts anything.
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.review_us).performClick();
        assertEquals(Uri.parse("market://details?id=com.veldatia.pizzatower"), shadowOf(screen).getNextStartedActivity().getData());

        // From here, an intent that nothing resolves makes startActivity throw. Only the https
        // intent is registered, so the market one fails and the web URI is expected next.
        shadowOf(screen.getApplication()).checkActivities(true);
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.veldatia.pizzatower")), new android.content.pm.ResolveInfo());
        screen.findViewById(R.id.review_us).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.veldatia.pizzatower"),
                shadowOf(screen).getNextStartedActivity().getData());
    }

    @Test
    public void interstitialOfEachModeAndItsFallback() throws Exception {
        // Each case lists the mode, the AdMob unit and the AppLovin unit.
        String[][] cases = {{"admob", "unit", ""}, {"admob", "", "unit"}, {"applovin", "", "unit"}, {"applovin", "unit", ""},
                {"both", "", "unit"}, {"none", "unit", "unit"}};
        for (String[] c : cases) {
            // reset clears the dialogs recorded by earlier cases.
            ShadowDialog.reset();
            reach(Host.config(c[0], c[1], c[2]));
            String mode = String.join(" ", c);
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            if (c[0].equals("none")) {
                assertEquals(mode, 0, dialogs.size());
                continue;
            }
            ProgressDialog loading = (ProgressDialog) dialogs.get(0);
            assertEquals("Ad Loading . . .", shadowOf(loading).getMessage().toString());
            assertFalse(mode, loading.isShowing());
            Dialog latest = ShadowDialog.getLatestDialog();
            // The unit for the mode is checked: c[1] for admob, otherwise c[2]. For example,
            // {"applovin","unit",""} checks c[2] = "", so only the dismissed loading dialog is
            // expected.
            if (c[c[0].equals("admob") ? 1 : 2].isEmpty()) {
                assertEquals(mode, loading, latest);
            } else {
                ViewGroup content = latest.findViewById(android.R.id.content);
                // The first child of the ad dialog's content is expected to read "Ad", and the
                // dialog to be showing.
                assertEquals(mode, "Ad", ((TextView) content.getChildAt(0)).getText().toString());
                assertTrue(latest.isShowing());
            }
        }
    }
}
