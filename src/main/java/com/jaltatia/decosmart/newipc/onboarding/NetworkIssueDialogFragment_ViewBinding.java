/*
 * Binds NetworkIssueDialogFragment's gitItTextView to doGitIt. The constructor finds the required
 * view in source and installs a debounced click listener. unbind removes that listener and drops
 * both references, so the view no longer reaches the fragment.
 */
package com.jaltatia.decosmart.newipc.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class NetworkIssueDialogFragment_ViewBinding implements Unbinder {
    private NetworkIssueDialogFragment target;

    private View gitItView;

    public NetworkIssueDialogFragment_ViewBinding(final NetworkIssueDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.gitItTextView, "method 'doGitIt'");
        gitItView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.doGitIt();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        gitItView.setOnClickListener(null);
        gitItView = null;
    }
}
