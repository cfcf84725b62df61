/*
 * Shows a title-less dialog with a radio choice of recording type. On OK it reports the chosen
 * code to the hosting context and closes: 1 for the item_time button, 2 for any other checked
 * button. onAttach requires that context to implement OnSelectedCallback.
 */
package com.jaltatia.decosmart.newipc.detection;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.FragmentRecordTypeDialogBinding;

/**
 * 添加录像类型选择dialog
 */
public class RecordTypeDialogFragment extends DialogFragment {
    /**
     * Default 1 is what OK reports if the user never changes the radio selection.
     */
    private int recordType = 1;
    private OnSelectedCallback callback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // The title feature has to be requested before the dialog's content is set, which is why
        // this comes first in onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FragmentRecordTypeDialogBinding binding = (FragmentRecordTypeDialogBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_record_type_dialog, container, false);
        binding.setClickListener(this::onClick);
        binding.setCheckedChangeListener(this::onRecordTypeChanged);

        return binding.getRoot();
    }

    private void onRecordTypeChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.item_time) {
            recordType = 1;
        } else {
            recordType = 2;
        }
    }

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel_btn:
                dismiss();
                break;
            case R.id.ok_btn:
                // callback is set in onAttach, which runs before the view exists, so it is
                // non-null by the time a button can be clicked.
                callback.onRecordTypeSelected(recordType);
                dismiss();
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the hosting context is checked, not a parent fragment; any other host fails at
        // attach time.
        if(context instanceof OnSelectedCallback) {
            callback = (OnSelectedCallback) context;
        } else {
            throw new IllegalStateException("Calling page must implement OnSelectedCallback interface");
        }
    }

    public interface OnSelectedCallback {
        void onRecordTypeSelected(int selectedItemCode);
    }
}
