/*
 * Draws one device in the picker strip: a 60 dp round frame holding a 45 dp model icon, with the
 * device alias below it. bind looks the MAC up in the device cache, picks the icon and starts the
 * view unchosen. setChosen and setUnChosen swap the frame's background between chosen and plain
 * drawables, and use gray drawables at half alpha when the device is not reported online. A click
 * on the frame marks it chosen and passes the view to the listener.
 */
package com.jaltatia.widget.modeDeviceChoose;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.iot.devices.common.DeviceModel;

import org.apache.commons.lang.BooleanUtils;

public class TagContentDeviceView extends LinearLayout {
    // subView that represents a device
    ImageView icon;
    TextView aliasText;
    FrameLayout container;
    DeviceClickListener listener;
    Context context;
    String mac;
    /**
     * Set by bind; setChosen and setUnChosen read it, so both need bind to have run first.
     */
    DeviceContext deviceContext;

    public TagContentDeviceView(Context context) {
        super(context);
        init(context);
    }

    public TagContentDeviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TagContentDeviceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The click listener sits on this frame only, so taps on the alias text do nothing.
        container = new FrameLayout(context);
        addView(container);
        LayoutParams containerParams = (LayoutParams) container.getLayoutParams();
        containerParams.width = SystemTools.dp2px(context, 60);
        containerParams.height = SystemTools.dp2px(context, 60);
        containerParams.setMargins(0, SystemTools.dp2px(context, 10), 0, 0);
        container.setLayoutParams(containerParams);

        icon = new ImageView(context);
        container.addView(icon);
        FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) icon.getLayoutParams();
        iconParams.width = SystemTools.dp2px(context, 45);
        iconParams.height = SystemTools.dp2px(context, 45);
        iconParams.gravity = Gravity.CENTER;
        icon.setLayoutParams(iconParams);

        aliasText = new TextView(context);
        addView(aliasText);
        LayoutParams textParams = (LayoutParams) aliasText.getLayoutParams();
        textParams.width = LayoutParams.WRAP_CONTENT;
        textParams.height = LayoutParams.WRAP_CONTENT;
        textParams.setMargins(0, SystemTools.dp2px(context, 10), 0, 0);
        textParams.gravity = Gravity.CENTER_HORIZONTAL;
        aliasText.setLayoutParams(textParams);
        aliasText.setTextColor(getResources().getColor(R.color.mode_tag_text_color));
        aliasText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        aliasText.setEllipsize(TextUtils.TruncateAt.MIDDLE);

        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view marks itself before notifying; TagContentLayout's handler then unmarks
                // the previously chosen view.
                setChosen();
                if (listener != null) {
                    listener.onDeviceClicked(TagContentDeviceView.this);
                }
            }
        });
    }

    public void setListener(DeviceClickListener listener) {
        this.listener = listener;
    }

    public void setChosen() {
        // isDeviceOnline gives a Boolean, and BooleanUtils.isTrue treats null as false, so an
        // unknown state also gets the gray, half-transparent look.
        if (BooleanUtils.isTrue(deviceContext.isDeviceOnline())) {
            container.setBackground(getResources().getDrawable(R.drawable.mode_device_chosen_white));
            container.setAlpha(1f);
        } else {
            container.setBackground(getResources().getDrawable(R.drawable.mode_device_chosen_gray));
            container.setAlpha(.5f);
        }
    }

    public void setUnChosen() {
        if (BooleanUtils.isTrue(deviceContext.isDeviceOnline())) {
            container.setBackground(getResources().getDrawable(R.drawable.mode_circle_white_bg));
            container.setAlpha(1f);
        } else {
            container.setBackground(getResources().getDrawable(R.drawable.mode_circle_gray));
            container.setAlpha(.5f);
        }
    }

    /**
     * mac must resolve to a cached device, since its model and alias are read without a check.
     * Models other than C200 and C100 fall back to the C200 image.
     */
    public void bind(String mac) {
        this.mac = mac;
        deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(mac);
        DeviceModel model = deviceContext.getModel();
        if (DeviceModel.CAMERA_C200 == model) {
            icon.setImageResource(R.drawable.dc200_80);
        } else if (DeviceModel.CAMERA_C100 == model) {
            icon.setImageResource(R.drawable.dc100);
        } else {
            icon.setImageResource(R.drawable.dc200_80);
        }

        // Every bind starts unchosen; TagContentLayout calls setChosen afterwards for the item at
        // its chosen index.
        setUnChosen();
        aliasText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        // Single line, so a long alias is cut in the middle instead of wrapping.
        aliasText.setSingleLine();
        aliasText.setText(deviceContext.getDeviceAlias());
    }

    interface DeviceClickListener {
        void onDeviceClicked(TagContentDeviceView view);
    }
}
