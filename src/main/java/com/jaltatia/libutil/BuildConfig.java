package com.jaltatia.libutil;

public final class BuildConfig {
}
