/*
 * Plays a video in a VideoView when the intent carries a "file_name" extra, parsed as a URI;
 * without one the player stays empty. Three controls each get a VideoPlayerClickListener with
 * action 0, 1 or 2, and the static dispatch methods act on the activity passed to them: toggle,
 * close, or restart.
 */
package garvidor.companyapp.training.Base_Partion;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import garvidor.companyapp.training.R;

/**
 * Plays the "file_name" URL; the play/pause, close and restart controls go through
 * VideoPlayerClickListener (actions 0, 1 and any other).
 */
public class Act_VideoPlayer extends AppCompatActivity {
    /**
     * Public and read by the static dispatch methods through the activity they are given.
     */
    public VideoView vv_player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        vv_player = findViewById(R.id.vv_player);
        findViewById(R.id.tv_play_pause).setOnClickListener(new VideoPlayerClickListener(this, 0));
        findViewById(R.id.tv_close).setOnClickListener(new VideoPlayerClickListener(this, 1));
        findViewById(R.id.tv_restart).setOnClickListener(new VideoPlayerClickListener(this, 2));
        String file_name = getIntent().getStringExtra("file_name");
        if (file_name != null) {
            vv_player.setVideoURI(Uri.parse(file_name));
            vv_player.start();
        }
    }

    /** Play/pause toggle. */
    public static void dispatchPrimaryClick(Act_VideoPlayer player, View view) {
        // The toggle decides by the player's current state, so a finished video starts again.
        if (player.vv_player.isPlaying()) player.vv_player.pause();
        else player.vv_player.start();
    }

    /** Close. */
    public static void dispatchSecondaryClick(Act_VideoPlayer player, View view) {
        player.finish();
    }

    /** Back to the start. */
    public static void dispatchDefaultClick(Act_VideoPlayer player, View view) {
        // Seeking to 0 before start restarts the video from its beginning whether it was playing,
        // paused or finished.
        player.vv_player.seekTo(0);
        player.vv_player.start();
    }
}
