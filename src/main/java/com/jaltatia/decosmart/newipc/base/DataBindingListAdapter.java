/*
 * Inflates one layout per row and, on each bind, pushes the row's item, its index under
 * BR.position and every shared variable into that row's binding, then runs the bindings at once.
 * Shared variables and the lifecycle owner are read at bind time, so setting them later reaches
 * only rows bound after that.
 */
package com.jaltatia.decosmart.newipc.base;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jaltatia.decosmart.BR;

import java.util.List;

/**
 * Recycler adapter that binds each item of a list to one data-binding layout: the item, its
 * position, and the variables set on the adapter, which every item shares.
 */
public class DataBindingListAdapter extends RecyclerView.Adapter<DataBindingListAdapter.BindingHolder> {
    private final int layoutId;
    private final int variableId;
    /**
     * Held as given, not copied: the count and each bind read it live.
     */
    private final List<?> items;
    /**
     * Keyed by binding variable id, so a second setVariable with the same id replaces the earlier
     * value.
     */
    private final SparseArray<Object> variables = new SparseArray<>();
    private LifecycleOwner lifecycleOwner;

    public DataBindingListAdapter(int layoutId, int variableId, List<?> items) {
        this.layoutId = layoutId;
        this.variableId = variableId;
        this.items = items;
    }

    public DataBindingListAdapter setVariable(int variableId, Object value) {
        variables.put(variableId, value);
        return this;
    }

    /** Lets the items follow the LiveData they are bound to. */
    public DataBindingListAdapter setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        return this;
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        // Null until setLifecycleOwner is called, in which case the row's LiveData expressions are
        // not observed.
        holder.binding.setLifecycleOwner(lifecycleOwner);
        holder.binding.setVariable(variableId, items.get(position));
        holder.binding.setVariable(BR.position, position);
        // Applied after the item and position, so a shared variable using variableId or
        // BR.position as its id overrides them.
        for (int i = 0; i < variables.size(); i++) {
            holder.binding.setVariable(variables.keyAt(i), variables.valueAt(i));
        }
        // Applies the values now rather than on the next frame, so a recycled row does not briefly
        // show its previous item.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class BindingHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
