/*
 * Shows a non-cancelable progress dialog whose text reads a "current/total " prefix followed by
 * the mode_active_devices string. updateProgress always stores the prefix but writes the view only
 * when isActive, and onResume reapplies the stored prefix, so a value set before the dialog
 * appears is still shown. setModel must run before the view is created to change the device
 * picture.
 */
package com.jaltatia.decosmart.feature.mode.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;

public class ModeLoadingDialogFragment extends TPDialogFragment {

    @BindView(R.id.mode_loading_progress_tv)
    TextView progressTv;
    private String deviceModel;

    /**
     * Starts empty, so before any update the view shows only the devices string.
     */
    String progressText = "";

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.dialog_mode_loading,container);

        // Only an exact "C100" swaps the picture; a null model keeps the default, since equals is
        // called on the constant.
        if("C100".equals(deviceModel)){
            ((ImageView)mView.findViewById(R.id.device_img)).setImageResource(R.drawable.dc100);
        }
        return mView;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initData() {
        // getDialog is only non-null once the dialog exists, which initData relies on.
        this.getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        progressTv.setText(progressText+getResources().getString(R.string.mode_active_devices));
    }

    public void updateProgress(int current,int total){
        if (isActive){
            // For current 3 and total 5, the prefix is "3/5 " and the view shows that prefix
            // followed by the devices string.
            progressText =current+"/"+total+" ";
            String str = getResources().getString(R.string.mode_active_devices);
            progressTv.setText(current+"/"+total+" "+str);
        }else {
            progressText =current+"/"+total+" ";
        }
    }

    public void setModel(String model){

        this.deviceModel = model;
    }
}
