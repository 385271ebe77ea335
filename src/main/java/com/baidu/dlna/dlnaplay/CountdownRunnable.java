/*
 * Ticks the ad countdown once per second: it decrements the activity's counter and, while the
 * counter is not negative, reschedules itself through the activity's handler and shows the new
 * count.
 */
package com.baidu.dlna.dlnaplay;

import com.baidu.common.log.Logger2;

class CountdownRunnable implements Runnable{
    final CustomPlayerActivity activity;

    CountdownRunnable(CustomPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adCountdown--;
        if(activity.adCountdown < 0)
            Logger2.info("dlna_CustomPlayerActivity", "adCountDown 0");
        else {
            activity.handler.postDelayed(activity.countdownRunnable, 1000);
            activity.countdownView.setText("广告 " + activity.adCountdown);
        }
    }
}
