package com.baidu.juping.ad.lightchain;

/**
 * Result of a password query. data holds the password only when success is true.
 */
public final class ChainResult {
    
    /** Whether the process success*/
    boolean success;
    /**
     * Return the code
     */
    ChainErrorCode code;
    /**
     * 应答数据
     */
    String data;
    
    /**
     * 应答错误描述
     */
    String message;
    
}
