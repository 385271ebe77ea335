// Stand-in for RePlugin's PluginActivity (the plugin framework's base screen): a plain Activity.
package com.qihoo360.replugin.loader.a;

import android.app.Activity;

public class PluginActivity extends Activity {
}
