/*
 * Backs an expandable, swipeable RecyclerView of memories grouped by day, with a header row per
 * group and one row per memory. The item manager set through setExpandableManager turns flat
 * adapter positions into group/child pairs and receives every granular insert, remove and change
 * notice, so it must be set before rows are clicked, swiped or removed. A swipe that removes a row
 * edits the shared groups list and records the last removal in the pending fields, which
 * undoRemoval reads to put it back. Selection mode keeps "group/child" keys that the bulk delete,
 * share, save and mark methods turn back into beans.
 */
package com.jaltatia.decosmart.feature.mainTab.memories;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableSwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionRemoveItem;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.manage.memory.MemoryManager;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.newipc.widget.calendar.OneDayInfo;
import com.jaltatia.widget.circleImageView.GlideCircleTransform;
import com.jaltatia.widget.liveFloatingView.DeviceAvatarSelector;
import com.jaltatia.widget.swipeRecyclerView.ExpandableSwipeItemViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

/**
 * The untyped library callbacks cast their holders and forward to the typed public methods below,
 * so behaviour is changed in those methods, not in the overrides.
 */
class MemoriesAdapter extends AbstractExpandableItemAdapter
        implements ExpandableSwipeableItemAdapter {
    /**
     * Used as the Glide lifecycle owner and as the Context source for dp conversion and avatar
     * lookup.
     */
    private MemoriesFragment fragment;

    /**
     * Held by reference from setGroups, so removals and restores here change the caller's list
     * too; null until setGroups, in which case getGroupCount reports zero.
     */
    private List<MemoryGroupBean> groups;
    private ItemEventListener itemEventListener;
    private DataChangedListener dataChangedListener;

    // swipe
    private RecyclerViewExpandableItemManager expandableManager;
    /**
     * The last removed group and its positions, kept for one level of undo; each removeChild call
     * overwrites them.
     */
    private MemoryGroupBean pendingGroup;
    private int pendingGroupPosition;
    private int pendingChildPosition;

    //Selection Mode
    private boolean selectionMode;
    /**
     * Keys have the form "group/child", e.g. the second memory of the first group is "0/1"; they
     * are positional, so they refer to whatever sits at that position when read.
     */
    private Set<String> selectedKeys;
    private MemoriesAdapter.SelectionCallback selectionCallback;

    /**
     * Stable ids come from getGroupId and getChildId, which the library needs for expand state and
     * swipe animations.
     */
    MemoriesAdapter(MemoriesFragment fragment) {
        this.fragment = fragment;
        selectedKeys = new HashSet<>();
        setHasStableIds(true);
    }

    /**
     * The selection keys are kept, so after a new list they point at whatever now sits at those
     * positions.
     */
    void setGroups(List<MemoryGroupBean> groupList) {
        this.groups = groupList;
        notifyDataSetChanged();
        if (null != dataChangedListener) dataChangedListener.onDataChanged();
    }

    void setExpandableManager(RecyclerViewExpandableItemManager expandableManager) {
        this.expandableManager = expandableManager;
        // Expanding right away means every group shows its children; getFlatPosition relies on
        // groups being expanded.
        expandableManager.expandAll();
    }

    // forward the untyped adapter callbacks to the typed methods below
    @Override
    public int onGetGroupItemSwipeReactionType(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int result) {
        return getGroupSwipeDirection((GroupViewHolder) holder, groupPosition, childPosition, result);
    }

    @Override
    public int onGetChildItemSwipeReactionType(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int result, int swipedRightToLeft) {
        return getChildSwipeDirection((ChildViewHolder) holder, groupPosition, childPosition, result, swipedRightToLeft);
    }

    @Override
    public RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    @Override
    public void onSwipeChildItemStarted(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        onChildSwipeStarted((ChildViewHolder) holder, groupPosition, childPosition);
    }

    /**
     * The library asks whether a group may expand or collapse, and canSwipeGroupItem answers true,
     * so every group may toggle.
     */
    @Override
    public boolean onCheckCanExpandOrCollapseGroup(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int result, boolean swipedRightToLeft) {
        return canSwipeGroupItem((GroupViewHolder) holder, groupPosition, childPosition, result, swipedRightToLeft);
    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createChildViewHolder(parent, viewType);
    }

    @Override
    public void onSetGroupItemSwipeBackground(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        // Forwards to onGroupSwipeEnded, which is empty, so group rows get no swipe background.
        onGroupSwipeEnded((GroupViewHolder) holder, groupPosition, childPosition);
    }

    @Override
    public void onSetChildItemSwipeBackground(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int result) {
        setChildSwipeBackground((ChildViewHolder) holder, groupPosition, childPosition, result);
    }

    @Override
    public void onSwipeGroupItemStarted(RecyclerView.ViewHolder holder, int groupPosition) {
        onGroupSwipeStarted((GroupViewHolder) holder, groupPosition);
    }

    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int viewType) {
        bindGroupViewHolder((GroupViewHolder) holder, groupPosition, viewType);
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int viewType) {
        bindChildViewHolder((ChildViewHolder) holder, groupPosition, childPosition, viewType);
    }

    @Override
    public SwipeResultAction onSwipeGroupItem(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        return createGroupSwipeResultAction((GroupViewHolder) holder, groupPosition, childPosition);
    }

    @Override
    public SwipeResultAction onSwipeChildItem(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int result) {
        return createChildSwipeResultAction((ChildViewHolder) holder, groupPosition, childPosition, result);
    }

    public MemoriesAdapter.ChildViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = inflater.inflate(R.layout.item_memory, parent, false);
        return new MemoriesAdapter.ChildViewHolder(v);
    }

    public MemoriesAdapter.GroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_memory_title, parent, false);
        return new MemoriesAdapter.GroupViewHolder(v);
    }

    public void bindChildViewHolder(MemoriesAdapter.ChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
        // The bean is captured for the listeners below, so click callbacks report the bean from
        // bind time even when the row has since moved.
        final MemoryBean memoryBean = groups.get(groupPosition).getMemoryBeanList().get(childPosition);
        // The listeners capture the bean from bind time and look up the row's current positions
        // when they run.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int flatPosition = holder.getAdapterPosition();
                // NO_POSITION means the row is being removed or a layout is pending; the click is
                // dropped rather than mapped to a wrong item.
                if (flatPosition == RecyclerView.NO_POSITION) return;
                // Turns the current flat position into a packed group/child pair, so a row that
                // moved after an earlier removal still toggles its current key.
                long packed = expandableManager.getExpandablePosition(flatPosition);
                int currentGroup = RecyclerViewExpandableItemManager.getPackedPositionGroup(packed);
                int currentChild = RecyclerViewExpandableItemManager.getPackedPositionChild(packed);
                if (selectionMode) {
                    String key = String.valueOf(currentGroup).concat("/").concat(String.valueOf(currentChild));
                    boolean selected = selectedKeys.contains(key);
                    // Flips the selected state in place instead of rebinding, with the set updated
                    // to match in the branch below.
                    holder.container.setSelected(!selected);
                    if (!selected) {
                        selectedKeys.add(key);
                    } else {
                        selectedKeys.remove(key);
                    }
                    if (null != itemEventListener) {
                        itemEventListener.onSelectionToggled(currentGroup, currentChild, memoryBean);
                    }
                } else if (null != itemEventListener) {
                    itemEventListener.onItemClick(v, currentGroup, currentChild, memoryBean);
                }
            }
        });

        holder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int flatPosition = holder.getAdapterPosition();
                // Returning true consumes the long press even when it is ignored, so no click
                // fires after it.
                if (flatPosition == RecyclerView.NO_POSITION) return true;
                long packed = expandableManager.getExpandablePosition(flatPosition);
                int currentGroup = RecyclerViewExpandableItemManager.getPackedPositionGroup(packed);
                int currentChild = RecyclerViewExpandableItemManager.getPackedPositionChild(packed);
                // Only the first long press outside selection mode starts selection, and only with
                // a listener attached; inside selection mode a long press is consumed and does
                // nothing else.
                if (null != itemEventListener && !isSelectionMode()) {
                    // setSelectionMode(true) asks for a full rebind, which runs after this handler
                    // returns, by which time the key below is already in the set.
                    setSelectionMode(true);
                    String key = String.valueOf(currentGroup).concat("/").concat(String.valueOf(currentChild));
                    holder.container.setSelected(true);
                    selectedKeys.add(key);
                    itemEventListener.onItemLongClick(v, currentGroup, currentChild, memoryBean);
                }
                return true;
            }
        });

        // Recycled rows must have their selected state reset on every bind, and here the bind-time
        // positions form the key.
        String key = String.valueOf(groupPosition).concat("/").concat(String.valueOf(childPosition));
        holder.container.setSelected(selectedKeys.contains(key));

        // Three avatar cases: an empty value shows the home drawable with 10dp padding, a value
        // ending in ".png" is loaded as an image and circle-cropped with 5dp padding, and any
        // other value is passed to DeviceAvatarSelector as a key. Padding is set in every branch
        // because recycled views keep the old one.
        if (StringUtils.isEmpty(memoryBean.getDeviceAvatarUrl())) {
            int padding = SystemTools.dp2px(fragment.getContext(), 10.0F);
            holder.locationIcon.setPadding(padding,padding,padding,padding);
            holder.locationIcon.setImageResource(R.drawable.location_home);
        } else if (memoryBean.getDeviceAvatarUrl().endsWith(".png")){
            int padding = SystemTools.dp2px(fragment.getContext(), 5.0F);
            holder.locationIcon.setPadding(padding,padding,padding,padding);
            Glide
                    .with(fragment)
                    .load(memoryBean.getDeviceAvatarUrl())
                    .skipMemoryCache(false)
                    .transform(new GlideCircleTransform(fragment.getContext()))
                    .into(holder.locationIcon);
        } else {
            int padding = SystemTools.dp2px(fragment.getContext(), 10.0F);
            holder.locationIcon.setPadding(padding,padding,padding,padding);
            holder.locationIcon.setImageResource(DeviceAvatarSelector.getAvatarResId(fragment.getContext(), memoryBean.getDeviceAvatarUrl()));
        }

        // getTimestamp is shown as a time of day only; the day itself is the group header.
        holder.timeText.setText(formatTime(memoryBean.getTimestamp()));

        String deviceAlias = memoryBean.getDeviceAlias();
        // Only null falls back to the home string; an empty alias is shown as blank text.
        if (null == deviceAlias) {
            holder.locationText.setText(R.string.onBoarding_set_location_home);
        } else {
            holder.locationText.setText(deviceAlias);
        }

        Glide
                    .with(fragment)
                    .load(memoryBean.getThumbnailPath())
                    .skipMemoryCache(false)
                .into(holder.coverImage);

        String path = memoryBean.getVideoPath();
        // A null video path marks a photo, so the play icon and length are hidden; both are set in
        // each branch because views are recycled.
        if (null == path) {
            holder.playIcon.setVisibility(View.GONE);
            holder.lengthText.setVisibility(View.GONE);
        } else {
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.lengthText.setVisibility(View.VISIBLE);
            // formatDuration takes seconds, e.g. 95 becomes "00:01:35".
            holder.lengthText.setText(formatDuration(memoryBean.getVideoLength()));
        }

        // BooleanUtils.isTrue treats a null mark as unmarked.
        holder.likeIcon.setVisibility(BooleanUtils.isTrue(memoryBean.isMark()) ? View.VISIBLE : View.GONE);

        // set swiping properties
        holder.setSwipeItemHorizontalSlideAmount(0.0F);
    }

    /**
     * Splits seconds into two-digit fields. Trace 3725: mins = 62, secs = 5, then hours = 1 and
     * mins = 2, giving "01:02:05". Hours of 100 or more print with more digits.
     */
    private String formatDuration(int timeInSec) {
        int mins = timeInSec / 60;
        int secs = timeInSec % 60;
        int hours = 0;
        // Hours are split out only from a full hour upward; 3599 stays "00:59:59".
        if (mins >= 60) {
            hours = mins / 60;
            mins = mins % 60;
        }

        String hourString = hours < 10 ? "0".concat(String.valueOf(hours)) : String.valueOf(hours);
        String minString = mins < 10 ? "0".concat(String.valueOf(mins)) : String.valueOf(mins);
        String secString = secs < 10 ? "0".concat(String.valueOf(secs)) : String.valueOf(secs);
        return String.format(Locale.getDefault(), "%s:%s:%s", hourString, minString, secString);
    }

    /**
     * Despite the parameter name, SimpleDateFormat.format reads the long as epoch milliseconds,
     * shown as 24-hour "HH:mm" in the device's default time zone.
     */
    private String formatTime(long duration) {
        SimpleDateFormat formatter;
        formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return formatter.format(duration);
    }

    public void bindGroupViewHolder(MemoriesAdapter.GroupViewHolder holder, int groupPosition, int viewType) {
        MemoryGroupBean bean = groups.get(groupPosition);
        holder.titleText.setText(bean.getGroupName());
    }

    @Override
    public int getGroupCount() {
        // A null list counts as empty, so the library can query before setGroups has run.
        if (null == groups) return 0;
        return groups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        MemoryGroupBean bean = groups.get(groupPosition);
        // A null group or null child list counts as zero children.
        if (null != bean && null != bean.getMemoryBeanList()) {
            return bean.getMemoryBeanList().size();
        } else {
            return 0;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        MemoryGroupBean bean = groups.get(groupPosition);
        // A null group gets id 0.
        if (null != bean) {
            return bean.getGroupId();
        } else {
            return 0;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        MemoryGroupBean bean = groups.get(groupPosition);
        if (null != bean && null != bean.getMemoryBeanList()) {
            return bean.getMemoryBeanList().get(childPosition).getId();
        } else {
            return 0;
        }
    }

    //swipe
    public int getGroupSwipeDirection(GroupViewHolder holder, int groupPosition, int childPosition, int result) {
        return 0;
    }

    public int getChildSwipeDirection(ChildViewHolder holder, int groupPosition, int childPosition, int result, int swipedRightToLeft) {
        return 2;
    }

    public void onGroupSwipeStarted(GroupViewHolder holder, int groupPosition) {
    }

    public void onChildSwipeStarted(ChildViewHolder holder, int groupPosition, int childPosition) {
    }

    public boolean canSwipeGroupItem(GroupViewHolder holder, int groupPosition, int childPosition, int result, boolean swipedRightToLeft) {
        return true;
    }

    /**
     * Group rows never produce a swipe result action.
     */
    public SwipeResultAction createGroupSwipeResultAction(MemoriesAdapter.GroupViewHolder holder, int groupPosition, int childPosition) {
        return null;
    }

    public void onGroupSwipeEnded(GroupViewHolder holder, int groupPosition, int childPosition) {
    }

    public SwipeResultAction createChildSwipeResultAction(ChildViewHolder holder, int groupPosition, final int childPosition, int result) {
        // When result equals 2 the row is removed through SwipeRemoveAction. Any other result with
        // a real child position (not -1) gets SwipeDismissAction, which only refreshes the row,
        // and a -1 position gets no action.
        if (result != 2) {
            if (childPosition != -1) {
                return new SwipeDismissAction(this, groupPosition, childPosition);
            } else {
                return null;
            }
        } else {
            return new SwipeRemoveAction(this, groupPosition, childPosition);
        }
    }

    public void setChildSwipeBackground(ChildViewHolder holder, int groupPosition, int childPosition, int result) {
        // Every child swipe shows the same left background whatever the result.
        holder.itemView.setBackgroundResource(R.drawable.bg_swipe_group_item_left);
    }

    void setItemEventListener(ItemEventListener itemEventListener) {
        this.itemEventListener = itemEventListener;
    }

    /**
     * 删除子项
     * @return 如果删除后该组为空，移除该组并返回true
     * **/
    private boolean removeChild(MemoryGroupBean group, int groupPosition, int childPosition) {
        // The group is remembered before its item is removed so that undoRemoval can call
        // restoreRemovedItem on the same object.
        pendingGroup = group;
        pendingGroup.removeItem(childPosition);
        boolean isGroupRemoved = false;
        // When the last child goes, the whole group is taken out of the list and reported as a
        // removed group; otherwise only the child removal is reported.
        if (pendingGroup.getMemoryBeanList().size() <= 0) {
            groups.remove(groupPosition);
            expandableManager.notifyGroupItemRemoved(groupPosition);
            isGroupRemoved = true;
        } else {
            expandableManager.notifyChildItemRemoved(groupPosition, childPosition);
        }
        // Positions are recorded after the removal so undoRemoval can put the group or child back
        // at the same index.
        pendingGroupPosition = groupPosition;
        pendingChildPosition = childPosition;
        return isGroupRemoved;
    }

    void removeChildForUndo(int groupPosition, int childPosition) {
        // The bean is cloned and the date parsed before removal, because removal drops the bean
        // and may drop the whole group with its name.
        MemoryBean memoryBean = groups.get(groupPosition).getMemoryBeanList().get(childPosition).clone();
        OneDayInfo dateInfo = parseGroupDate(groups.get(groupPosition).getGroupName());
        boolean isGroupRemoved = removeChild(groups.get(groupPosition), groupPosition, childPosition);
        // A full rebind follows the granular notice, so every row's selected state is bound again
        // from the current positions.
        notifyDataSetChanged();
        // fromSwipe is false here, telling listeners this removal did not come from a swipe
        // gesture, unlike the SwipeRemoveAction path.
        if (null != itemEventListener) itemEventListener.onItemRemoved(groupPosition, childPosition, dateInfo, isGroupRemoved, memoryBean, false);
        if (null != dataChangedListener) dataChangedListener.onDataChanged();
    }

    void undoRemoval() {
        // The position is reset to -1 after an undo, so a second call does nothing until another
        // removal is recorded.
        if (pendingGroupPosition >= 0) {
            pendingGroup.restoreRemovedItem();
            // Detects whether the group itself was removed: if the list is now too short or a
            // different group id sits at the old index, the group is reinserted there. Example:
            // removing the only child of group 2 drops that group, so groups.get(2) is the next
            // group with another id and the saved group goes back at index 2.
            if (groups.size() <= pendingGroupPosition || groups.get(pendingGroupPosition).getGroupId() != pendingGroup.getGroupId()) {
                groups.add(pendingGroupPosition, pendingGroup);
                expandableManager.notifyGroupItemInserted(pendingGroupPosition);
            } else {
                expandableManager.notifyChildItemInserted(pendingGroupPosition, pendingChildPosition);
            }
            // The group at that index is expanded so the restored child is shown.
            expandableManager.expandGroup(pendingGroupPosition);
            pendingGroup = null;
            pendingGroupPosition = -1;
            pendingChildPosition = -1;
            if (null != dataChangedListener) dataChangedListener.onDataChanged();
        }
    }

    OneDayInfo getGroupDate(int groupPosition) {
        // Positions past the end give null instead of an exception.
        if (groupPosition >= groups.size()) {
            return null;
        }

        return parseGroupDate(groups.get(groupPosition).getGroupName());
    }

    /**
     * Group names are expected in yyyy-MM-dd form; the end-of-day time is appended to make the
     * pattern match. Date.getYear counts from 1900 and getMonth from zero, hence the +1900 and +1
     * when building the day.
     */
    private static OneDayInfo parseGroupDate(String groupName) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault());
        Date date = null;
        try {
            date = sdf.parse(groupName + " 23:59:59");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new OneDayInfo(date.getYear() + 1900, date.getMonth() + 1, date.getDate());
    }

    void setDataChangedListener(DataChangedListener dataChangedListener) {
        this.dataChangedListener = dataChangedListener;
    }

    /**
     * getSwipeableContainerView returns null, so group headers have no part that slides.
     */
    static class GroupViewHolder extends ExpandableSwipeItemViewHolder {
        TextView titleText;

        GroupViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.item_memory_title);
        }

        @Override
        public View getSwipeableContainerView() {
            return null;
        }
    }

    /**
     * container is both the click target in bindChildViewHolder and the view that slides during a
     * swipe.
     */
    static class ChildViewHolder extends  ExpandableSwipeItemViewHolder {
        RelativeLayout container;
        ImageView locationIcon;
        TextView timeText;
        TextView locationText;
        ImageView coverImage;
        ImageView playIcon;
        ImageView likeIcon;
        TextView lengthText;

        ChildViewHolder(View view) {
            super(view);

            container = (RelativeLayout) view.findViewById(R.id.item_memory_container);
            locationIcon = (ImageView) view.findViewById(R.id.item_memory_location);
            timeText = (TextView) view.findViewById(R.id.item_memory_time_tv);
            locationText = (TextView) view.findViewById(R.id.item_memory_location_tv);
            coverImage = (ImageView) view.findViewById(R.id.item_memory_cover_iv);
            playIcon = (ImageView) view.findViewById(R.id.item_memory_video_play_iv);
            likeIcon = (ImageView) view.findViewById(R.id.item_memory_like_iv);
            lengthText = (TextView) view.findViewById(R.id.item_memory_video_length_tv);
        }

        @Override
        public View getSwipeableContainerView() {
            return container;
        }
    }

    /**
     * Result for a swipe that does not delete: it only reports the row as changed so it is rebound
     * in place. The adapter reference is dropped in onCleanUp.
     */
    private static class SwipeDismissAction extends SwipeResultActionDefault {

        private final int groupPosition;
        private final int childPosition;
        private MemoriesAdapter adapter;

        SwipeDismissAction(MemoriesAdapter adapter, int groupPosition, int childPosition) {
            this.adapter = adapter;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();
            // Positions are those from when the swipe ended, not looked up again.
            adapter.expandableManager.notifyChildItemChanged(groupPosition, childPosition);
        }

        @Override
        protected void onCleanUp() {
            super.onCleanUp();
            adapter = null;
        }
    }

    /**
     * Result for a swipe that deletes a row. It removes the item in onPerformAction and tells the
     * listeners only after the slide animation has finished.
     */
    private static class SwipeRemoveAction extends SwipeResultActionRemoveItem {

        private final int groupPosition;
        private final int childPosition;
        private MemoriesAdapter adapter;
        private boolean groupRemoved;
        private MemoryBean removedBean;
        private OneDayInfo dateInfo;

        SwipeRemoveAction(MemoriesAdapter adapter, int groupPosition, int childPosition) {
            this.adapter = adapter;
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            // The date is parsed when the action is built, because by the time onSlideAnimationEnd() runs the group
            // may already have been removed.
            dateInfo = parseGroupDate(adapter.groups.get(groupPosition).getGroupName());
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();
            // Cloned before removeChild, which takes the bean out of the group's list.
            removedBean = adapter.groups.get(groupPosition).getMemoryBeanList().get(childPosition).clone();
            // Stored so onSlideAnimationEnd can report whether the whole group went with the row.
            groupRemoved = adapter.removeChild(adapter.groups.get(groupPosition), groupPosition, childPosition);
        }

        @Override
        protected void onSlideAnimationEnd() {
            super.onSlideAnimationEnd();
            // fromSwipe is true here, telling this path apart from removeChildForUndo.
            if (null != adapter.itemEventListener) adapter.itemEventListener.onItemRemoved(groupPosition, childPosition, dateInfo, groupRemoved, removedBean, true);
            if (null != adapter.dataChangedListener) adapter.dataChangedListener.onDataChanged();
        }

        @Override
        protected void onCleanUp() {
            super.onCleanUp();
            // After onCleanUp() the adapter reference is null, so onPerformAction() and onSlideAnimationEnd() must not run after it.
            adapter = null;
        }
    }

    /**
     * Receives row clicks, long presses, selection toggles and removals; positions are the current
     * group/child indices when the event happened.
     */
    interface ItemEventListener {

        /**
         *
         * @param dateInfo 被删除项所在组对应的日期
         * @param isGroupRemoved 是否group被删除
         */
        void onItemRemoved(int groupPosition, int childPosition, OneDayInfo dateInfo, boolean isGroupRemoved, MemoryBean removedBean, boolean fromSwipe);
        void onItemClick(View v, int groupPosition, int childPosition, MemoryBean memoryBean);
        void onItemLongClick(View v, int groupPosition, int childPosition, MemoryBean memoryBean);
        void onSelectionToggled(int groupPosition, int childPosition, MemoryBean memoryBean);
    }

    interface DataChangedListener {

        void onDataChanged();
    }

    /**
     * Linear search for a group whose name exactly equals the given string; returns -1 when none
     * matches.
     */
    int findGroupPosition(String time) {
        int size = groups.size();
        for (int i = 0; i < size; i++) {
            if (groups.get(i).getGroupName().equals(time)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Counts each earlier group's header plus its children. With groups of 3 and 2 children, group
     * 2 gives (3+1)+(2+1) = 7, the flat index of its header. Children of earlier groups are
     * counted whether or not those groups are expanded, so the result matches the list only while
     * they are expanded.
     */
    int getFlatPosition(int groupPosition) {
        int childCount = 0;
        for (int i=0; i<groupPosition; i++) {
            childCount += getChildCount(i);
            childCount += 1;//Group item
        }
        return childCount;
    }

    /**
     * Copies only the mark flag from the given bean onto the bean at those positions; positions
     * past the end are ignored and nothing is notified.
     */
    void updateMark(MemoryBean memoryBean, int groupPosition , int childPosition) {
        if (groupPosition < groups.size()) {
            List<MemoryBean> beans = groups.get(groupPosition).getMemoryBeanList();
            if (null != beans && childPosition < beans.size()) {
                beans.get(childPosition).setMark(memoryBean.isMark());
                expandableManager.notifyChildItemChanged(groupPosition, childPosition);
            }
        }
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        // Leaving selection mode clears the keys; the full rebind then refreshes every row's
        // selected state.
        if (!selectionMode) selectedKeys.clear();
        notifyDataSetChanged();
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Each selected bean is handed to MemoryManager.deleteMemory. The adapter's own lists are not
     * edited here: only the keys are cleared and the rows rebound.
     */
    void deleteSelected() {
        if (selectedKeys.size() <= 0) return;

        for (String key : selectedKeys) {
            // Rebuilds the two indices from a key such as "3/0"; keys whose positions no longer
            // exist are skipped by the range checks below.
            String[] indexes = key.split("/");
            int groupPosition = Integer.valueOf(indexes[0]);
            int childPosition = Integer.valueOf(indexes[1]);

            if (groupPosition < groups.size()) {
                MemoryGroupBean groupBean = groups.get(groupPosition);
                if (null == groupBean.getMemoryBeanList()) continue;

                List<MemoryBean> memoryBeans = groupBean.getMemoryBeanList();
                if (childPosition < memoryBeans.size()) {
                    MemoryBean memoryBean = memoryBeans.get(childPosition);
                    MemoryManager.getInstance().deleteMemory(memoryBean);
                }
            }
        }

        selectedKeys.clear();
        notifyDataSetChanged();
    }

    public void setSelectionCallback(SelectionCallback selectionCallback) {
        this.selectionCallback = selectionCallback;
    }

    /**
     * With no selection the callback still gets an empty list. The beans follow HashSet order, not
     * list order.
     */
    void dispatchSelectedForShare() {
        if (selectedKeys.size() <= 0) {
            if (null != selectionCallback) selectionCallback.onShare(new ArrayList<MemoryBean>()); //返回空列表
            return;
        }

        List<MemoryBean> beans = new ArrayList<>();

        for (String key : selectedKeys) {
            String[] indexes = key.split("/");
            int groupPosition = Integer.valueOf(indexes[0]);
            int childPosition = Integer.valueOf(indexes[1]);

            if (groupPosition < groups.size()) {
                MemoryGroupBean groupBean = groups.get(groupPosition);
                if (null == groupBean.getMemoryBeanList()) continue;

                List<MemoryBean> memoryBeans = groupBean.getMemoryBeanList();
                if (childPosition < memoryBeans.size()) {
                    MemoryBean memoryBean = memoryBeans.get(childPosition);
                    beans.add(memoryBean);
                }
            }
        }

        if (null != selectionCallback) selectionCallback.onShare(beans);
        // The selection is cleared but selection mode stays on.
        selectedKeys.clear();
        notifyDataSetChanged();
    }

    /**
     * Works like dispatchSelectedForShare but calls onSave.
     */
    void dispatchSelectedForSave() {
        if (selectedKeys.size() <= 0) {
            if (null != selectionCallback) selectionCallback.onSave(new ArrayList<MemoryBean>()); //返回空列表
            return;
        }

        List<MemoryBean> beans = new ArrayList<>();

        for (String key : selectedKeys) {
            String[] indexes = key.split("/");
            int groupPosition = Integer.valueOf(indexes[0]);
            int childPosition = Integer.valueOf(indexes[1]);

            if (groupPosition < groups.size()) {
                MemoryGroupBean groupBean = groups.get(groupPosition);
                if (null == groupBean.getMemoryBeanList()) continue;

                List<MemoryBean> memoryBeans = groupBean.getMemoryBeanList();
                if (childPosition < memoryBeans.size()) {
                    MemoryBean memoryBean = memoryBeans.get(childPosition);
                    beans.add(memoryBean);
                }
            }
        }

        if (null != selectionCallback) selectionCallback.onSave(beans);
        selectedKeys.clear();
        notifyDataSetChanged();
    }

    boolean hasSelection() {
        return selectedKeys.size() > 0;
    }

    /**
     * Returns false when nothing is selected and stops at the first unmarked bean; keys that no
     * longer match a bean are skipped and do not count as unmarked.
     */
    boolean isAllSelectedMarked() {
        if (selectedKeys.size() <= 0) return false;

        boolean isAllMarked = true;
        for (String key : selectedKeys) {
            String[] indexes = key.split("/");
            int groupPosition = Integer.valueOf(indexes[0]);
            int childPosition = Integer.valueOf(indexes[1]);

            if (groupPosition < groups.size()) {
                MemoryGroupBean groupBean = groups.get(groupPosition);
                if (null == groupBean.getMemoryBeanList()) continue;

                List<MemoryBean> memoryBeans = groupBean.getMemoryBeanList();
                if (childPosition < memoryBeans.size()) {
                    MemoryBean memoryBean = memoryBeans.get(childPosition);
                    if (!memoryBean.isMark()) {
                        isAllMarked = false;
                        break;
                    }
                }
            }
        }
        return isAllMarked;
    }

    /**
     * Sets the flag on each selected bean and saves it through MemoryManager.markMemory. Unlike
     * share and save, the selection is kept afterwards.
     */
    void markSelected(boolean mark) {
        if (selectedKeys.size() <= 0) return;

        for (String key : selectedKeys) {
            String[] indexes = key.split("/");
            int groupPosition = Integer.valueOf(indexes[0]);
            int childPosition = Integer.valueOf(indexes[1]);

            if (groupPosition < groups.size()) {
                MemoryGroupBean groupBean = groups.get(groupPosition);
                if (null == groupBean.getMemoryBeanList()) continue;

                List<MemoryBean> memoryBeans = groupBean.getMemoryBeanList();
                if (childPosition < memoryBeans.size()) {
                    MemoryBean memoryBean = memoryBeans.get(childPosition);
                    memoryBean.setMark(mark);
                    MemoryManager.getInstance().markMemory(memoryBean);
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Receives the beans picked in selection mode; an empty list means nothing was selected.
     */
    interface SelectionCallback {

        void onShare(List<MemoryBean> memoryBeans);
        void onSave(List<MemoryBean> memoryBeans);
    }
}
