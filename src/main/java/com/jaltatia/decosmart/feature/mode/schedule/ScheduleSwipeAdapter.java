/*
 * Shows a list of Schedule items in a RecyclerView and lets rows be swiped away. Each row shows
 * the begin and end times, an enable checkbox, a next-day marker when the range crosses midnight,
 * and a repeat label built from the weekday codes. A swipe with result 2 removes the item from the
 * data and notifies the view; once the slide animation ends, the removal is reported through
 * ItemScheduleListener. A parallel itemIds list supplies stable ids, so every change to schedules
 * must change itemIds at the same index. Only the swipe removal calls notify, so callers of
 * addSchedule, replaceSchedule and updateSchedules must notify the adapter themselves.
 */
package com.jaltatia.decosmart.feature.mode.schedule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionRemoveItem;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.iot.devices.camera.Schedule;

import java.util.ArrayList;
import java.util.List;

/**
 * 스와이프로 삭제할 수 있는 일정 목록 Adapter이다.
 */
public class ScheduleSwipeAdapter extends RecyclerView.Adapter<ScheduleSwipeAdapter.ScheduleViewHolder> implements SwipeableItemAdapter<ScheduleSwipeAdapter.ScheduleViewHolder>{

    /**
     * This is the caller's own list, not a copy, and the add, remove and update methods change it
     * in place.
     */
    private List<Schedule> schedules;
    Context context;
    /**
     * Holds one id per schedule, in the same order as schedules. getItemId reads the id at the
     * same index.
     */
    private List<Integer> itemIds;
    /**
     * Holds the next id to hand out; updateSchedules resets it to 0.
     */
    private int nextItemId;
    ItemScheduleListener itemListener;
    /**
     * Each position passed here is the adapter position at the time of the event.
     */
    public interface ItemScheduleListener{
        public void onItemClick(int position);
        public void onItemRemoved(int position);
        public void onItemEnableChanged(int position,boolean checked);
    }


    /**
     * Gives ids 0 to n-1 in order. For example, three schedules give itemIds [0,1,2] and
     * nextItemId 3. RecyclerView rejects setHasStableIds once observers are registered, so it is
     * set here, before the adapter is attached.
     */
    public ScheduleSwipeAdapter(Context context, List<Schedule> schedules){
        this.nextItemId = 0;
        this.schedules = schedules;
        this.context = context;
        this.nextItemId = 0;
        itemIds = new ArrayList<>();
        for(int i = 0;i<schedules.size();i++){
            itemIds.add(nextItemId);
            this.nextItemId ++;
        }
        setHasStableIds(true);
    }

    /**
     * 새로운 View를 생성하고 해당 ViewHolder를 반환함.
     */
    public ScheduleViewHolder inflateViewHolder(ViewGroup parent,int viewType){
        // The row is inflated without attaching to parent, because RecyclerView attaches it
        // itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View  view = inflater .inflate(R.layout.item_schedule,parent,false);
        return new ScheduleViewHolder(view);
    }

    /**
     * 지정된 위치의 일정을 View에 bind한다.
     */
    public void bindView(ScheduleViewHolder holder,int position){
        Log.debug("ScheduleSwipeAdapter","onBindView"+position);
        Schedule oneSchedule = schedules.get(position);
        holder.startTimeView.setText(SystemTools.padTimeString(oneSchedule.getBeginTime()));
        holder.endTimeView.setText(SystemTools.padTimeString(oneSchedule.getEndTime()));
        holder.itemListener = null;
        holder.enableCheckBox.setChecked(oneSchedule.isEnable());

        // compareTimes returns 1 only when the begin time is later than the end time. For example,
        // 22:00 to 06:00 gives 1320 > 360, so the marker is shown; equal times give 0 and hide it.
        if(compareTimes(oneSchedule.getBeginTime(),oneSchedule.getEndTime())==1){
            holder.nextDayView.setVisibility(View.VISIBLE);
        }else{
            holder.nextDayView.setVisibility(View.GONE);
        }
        holder.itemListener = itemListener;
        //일정 반복도에 대한 문자열 표시
        StringBuilder repeatMode = new StringBuilder();
        // The checks run in order, and the everyday case counts entries only. For ["mon","wed"]
        // the label is the every string, a space, then each abbreviation followed by a space. An
        // unknown code makes getDayAbbreviation return null, and StringBuilder appends that as
        // "null".
        if(oneSchedule.getWeekDay().size()==7){
            repeatMode.append(context.getResources().getString(R.string.mode_edit_everyday));
        }else if(isWeekdaysOnly(oneSchedule.getWeekDay())){
            repeatMode.append(context.getResources().getString(R.string.mode_edit_every_weekday));
        }else if(isWeekendOnly(oneSchedule.getWeekDay())){
            repeatMode.append(context.getResources().getString(R.string.mode_edit_every_weekends));
        }else{
            repeatMode.append(context.getResources().getString(R.string.mode_edit_every));
            repeatMode.append(" ");
            for(String mWeekDay:oneSchedule.getWeekDay()){
                repeatMode.append(getDayAbbreviation(mWeekDay));
                repeatMode.append(" ");
            }
        }

        holder.repeatModeView.setText(repeatMode.toString());
        // The position stored at bind time is kept as the container's tag.
        holder.container.setTag(position);


    }

