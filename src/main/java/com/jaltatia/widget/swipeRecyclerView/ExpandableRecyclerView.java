/*
 * Takes any non-null adapter given to setAdapter and wraps it in an advrecyclerview expandable
 * wrapper. It then installs a LinearLayoutManager, turns off change animations and attaches the
 * expandable manager to this view. A null adapter goes straight to RecyclerView without touching
 * the manager, and the current manager is exposed so callers can expand or collapse groups.
 */
package com.jaltatia.widget.swipeRecyclerView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

public class ExpandableRecyclerView extends RecyclerView
{
    /**
     * Null until the first non-null adapter is set, and replaced by a fresh manager on every later
     * one.
     */
    private RecyclerViewExpandableItemManager expandableItemManager;

    public ExpandableRecyclerView(Context context)
    {
        this(context, null);
    }

    public ExpandableRecyclerView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ExpandableRecyclerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter)
    {
        if (null == adapter)
        {
            super.setAdapter(null);
        }
        else
        {
            setUpExpandableAdapter(adapter);
        }
    }

    private void setUpExpandableAdapter(Adapter adapter)
    {
        Adapter wrappedAdapter;

        // initialize variables
        if (expandableItemManager != null)
        {
            // The previous manager is released before a new one is created, so repeated setAdapter
            // calls do not leave an earlier manager attached.
            expandableItemManager.release();
        }
        expandableItemManager = new RecyclerViewExpandableItemManager(null);

        // wrap for expanding
        wrappedAdapter = expandableItemManager.createWrappedAdapter(adapter);

        LayoutManager layoutManager = new LinearLayoutManager(getContext());

        // disable change animations
        ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);

        setLayoutManager(layoutManager);
        // The view receives the wrapper rather than the caller's adapter, so getAdapter returns
        // the wrapper.
        super.setAdapter(wrappedAdapter);

        // attach after the wrapped adapter has been set
        expandableItemManager.attachRecyclerView(this);
    }

    /**
     * Returns null until a non-null adapter has been set.
     */
    public RecyclerViewExpandableItemManager getRecyclerViewExpandableItemManager()
    {
        return expandableItemManager;
    }
}
