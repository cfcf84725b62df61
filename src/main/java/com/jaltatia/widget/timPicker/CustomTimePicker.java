/*
 * Combines two NumberPickers from an inflated layout into a 24-hour time picker. Hours run from 0
 * to 23 and minutes from 0 to 59, and both are shown as two digits. Every constructor inflates and
 * configures both pickers, and the getters and setters read and write the pickers' values
 * directly.
 */
package com.jaltatia.widget.timPicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.jaltatia.decosmart.R;

public class CustomTimePicker extends FrameLayout
{

    /**
     * Both pickers are assigned in initPickers, which every constructor calls, so they are
     * non-null after construction.
     */
    NumberPicker hourPicker;
    NumberPicker minutePicker;

    public CustomTimePicker(Context context)
    {
        super(context);
        initPickers(context);
    }


    public CustomTimePicker(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPickers(context);
    }

    public CustomTimePicker(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initPickers(context);
    }

    /**
     * 加载布局并初始化小时(0-23)和分钟(0-59)选择器，数字以两位显示
     *
     * @param context 上下文
     */
    private void initPickers(Context context)
    {
        // Inflating with this view as root attaches the layout to it and returns this view, so the
        // pickers are looked up inside it.
        View view = inflate(context, R.layout.widget_time_picker, this);

        hourPicker = (NumberPicker) view.findViewById(R.id.time_picker_hour);
        minutePicker = (NumberPicker) view.findViewById(R.id.time_picker_minute);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setFormatter(new NumberPicker.Formatter()
        {
            @Override
            public String format(int value)
            {
                // Single digits get a leading zero, so 7 shows as "07" while 12 shows as "12".
                return value < 10 ? "0" + value : String.valueOf(value);
            }
        });
        // 禁止弹出键盘
        hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);


        minutePicker.setMaxValue(59);
        minutePicker.setMinValue(0);
        minutePicker.setFormatter(new NumberPicker.Formatter()
        {
            @Override
            public String format(int value)
            {
                return value < 10 ? "0" + value : String.valueOf(value);
            }
        });
        // Blocking descendant focus keeps the minute picker's text field from taking focus as
        // well.
        minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    public int getCurrentHour()
    {
        return hourPicker.getValue();
    }

    public int getCurrentMinute()
    {
        return minutePicker.getValue();
    }

    public void setCurrentHour(int Hour)
    {
        // Values outside 0 to 23 are not rejected here; NumberPicker itself brings them back into
        // its range.
        hourPicker.setValue(Hour);
    }

    public void setCurrentMinute(int minute)
    {
        minutePicker.setValue(minute);
    }
}
