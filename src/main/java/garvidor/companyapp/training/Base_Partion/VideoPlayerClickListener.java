/*
 * Forwards a click to one of three static dispatch methods on Act_VideoPlayer, chosen by the
 * action code fixed at construction: 0 the primary one, 1 the secondary one, and any other value
 * the default one.
 */
package garvidor.companyapp.training.Base_Partion;

import android.view.View;

public final class VideoPlayerClickListener implements View.OnClickListener {
    public final int action;
    public final Act_VideoPlayer player;

    public VideoPlayerClickListener(Act_VideoPlayer player, int action) {
        this.action = action;
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Act_VideoPlayer.dispatchPrimaryClick(player, view);
                return;
            case 1:
                Act_VideoPlayer.dispatchSecondaryClick(player, view);
                return;
            // Any code other than 0 or 1 lands here.
            default:
                Act_VideoPlayer.dispatchDefaultClick(player, view);
                return;
        }
    }
}
