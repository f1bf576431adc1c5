/*
 * Opens the recording chosen on the recordings screen, shows its name, number and duration, and
 * starts playing it at once. The recording is found by the "position" extra in
 * ActivityCallRecorder_easydevsol.shownRecordings, so that static list must still hold the rows
 * the user tapped; a missing extra reads as 0. One MediaPlayer lives as long as the activity: the
 * play button toggles it, and onDestroy releases it.
 */
package com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.Recorder;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.teldalix.allcallingapp.zenlabex.callerid.spamblocker.R;

import app.contacts.model.BlockedNumber;

import java.io.IOException;

/**
 * Plays the recording at the "position" extra of the list the recordings screen shows.
 */
public class ActivityRecordingPlayer_easydevsol extends AppCompatActivity {

    public BlockedNumber recording;
    public MediaPlayer mediaPlayer;
    public Button playButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recording_player);

        recording = ActivityCallRecorder_easydevsol.shownRecordings.get(getIntent().getIntExtra("position", 0));
        ((TextView) findViewById(R.id.txt_name)).setText(recording.name);
        ((TextView) findViewById(R.id.txt_number)).setText(recording.number);
        ((TextView) findViewById(R.id.txt_duration)).setText(recording.duration);
        playButton = findViewById(R.id.btn_play);
        findViewById(R.id.img_back).setOnClickListener(v -> finish());

        mediaPlayer = new MediaPlayer();
        // After completion, the next press calls start, which plays the recording again from the
        // beginning.
        mediaPlayer.setOnCompletionListener(mp -> playButton.setText("Play"));
        try {
            mediaPlayer.setDataSource(recording.path);
            // prepare runs synchronously, so a file that cannot be opened fails here with an
            // IOException and the button is disabled.
            mediaPlayer.prepare();
            mediaPlayer.start();
            playButton.setText("Pause");
        } catch (IOException e) {
            Toast.makeText(this, "Recording not found", Toast.LENGTH_SHORT).show();
            playButton.setEnabled(false);
        }
        playButton.setOnClickListener(v -> {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playButton.setText("Play");
            } else {
                mediaPlayer.start();
                playButton.setText("Pause");
            }
        });
    }

    @Override
    protected void onDestroy() {
        mediaPlayer.release();
        super.onDestroy();
    }
}
