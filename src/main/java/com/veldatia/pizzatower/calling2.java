/*
 * Runs a mock video call: onCreate starts a chronometer, plays a bundled raw clip in a VideoView,
 * and registers the activity as the preview SurfaceView's callback so the front camera opens in
 * surfaceCreated. The camera field is shared state. surfaceCreated fills it, and stopCall stops
 * and releases it, then clears it. The cut button, the back press and onPause each go through
 * stopCall before anything else happens, so leaving the screen by any of these routes frees the
 * camera and stops the clip.
 */
package com.veldatia.pizzatower;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

/**
 * Fake video call screen. It plays the caller's clip with a running timer and shows the front
 * camera's preview.
 */
public class calling2 extends AppCompatActivity implements SurfaceHolder.Callback {

    Camera camera;
    VideoView callerVideo;
    private Chronometer mChronometer;
    private ImageButton cut;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call2);
        mChronometer = findViewById(R.id.chronometer);
        mChronometer.start();

        callerVideo = findViewById(R.id.caller_video);
        callerVideo.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.caller));
        callerVideo.start();
        // The camera opens in surfaceCreated, once the preview surface exists.
        ((SurfaceView) findViewById(R.id.camera_preview)).getHolder().addCallback(this);

        cut = findViewById(R.id.c2_cut);
        cut.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopCall();
                startActivity(new Intent(calling2.this, last.class));
            }
        });
    }

    public void surfaceCreated(SurfaceHolder holder) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The loop condition also checks camera == null, so only the first front-facing id is
        // opened. For example, with back camera 0 and front camera 1, id 1 is opened. If the
        // device has no front camera the field stays null and no preview starts.
        for (int id = 0; id < Camera.getNumberOfCameras() && camera == null; id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                camera = Camera.open(id);
            }
        }
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException e) {
                // A failure is only printed here. The opened camera stays in the field, and
                // stopCall still stops and releases it.
                e.printStackTrace();
            }
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * The camera is not released here. onPause reaches stopCall and releases it there.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Stops the clip and releases the camera, so the preview can open it again later.
     */
    void stopCall() {
        callerVideo.stopPlayback();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Clearing the field lets a later surfaceCreated open a camera again. It also makes a
            // second stopCall, such as onPause after the cut button, skip the release.
            camera = null;
        }
    }

    public void onBackPressed() {
        stopCall();
        // super.onBackPressed is not called, so the default back handling does not run.
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in the task back to the top and
        // finishes the activities above it.
        startActivity(new Intent(calling2.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    // release the camera when the activity is paused
    public void onPause() {
        super.onPause();
        stopCall();
    }
}
