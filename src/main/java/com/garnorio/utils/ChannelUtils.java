package com.garnorio.utils;

/**
 * The channel the app reports when no install source has been saved.
 */
public class ChannelUtils {
    private static final ChannelUtils INSTANCE = new ChannelUtils();

    public static ChannelUtils getInstance() {
        return INSTANCE;
    }

    public String getDefaultChannel() {
        return "google_play";
    }
}
