/*
 * Fills a RecyclerView list with one row per DeviceContext, each row showing why that device
 * failed, a picture picked from its model, its location name and its alias. onCreateViewHolder
 * inflates the row layout and the view holder looks up its five child views once, so
 * onBindViewHolder only reads the device at the given position and writes into those cached views.
 * The adapter keeps the list it was given rather than a copy of its own, so the row count follows
 * that list's current size.
 */
package com.jaltatia.decosmart.feature.mode.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.DeviceAvatarUtil;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.iot.devices.common.DeviceModel;

import java.util.List;

import org.apache.commons.lang.BooleanUtils;

public class ModeFailDeviceListAdapter extends RecyclerView.Adapter<ModeFailDeviceListAdapter.ModeFailDeviceViewHolder> {

    /**
     * Backing rows: list order is row order, and its size is the row count.
     */
    List<DeviceContext> deviceList;
    /**
     * Context from the constructor, used for every string and drawable lookup during binding.
     */
    Context appContext;

    public ModeFailDeviceListAdapter(Context context, List<DeviceContext> deviceList) {
        this.deviceList = deviceList;
        this.appContext = context;
    }

    @Override
    public ModeFailDeviceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Passing the parent with attachToRoot false lets the row's XML layout params apply while
        // leaving the attaching to RecyclerView itself.
        View view = inflater.inflate(R.layout.item_mode_fail_device, viewGroup, false);
        return new ModeFailDeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ModeFailDeviceViewHolder viewHolder, int i) {
        DeviceContext deviceContext = deviceList.get(i);
        String failReason;
        // isNotTrue holds for both false and null, so a device whose online state is unknown is
        // shown as offline with the gray circle. Offline is checked first, so an offline device
        // never reaches the local or password checks.
        if (BooleanUtils.isNotTrue(deviceContext.isDeviceOnline())) {
            failReason = appContext.getResources().getString(R.string.mode_active_fail_offline);
            viewHolder.backgroundLayout.setBackground(appContext.getResources().getDrawable(R.drawable.mode_circle_gray));
        } else if (BooleanUtils.isNotTrue(deviceContext.isLocal())) {
            viewHolder.backgroundLayout.setBackground(appContext.getResources().getDrawable(R.drawable.ring_mode_fail));
            failReason = appContext.getResources().getString(R.string.mode_active_fail_conn_err);
        } else {
            viewHolder.backgroundLayout.setBackground(appContext.getResources().getDrawable(R.drawable.ring_mode_fail));
            // Online and local: a password flag of false or null gives the init reason, and a true
            // flag falls back to the same connection-error text as the non-local branch.
            if (BooleanUtils.isNotTrue(deviceContext.isPasswordCorrect())) {
                failReason = appContext.getResources().getString(R.string.mode_active_fail_init);
            } else {
                failReason = appContext.getResources().getString(R.string.mode_active_fail_conn_err);
            }
        }
        viewHolder.reasonText.setText(failReason);
        DeviceModel model = deviceContext.getModel();
        // Only CAMERA_C100 gets dc100. CAMERA_C200 and every other model, null included, get
        // dc200_80.
        if (model == DeviceModel.CAMERA_C200) {
            viewHolder.modelImage.setImageResource(R.drawable.dc200_80);
        } else if (model == DeviceModel.CAMERA_C100) {
            viewHolder.modelImage.setImageResource(R.drawable.dc100);
        } else {
            viewHolder.modelImage.setImageResource(R.drawable.dc200_80);
        }
        // Each level of the chain is checked before the next is read. If any level is null, the
        // row shows the home location string instead.
        if (deviceContext.getDeviceState()!=null
                && deviceContext.getDeviceState().getDeviceFeatureInfo()!=null
                && deviceContext.getDeviceState().getDeviceFeatureInfo().getDeviceAvatarFeatureInfo()!=null){
            viewHolder.locationName.setText(DeviceAvatarUtil.getLocalizedLocationName(appContext,deviceContext.getDeviceState().getDeviceFeatureInfo().getDeviceAvatarFeatureInfo().getAvatarName(),true));
        }else {
            viewHolder.locationName.setText(appContext.getResources().getString(R.string.onBoarding_set_location_home));
        }
        viewHolder.modelName.setText(deviceContext.getDeviceAlias());
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }

    /**
     * Holds the row's child views, found once by id when the holder is created.
     */
    static class ModeFailDeviceViewHolder extends RecyclerView.ViewHolder {

        FrameLayout backgroundLayout;
        ImageView modelImage;
        TextView modelName;
        TextView locationName;
        TextView reasonText;

        public ModeFailDeviceViewHolder(View itemView) {
            super(itemView);
            backgroundLayout = (FrameLayout) itemView.findViewById(R.id.item_mode_fail_model_bg_layout);
            modelImage = (ImageView) itemView.findViewById(R.id.item_mode_fail_model_iv);
            modelName = (TextView) itemView.findViewById(R.id.item_mode_fail_model_name_tv);
            locationName = (TextView) itemView.findViewById(R.id.item_mode_fail_location_name);
            reasonText = (TextView) itemView.findViewById(R.id.item_mode_fail_reason_tv);
        }
    }
}
