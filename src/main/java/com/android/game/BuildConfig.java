package com.android.game;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.android.game";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";

    public static final String CHANNEL = "all";
    public static final String BUILD_TIME = "";
    public static final String VERSION = "1.0.52";
    public static final int BUILD_NUMBER = 1;
    public static final int VERSION_CODE = BUILD_NUMBER;
    public static final String VERSION_NAME = VERSION;
    public static final String QUARILIA_PREFIX = "quarilia-max-";
    public static final String EXTRA = "";
}
