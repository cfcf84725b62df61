/*
 * Shows a scrollable row of tag buttons and tracks which one is chosen. setTags replaces every
 * button, showing each tag's localised name while keeping the raw tag in the button's hint and its
 * position in the view tag. A click recolours the old and new buttons and reports the raw tag to
 * the listener only when the choice has changed.
 */
package com.jaltatia.widget.modeDeviceChoose;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.DeviceAvatarUtil;
import com.jaltatia.decosmart.common.utils.SystemTools;

import java.util.ArrayList;
import java.util.Map;

/**
 * A horizontal row of tag buttons in which index 0 starts out chosen. The Context and AttributeSet
 * constructors call initViews, and setTags needs the container and colours it creates.
 */
public class TagChooseLayout extends HorizontalScrollView {
    /**
     * Sole child of the scroll view; it holds the tag buttons in order.
     */
    LinearLayout tagContainer;
    ArrayList<String> tags;
    /**
     * Parallel to tags: entry i is the button for tags.get(i), which is what the click handler
     * indexes into.
     */
    ArrayList<TextView> tagViews = new ArrayList<>();
    int chosenIndex = 0;
    int chosenBgColor, unChosenBgColor, chosenTextColor, unChosenTextColor;
    Context context;
    TagChooseListener listener;

    public TagChooseLayout(Context context) {
        super(context);
        initViews(context);
    }

    public TagChooseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TagChooseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(TagChooseListener listener) {
        this.listener = listener;
    }

    /**
     * Each call drops the previous buttons and resets the choice to the first tag. A tag missing
     * from isDefaultNameMap passes null to the localiser.
     */
    public void setTags(ArrayList<String> tags, Map<String, Boolean> isDefaultNameMap) {
        this.tags = tags;
        chosenIndex = 0;
        tagViews.clear();
        tagContainer.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TextView newTag = new TextView(context);
            // The button is added before its params are read, so getLayoutParams returns the
            // LinearLayout params the container generated.
            tagContainer.addView(newTag);
            tagContainer.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams newParams = (LinearLayout.LayoutParams) newTag.getLayoutParams();
            newTag.setMinimumWidth(SystemTools.dp2px(context, 88));
            newTag.setPadding(SystemTools.dp2px(context, 5), 0, SystemTools.dp2px(context, 5), 0);
            newParams.width = LayoutParams.WRAP_CONTENT;
            newParams.height = SystemTools.dp2px(context, 20);
            newParams.gravity = Gravity.CENTER_VERTICAL;
            newTag.setLayoutParams(newParams);
            newTag.setGravity(Gravity.CENTER);
            if (i == 0) {
                // setMargins changes the same params instance the button already holds, so it
                // takes effect at the next layout; the first button gets 11 dp and the rest 15 dp.
                newParams.setMargins(SystemTools.dp2px(context, 11), 0, 0, 0);
                newTag.setBackgroundColor(chosenBgColor);
                newTag.setTextColor(chosenTextColor);
            } else {
                newParams.setMargins(SystemTools.dp2px(context, 15), 0, 0, 0);
                newTag.setBackgroundColor(unChosenBgColor);
                newTag.setTextColor(unChosenTextColor);
            }
            newTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            newTag.setText(DeviceAvatarUtil.getLocalizedLocationName(getContext(), tags.get(i), isDefaultNameMap.get(tags.get(i))));
            // Position goes in the view tag and the raw tag in the hint; the shown text may be
            // localised, so the listener receives the hint.
            newTag.setTag(i);
            newTag.setHint(tags.get(i));
            newTag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    int clickedIndex = (Integer) view.getTag();
                    // Clicking the chosen button again just recolours it as chosen; only a change
                    // of index updates chosenIndex and notifies the listener.
                    setUnChosen(tagViews.get(chosenIndex));
                    setChosen(tagViews.get(clickedIndex));

                    // if it's different from original chosen
                    if (chosenIndex != clickedIndex) {
                        chosenIndex = clickedIndex;
                        String tag = ((TextView) view).getHint().toString();
                        if (listener != null) {
                            listener.onTagChosen(tag);
                        }
                    }
                }
            });
            tagViews.add(newTag);
        }
    }

    public void setChosen(TextView view) {
        view.setBackgroundColor(chosenBgColor);
        view.setTextColor(chosenTextColor);
    }

    public void setUnChosen(TextView view) {
        view.setBackgroundColor(unChosenBgColor);
        view.setTextColor(unChosenTextColor);
    }

    private void initViews(Context context) {
        this.context = context;
        setHorizontalScrollBarEnabled(false);
        chosenBgColor = getResources().getColor(R.color.colorAccent);
        unChosenBgColor = getResources().getColor(R.color.mode_item_line_color);
        chosenTextColor = getResources().getColor(R.color.pure_white);
        unChosenTextColor = getResources().getColor(R.color.mode_tag_text_color);

        tagContainer = new LinearLayout(context);
        addView(tagContainer);

        // Inside HorizontalScrollView, LayoutParams resolves to FrameLayout.LayoutParams, which
        // addView has just attached to tagContainer.
        FrameLayout.LayoutParams params = (LayoutParams) tagContainer.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        tagContainer.setOrientation(LinearLayout.HORIZONTAL);
        tagContainer.setGravity(Gravity.CENTER_VERTICAL);
        tagContainer.setLayoutParams(params);
    }

    interface TagChooseListener {
        void onTagChosen(String tag);
    }
}
