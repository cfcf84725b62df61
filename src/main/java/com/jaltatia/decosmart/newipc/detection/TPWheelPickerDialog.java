/*
 * Bottom-anchored dialog with up to three scroll wheels (hour, minute, second), set up through
 * Builder and PickerBean, which track each wheel's labels and current position. In the time-pair
 * mode turned on by setTitleType, a start and an end "HH:mm" value are shown. Tapping one selects
 * it, and the hour and minute wheels then edit that value, while selectTimeType and
 * syncWheelsToSelection keep the wheels matching its text. In that mode the title can also toggle
 * between timing and motion detection, which changes the highlight colour. Confirm turns the
 * selection into strings for onConfirm, optionally requiring start before end, and cancel reports
 * through onTitleClick.
 */
package com.jaltatia.decosmart.newipc.detection;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.utils.DimensionUtils;
import com.jaltatia.decosmart.newipc.utils.TPViewUtils;
import com.jaltatia.widget.customToast.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class TPWheelPickerDialog extends Dialog {
    private Context context;
    private ArrayList<PickerBean> pickerBeans;
    private String title;
    /**
     * When true, confirm calls onConfirm and closes only if the start time is strictly before the
     * end time.
     */
    private boolean validateRange;
    private TextView titleView,startTimeText,startTimeValue,endTimeText,endTimeValue;
    private ArrayList<WheelPicker> wheelPickers;
    private OnTitleClickListener titleClickListener;
    private OnWheelItemChangeListener wheelItemChangeListener;
    /**
     * Time-pair mode flag, copied from the Builder's titleTypeEnabled, so it is on exactly when
     * setTitleType was called.
     */
    private boolean showSelectedTime;
    /**
     * 1 while the start value is being edited, 2 for the end; it stays 0 until selectTimeType
     * first runs, and remains 0 when time-pair mode is off.
     */
    private int selectedTimeType;
    // 0: plain title, 1: timing, 2: motion detection
    private int titleType;
    private OnTitleTypeChangeListener titleTypeChangeListener;

    public interface OnTitleClickListener {
        void onTitleClick();
        /**
         * Receives the strings built by the confirm button; onTitleClick is called by the cancel
         * button, not by a tap on the title.
         */
        void onConfirm(String...params);
    }

    public interface OnWheelItemChangeListener {
        /**
         * wheelIndex is 0, 1 or 2 for the hour, minute and second wheels; item is the new position
         * and itemText the selected data as a string.
         */
        void onWheelItemChanged(int wheelIndex, int item, String itemText);
    }

    public interface OnTitleTypeChangeListener {
        void onTitleTypeChanged(int titleType);
    }

    /**
     * Shared mutable lists built once by the static block for use as addPicker labels. hourLabels
     * runs "00".."23", halfDayHourLabels "00".."11", and minuteLabels and secondLabels "00".."59",
     * all two digits so they match the "HH:mm" text parsed elsewhere.
     */
    public static ArrayList<String> amPmLabels = new ArrayList<>(3);
    public static ArrayList<String> hourLabels;
    public static ArrayList<String> halfDayHourLabels;
    public static ArrayList<String> minuteLabels;
    public static ArrayList<String> secondLabels;

    static {
        amPmLabels.add("上午");
        amPmLabels.add("下午");
        // One counter is reused by all four loops and reset to 0 before each; values below 10 get
        // a leading "0", so 7 becomes "07".
        int i = 0;
        hourLabels = new ArrayList<>(24);
        for (; i < 24; i++) {
            if (i < 10) {
                hourLabels.add("0" + i);
            } else {
                hourLabels.add(i + "");
            }
        }
        halfDayHourLabels = new ArrayList<>(12);
        for (i=0; i < 12; i++) {
            if (i < 10) {
                halfDayHourLabels.add("0" + i);
            } else {
                halfDayHourLabels.add(i + "");
            }
        }
        minuteLabels = new ArrayList<>(60);
        for (i=0; i < 60; i++) {
            if (i < 10) {
                minuteLabels.add("0" + i);
            } else {
                minuteLabels.add(i + "");
            }
        }
        secondLabels = new ArrayList<>(60);
        for (i=0; i < 60; i++) {
            if (i < 10) {
                secondLabels.add("0" + i);
            } else {
                secondLabels.add(i + "");
            }
        }
    }

    /**
     * Views are built in the constructor, so every Builder setting must be in place before
     * build(); PickerBean visibility is read only during this construction.
     */
    private TPWheelPickerDialog(Builder builder) {
        super(builder.context, builder.themeResId);
        this.context = builder.context;
        this.pickerBeans = builder.pickerBeans;
        this.title = builder.title;
        this.validateRange = builder.validateRange;
        wheelPickers = new ArrayList<>(pickerBeans.size());
        this.titleClickListener = builder.titleClickListener;
        this.showSelectedTime = builder.titleTypeEnabled;
        this.titleType = builder.titleType;
        this.titleTypeChangeListener = builder.titleTypeChangeListener;
        initViews();
    }

    /**
     * Wheel order is fixed: the n-th PickerBean sets up the n-th of the hour, minute and second
     * wheels, so at most three beans may be added. The selection listeners below also read
     * pickerBeans at their own wheel's index, assuming a bean exists there.
     */
    private void initViews() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_wheel_picker_dialog, null);
        setContentView(rootView);
        setCanceledOnTouchOutside(false);
        LinearLayout pickerV = (LinearLayout) rootView.findViewById(R.id.wheel_picker_wheelview_layout);
        TextView cancelV = (TextView) rootView.findViewById(R.id.wheel_picker_cancel);
        TextView confirmV = (TextView) rootView.findViewById(R.id.wheel_picker_confirm);
        titleView = (TextView) rootView.findViewById(R.id.wheel_picker_title);
        if (titleType == 0) {
            titleView.setText(title);
        } else {
            titleView.setPadding(20, 4, 24, 4);
            titleView.setTextColor(getContext().getResources().getColor(R.color.white));
            updateTitleType();
            // Each tap turns type 1 into 2 and any other value into 1, then notifies the listener.
            // It reapplies the current start/end highlight with isInit true, so the early return
            // in selectTimeType does not skip the colour change.
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    titleType = titleType == 1 ? 2 : 1;
                    updateTitleType();
                    if (titleTypeChangeListener != null) {
                        titleTypeChangeListener.onTitleTypeChanged(titleType);
                    }
                    selectTimeType(selectedTimeType, true);
                }
            });
        }

        WheelPicker hourPicker = (WheelPicker) rootView.findViewById(R.id.wheelpicker_hour);
        wheelPickers.add(hourPicker);
        WheelPicker minPicker = (WheelPicker) rootView.findViewById(R.id.wheelpicker_min);
        wheelPickers.add(minPicker);
        WheelPicker secPicker = (WheelPicker) rootView.findViewById(R.id.wheelpicker_sec);
        wheelPickers.add(secPicker);
        for (int i = 0; i < pickerBeans.size(); i++) {
            wheelPickers.get(i).setVisibility(pickerBeans.get(i).isVisible() ? View.VISIBLE : View.GONE);
            setupPicker(wheelPickers.get(i), pickerBeans.get(i).getLabels(), pickerBeans.get(i).isCyclic());
            // The bean gives the starting position; in time-pair mode selectTimeType below then
            // moves the hour and minute wheels to the start value's text.
            wheelPickers.get(i).setSelectedItemPosition(pickerBeans.get(i).getSelectedPosition());
        }
        LinearLayout selectedTimeV = (LinearLayout) rootView.findViewById(R.id.time_picker_dialog_selected_time_container);
        selectedTimeV.setVisibility(showSelectedTime ? View.VISIBLE : View.GONE);
        if (showSelectedTime) {
            startTimeText = (TextView) rootView.findViewById(R.id.time_picker_dialog_start_time_text);
            startTimeValue = (TextView) rootView.findViewById(R.id.time_picker_dialog_start_time_value);
            endTimeText = (TextView) rootView.findViewById(R.id.time_picker_dialog_end_time_text);
            endTimeValue = (TextView) rootView.findViewById(R.id.time_picker_dialog_end_time_value);
            // The start value is selected first. syncWheelsToSelection parses its current text, so
            // that text must already read as "HH:mm" with numeric parts or parsing throws.
            selectTimeType(1, true);
            rootView.findViewById(R.id.time_picker_dialog_start_time_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTimeType(1, false);
                }
            });
            rootView.findViewById(R.id.time_picker_dialog_end_time_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTimeType(2, false);
                }
            });
        }

        // Hour wheel: stores the new position in its bean and, in time-pair mode, replaces only
        // the hour of the selected value, keeping its minute.
        wheelPickers.get(0).setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                if (wheelItemChangeListener != null) {
                    wheelItemChangeListener.onWheelItemChanged(0, position, String.valueOf(data));
                }
                pickerBeans.get(0).setSelectedPosition(position);
                if (showSelectedTime) {
                    updateTimeValue(pickerBeans.get(0).getSelectedLabel(), null);
                }
            }
        });
        // Minute wheel mirrors the hour wheel but replaces only the minute of the selected value.
        wheelPickers.get(1).setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                if (wheelItemChangeListener != null) {
                    wheelItemChangeListener.onWheelItemChanged(1, position, String.valueOf(data));
                }
                pickerBeans.get(1).setSelectedPosition(position);
                if (showSelectedTime) {
                    updateTimeValue(null, pickerBeans.get(1).getSelectedLabel());
                }
            }
        });
        // The second wheel only updates its bean; it never changes the start or end text.
        wheelPickers.get(2).setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                if (wheelItemChangeListener != null) {
                    wheelItemChangeListener.onWheelItemChanged(2, position, String.valueOf(data));
                }
                pickerBeans.get(2).setSelectedPosition(position);
            }
        });
        cancelV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleClickListener != null) {
                    titleClickListener.onTitleClick();
                }
                dismiss();
            }
        });
        confirmV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In time-pair mode the result is [startHour, startMinute, endHour, endMinute].
                // For example, "08:30" and "24:00" give {"08","30","24","00"}. Otherwise there is
                // one selected label per added picker. Without a titleClickListener the array
                // stays empty.
                String[] params = new String[0];
                if (titleClickListener != null) {
                    if (showSelectedTime) {
                        params = new String[4];
                        // Each value must contain ":"; the hour part may be "24" for an end at
                        // midnight, as written by updateTimeValue.
                        String start = startTimeValue.getText().toString();
                        String end = endTimeValue.getText().toString();
                        params[0] = start.split(":")[0];
                        params[1] = start.split(":")[1];
                        params[2] = end.split(":")[0];
                        params[3] = end.split(":")[1];
                    } else {
                        // Outside time-pair mode each added bean gives its selected label, so
                        // hourLabels and minuteLabels at positions 8 and 30 give {"08","30"}.
                        params = new String[pickerBeans.size()];
                        for (int i = 0; i < pickerBeans.size(); i++) {
                            params[i] = pickerBeans.get(i).getSelectedLabel();
                        }
                    }
                    // This is the same test as the dismiss check below, so onConfirm fires exactly
                    // when a validating dialog closes. It reads params[0] to params[3], which
                    // exist only in time-pair mode with a titleClickListener set, so validateRange
                    // needs both.
                    if (!validateRange || Integer.valueOf(params[0]) * 60 + Integer.valueOf(params[1]) < Integer.valueOf(params[2]) * 60 + Integer.valueOf(params[3])) {
                        titleClickListener.onConfirm(params);
                    }
                }
                // onConfirm runs only for a valid range. The start must be strictly earlier
                // than the end. For example, 08:30 to 24:00 gives 510 < 1440, so the dialog
                // closes. Equal times fail, and the dialog stays open with a toast.
                if (validateRange) {//校验时间范围是否合法
                    if (Integer.valueOf(params[0]) * 60 + Integer.valueOf(params[1]) < Integer.valueOf(params[2]) * 60 + Integer.valueOf(params[3])) {
                        dismiss();
                    } else {
                        CustomToast.makeToastFromResource(context, R.string.record_plan_custom_time_picker_limit, 0).show();
                    }
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * Applies the shared wheel style: the bean's labels and cyclic flag, seven visible rows, black
     * selected text over lighter items, and a 1 dp indicator line converted to pixels.
     */
    private void setupPicker(WheelPicker picker, List<String> labels, boolean scroll) {
        picker.setData(labels);
        picker.setCyclic(scroll);
        picker.setVisibleItemCount(7);
        picker.setSelectedItemTextColor(getContext().getResources().getColor(R.color.black));
        picker.setItemTextColor(getContext().getResources().getColor(R.color.black_54));
        picker.setIndicator(true);
        picker.setIndicatorColor(getContext().getResources().getColor(R.color.black_28));
        picker.setIndicatorSize(DimensionUtils.dpToPx(1, getContext()));
    }

    private void updateTitleType() {
        // Type 0 keeps the plain title set in initViews; type 1 shows the timing icon, background
        // and text, and any other value shows the motion detection ones.
        if (titleType == 0) {
            return;
        }
        boolean timing = titleType == 1;
        Drawable drawable = timing ? getContext().getResources().getDrawable(R.drawable.icon_continuous_recording)
                : getContext().getResources().getDrawable(R.drawable.icon_motion_detection);
        int bgRes = timing ? R.drawable.shape_playback_type_timing_checked_bg
                : R.drawable.shape_playback_type_move_checked_bg;
        titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        titleView.setBackgroundResource(bgRes);
        titleView.setText(timing ? R.string.common_record_plan_type_timing
                : R.string.common_record_plan_type_move);
    }

    /**
     * Builds the new text for the selected value by filling the missing part from its current
     * text: a null hour keeps the old hour, and a null minute keeps the old minute. Only the end
     * value is adjusted. End "23:00" with the hour wheel moved to 00 would read "00:00" and
     * becomes "24:00". End "24:00" with the minute wheel moved to 15 becomes "00:15". The start
     * value is written as chosen.
     */
    private void updateTimeValue(String hour, String minute) {
        TextView textView = selectedTimeType == 1 ? startTimeValue : endTimeValue;
        String oldTime = textView.getText().toString();
        hour = hour == null ? oldTime.split(":")[0] : hour;
        minute = minute == null ? oldTime.split(":")[1] : minute;
        if (selectedTimeType == 2 && hour.equals("00") && minute.equals("00")) {
            hour = "24";
        } else if (selectedTimeType == 2 && hour.equals("24") && !minute.equals("00")) {
            hour = "00";
        }
        TPViewUtils.setText(textView, hour + ":" + minute);
    }

    private void selectTimeType(int selectedTimeType, boolean isInit) {
        // Tapping the value that is already selected does nothing unless isInit forces a redraw,
        // as the title toggle and the first selection do.
        if (selectedTimeType == this.selectedTimeType && !isInit) {
            return;
        }
        this.selectedTimeType = selectedTimeType;
        // The highlight follows the title type: timing colour for type 1, motion colour otherwise;
        // the other value goes back to the default black text.
        int checkedColor = titleType == 1 ? getContext().getResources().getColor(R.color.playback_type_timing_checked_bg)
                : getContext().getResources().getColor(R.color.playback_type_move_checked_bg);
        switch (this.selectedTimeType) {
            case 1:
                TPViewUtils.setTextColor(startTimeText, checkedColor);
                TPViewUtils.setTextColor(startTimeValue, checkedColor);
                TPViewUtils.setTextColor(endTimeText, getContext().getResources().getColor(R.color.text_black_87));
                TPViewUtils.setTextColor(endTimeValue, getContext().getResources().getColor(R.color.text_black_87));
                break;
            case 2:
                TPViewUtils.setTextColor(startTimeText, getContext().getResources().getColor(R.color.text_black_87));
                TPViewUtils.setTextColor(startTimeValue, getContext().getResources().getColor(R.color.text_black_87));
                TPViewUtils.setTextColor(endTimeText, checkedColor);
                TPViewUtils.setTextColor(endTimeValue, checkedColor);
                break;
            default:
                break;
        }
        // Every selection that gets past the early return moves the hour and minute wheels to the
        // selected value.
        syncWheelsToSelection();
    }

    /**
     * Uses the numbers in the selected "HH:mm" text directly as wheel rows, so "08:30" gives hour
     * row 8 and minute row 30. An end hour of 24 goes to row 0, so "24:00" gives rows 0 and 0. The
     * second wheel is left alone.
     */
    private void syncWheelsToSelection() {
        String time = selectedTimeType == 1 ? startTimeValue.getText().toString() : endTimeValue.getText().toString();
        if (selectedTimeType == 2 && Integer.valueOf(time.split(":")[0]) == 24) {
            wheelPickers.get(0).setSelectedItemPosition(0);
        } else {
            wheelPickers.get(0).setSelectedItemPosition(Integer.valueOf(time.split(":")[0]));
        }
        wheelPickers.get(1).setSelectedItemPosition(Integer.valueOf(time.split(":")[1]));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setWheelItemChangeListener(OnWheelItemChangeListener listener) {
        this.wheelItemChangeListener = listener;
    }

    /**
     * Sets the start (1) or end (2) text directly, without the 24/00 adjustment, so callers pass
     * the form they want shown; other positions, and calls outside time-pair mode, are ignored.
     * The wheels follow only if that value is the selected one.
     */
    public void setTimeValue(int position, String hour, String minute) {
        if (!showSelectedTime) {
            return;
        }
        switch (position) {
            case 1:
                startTimeValue.setText(hour + ":" + minute);
                break;
            case 2:
                endTimeValue.setText(hour + ":" + minute);
                break;
            default:
                break;
        }
        if (position == selectedTimeType) {
            syncWheelsToSelection();
        }
    }

    /**
     * Use this instead of plain show(): just before showing, the window is made full width (-1,
     * match parent), wrap-content tall (-2) and pinned to the bottom.
     */
    public void showPicker () {
        applyWindowLayout();
        show();
    }

    private void applyWindowLayout() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = -1;
            params.height = -2;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    /**
     * Defaults are the ShareTimePickerDialog style, no pickers, a plain title (type 0), no range
     * check and time-pair mode off.
     */
    public static class Builder {
        private Context context;
        private int themeResId;
        private ArrayList<PickerBean> pickerBeans;
        private String title;
        private OnTitleClickListener titleClickListener;
        private boolean validateRange;
        private boolean titleTypeEnabled;
        private int titleType;
        private OnTitleTypeChangeListener titleTypeChangeListener;
        public Builder(Context context) {
            this(context, R.style.ShareTimePickerDialog);
        }

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
            pickerBeans = new ArrayList<>(4);
            titleTypeEnabled = false;
            validateRange = false;
            titleType = 0;
        }

        /**
         * Call order decides the wheel: the first call sets up the hour wheel, the second the
         * minute wheel, the third the second wheel; scroll is stored as the bean's cyclic flag.
         */
        public Builder addPicker(List<String> labels, int selectedPosition, boolean scroll, boolean visible) {
            pickerBeans.add(new PickerBean(labels, selectedPosition, scroll, visible));
            return this;
        }

        public Builder setTitleClickListener(OnTitleClickListener listener) {
            this.titleClickListener = listener;
            return this;
        }

        public Builder setValidateRange(boolean validateRange) {
            this.validateRange = validateRange;
            return this;
        }

        /**
         * Besides setting the title chip type, this turns on time-pair mode, because
         * titleTypeEnabled becomes the dialog's showSelectedTime.
         */
        public Builder setTitleType(int titleType, OnTitleTypeChangeListener titleTypeChangeListener) {
            this.titleType = titleType;
            this.titleTypeChangeListener = titleTypeChangeListener;
            titleTypeEnabled = true;
            return this;
        }

        public TPWheelPickerDialog build() {
            return new TPWheelPickerDialog(this);
        }
    }

    /**
     * Per-wheel state: selectedPosition starts at the value given to addPicker and is updated by
     * the wheel listeners, so confirm reads the latest choice.
     */
    public static class PickerBean {
        private List<String> labels;
        private boolean cyclic;
        private int selectedPosition;
        private boolean visible;

        public PickerBean(List<String> labels, int selectedPosition, boolean cyclic, boolean visible) {
            this.labels = labels;
            this.cyclic = cyclic;
            this.selectedPosition = selectedPosition;
            this.visible = visible;
        }

        public boolean isCyclic() {
            return cyclic;
        }

        public List<String> getLabels() {
            return labels;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        /**
         * The position must index into labels; labels.get throws otherwise, for example when the
         * starting position is past the end of the list.
         */
        public String getSelectedLabel() {
            return labels.get(selectedPosition);
        }

        public boolean isVisible() {
            return visible;
        }

        /**
         * Visibility is applied only while the dialog is built, so a change after build() does not
         * affect the shown wheels.
         */
        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }
}
