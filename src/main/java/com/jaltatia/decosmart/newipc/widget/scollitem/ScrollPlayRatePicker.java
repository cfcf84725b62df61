/*
 * FrameLayout that inflates a layout holding a RecyclerView and fills it with every VodPlayRate
 * value through ScrollPlayRateAdapter. The list runs horizontally unless the first
 * ScrollPlayRatePicker attribute is true. Clicks flow from the adapter through notifyRateClicked
 * to OnItemClickListener. setSelectedRate and clearSelection push selection down to the adapter by
 * index.
 */
package com.jaltatia.decosmart.newipc.widget.scollitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.play.viewModel.VodPlayRate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScrollPlayRatePicker extends FrameLayout {

    private List<VodPlayRate> rates = new ArrayList<>();

    private ScrollPlayRateAdapter adapter;
    private RecyclerView rateList;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onRateSelected(VodPlayRate rate);
    }

    public ScrollPlayRatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScrollPlayRatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_playback_play_rate_list, this, true);
        rateList = view.findViewById(R.id.play_rate_list);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScrollPlayRatePicker);
        // Styleable index 0; the default of false gives a horizontal list.
        boolean isVertical = typedArray.getBoolean(0, false);
        typedArray.recycle();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // LinearLayoutManager starts vertical, so only the horizontal case needs setting.
        if (!isVertical) {
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }
        rateList.setLayoutManager(layoutManager);
        // Rates are the enum values in declaration order, so adapter positions follow that order.
        rates = Arrays.asList(VodPlayRate.values());
        adapter = new ScrollPlayRateAdapter(context, rates);
        rateList.setAdapter(adapter);
        adapter.setListener((rate) -> notifyRateClicked(rate));
    }

    private void notifyRateClicked(VodPlayRate rate) {
        if (itemClickListener != null) {
            itemClickListener.onRateSelected(rate);
        }
    }

    public void clearSelection() {
        if (adapter != null) {
            adapter.clearSelection();
        }
    }

    public void setSelectedRate(VodPlayRate rate) {
        // A rate missing from the list gives index -1, which the adapter ignores.
        if (rate == null || rates.isEmpty()) {
            return;
        }
        int selectedIndex = rates.indexOf(rate);
        if (adapter != null) {
            adapter.setSelectedIndex(selectedIndex);
        }
    }
}
