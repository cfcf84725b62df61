/*
 * Lazily creates one shared instance on the first getInstance call and returns it on later calls.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

public class GenerVoiceData {

    public static GenerVoiceData instance;

    public static GenerVoiceData getInstance() {
        if (instance == null) {
            instance = new GenerVoiceData();
        }
        return instance;
    }
}
