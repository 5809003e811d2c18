package com.lanrilia.media.global;

/**
 * Constants shared with the app's server.
 */
public class AppConstant {
    /** The app's code on the server: every request names it. */
    public static final String APP_CODE = "lanrilia";
}
