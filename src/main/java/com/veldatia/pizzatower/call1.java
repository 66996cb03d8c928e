/*
 * Simulated call screen. On creation it starts a chronometer and plays a raw audio clip, and the
 * cut button stops the clip and opens last. mute, speaker, vol_max and bluetooth take a View, the
 * shape of click handlers; they flip flags and show toasts, and only speaker changes the audio,
 * through the player's volume.
 */
package com.veldatia.pizzatower;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class call1 extends AppCompatActivity {

    MediaPlayer ringtonePlayer;
    /**
     * 1 means on; mute flips it between 1 and 0 and changes only the toast text, never the audio.
     */
    int microphoneOn = 1;
    private Chronometer mChronometer;
    private ImageButton cut;
    /**
     * 0 means the clip is audible; speaker flips it and sets both channels to volume 0 or 1.
     */
    int speakerOff = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call1);
        mChronometer = findViewById(R.id.chronometer);
        mChronometer.start();

        ringtonePlayer = MediaPlayer.create(this, R.raw.sanvoicclus);
        ringtonePlayer.start();
        cut = findViewById(R.id.c1_cut);
        cut.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stops the clip before the end screen opens; this activity itself is not finished
                // here.
                ringtonePlayer.stop();
                startActivity(new Intent(call1.this, last.class));

            }
        });
    }


    public void vol_max (View view) {
        Toast.makeText(this, "Volume max", Toast.LENGTH_SHORT).show();
    }

    public void mute (View view) {
        String msg;

        if (microphoneOn==1) {
            microphoneOn=0;
            msg="Microphone OFF";
        } else {
            microphoneOn=1;
            msg="Microphone ON";
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }

    public void speaker (View view) {
        String msg;

        if (speakerOff==0) {
            speakerOff=1;
            msg="Speaker OFF";
            ringtonePlayer.setVolume(0, 0);
        } else {
            speakerOff=0;
            msg="Speaker ON";
            ringtonePlayer.setVolume(1, 1);
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }

    public void bluetooth (View view) {
        Toast.makeText(this, "No devices detected", Toast.LENGTH_SHORT).show();
    }


    // stop mobile media if back is pressed
    public void onBackPressed() {
        ringtonePlayer.stop();
        // CLEAR_TOP goes back to the MainActivity already in the task, finishing this screen and
        // any others above it.
        startActivity(new Intent(call1.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }


    //stop playback when the activity is paused
    public void onPause() {
        super.onPause();
        ringtonePlayer.stop();
    }

    public void onDestroy() {
        super.onDestroy();
        // Release frees the player for good after onPause has stopped it, so it must not be used
        // after this.
        ringtonePlayer.release();
    }
}