    /**
     * Returns true only for exactly two entries that are each SAT or SUN, ignoring case. Only
     * membership is tested, so ["SAT","SAT"] also passes.
     */
    private boolean isWeekendOnly(List<String> weeks) {
        if(weeks.size()==2){
            for(String week:weeks){
                if(week.equalsIgnoreCase("SUN")||
                        week.equalsIgnoreCase("SAT") ){

                }else{
                    return  false;
                }
            }
            return  true;
        }else{
            return  false;
        }
    }

    public void setItemScheduleListener(ItemScheduleListener listener){
        this.itemListener = listener;
    }

    /**
     * Maps a three-letter code, ignoring case, to its localized abbreviation string, and returns
     * null for anything else.
     */
    private String getDayAbbreviation(String weekDay) {
        if(weekDay.equalsIgnoreCase("mon")){
           return context.getResources().getString(R.string.monday_abbr);
        }else if(weekDay.equalsIgnoreCase("tue")){
            return context.getResources().getString(R.string.tuesday_abbr);
        }else if(weekDay.equalsIgnoreCase("wed")){
            return context.getResources().getString(R.string.wednesday_abbr);
        }else if(weekDay.equalsIgnoreCase("thu")){
            return context.getResources().getString(R.string.thursday_abbr);
        }else if(weekDay.equalsIgnoreCase("fri")){
            return context.getResources().getString(R.string.friday_abbr);
        }else if(weekDay.equalsIgnoreCase("sat")){
            return context.getResources().getString(R.string.saturday_abbr);
        }else if(weekDay.equalsIgnoreCase("sun")){
            return context.getResources().getString(R.string.sunday_abbr);
        }else{
            return null;
        }
    }
    /**
     * Returns true only for exactly five entries that are each MON to FRI, ignoring case.
     * Duplicates are not rejected.
     */
    private boolean isWeekdaysOnly(List<String> weeks) {
        if(weeks.size()==5){
            for(String week:weeks){
                if(week.equalsIgnoreCase("MON")||
                        week.equalsIgnoreCase("TUE") ||
                        week.equalsIgnoreCase("WED") ||
                        week.equalsIgnoreCase("THU")||
                        week.equalsIgnoreCase("FRI") ){

                }else{
                    return  false;
                }
            }
            return  true;
        }else{
            return  false;
        }
    }

    /**
     * Converts each "H:M" string to minutes since midnight, so "07:30" becomes 450, and returns
     * -1, 1 or 0. A missing colon or non-numeric part throws.
     */
    private int compareTimes(String startTime,String endTime){
        int startMin = Integer.parseInt(startTime.split(":")[0])*60+Integer.parseInt(startTime.split(":")[1]);
        int endMin = Integer.parseInt(endTime.split(":")[0])*60+Integer.parseInt(endTime.split(":")[1]);
        if(startMin<endMin) return -1;
        if(startMin>endMin) return 1;
        else return 0;
    }

    /**
     * 데이터 수를 반환한다.
     * 数据的数量
     */
    @Override
    public int getItemCount() {
        Log.debug("ScheduleSwipeAdapter","getItemCount"+schedules.size());
        return schedules.size();
    }

    @Override
    public int onGetSwipeReactionType(ScheduleViewHolder holder, int position, int x, int y) {
        // Every row reports the same reaction type, whatever its position or the touch
        // coordinates.
        return 2;
    }

    @Override
    public void onSetSwipeBackground(ScheduleViewHolder holder, int position, int type) {
        // The same background is used for every swipe type.
        holder.itemView.setBackgroundResource(R.drawable.bg_swipe_group_item_left);
    }

    @Override
    public SwipeResultAction onSwipeItem(ScheduleViewHolder holder, int position, int result) {
        return getSwipeResultAction(holder,position,result);
    }

    @Override
    public void onSwipeItemStarted(ScheduleViewHolder holder, int position) {
        handleSwipeItemStarted(holder,position);
    }

    @Override
    public long getItemId(int position) {
        // Assumes itemIds is the same length as schedules; otherwise get throws.
        return itemIds.get(position);
    }


