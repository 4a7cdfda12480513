/*
 * Robolectric test that opens Act_VideoPlayer with a file URL and type 1, then uses
 * ShadowVideoView to check that playback starts at once and that the play/pause, restart and close
 * controls change the video state or finish the screen.
 */
package garvidor.companyapp.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.R;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    @After
    public void tearDown() {
        TestApp.finishAll();
    }

    @Test
    public void playsTheFileAndItsControlsPauseRestartAndClose() {
        String url = "https://app.example/files/video/r-1.mp4";
        Act_VideoPlayer player = TestApp.start(Act_VideoPlayer.class,
                new Intent(RuntimeEnvironment.getApplication(), Act_VideoPlayer.class).putExtra("file_name", url).putExtra("type", 1));
        // The shadow records the URI and the last start or pause call, so the state is read from
        // it instead of from real playback.
        ShadowVideoView video = shadowOf(player.vv_player);
        assertEquals(url, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        player.findViewById(R.id.tv_play_pause).performClick();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        player.findViewById(R.id.tv_play_pause).performClick();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Seeking and pausing first means the restart click must both rewind to 0 and start
        // playback, since neither would already hold.
        player.vv_player.seekTo(5000);
        player.vv_player.pause();
        player.findViewById(R.id.tv_restart).performClick();
        assertEquals(0, player.vv_player.getCurrentPosition());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        player.findViewById(R.id.tv_close).performClick();
        assertTrue(player.isFinishing());
    }
}
