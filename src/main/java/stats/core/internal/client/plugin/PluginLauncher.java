package stats.core.internal.client.plugin;

import android.content.Context;
import android.content.Intent;

import app.report.service.IntentSender;

/** Starts the report channel plugin: binds the app's report service with the plugin's extras. */
public final class PluginLauncher {
    public static void launch(Context context, Intent intent) {
        // The intent's extras reach the service as they are, with no check here.
        IntentSender.bindReportService(context, intent);
    }
}
