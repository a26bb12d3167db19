package com.alrenor.cake.mania.slice;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
