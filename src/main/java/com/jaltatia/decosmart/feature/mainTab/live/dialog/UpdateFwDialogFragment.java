/*
 * A two-button dialog that reports to an UpdateFwDialogListener. The later button passes along the
 * stored update type and forced flag, the update button only signals confirmation, and both
 * dismiss the dialog. Callers set the listener, type and flag with setUpdateInfo before the user
 * taps; setOnQuitDialogListener replaces only the listener.
 */
package com.jaltatia.decosmart.feature.mainTab.live.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;

public class UpdateFwDialogFragment extends TPDialogFragment {

    private UpdateFwDialogListener listener;

    @BindView(R.id.update_fw_later)
    TextView laterTv;

    /**
     * Stays zero until setUpdateInfo runs, because an int field defaults to zero; zero is not 105,
     * so the later callback still fires in that case.
     */
    int updateType;
    boolean forced;

    public UpdateFwDialogFragment() {
        // Required empty public constructor
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_update_fw, container);
    }

    @Override
    protected void initData() {

    }

    public void setUpdateInfo(UpdateFwDialogListener listener, int type, boolean forced) {
        Log.debug("jdoe", "" + type);
        this.listener = listener;
        this.updateType = type;
        this.forced = forced;
    }

    @Override
    protected void setupViews() {
        laterTv.setText(R.string.action_later);
    }

    @OnClick(R.id.update_fw_later)
    void doUpdateLater() {
        // update type 105 gets no "later" callback
        if (this.updateType != 105) {
            if (listener != null) {
                listener.onUpdateLater(this.updateType, forced);
            }
        }
        dismiss();

    }

    @OnClick(R.id.update_fw_update)
    void doUpdate() {
        // dismiss is requested before the listener is called. With a null listener, the button
        // just closes the dialog.
        dismiss();

        if (listener != null) {
            listener.onUpdateConfirmed();
        }
    }

    public void setOnQuitDialogListener(UpdateFwDialogListener listener) {
        this.listener = listener;
    }


    public interface UpdateFwDialogListener {
        void onUpdateLater(int event, boolean forced);

        void onUpdateConfirmed();
    }
}
