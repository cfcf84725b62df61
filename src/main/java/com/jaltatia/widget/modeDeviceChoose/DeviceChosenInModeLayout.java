/*
 * Groups the devices by their avatar location name and shows a two-part picker: a row of location
 * tags above a scrolling strip of device icons. loadDevices runs at construction or on switching
 * to single-device mode, filling devicesByTag (tag to MAC list, where allTag holds every device)
 * and defaultNameFlags. setMap runs once, on first attach, and builds the TagChooseLayout and
 * TagContentLayout from those maps. Picking a tag reloads the strip with that tag's MACs, and each
 * device choice from the strip is forwarded to the listener given to setListener. setInitialMac
 * and setUniqueDevice only shape the views if they are called before attach.
 */
package com.jaltatia.widget.modeDeviceChoose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.common.DeviceAvatarFeatureInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DeviceChosenInModeLayout extends LinearLayout implements OnDeviceChosenListener, TagChooseLayout.TagChooseListener {
    /**
     * Lists keep the order of the device list, and the allTag entry holds every loaded device.
     */
    HashMap<String, ArrayList<String>> devicesByTag;
    /**
     * Tells the tag row, per tag, whether the name is a default one for localising; when several
     * devices share a tag, the last one's flag wins.
     */
    HashMap<String, Boolean> defaultNameFlags;
    /**
     * The field initializer runs after the super constructor and before the constructor body, so
     * allTag is ready when loadDevices reads it.
     */
    final String allTag = getResources().getString(R.string.mode_tag_all);
    TagChooseLayout tagChooseLayout;
    TagContentLayout tagContentLayout;
    Context context;
    OnDeviceChosenListener chosenListener;
    GetDeviceListListener deviceListListener;
    boolean uniqueMode = false;
    String uniqueMac;
    int initialIndex = 0;

    public DeviceChosenInModeLayout(Context context) {
        super(context);
        loadDevices(context);
    }

    public DeviceChosenInModeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDevices(context);
    }

    public DeviceChosenInModeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadDevices(context);
    }

    public void setGetDeviceListListener(GetDeviceListListener listener) {
        deviceListListener = listener;
    }

    /**
     * Must run after loading and before attach, because setMap hands initialIndex to the strip; a
     * mac that is not found leaves the index at 0.
     */
    public void setInitialMac(String mac) {
        ArrayList<String> allDevices = devicesByTag.get(allTag);
        int i = 0;
        for (int index = 0; index < allDevices.size(); index++) {
            if (allDevices.get(index).equals(mac)) {
                i = index;
                break;
            }
        }
        initialIndex = i;
    }

    /**
     * Rebuilds both maps from scratch with only the matching device, so 0 is the only valid index.
     */
    public void setUniqueDevice(String mac) {
        uniqueMode = true;
        uniqueMac = mac;
        initialIndex = 0;
        loadDevices(context);
    }

    /**
     * The device-list callback fires before any child view is built. Tags go allTag first, then
     * the other keys in HashMap iteration order, which is unspecified.
     */
    public void setMap() {

        if (deviceListListener != null) {
            deviceListListener.onDeviceListReady(devicesByTag.get(allTag));
        }

        tagChooseLayout = new TagChooseLayout(context);
        setOrientation(VERTICAL);
        addView(tagChooseLayout);
        // addView has already given tagChooseLayout LinearLayout params, which this cast relies
        // on.
        LayoutParams params = (LayoutParams) tagChooseLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = SystemTools.dp2px(context, 38);

        tagChooseLayout.setLayoutParams(params);
        ArrayList<String> tags = new ArrayList<>();
        tags.add(allTag);
        Iterator<String> iterator = devicesByTag.keySet().iterator();
        while (iterator.hasNext()) {
            String tag = iterator.next();
            if (!tag.equals(allTag)) {
                tags.add(tag);
            }
        }
        tagChooseLayout.setTags(tags, defaultNameFlags);
        tagChooseLayout.setListener(this);

        tagContentLayout = new TagContentLayout(context);
        addView(tagContentLayout);
        tagContentLayout.setBackground(getResources().getDrawable(R.drawable.mode_device_choose_bg));
        ArrayList<String> allDevices = devicesByTag.get(allTag);
        tagContentLayout.setListener(this);
        // Order matters: setDeviceContexts reads chosenIndex while building, to mark that device,
        // scroll to it and report it.
        tagContentLayout.setChosen(initialIndex);
        tagContentLayout.setDeviceContexts(allDevices);
    }

    private void loadDevices(Context context) {
        this.context = context;
        devicesByTag = new HashMap<>();
        devicesByTag.put(allTag, new ArrayList<String>());
        defaultNameFlags = new HashMap<>();
        defaultNameFlags.put(allTag, true);

        List<DeviceContextImpl> allDevices = SystemTools.getDeviceList();

        // Walks backward so that removing an element does not shift the indices still to be
        // visited.
        if (uniqueMode && uniqueMac != null) {
            for (int i = allDevices.size() - 1; i >= 0; i--) {
                if (!uniqueMac.equals(allDevices.get(i).getMacAddress())) {
                    allDevices.remove(i);
                }
            }
        }

        for (DeviceContextImpl deviceContext : allDevices) {
            String tag = null;
            boolean defaultNameFlag = true;

            // Any missing link in this chain leaves tag null and the flag true.
            if (deviceContext.getDeviceState() != null && deviceContext.getDeviceState().getDeviceFeatureInfo() != null && deviceContext.getDeviceState().getDeviceFeatureInfo().getDeviceAvatarFeatureInfo() != null) {
                DeviceAvatarFeatureInfo avatarFeatureInfo = deviceContext.getDeviceState().getDeviceFeatureInfo().getDeviceAvatarFeatureInfo();
                tag = avatarFeatureInfo.getAvatarName();
                defaultNameFlag = avatarFeatureInfo.isDefaultAvatarName() == null ? true : avatarFeatureInfo.isDefaultAvatarName();
            }

            // Devices with no avatar name fall under the home location string; for example, A
            // named Kitchen and B with no avatar give allTag [A, B], Kitchen [A], home [B].
            if (tag == null) {
                tag = getResources().getString(R.string.onBoarding_set_location_home);
            }

            devicesByTag.get(allTag).add(deviceContext.getMacAddress());

            if (devicesByTag.containsKey(tag)) {
                devicesByTag.get(tag).add(deviceContext.getMacAddress());
            } else {
                ArrayList<String> deviceMacs = new ArrayList<>();
                deviceMacs.add(deviceContext.getMacAddress());
                devicesByTag.put(tag, deviceMacs);
            }
            defaultNameFlags.put(tag, defaultNameFlag);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only setMap sets tagChooseLayout, so re-attaching the view does not add a second set of
        // children.
        if (tagChooseLayout == null) {
            setMap();
        }
    }

    @Override
    public void onTagChosen(String tag) {
        // A new tag always starts at its first device, and setDeviceContexts then reports that
        // device back through onDeviceChosen.
        tagContentLayout.setChosen(0);
        ArrayList<String> list = devicesByTag.get(tag);
        tagContentLayout.setDeviceContexts(list);
    }

    public void setListener(OnDeviceChosenListener listener) {
        this.chosenListener = listener;
    }

    @Override
    public void onDeviceChosen(String mac) {
        if (chosenListener != null) {
            chosenListener.onDeviceChosen(mac);
        }
    }

    public interface GetDeviceListListener {
        void onDeviceListReady(List<String> macs);
    }
}
