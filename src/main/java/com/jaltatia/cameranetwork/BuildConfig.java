package com.jaltatia.cameranetwork;

public final class BuildConfig {
}
