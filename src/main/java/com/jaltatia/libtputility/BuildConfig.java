package com.jaltatia.libtputility;

public final class BuildConfig {
}
