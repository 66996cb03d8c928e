/*
 * Drives the voice call (call1) and the video call (calling2) under Robolectric the way a user
 * reaches them: Host launches MainActivity with no config served, a call button is tapped, and the
 * started screen is built. The voice tests check the ringtone player's state, the chronometer's
 * ticking, the button toasts and the speaker's volume, and that the cut button, back press or
 * pause stops the sound. videoCall registers a back and a front camera, grants CAMERA, and fires
 * surfaceCreated by hand. The video tests then check that the clip plays and the front camera
 * previews, and that the clip stops and the camera is released on pause, cut or back.
 */
package com.veldatia.pizzatower;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CallScreensTest {

    /** Taps the button that shows this text, through the layout's onClick, and reads the toast. */
    private static String tap(call1 call, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches on case-insensitive containment. The first match in
        // traversal order is clicked, and get(0) throws if nothing matches.
        call.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // This is the latest toast of the run, so a button that shows none returns the earlier
        // text.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void voiceCallRingsAndItsButtonsAnswer() throws Exception {
        // A null config means the start screen's config probe is refused, so no ad setup runs.
        call1 call = Host.follow(Host.launch(null), R.id.call1_btn, call1.class);
        ShadowMediaPlayer player = shadowOf(call.ringtonePlayer);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        TextView chronometer = call.findViewById(R.id.chronometer);
        chronometer.dispatchWindowVisibilityChanged(View.VISIBLE); // the host's word that the window shows
        // 3.5 s of main-looper time covers three one-second ticks, which gives "00:03".
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals("00:03", chronometer.getText().toString());

        assertEquals("Volume max", tap(call, "Volume max"));
        assertEquals("No devices detected", tap(call, "Bluetooth"));
        assertEquals("Microphone OFF", tap(call, "Mute"));
        // Mute toggles, so the second tap reads ON again.
        assertEquals("Microphone ON", tap(call, "Mute"));
        assertEquals("Speaker OFF", tap(call, "Speaker"));
        // Speaker off is expected to set the ringtone's volume to 0, and speaker on to set it back
        // to 1.
        assertEquals(0f, player.getLeftVolume(), 0);
        assertEquals("Speaker ON", tap(call, "Speaker"));
        assertEquals(1f, player.getLeftVolume(), 0);

        Host.follow(call, R.id.c1_cut, last.class);
        assertEquals(ShadowMediaPlayer.State.STOPPED, player.getState());
    }

    @Test
    public void leavingTheVoiceCallStopsTheSound() throws Exception {
        MainActivity start = Host.launch(null);
        call1 call = Host.follow(start, R.id.call1_btn, call1.class);
        call.onBackPressed();
        // Host.start asserts that MainActivity is the next started activity and builds it.
        Host.start(call, MainActivity.class);
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(call.ringtonePlayer).getState());

        // The same start screen is tapped again to open a second voice call.
        call = Host.follow(start, R.id.call1_btn, call1.class);
        // This drives onPause without going through a back press.
        getInstrumentation().callActivityOnPause(call);
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(call.ringtonePlayer).getState());
    }

    /** A video call with a back and a front camera, its preview surface made. */
    private static calling2 videoCall() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Id 0 keeps the default facing (back) and id 1 is front-facing, so calling2's scan is
        // expected to open id 1.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, front);
        MainActivity start = Host.launch(null);
        // With CAMERA granted, the tap starts calling2 at once. MainActivityTest covers the
        // request path.
        shadowOf(start.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        calling2 call = Host.follow(start, R.id.call2_btn, calling2.class);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) call.findViewById(R.id.camera_preview)).getFakeSurfaceHolder();
        // Robolectric creates no real surface, so each registered callback, calling2 among them,
        // is told the surface exists.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return call;
    }

    @Test
    public void videoCallShowsTheClipAndTheFrontCameraUntilItPauses() throws Exception {
        calling2 call = videoCall();
        ShadowVideoView video = shadowOf(call.callerVideo);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertTrue(video.getVideoURIString().endsWith("/" + R.raw.caller));
        // The camera is read before the pause, because stopCall sets the field to null.
        Camera camera = call.camera;
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(camera).isPreviewing());

        getInstrumentation().callActivityOnPause(call);
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void endingTheVideoCall() throws Exception {
        calling2 call = videoCall();
        Camera camera = call.camera;
        Host.follow(call, R.id.c2_cut, last.class);
        // The cut button releases the camera before last is started.
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(ShadowVideoView.STOP, shadowOf(call.callerVideo).getCurrentVideoState());

        call = videoCall();
        // A fresh video call checks that back also stops the clip.
        call.onBackPressed();
        Host.start(call, MainActivity.class);
        assertEquals(ShadowVideoView.STOP, shadowOf(call.callerVideo).getCurrentVideoState());
    }
}
