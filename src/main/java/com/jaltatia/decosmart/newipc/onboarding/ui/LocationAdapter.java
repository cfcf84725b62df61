/*
 * Lists custom location icons first and then a fixed set of built-in locations in a RecyclerView,
 * and keeps a single selection. Each built-in row takes its label and icon from two parallel
 * resource arrays at the same index. The selectedFlags array is indexed by adapter position across
 * both groups. Clicks on a row holder either select the row or delete a custom file, and each
 * click is forwarded to an optional LocationItemListener. Edit mode only controls whether custom
 * rows show their delete button and whether row clicks do anything.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.DeviceAvatarUtil;
import com.jaltatia.decosmart.common.utils.file.FileUtils;
import com.jaltatia.widget.circleImageView.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationViewHolder> {

    private Fragment fragment;
    private boolean editMode;
    private LocationItemListener listener;
    /**
     * Parallel to iconResIds: index i of both arrays describes the same built-in location, so any
     * entry added or moved must be changed in both arrays in the same order. The last entry is the
     * customize item.
     */
    private int[] labelResIds = new int[]{
            R.string.onBoarding_set_location_baby_room,
            R.string.onBoarding_set_location_balcony,
            R.string.onBoarding_set_location_bathroom,
            R.string.onBoarding_set_location_bedroom,
            R.string.onBoarding_set_location_cat_tree,
            R.string.onBoarding_set_location_coat_room,
            R.string.onBoarding_set_location_dining_room,
            R.string.onBoarding_set_location_dog_house,
            R.string.onBoarding_set_location_entrance,
            R.string.onBoarding_set_location_fireplace,
            R.string.onBoarding_set_location_garage,
            R.string.onBoarding_set_location_gym,
            R.string.onBoarding_set_location_kitchen,
            R.string.onBoarding_set_location_living_room,
            R.string.onBoarding_set_location_office,
            R.string.onBoarding_set_location_outdoor,
            R.string.onBoarding_set_location_safe,
            R.string.onBoarding_set_location_shop,
            R.string.onBoarding_set_location_study,
            R.string.onBoarding_set_location_swimming_pool,
            R.string.onBoarding_set_location_warehouse,
            R.string.onBoarding_set_location_window,
            R.string.onBoarding_set_location_customize
    };

    private int[] iconResIds = new int[]{
            R.drawable.location_baby_room,
            R.drawable.location_balcony,
            R.drawable.location_bathroom,
            R.drawable.location_bedroom,
            R.drawable.location_cat_tree,
            R.drawable.location_coat_room,
            R.drawable.location_dining_room,
            R.drawable.location_dog_house,
            R.drawable.location_entrance,
            R.drawable.location_fireplace,
            R.drawable.location_garage,
            R.drawable.location_gym,
            R.drawable.location_kitchen,
            R.drawable.location_living_room,
            R.drawable.location_office,
            R.drawable.location_outdoor,
            R.drawable.location_safe,
            R.drawable.location_shop,
            R.drawable.location_study,
            R.drawable.location_swimming_pool,
            R.drawable.location_warehouse,
            R.drawable.location_window,
            R.drawable.location_customize
    };

    /**
     * Indexed by adapter position, custom rows included. At construction it is sized for the 23
     * built-in rows only. addCustomFiles and deleteCustomFile replace it with a new array of the
     * current total size, and that throws away the previous selection.
     */
    private boolean[] selectedFlags = new boolean[labelResIds.length];
    /**
     * Entries are unique by file name, because addCustomFiles skips any name that is already
     * present.
     */
    private List<FileUtils.FileInfo> customFiles;

    LocationAdapter(Fragment fragment) {
        customFiles = new ArrayList<>();
        this.fragment = fragment;
        resetSelection();
    }

    @Override
    public int getItemCount() {
        // Built-in rows plus custom files. For example, 23 built-ins and 2 custom files give 25
        // rows.
        return labelResIds.length + customFiles.size();
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent,
                                int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_set_location, parent, false);
        return new LocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder,
                  int position) {
        // Custom icons are listed first, followed by the built-in locations
        if (position < customFiles.size()) {
            FileUtils.FileInfo file = customFiles.get(position);
            // The disk cache is disabled, and the signature is the file's last-modified time. When
            // a custom icon is rewritten at the same path, the signature changes and Glide loads
            // the new image instead of a stale one.
            Glide.with(fragment)
                    .load(file.getFilePath())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false)
                    .signature(new com.bumptech.glide.signature.StringSignature(String.valueOf(file.getLastModifyTime())))
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(fragment.getContext())})
                    .into(holder.iconView);
            holder.iconView.setSelected(selectedFlags[position]);
            holder.nameText.setText(
                    file.getFileName().replace(".png", ""));
            // Delete buttons appear only on custom rows, and only while edit mode is on.
            holder.deleteButton.setVisibility(
                    editMode ? View.VISIBLE : View.GONE);
        } else {
            // The offset into the built-in arrays. For example, with 2 custom files, position 5
            // maps to index 3, the bedroom icon and label.
            int customPosition = position - customFiles.size();
            holder.iconView.setImageResource(iconResIds[customPosition]);
            holder.iconView.setSelected(selectedFlags[position]);
            holder.nameText.setText(labelResIds[customPosition]);
            holder.deleteButton.setVisibility(View.GONE);
        }
    }

    private void resetSelection() {
        for (int i = 0; i < selectedFlags.length; i++) {
            selectedFlags[i] = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps a single selection. It clears the first set flag, or flag 0 when none is set, then
     * sets the new one. Both positions are passed to notifyItemChanged.
     */
    private void selectItem(int position) {
        int selectedPosition = 0;
        for (int i = 0; i < selectedFlags.length; i++) {
            if (selectedFlags[i]) {
                selectedPosition = i;
                break;
            }
        }
        selectedFlags[selectedPosition] = false;
        selectedFlags[position] = true;
        // Both rows are rebound. If the caller passes the row that is already selected, that flag
        // is cleared and then set again, so it stays selected.
        notifyItemChanged(selectedPosition);
        notifyItemChanged(position);
    }

    /**
     * Returns the position of the first set flag, or -1 when nothing is selected, for example
     * right after the flags array has been rebuilt.
     */
    int getSelectedPosition() {
        for (int i = 0; i < selectedFlags.length; i++) {
            if (selectedFlags[i]) {
                return i;
            }
        }
        return -1;
    }

    boolean isCustomPosition(int position) {
        return position < customFiles.size();
    }

    /**
     * A custom name is its file name with ".png" removed. A built-in name comes from
     * DeviceAvatarUtil, which is given the index within the built-in list.
     */
    String getItemName(int position) {
        if (isCustomPosition(position)) {
            return customFiles.get(position).getFileName()
                    .replace(".png", "");
        }
        int offset = position - customFiles.size();
        return DeviceAvatarUtil.getLocationName(fragment.getContext(), offset);
    }

    /**
     * Only custom rows have a file path. Built-in rows return an empty string.
     */
    String getItemPath(int position) {
        if (isCustomPosition(position)) {
            return customFiles.get(position).getFilePath();
        }
        return "";
    }

    boolean isCustomizeItem(int position) {
        // Any out-of-range position and any custom row answer false. The customize row is
        // recognised by its icon resource, not by its position.
        if (position >= getItemCount() || position < 0
                || isCustomPosition(position)) {
            return false;
        }

        int iconPosition = position - customFiles.size();
        return iconResIds[iconPosition] == R.drawable.location_customize;
    }

    /**
     * Each incoming file is checked against the list as it grows, so a name repeated within the
     * same batch is added only once. After the merge the selection array is rebuilt with every
     * flag cleared.
     */
    void addCustomFiles(List<FileUtils.FileInfo> files) {
        for (FileUtils.FileInfo file : files) {
            boolean exists = false;
            for (FileUtils.FileInfo customFile : this.customFiles) {
                if (customFile.getFileName().equals(file.getFileName())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                this.customFiles.add(file);
            }
        }
        selectedFlags = new boolean[labelResIds.length + customFiles.size()];
        notifyDataSetChanged();
    }

    private void deleteCustomFile(final int position) {
        // The entry is removed from the list before the file is deleted on disk. If the delete
        // fails, the row is already gone.
        final String filePath = this.customFiles.remove(position).getFilePath();

        selectedFlags = new boolean[labelResIds.length + customFiles.size()];
        // After a delete, the first row becomes the selected one. That is the first remaining
        // custom file, or the first built-in location when no custom files are left.
        selectedFlags[0] = true;
        notifyDataSetChanged();

        FileUtils.deleteFile(fragment.getContext(), filePath,
                new FileUtils.FileDeleteCallback() {
                    @Override
                    public void onSuccess() {
                        // On success a Glide request is built for the deleted path, with a
                        // signature taken from the current time.
                        Glide.with(fragment.getContext()).load(filePath)
                                .signature(new com.bumptech.glide.signature.StringSignature(String.valueOf(System.currentTimeMillis())))
                                .transform(new BitmapTransformation[]{new GlideCircleTransform(fragment.getContext())});
                    }

                    @Override
                    public void onFailure(String path) {
                    }
                });
    }

    void setListener(LocationItemListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds every row so that the delete buttons on custom rows show or hide.
     */
    void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    boolean hasCustomFiles() {
        return customFiles.size() > 0;
    }

    interface LocationItemListener {
        void onItemClick(View v, int adapterPosition);

        void onDeleteClick(int adapterPosition);
    }

    /**
     * Binds one row's views and handles clicks on both the row layout and the delete button
     * through a single onClick.
     */
    class LocationViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private View itemLayout;
        private TextView nameText;
        private ImageView iconView;
        private ImageView deleteButton;

        LocationViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_set_location_layout);
            nameText = itemView.findViewById(R.id.item_set_location_tv);
            iconView = itemView.findViewById(R.id.item_set_location_iv);
            deleteButton = itemView.findViewById(R.id.item_delete_location_iv);
            deleteButton.setOnClickListener(this);
            itemLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            int adapterPosition = getAdapterPosition();
            if (id == R.id.item_delete_location_iv) {
                // The file is removed and the list refreshed before the listener is called. The
                // listener therefore gets a position whose row no longer exists.
                deleteCustomFile(adapterPosition);
                if (listener != null) {
                    listener.onDeleteClick(adapterPosition);
                }
            } else if (id == R.id.item_set_location_layout) {
                // Row clicks are ignored entirely while in edit mode.
                if (!editMode) {
                    if (listener != null) {
                        // The listener is told about every row click, the customize row included,
                        // before the selection changes.
                        listener.onItemClick(view, adapterPosition);
                    }
                    if (isCustomPosition(adapterPosition)) {
                        selectItem(adapterPosition);
                    } else {
                        int position = adapterPosition - customFiles.size();
                        // The customize row is never marked as selected. It only reaches the
                        // listener.
                        if (iconResIds[position] != R.drawable.location_customize) {
                            selectItem(adapterPosition);
                        }
                    }
                }
            }
        }
    }
}
