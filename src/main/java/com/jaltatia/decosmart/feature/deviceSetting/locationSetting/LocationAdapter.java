/*
 * Feeds a RecyclerView grid of location choices: custom avatar images loaded from files come
 * first, followed by the built-in locations, whose names and icons are read from two arrays by the
 * same index. One boolean per adapter position in selectedFlags records the chosen item.
 * addCustomAvatars and deleteCustomAvatar rebuild that array so its length keeps matching the item
 * count. Taps arrive through the view holder, which reports them to the OnItemActionListener and
 * then moves the selection, while edit mode swaps item taps for delete icons on the custom images.
 */
package com.jaltatia.decosmart.feature.deviceSetting.locationSetting;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.DeviceAvatarUtil;
import com.jaltatia.decosmart.common.utils.file.FileUtils;
import com.jaltatia.widget.circleImageView.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@SuppressWarnings("all")
class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationViewHolder> {

    /**
     * Built-in location names; entry i pairs with iconResIds[i], so the two arrays must keep the
     * same length and order, and the last entry is the customize choice.
     */
    private int[] nameResIds = new int[] {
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

    /**
     * Icons for the built-in locations in the same order as nameResIds;
     * R.drawable.location_customize marks the entry that isCustomizeItem reports and that a tap
     * never selects.
     */
    private int[] iconResIds = new int[] {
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
     * Indexed by adapter position, custom avatars first; sized to nameResIds.length at
     * construction, while customAvatars is still empty, and rebuilt whenever avatars are added or
     * removed.
     */
    private boolean[] selectedFlags;
    /**
     * Display name of the selected built-in location, or null when a custom avatar was picked;
     * addCustomAvatars uses it to find the built-in item again after positions shift.
     */
    private String selectedLocation;
    private Activity activity;
    /**
     * Custom avatar files in display order; their count is the offset between an adapter position
     * and an index into the built-in arrays.
     */
    private List<FileUtils.FileInfo> customAvatars = new ArrayList<>();
    /**
     * When true, custom avatars show a delete icon and item taps are ignored.
     */
    private boolean editMode;
    private OnItemActionListener listener;

    LocationAdapter(Activity activity) {
        super();
        selectedFlags = new boolean[nameResIds.length];
        this.activity = activity;
        resetSelection();
    }

    @Override
    public int getItemCount() {
        return nameResIds.length + customAvatars.size();
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocationViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_set_location, parent, false));
    }

