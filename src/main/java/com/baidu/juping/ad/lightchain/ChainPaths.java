/*
 * Account directory under external storage, used by every Dalmebex call in ChainUtils.
 */
package com.baidu.juping.ad.lightchain;

import android.os.Environment;

public final class ChainPaths {
    /**账户文件存放路径*/
    public static final String chainDirPath = Environment.getExternalStorageDirectory() + "/chain/";
}
