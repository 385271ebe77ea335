/*
 * Polls the player position every 200 ms until it passes zero, then hides the ad view and its
 * countdown; the polling stops without action once the activity's player is null.
 */
package com.baidu.dlna.dlnaplay;

import com.baidu.common.log.Logger2;

class PositionPollRunnable implements Runnable {
    final PlayerMessageHandler owner;

    PositionPollRunnable(PlayerMessageHandler owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        if (owner.activity.player != null) {
            long pos = owner.activity.player.getCurrentPosition();
            Logger2.info("dlna_CustomPlayerActivity", "getCurrentPosition " + pos);
            if (pos > 0) {
                owner.activity.setVideoViewVisible(false);
            } else {
                owner.activity.handler.postDelayed(this, 200);
            }
        }
    }

}