    @Override
    public void onBindViewHolder(LocationViewHolder holder, int position) {
        // custom avatars are listed before the built-in locations
        if (position < customAvatars.size()) {
            FileUtils.FileInfo fileInfo = customAvatars.get(position);
            // Disk caching is off and the signature is the file's last modified time, so a file
            // rewritten under the same path loads anew instead of reusing the memory-cached
            // bitmap.
            Glide.with(activity)
                    .load(fileInfo.getFilePath())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false)
                    .signature(new StringSignature(String.valueOf(fileInfo.getLastModifyTime())))
                    .transform(new GlideCircleTransform(activity))
                    .into(holder.iconView);
            holder.iconView.setSelected(selectedFlags[position]);
            // The label is the file name with ".png" removed, so "garden.png" shows as "garden".
            holder.nameText.setText(fileInfo.getFileName().replace(".png", ""));
            holder.deleteView.setVisibility(editMode ? View.VISIBLE: View.GONE);
        } else {
            // Built-in rows start after the custom avatars: with 2 custom avatars, position 5 maps
            // to array index 3, the bedroom entry.
            int index = position - customAvatars.size();
            holder.iconView.setImageResource(iconResIds[index]);
            holder.iconView.setSelected(selectedFlags[position]);
            holder.nameText.setText(nameResIds[index]);
            // Built-in locations cannot be deleted, so their delete icon stays hidden even in edit
            // mode.
            holder.deleteView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears every flag and redraws all rows; called from the constructor.
     */
    private void resetSelection() {
        for (int i = 0; i < selectedFlags.length; ++i) {
            selectedFlags[i] = false;
        }

        notifyDataSetChanged();
    }

    /**
     * Moves the selection to position: it clears the first set flag, or index 0 when none is set,
     * then redraws only the old and new rows.
     */
    private void selectItem(int position) {
        int selectedPos = 0;
        for (int i = 0; i < selectedFlags.length; ++i) {
            if (selectedFlags[i]) {
                selectedPos = i;
                break;
            }
        }

        selectedFlags[selectedPos] = false;
        selectedFlags[position] = true;
        // Custom picks store null because their name is not in nameResIds.
        selectedLocation = isCustomPosition(position)
                ? null : activity.getString(nameResIds[position - customAvatars.size()]);
        notifyItemChanged(selectedPos);
        notifyItemChanged(position);
    }

    /**
     * Returns the first selected position, or -1 when nothing is selected.
     */
    int getSelectedPosition() {
        for (int i = 0; i < selectedFlags.length; ++i) {
            if (selectedFlags[i]) {
                return i;
            }
        }

        return -1;
    }

    boolean isCustomPosition(int position) {
        return position < customAvatars.size();
    }

    String getLocationName(int position) {
        if (isCustomPosition(position)) {
            return customAvatars.get(position).getFileName().replace(".png", "");
        }
        // Built-in names come from DeviceAvatarUtil using the index into the built-in list, not
        // the adapter position.
        return DeviceAvatarUtil.getLocationName(activity, position - customAvatars.size());
    }

    String getLocationPath(int position) {
        if (isCustomPosition(position)) {
            return customAvatars.get(position).getFilePath();
        }
        // Built-in locations have no file, so callers get an empty string rather than null.
        return "";
    }

    boolean isCustomizeItem(int position) {
        // Out-of-range positions and custom avatars are never the customize entry.
        if (position >= getItemCount() || position < 0 || isCustomPosition(position)) {
            return false;
        }

        return iconResIds[position - customAvatars.size()] == R.drawable.location_customize;
    }

    /**
     * Appends files whose name is not yet listed after the existing custom avatars; duplicates by
     * file name are skipped, and nothing is redrawn when no file was new.
     */
    void addCustomAvatars(List<FileUtils.FileInfo> list) {
        boolean needUpdate = false;
        for (FileUtils.FileInfo fileInfo : list) {
            boolean exist = false;
            for (FileUtils.FileInfo customAvatar : customAvatars) {
                if (customAvatar.getFileName().equals(fileInfo.getFileName())) {
                    exist = true;
                    break;
                }
            }

            if (!exist) {
                customAvatars.add(fileInfo);
                needUpdate = true;
            }
        }

        if (needUpdate) {
            // The new array starts all false, so the old selection survives only if it can be
            // rebuilt from selectedLocation; a selected custom avatar ends up unselected.
            selectedFlags = new boolean[nameResIds.length + customAvatars.size()];
            if (!StringUtils.isEmpty(selectedLocation)) {
                int index = -1;
                // Finds the built-in index whose string equals the stored name and shifts it by
                // the new avatar count, so kitchen at index 12 with 3 avatars becomes position 15.
                for (int i = 0; i < nameResIds.length; ++i) {
                    if (activity.getString(nameResIds[i]).equals(selectedLocation)) {
                        index = i;
                        break;
                    }
                }
                selectItem(index + customAvatars.size());
            } else {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes the avatar and copies every flag except the removed one into a shorter array, so
     * later rows keep their selection, then redraws the list and deletes the file.
     */
    private void deleteCustomAvatar(int position) {
        FileUtils.FileInfo fileInfo = customAvatars.remove(position);
        String filePath = fileInfo.getFilePath();
        boolean[] newSelect = new boolean[nameResIds.length + customAvatars.size()];
        // selectedFlags still has the old length here, one more than newSelect, so j ends exactly
        // at newSelect.length.
        for (int i = 0, j = 0; i < selectedFlags.length; ++i) {
            if (i == position) continue;
            newSelect[j++] = selectedFlags[i];
        }
        selectedFlags = newSelect;
        notifyDataSetChanged();
        FileUtils.deleteFile(activity, filePath, new FileUtils.FileDeleteCallback() {
            @Override
            public void onSuccess() {
                Glide.with(activity).load(filePath)
                        .signature(new StringSignature(String.valueOf(System.currentTimeMillis())))
                        .transform(new GlideCircleTransform(activity));
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    boolean hasCustomAvatars() {
        return customAvatars.size() > 0;
    }

    interface OnItemActionListener {
        void onItemClicked(View view, int position);
        void onDeleteClick(int position);
    }

    /**
     * Holds one row's views; the whole item layout and the delete icon both send their clicks to
     * onClick.
     */
    class LocationViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private TextView nameText;
        private ImageView iconView;
        private ImageView deleteView;
        private View itemLayout;

        LocationViewHolder(View view) {
            super(view);

            itemLayout = view.findViewById(R.id.item_set_location_layout);
            nameText = view.findViewById(R.id.item_set_location_tv);
            iconView = view.findViewById(R.id.item_set_location_iv);
            deleteView = view.findViewById(R.id.item_delete_location_iv);
            deleteView.setOnClickListener(this);
            itemLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            int position = getAdapterPosition();
            // In edit mode item taps do nothing; otherwise the listener hears the tap before the
            // selection changes.
            if (id == R.id.item_set_location_layout) {
                if (!editMode) {
                    if (listener != null) {
                        listener.onItemClicked(view, position);
                    }

                    if (isCustomPosition(position)) {
                        selectItem(position);
                        return;
                    }

                    int index = position - customAvatars.size();
                    // Tapping the customize entry reaches the listener but never becomes the
                    // selection.
                    if (iconResIds[index] != R.drawable.location_customize) {
                        selectItem(position);
                    }
                }
            } else if (id == R.id.item_delete_location_iv) {
                // The avatar is removed before the listener runs, so the position passed to
                // onDeleteClick no longer refers to that item in the adapter.
                deleteCustomAvatar(position);
                if (listener != null) {
                    listener.onDeleteClick(position);
                }
            }
        }
    }
}
