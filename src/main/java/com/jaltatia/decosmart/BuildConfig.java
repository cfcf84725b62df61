package com.jaltatia.decosmart;

public final class BuildConfig {
}
