package lib.report.channel.init;

import android.content.Context;

import app.billing.core.sched.Scheduler;
import com.baidu.common.log.Logger2;

/** Sets up the report channel in the process that hosts the report service. */
public final class ChannelInit {
    public static void setup(Context context, boolean remote) {
        // The remote flag only goes into the log; setup does the same work in either process.
        Logger2.info("ChannelInit", "setup " + context.getPackageName() + ", remote=" + remote);
        // The channel's thread: the service's binder posts its connect work to it.
        Scheduler.get();
    }
}
