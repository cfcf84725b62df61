/*
 * Shows a dialog listing devices that failed, with a title and detail line built from one
 * description and two buttons, ignore and try again. Callers set the fail list, and usually the
 * text, before the base class runs initData; initData builds the adapter from that list and
 * applies the stored text. updateFailText can also run later and then writes straight to the views
 * while isActive is set. Each button closes the dialog first and only then reports the choice to
 * the listener, if one is set.
 */
package com.jaltatia.decosmart.feature.mode.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;
import com.jaltatia.iot.devices.DeviceContext;

import java.util.List;

public class ModeFailDialogFragment extends TPDialogFragment {

    @BindView(R.id.mode_fail_recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.mode_fail_tips)
    TextView failTips;

    @BindView(R.id.mode_fail_title)
    TextView failTitleTv;

    /**
     * Built in initData; null before that.
     */
    ModeFailDeviceListAdapter adapter;
    List<DeviceContext> failDevices;

    /**
     * Both stay null until updateFailText runs, and initData sets whatever they hold at that time.
     */
    String detailText,titleText;

    /**
     * Optional: with no listener, the buttons still close the dialog.
     */
    ModeFailDialogListener listener;
    public void setListener(ModeFailDialogListener listener){
        this.listener = listener;
    }

    /**
     * Call this before initData. The adapter is built from the list held at that moment, and
     * later calls do not reach it.
     */
    public void setFailLists(List<DeviceContext> failLists){
        this.failDevices = failLists;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_mode_fail, container);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initData() {
        adapter = new ModeFailDeviceListAdapter(getContext(), failDevices);
        // Item changes don't resize the RecyclerView itself, so it can skip a full relayout when
        // the adapter changes.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        failTips.setText(detailText);
        failTitleTv.setText(titleText);
    }

    /**
     * Formats both strings with the description and stores them. If the views are active they are
     * updated now; otherwise initData applies the stored text.
     */
    public void updateFailText(Context context,String description){
        String str_detail = context.getResources().getString(R.string.mode_active_fail_detail);
        String str_title = context.getResources().getString(R.string.mode_active_fail_title);
        // Each resource string is passed through String.format with the same description as its
        // single argument.
        detailText = String.format(str_detail, description);
        titleText = String.format(str_title, description);
        // While not active, the text views may not be bound yet, so only the fields are kept for
        // initData.
        if (isActive){
            failTips.setText(detailText);
            failTitleTv.setText(titleText);
        }
    }


    @OnClick(R.id.mode_fail_ignore)
    void ignoreOnClick(){
        dismiss();
        if (listener!=null){
            listener.onIgnore();
        }
    }

    @OnClick(R.id.mode_fail_try_again)
    void tryAgainOnClick(){
        // Dismissing before the callback lets the listener open another dialog without this one
        // still showing.
        dismiss();
        if (listener!=null){
            listener.onTryAgain();
        }
    }

    /**
     * Callbacks for the two buttons, each called after the dialog is dismissed.
     */
    public interface ModeFailDialogListener{
        void onIgnore();
        void onTryAgain();
    }

    public enum Mode{
        HOME,AWAY,CURRENT_SETTING
    }


}
