/*
 * Backs a grid of avatar choices: a fixed list of drawable resources, optionally preceded by one
 * extra slot at position 0 that shows the account's own avatar loaded from a URL. Selection lives
 * in a boolean array with one entry per item. Tapping an item's image reads the position stored in
 * its tag and calls selectItem, which moves the single true entry and refreshes both affected
 * rows. Callers read the choice back through isAccountAvatarSelected, getSelectedIndex and
 * getSelectedAvatarResId, which shift positions down by one whenever the account slot is present.
 */
package com.jaltatia.decosmart.feature.editProfile.editAvatar;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.editProfile.ProfileAvatarSelector;
import com.jaltatia.widget.circleImageView.GlideCircleTransform;

class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder> {

    /**
     * One flag per adapter position; selectItem keeps at most one of them true.
     */
    private boolean[] selectionStates;
    private boolean showAccountItem;
    /**
     * clone() gives the adapter its own array, so the shared
     * ProfileAvatarSelector.AVATAR_RESOURCES is never read through this reference.
     */
    private final int[] avatarResIds = ProfileAvatarSelector.AVATAR_RESOURCES.clone();
    private Activity activity;

    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AvatarViewHolder holder, int position) {
        bindAvatarViewHolder(holder, position);
    }

    AvatarAdapter (Activity activity, boolean showAccountItem) {
        this.activity = activity;
        this.showAccountItem = showAccountItem;
        // getItemCount depends on showAccountItem, so that field must be set first; with 8
        // resources and the account slot shown, the array gets 9 entries.
        selectionStates = new boolean[getItemCount()];
        resetSelection();
    }

    @Override
    public int getItemCount() {
        return showAccountItem ? (avatarResIds.length + 1) : avatarResIds.length;
    }

    public AvatarViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_avatar, parent, false);
        return new AvatarViewHolder(v);
    }

    public void bindAvatarViewHolder(AvatarViewHolder viewHolder, int position) {
        // Holders are recycled, so the tag is rewritten on every bind to keep the click listener
        // pointing at the current position.
        viewHolder.avatarImage.setTag(R.id.avatar_item_id, position);
        if (showAccountItem) {
            if (position == 0) {
                viewHolder.loadAccountAvatar(AppContext.getAccountAvatarUrl());
            } else {
                // Position 0 is taken by the account slot, so for example position 3 shows
                // avatarResIds[2].
                viewHolder.setAvatarResource(avatarResIds[position - 1]);
            }
        } else {
            viewHolder.setAvatarResource(avatarResIds[position]);
        }

        viewHolder.setSelectedState(selectionStates[position]);
    }

    private void resetSelection() {
        if (selectionStates == null) {
            selectionStates = new boolean[getItemCount()];
        }
        for (int i = 0; i < selectionStates.length; i++) {
            selectionStates[i] = false;
        }
        // With the account slot shown, it is pre-selected.
        if (showAccountItem) {
            //set default avatar as account.
            selectionStates[0] = true;
        }
    }

    void selectItem(int index) {
        // If nothing is selected, lastIndex stays 0 and clearing it below changes nothing.
        int lastIndex = 0;
        for (int i = 0; i < selectionStates.length; i++) {
            if (selectionStates[i] == true) {
                lastIndex = i;
                break;
            }
        }

        // Clearing happens before setting, so selecting the already-selected index leaves it true.
        selectionStates[lastIndex] = false;
        selectionStates[index] = true;
        // Both rows are rebound so onBindViewHolder pushes the new flags into their views.
        notifyItemChanged(lastIndex);
        notifyItemChanged(index);
    }

    boolean isAccountAvatarSelected() {
        return showAccountItem && selectionStates[0];
    }

    int getSelectedIndex() {
        for (int i = 0; i < selectionStates.length; i++) {
            if (selectionStates[i]) {
                return i;
            }
        }
        // Falls back to 0 when no flag is set.
        return 0;
    }

    int getSelectedAvatarResId() {
        int selectedIndex =  getSelectedIndex();
        if (showAccountItem) {
            // -1 marks the account slot, which has no drawable; for example index 2 maps to
            // avatarResIds[1].
            return selectedIndex == 0 ? -1 : avatarResIds[selectedIndex - 1];
        } else {
            return avatarResIds[selectedIndex];
        }
    }

    class AvatarViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatarImage;

        AvatarViewHolder(View itemView) {
            super(itemView);
            avatarImage = (ImageView) itemView.findViewById(R.id.edit_profile_avatar_iv);
            avatarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag holds the position set in bindAvatarViewHolder, so a tap selects
                    // whatever that view currently shows.
                    selectItem((int) view.getTag(R.id.avatar_item_id));
                }
            });
        }

        void loadAccountAvatar (String url) {
            // Without a URL no load is started.
            if (TextUtils.isEmpty(url)) {
                return;
            }

            Glide.with(activity)
                    .load(url)
                    .skipMemoryCache(false)
                    .transform(new GlideCircleTransform(activity))
                    .into(avatarImage);
        }

        void setAvatarResource(int resId) {
            avatarImage.setImageResource(resId);
        }

        void setSelectedState(boolean state) {
            // Sets the view's selected state, which state-dependent drawables in the item layout
            // can react to.
            avatarImage.setSelected(state);
        }
    }
}