    /**
     * viewType is passed on, but inflateViewHolder ignores it.
     */
    public ScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    public void onBindViewHolder(ScheduleViewHolder holder, int position) {
        bindView(holder,position);
    }

    /**
     * container is the part that slides during a swipe. itemListener is copied from the adapter on
     * each bind.
     */
    static class ScheduleViewHolder extends AbstractSwipeableItemViewHolder {
        TextView startTimeView,endTimeView,repeatModeView;
        CheckBox enableCheckBox;
        RelativeLayout container;
        TextView nextDayView;
        ItemScheduleListener itemListener;

        ScheduleViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_schedule_container);
            startTimeView = itemView.findViewById(R.id.item_schedule_start_time);
            endTimeView = itemView.findViewById(R.id.item_schedule_end_time);
            repeatModeView = itemView.findViewById(R.id.item_schedule_repeat_mode_tv);
            enableCheckBox = itemView.findViewById(R.id.item_schedule_enable_cb);
            nextDayView = itemView.findViewById(R.id.item_schedule_next_day_tv);
            // bindView's setChecked fires this whenever the checked state changes. bindView clears
            // the holder's listener before setChecked, so binding does not report an enable
            // change.
            enableCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Unlike the click handler below, the position is not checked against
                    // NO_POSITION before being reported.
                    final int position = getAdapterPosition();
                    if(itemListener!=null){
                        itemListener.onItemEnableChanged(position,isChecked);
                    }
                }
            });
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    // NO_POSITION means the holder is no longer tied to an item, for example
                    // during removal, so the click is ignored.
                    if(position == RecyclerView.NO_POSITION){
                        return;
                    }
                    if(itemListener!=null){
                        itemListener.onItemClick(position);
                    }
                }
            });
        }

        @Override
        public View getSwipeableContainerView() {
            return container;
        }
    }

    /**
     * Keeps the position from swipe time. The item is removed in onPerformAction, the listener is
     * told at animation end, and onCleanUp drops the adapter reference.
     */
    private static class SwipeRemoveAction extends SwipeResultActionRemoveItem {
        private ScheduleSwipeAdapter adapter;
        private final int position;

        SwipeRemoveAction(ScheduleSwipeAdapter adapter,int position){
            this.adapter = adapter;
            this.position=position;
        }
        @Override
        protected void onPerformAction() {
            super.onPerformAction();
            // The data is removed before notifyItemRemoved so that getItemCount already matches
            // when RecyclerView handles the notification.
            adapter.removeSchedule(position);
            adapter.notifyItemRemoved(position);
        }

        @Override
        protected void onSlideAnimationEnd() {
            super.onSlideAnimationEnd();
            Log.debug("ScheduleSwipeAdapter","onItemRemoved"+position);
            // The position reported is the pre-removal index, and the item is already gone from
            // schedules at this point.
            if(adapter.itemListener!=null){
                adapter.itemListener.onItemRemoved(position);
            }
        }

        @Override
        protected void onCleanUp() {
            super.onCleanUp();
            adapter = null;
        }
    }

    public SwipeResultAction getSwipeResultAction(ScheduleViewHolder holder, int position, int result) {
        // Only result 2 produces a remove action; every other result returns null.
        switch (result){
            case 2:
                return new SwipeRemoveAction(this,position);
        }
        return null;
    }

    public void addSchedule(Schedule oneSchedule){
        schedules.add(oneSchedule);
        // Takes the next counter value. For example, after constructing with three items the new
        // id is 3 and nextItemId becomes 4.
        itemIds.add(nextItemId++);
        Log.debug("scheduleList","addOneSchedule"+schedules.toString());
    }

    /**
     * Both calls take an int, so List.remove(int) removes by index in each list and keeps the two
     * lists aligned.
     */
    public void removeSchedule(int position){
        schedules.remove(position);
        itemIds.remove(position);
    }
    /**
     * The id at this position is kept, so RecyclerView treats the replacement as the same item.
     */
    public void replaceSchedule(int position,Schedule oneSchedule){
        schedules.set(position,oneSchedule);
    }

    /**
     * Copies into the existing list and rebuilds ids from 0. New items can therefore reuse ids
     * that earlier items held.
     */
    public void updateSchedules(List<Schedule> newSchedules){
        schedules.clear();
        schedules.addAll(newSchedules);
        nextItemId = 0;
        itemIds = new ArrayList<>();
        for(int i = 0;i<newSchedules.size();i++){
            itemIds.add(nextItemId);
            this.nextItemId ++;
        }
        Log.debug("scheduleList","updateSchedule"+schedules.toString());
    }

    /**
     * Nothing is done when a swipe starts.
     */
    public void handleSwipeItemStarted(ScheduleViewHolder holder, int position) {

    }

}
