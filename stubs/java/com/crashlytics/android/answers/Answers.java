// Stand-in for com.crashlytics.android.answers.Answers (no registry serves Crashlytics): keeps the events it is
// given, in order, so that a run can read them back (getEvents) and logs each one.
package com.crashlytics.android.answers;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Answers {
    private static final Answers instance = new Answers();

    private final List<CustomEvent> events = Collections.synchronizedList(new ArrayList<CustomEvent>());

    public static Answers getInstance() {
        return instance;
    }

    public void logCustom(CustomEvent event) {
        events.add(event);
        Log.i("Answers", "custom event " + event);
    }

    public List<CustomEvent> getEvents() {
        return events;
    }
}
