package com.sysania.roadmaster;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
