/*
 * A single-choice drop-down. A collapsed row shows the title and the chosen item; tapping it hides
 * the row and animates in a card with a RecyclerView. The list shows displayItems, which holds
 * every item except the chosen one, so a tapped position has to be shifted back to an index in
 * items. setLstItems fills the list and resets the choice to index 0. Picking an item updates both
 * labels, collapses the card and reports the index in items to the listener.
 */
package com.jaltatia.widget.customDropDownList;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.R;

import java.util.ArrayList;
import java.util.List;

public class CustomDropDownList extends FrameLayout {

    Context context;
    CardView cardView;
    RecyclerView recyclerView;
    DropDownListAdapter adapter;
    /**
     * Holds the caller's list itself after setLstItems, not a copy.
     */
    List<String> items = new ArrayList<>();
    boolean expanded = false;
    RelativeLayout dropDownListRl;
    RelativeLayout dropUpRl;
    TextView chosenTv;
    TextView currentTv;
    TextView titleTv;
    ImageView dropDownImageBtn;
    ImageView dropUpImageBtn;
    /**
     * The same list instance is given to the adapter; refreshDisplayItems refills it in place, so
     * a notify call is enough to show changes.
     */
    ArrayList<String> displayItems = new ArrayList<>();
    Animation showAnimation;
    Animation hideAnimation;
    /**
     * Index into items, not into displayItems.
     */
    private int chosenIndex;

    /**
     * Called on every item tap, so it has to be set before the user picks anything.
     */
    OnItemChosenListener itemChosenListener;

    public CustomDropDownList(Context context) {
        super(context);
        init(context, null);
    }

    public CustomDropDownList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomDropDownList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setItemChosenListener(OnItemChosenListener itemChosenListener) {
        this.itemChosenListener = itemChosenListener;
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        View view = inflate(context, R.layout.widget_drop_down, this);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomDropDownList, 0, 0);
        // Index 0 of the CustomDropDownList styleable is the title; getString returns null when
        // the attribute is not set.
        String title = a.getString(0);
        a.recycle();

        dropDownImageBtn = (ImageView) view.findViewById(R.id.drop_down_image_btn);
        dropUpImageBtn = (ImageView) view.findViewById(R.id.drop_down_list_drop_up_image_btn);
        cardView = (CardView) view.findViewById(R.id.drop_down_card_view);
        dropDownListRl = (RelativeLayout) view.findViewById(R.id.drop_down_list_rl);
        dropUpRl = (RelativeLayout) view.findViewById(R.id.drop_down_list_drop_up_rl);
        chosenTv = (TextView) view.findViewById(R.id.drop_down_list_chosen);
        titleTv = (TextView) view.findViewById(R.id.drop_down_list_title);
        currentTv = (TextView) view.findViewById(R.id.drop_down_list_current_drop_down_tv);
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.drop_down_list_show);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.drop_down_list_hide);

        recyclerView = (RecyclerView) view.findViewById(R.id.drop_down_list_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        titleTv.setText(title);

        dropDownListRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The collapsed row is hidden and the card animates in; collapse() reverses each
                // of these steps.
                dropDownListRl.setVisibility(GONE);
                cardView.startAnimation(showAnimation);
                cardView.setVisibility(VISIBLE);
                expanded = true;
            }
        });

        dropUpRl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapse();
            }
        });
    }

    public void collapse() {
        dropDownListRl.setVisibility(View.VISIBLE);
        cardView.startAnimation(hideAnimation);
        cardView.setVisibility(View.GONE);
        expanded = false;
    }

    public void setLstItems(List<String> lstItems) {

        items = lstItems;
        chosenIndex = 0;
        // An empty list fails here, because remove(0) in refreshDisplayItems throws
        // IndexOutOfBoundsException.
        refreshDisplayItems();

        chosenTv.setText(items.get(0));
        currentTv.setText(items.get(0));

        // The adapter is created once; later calls only notify it, since it already holds
        // displayItems.
        if (adapter == null) {
            adapter = new DropDownListAdapter(displayItems, new DropDownListAdapter.OnDropDownListViewItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // the list shows every item except the chosen one, so map the position back
                    if (position >= chosenIndex) {
                        // With items [A, B, C, D] and chosenIndex 1, the list shows [A, C, D];
                        // tapping position 1 (C) gives chosenIndex 2, while tapping position 0 (A)
                        // keeps index 0.
                        chosenIndex = position + 1;
                    } else {
                        chosenIndex = position;
                    }
                    // The display list must be rebuilt around the new choice before the adapter is
                    // notified.
                    refreshDisplayItems();
                    String item = items.get(chosenIndex);
                    chosenTv.setText(item);
                    currentTv.setText(item);
                    collapse();
                    adapter.notifyDataSetChanged();
                    itemChosenListener.onItemChosen(chosenIndex);
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void refreshDisplayItems() {
        displayItems.clear();
        displayItems.addAll(items);
        // The int argument selects remove(int), so the entry is removed by position, not by
        // matching a String.
        displayItems.remove(chosenIndex);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public interface OnItemChosenListener {
        void onItemChosen(int index);
    }

}
