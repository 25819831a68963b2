package com.jalnoLor.pharaohslotsfree;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
