package com.jaltatia.widget.modeItem;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A mode's row on the devices tab: its title (android:text) and an edit button; a tap on the row applies the mode. */
public class ModeItemLayout extends LinearLayout {

    public interface OnEditClickListener {
        void onEditClick();

        void onItemClick();
    }

    private final ImageView editButton;
    private OnEditClickListener listener;

    public ModeItemLayout(Context context) {
        this(context, null);
    }

    public ModeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        title.setText(a.getText(0));
        a.recycle();
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        editButton = new ImageView(context);
        editButton.setImageResource(android.R.drawable.ic_menu_edit);
        editButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEditClick();
            }
        });
        addView(editButton);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick();
            }
        });
    }

    public void setListener(OnEditClickListener listener) {
        this.listener = listener;
    }

    /** The current-setting row opens as a whole, so it shows no edit button. */
    public void setCurrentSettingStyle() {
        editButton.setVisibility(GONE);
    }
}
