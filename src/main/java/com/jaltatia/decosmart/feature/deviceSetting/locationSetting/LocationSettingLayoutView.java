/*
 * Shows the device's location name in a text view that is part of a device settings layout.
 * setDeviceContext must supply the device before the view attaches. On attach, the presenter reads
 * the saved avatar name, from the cache first and then the database, and reports it through
 * onLocationSaved, which formats and shows it. The selection and deletion callbacks do nothing
 * here.
 */
package com.jaltatia.decosmart.feature.deviceSetting.locationSetting;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPMvpRelativeLayout;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.widget.liveFloatingView.DeviceAvatarSelector;

import org.apache.commons.lang.StringUtils;

/**
 * 显示设备位置名称的View
 * 名称从cache或db的deviceInfo表中获取
 */

public class LocationSettingLayoutView extends TPMvpRelativeLayout<LocationView, LocationSettingPresenter> implements LocationView {

    @BindView(R.id.device_setting_location_tv)
    TextView mLocationNameTv;

    private DeviceContextImpl deviceContext;

    public LocationSettingLayoutView(Context context) {
        super(context);
    }

    public LocationSettingLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocationSettingLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must be called before attachment; otherwise onAttachedToWindow skips the load and the text
     * keeps its layout value.
     */
    public void setDeviceContext(DeviceContextImpl deviceContext) {
        this.deviceContext = deviceContext;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if(deviceContext != null){
            presenter.loadAvatarName(deviceContext.getMacAddress(), deviceContext.getDeviceId());
        }
    }

    /**
     * Empty or null names are ignored and the current text stays. Any other name is mapped to
     * display text by DeviceAvatarSelector, using the default flag.
     */
    public void setLocationName(String avatarName, boolean isDefault){
        if(!StringUtils.isEmpty(avatarName)){
            avatarName = DeviceAvatarSelector.getAvatarName(getContext(), avatarName, isDefault);
            mLocationNameTv.setText(avatarName);
        }
    }

    /**
     * Returns the shown text trimmed of leading and trailing whitespace.
     */
    public String getLocationName(){
        return mLocationNameTv.getText().toString().trim();
    }

    @NonNull
    @Override
    public LocationSettingPresenter createPresenter() {
        return new LocationSettingPresenter();
    }

    @Override
    public void onLocationSaved(String locationName, boolean isDefault) {
        setLocationName(locationName, isDefault);
    }

    @Override
    public void onLocationSelected(String locationName, String avatarUrl, boolean isDefault) {
    }

    @Override
    public void onLocationDeleted(String locationName, boolean isDefault) {

    }
}
