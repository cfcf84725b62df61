/*
 * Displays a DeviceGroupBean's flat list as two kinds of row. Entries with the favorite flag
 * become title rows; the rest become device rows showing an avatar, an alias and a formatted MAC.
 * The list is read from the bean on every call, so swaps the activity makes show up after its
 * notify calls. Touching a device row's reorder area starts a drag through the shared
 * LiveItemTouchHelper.
 */
package com.jaltatia.decosmart.feature.mainTab.live.liveItemTouchControl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.SystemTools;

public class DeviceReorderItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private DeviceGroupBean groupBean;
    private LiveItemTouchHelper touchHelper;
    private Context context;

    public DeviceReorderItemAdapter(DeviceGroupBean devices, LiveItemTouchHelper helper) {
        groupBean = devices;
        touchHelper = helper;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is kept for the string and avatar lookups in onBindViewHolder, which relies
        // on a holder having been created first.
        context = parent.getContext();
        RecyclerView.ViewHolder viewHolder;

        // View type 1 is a device row and 0 is a title row, as chosen by getItemViewType.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_reorder, parent, false);
            viewHolder = new ChildViewHolder(view);
            ((ChildViewHolder) viewHolder).reorderArea.setOnTouchListener((v, event) -> onReorderTouch(viewHolder, v, event));
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_reorder_title, parent, false);
            viewHolder = new GroupViewHolder(view);
        }

        return viewHolder;
    }

    /**
     * Starts the drag on finger down and returns false, so the event is not consumed and the view
     * still gets its own touch handling.
     */
    private boolean onReorderTouch(RecyclerView.ViewHolder viewHolder, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchHelper.startDrag(viewHolder);
        }
        return false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceGroupBean.ChildItem item = groupBean.getChildItemList().get(position);
        // A null entry is left unbound, keeping whatever the recycled holder showed before.
        if (item == null) {
            return;
        }

        int itemViewType = holder.getItemViewType();
        // A title row whose title is neither Favorite nor Default keeps its previous text.
        if (itemViewType == 0) {
            GroupViewHolder viewHolder = (GroupViewHolder) holder;
            if (item.getTitle().equals("Favorite")) {
                viewHolder.titleView.setText(R.string.camera_priority_favourite);
            } else if (item.getTitle().equals("Default")) {
                viewHolder.titleView.setText(R.string.camera_priority_default);
            }
        } else if (itemViewType == 1) {
            ChildViewHolder viewHolder = (ChildViewHolder) holder;
            // Device rows assume a non-null device context; the header entries never reach this
            // branch because their favorite flag sends them to type 0.
            String macAddress = item.getDeviceContext().getMacAddress();
            SystemTools.loadDeviceAvatar(context,viewHolder.locationIcon,item.getDeviceContext());
            viewHolder.cameraNameView.setText(item.getDeviceContext().getDeviceAlias());
            // The line is the hint string, a space, then the address as formatted by
            // formatMacWithHyphens.
            String  mac = context.getString(R.string.onboarding_new_ipc_mac_hint) + " " +
                    SystemTools.formatMacWithHyphens(macAddress);
            viewHolder.macAddressView.setText(mac);
        }
    }

    @Override
    public int getItemViewType(int position) {
        DeviceGroupBean.ChildItem item = groupBean.getChildItemList().get(position);
        // The favorite flag, not the title, decides which kind of row is used.
        if (item.isFavorite()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // A null bean gives zero rows. getItemViewType and onBindViewHolder do not check for null
        // and are reached only when this count is positive.
        return (groupBean == null ? 0 : groupBean.getChildItemList().size());
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public GroupViewHolder(View v) {
            super(v);
            this.titleView = (TextView) v.findViewById(R.id.ilrt_title_tv);
        }
    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        ImageView locationIcon;
        TextView cameraNameView;
        TextView macAddressView;
        CardView cardView;
        View reorderArea;


        public ChildViewHolder(View v) {
            super(v);
            this.locationIcon = (ImageView) v.findViewById(R.id.ilr_location);
            this.cameraNameView = (TextView) v.findViewById(R.id.ilr_camera_name);
            this.macAddressView = (TextView) v.findViewById(R.id.ilr_mac_tv);
            this.cardView = (CardView) v.findViewById(R.id.ilr_card_view);
            this.reorderArea = v.findViewById(R.id.reorder_area);
        }
    }
}
