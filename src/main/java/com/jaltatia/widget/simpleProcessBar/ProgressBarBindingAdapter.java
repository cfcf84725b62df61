/*
 * Static helpers that forward a card status or a usage value to a SimpleProcessBarNewIpc, which
 * stores it and redraws itself.
 */
package com.jaltatia.widget.simpleProcessBar;

import com.jaltatia.cameranetwork.model.SdCardStatus;

/** Binding adapters of {@link SimpleProcessBarNewIpc}. */
public class ProgressBarBindingAdapter {

    public static void bindStatus(SimpleProcessBarNewIpc processBar, SdCardStatus status) {
        processBar.setStatus(status);
    }

    public static void bindProcess(SimpleProcessBarNewIpc processBar, int process) {
        processBar.setProcess(process);
    }
}
