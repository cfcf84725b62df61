package com.jaltatia.iot;

/**
 * The calling app, part of the user context. It carries no fields of its own yet.
 */
public class App {

    @Override
    public App clone() {
        return new App();
    }

    /**
     * Returns this; there is nothing to take over from the other app.
     */
    public App mergeFrom(App that) {
        return this;
    }
}
