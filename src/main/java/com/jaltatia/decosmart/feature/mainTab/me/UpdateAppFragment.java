package com.jaltatia.decosmart.feature.mainTab.me;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.UpdateAppUtil;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;

/**
 * Update prompt. The level read from AppContext decides its behaviour. Both buttons reset the
 * level to -1, which MePresenter treats as no pending update; a forced update (4) keeps it.
 */
public class UpdateAppFragment extends TPDialogFragment{
    @BindView(R.id.dialog_app_update_content)
    TextView mUpdateContentTv;
    @BindView(R.id.dialog_app_update_negative_tv)
    TextView remindMeTv;
    public static UpdateAppFragment newInstance(){
        return new UpdateAppFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_update_app,container);
    }

    @Override
    protected void initData() {
        // Lets a long update log scroll inside the text view.
        mUpdateContentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Level 4: the update can't be postponed or cancelled
        if(AppContext.getUpdateLevel() == 4){
            remindMeTv.setVisibility(View.GONE);
            setCancelable(false);
        }
    }

    @Override
    protected void setupViews() {
        String updateLog = AppContext.getUpdateLog();
        // A missing log shows as blank text instead of passing null to the view.
        if(updateLog == null){
            updateLog = "";
        }
        mUpdateContentTv.setText(updateLog);
    }

    @OnClick(R.id.dialog_app_update_negative_tv)
    void remindLater(){
        // The stored update flag is cleared only for levels 1 and 2. Other levels keep it.
        if(AppContext.getUpdateLevel() == 1 || AppContext.getUpdateLevel() == 2){
            UpdateAppUtil.clearUpdateFlag(getContext());
        }
        AppContext.setUpdateLevel(-1);
        dismiss();
    }

    @OnClick(R.id.dialog_app_update_positive_tv)
    void updateApp(){
        if(AppContext.getUpdateLevel() == 1 || AppContext.getUpdateLevel() == 2){
            UpdateAppUtil.clearUpdateFlag(getContext());
        }
        AppUtils.openAppInMarket(getContext());
        // At level 4 the dialog stays open after sending the user to the store, in line with its
        // non-cancellable setup, and the level stays for the next tap.
        if(AppContext.getUpdateLevel() != 4){
            dismiss();
            AppContext.setUpdateLevel(-1);
        }
    }
}
