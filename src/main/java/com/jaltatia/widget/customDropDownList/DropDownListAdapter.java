/*
 * Binds a list of strings to rows that each hold one TextView. A tap on a row's text is reported
 * to a click listener with the row's adapter position. The list is held by reference, so its owner
 * can change it in place and then call notifyDataSetChanged.
 */
package com.jaltatia.widget.customDropDownList;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.decosmart.R;

import java.util.List;

public class DropDownListAdapter extends RecyclerView.Adapter<DropDownListAdapter.DropDownListViewHolder> {

    private OnDropDownListViewItemClickListener listener;

    public interface OnDropDownListViewItemClickListener {
        void onItemClick(int position);
    }

    private List<String> items;

    @Override
    public void onBindViewHolder(DropDownListViewHolder vh, int position) {
        // The position is an index into the held list, which must not have shrunk since the last
        // notify.
        vh.textView.setText(items.get(position));
    }

    @Override
    public DropDownListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.widget_item_drop_down, parent, false);
        // Each holder keeps the listener current at its creation; setting a new listener later
        // reaches only holders created afterwards.
        return new DropDownListViewHolder(v, listener);
    }

    public DropDownListAdapter(List<String> items, OnDropDownListViewItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void setDropDownListViewItemClickListener(OnDropDownListViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Follows the held list's size, so it reflects in-place changes once the adapter is
        // notified.
        return items.size();
    }

    public static class DropDownListViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        private OnDropDownListViewItemClickListener listener;

        public DropDownListViewHolder(View itemView, final OnDropDownListViewItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            textView = (TextView) itemView.findViewById(R.id.drop_down_item_tv);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns the row's current position, or
                    // RecyclerView.NO_POSITION (-1) if the holder has no current position.
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }
}
