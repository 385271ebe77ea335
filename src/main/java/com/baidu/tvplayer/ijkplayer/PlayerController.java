package com.baidu.tvplayer.ijkplayer;

import android.content.Context;
import android.widget.MediaController;

/** The ijkplayer screen's on-screen controller (play/pause, seek bar, optional fast-forward). */
public class PlayerController extends MediaController {
    /**
     * useFastForward goes to MediaController, which shows the fast-forward and rewind buttons only
     * when it is true.
     */
    public PlayerController(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }
}
