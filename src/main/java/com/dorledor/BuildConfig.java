package com.dorledor;

/**
 * Build constants, written by hand since the build does not generate them.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "im.hassmessenger.android";
    public static final Boolean FLURRY_NEEDED = false;
}
