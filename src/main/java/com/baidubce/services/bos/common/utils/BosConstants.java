/*
 * Holds the default domain suffix list for CNAME-like BOS hosts.
 */
package com.baidubce.services.bos.common.utils;

public class BosConstants {
    public static final String[] DEFAULT_CNAME_LIKE_LIST = {".cdn.bcebos.com"};
}
