/*
 * Holds the single WifiScanListView of a Wi-Fi scan layout in a final field that the concrete
 * binding sets once at construction; no variables are declared.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FragmentWifiScanBinding extends ViewDataBinding {

    protected FragmentWifiScanBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.jaltatia.widget.wifilist.WifiScanListView wifiScanList
        ) {
        super(bindingComponent, root, localFieldCount);
        this.wifiScanList = wifiScanList;
    }



    public final com.jaltatia.widget.wifilist.WifiScanListView wifiScanList;
}
