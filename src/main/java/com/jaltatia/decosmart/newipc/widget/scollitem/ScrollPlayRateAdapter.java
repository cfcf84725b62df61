/*
 * RecyclerView adapter showing one text row per VodPlayRate with at most one row selected. The
 * selected row is drawn in orange with its underline shown, and the other rows are white with the
 * line hidden. Selection is held as an index changed by setSelectedIndex or clearSelection, each
 * of which rebinds every row. A click goes from the row's text view back to the list through the
 * position stored as its tag, then out to OnItemClickListener.
 */
package com.jaltatia.decosmart.newipc.widget.scollitem;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.play.viewModel.VodPlayRate;

import java.util.List;

public class ScrollPlayRateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    class PlayRateViewHolder extends RecyclerView.ViewHolder {

        TextView rateText;
        ImageView lineView;

        public PlayRateViewHolder(View itemView) {
            super(itemView);
            rateText = itemView.findViewById(R.id.rate);
            lineView = itemView.findViewById(R.id.line);
        }
    }

    private List<VodPlayRate> rates;
    private Context context;
    private OnItemClickListener listener;

    /**
     * -1 means no row is selected, since it never matches a bind position.
     */
    private int selectedIndex = -1;

    public ScrollPlayRateAdapter(Context context, List<VodPlayRate> rates) {
        this.context = context;
        this.rates = rates;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Out-of-range indexes, such as -1 from a failed indexOf, are dropped and the current
        // selection stays.
        if (rates == null || selectedIndex < 0 || selectedIndex >= rates.size()) {
            return;
        }
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        this.selectedIndex = -1;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_playback_play_rate, parent, false);
        return new PlayRateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlayRateViewHolder viewHolder = (PlayRateViewHolder) holder;
        if (this.rates == null || position < 0 || position >= this.rates.size()) {
            return;
        }
        VodPlayRate rate = rates.get(position);
        // The position is stored as a tag so the shared click handler can find its rate; it is
        // rewritten on each bind as views are recycled.
        viewHolder.rateText.setTag(position);
        viewHolder.rateText.setText(rate.getDisplayValue());
        if (selectedIndex == position) {
            viewHolder.rateText.setTextColor(context.getResources().getColor(R.color.common_light_orange));
            viewHolder.lineView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rateText.setTextColor(context.getResources().getColor(R.color.common_white));
            viewHolder.lineView.setVisibility(View.INVISIBLE);
        }
        viewHolder.rateText.setOnClickListener(view -> onRateClicked(view));
    }

    private void onRateClicked(View v) {
        if (listener != null) {
            // The tag holds the position from this view's latest bind.
            int position = (int) v.getTag();
            listener.onClickItem(this.rates.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return rates != null ? rates.size() : 0;
    }

    public interface OnItemClickListener {
        void onClickItem(VodPlayRate rate);
    }
}
