/*
 * Shows a network-issue dialog from its layout and closes it when gitItTextView is tapped. The
 * setup and data hooks do nothing, and ButterKnife routes that click to doGitIt through the
 * generated binding class.
 */
package com.jaltatia.decosmart.newipc.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;

/**
 * Network issue prompt dialog fragment
 */

public class NetworkIssueDialogFragment extends TPDialogFragment {
    @Override
    protected void setupViews() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_network_issue, parent);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.gitItTextView)
    void doGitIt() {
        // This is the only action, and nothing is passed back to whoever showed the dialog.
        dismiss();
    }
}
