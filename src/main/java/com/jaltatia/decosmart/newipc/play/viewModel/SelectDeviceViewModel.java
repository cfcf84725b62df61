/*
 * Keeps a live count of selected items that starts at 0 and that each inner SelectDeviceInfo
 * raises or lowers as its own selected flag changes. Because the info class is an inner class,
 * every item created from one view model shares that view model's count. The two text methods
 * format whatever number the caller passes, not the stored count.
 */
package com.jaltatia.decosmart.newipc.play.viewModel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableBoolean;

/**
 * The cameras offered for selection and how many of them are selected.
 */
public class SelectDeviceViewModel extends ViewModel {
    private final MutableLiveData<Integer> selectedNum = new MutableLiveData<>();

    public SelectDeviceViewModel() {
        // Seeding 0 here means observers and setSelected read a number from the start instead of
        // null.
        selectedNum.setValue(0);
    }

    public MutableLiveData<Integer> getSelectedNum() {
        return selectedNum;
    }

    public String getSelectedStringNum(int num) {
        return String.valueOf(num);
    }

    public String getSelectedNumText(int num) {
        return "(" + num + ")";
    }

    /** One camera in the list; selecting or unselecting it updates the selected count. */
    public class SelectDeviceInfo {
        public final String name;
        public final String status;
        public final boolean isDetected;
        public final boolean isDisabled;
        /**
         * Each item starts unselected, so a new item adds nothing to the count until
         * setSelected(true) is called.
         */
        public final ObservableBoolean selected = new ObservableBoolean(false);

        public SelectDeviceInfo(String name, String status, boolean isDetected, boolean isDisabled) {
            this.name = name;
            this.status = status;
            this.isDetected = isDetected;
            this.isDisabled = isDisabled;
        }

        public void setSelected(boolean value) {
            // Disabled items never change, and setting the value an item already has returns
            // early. The count therefore moves by exactly one per real change: selecting two items
            // and then unselecting one leaves 1.
            if (isDisabled || selected.get() == value) return;
            selected.set(value);
            Integer count = selectedNum.getValue();
            // A null count is read as 0. MutableLiveData.setValue must run on the main thread, so
            // setSelected must be called there.
            selectedNum.setValue((count == null ? 0 : count) + (value ? 1 : -1));
        }
    }
}
