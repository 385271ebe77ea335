package com.baidu.tvplayer.util.network;

/** How well the network carries the stream, worst first. */
public enum QualityLevel {
    /**
     * Declaration order sets the ordinals, so compareTo ranks POOR lowest.
     */
    POOR, MODERATE, GOOD
}
