/*
 * Shows saved image and video memories grouped by day in an expandable swipe list, next to a
 * scroll calendar that marks days holding memories and jumps the list to a tapped day. Loading
 * goes through the presenter: onResume calls loadMemories, which turns the current filter bean
 * into a query, and the presenter answers through showMemories, which fills the adapter and the
 * calendar marks. A long press or the toolbar edit item shows a bottom edit bar with like, delete,
 * download and share buttons, and updateEditMenu turns selection mode off and resets the bar.
 * Items open in viewer activities, and their delete or mark results come back in onActivityResult
 * through positions saved at click time. A removal shown with an undo snackbar only reaches
 * MemoryManager.deleteMemory once that snackbar closes without undo.
 */
package com.jaltatia.decosmart.feature.mainTab.memories;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.common.manage.memory.MemoryBadgeCallback;
import com.jaltatia.decosmart.common.manage.memory.MemoryManager;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.common.utils.file.FileUtils;
import com.jaltatia.decosmart.feature.base.TPMvpFragment;
import com.jaltatia.decosmart.feature.mainTab.MainActivity;
import com.jaltatia.decosmart.feature.mainTab.memories.filter.MemoriesFilterActivity;
import com.jaltatia.decosmart.feature.mainTab.memories.filter.MemoriesFilterBean;
import com.jaltatia.decosmart.newipc.play.ui.MemoriesActivity;
import com.jaltatia.decosmart.newipc.widget.calendar.MonthDateClickListener;
import com.jaltatia.decosmart.newipc.widget.calendar.OneDayInfo;
import com.jaltatia.decosmart.newipc.widget.calendar.scrollCalendar.ScrollCalendar;
import com.jaltatia.widget.customToast.CustomToast;
import com.jaltatia.widget.loading.LoadingView;
import com.jaltatia.widget.multiOperationEditText.CheckableImageButton;
import com.jaltatia.widget.swipeRecyclerView.SwipeRecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the adapter, calendar, list and permission callback interfaces itself, so each of
 * those components calls straight back into this fragment.
 */
public class MemoriesFragment extends TPMvpFragment<MemoryView,MemoryPresenter>
        implements MemoryBadgeCallback,MemoriesAdapter.ItemEventListener,MemoriesAdapter.SelectionCallback,
        MemoriesAdapter.DataChangedListener,MemoryView,MonthDateClickListener, ScrollCalendar.OnMonthSelectedListener,
        SwipeRecyclerView.OnFirstGroupChangedListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.swipe_recycler_view)
    SwipeRecyclerView swipeRecyclerView;

    @BindView(R.id.container)
    RelativeLayout container;

    @BindView(R.id.calendar)
    ScrollCalendar scrollCalendar;

    @BindView(R.id.calendar_cover)
    View calendarCover;

    @BindView(R.id.memory_share_btn)
    ImageView memorySharedBtn;

    @BindView(R.id.memory_delete_btn)
    ImageView memoryDeleteBtn;

    @BindView(R.id.memory_download_btn)
    ImageView memoryDownloadBtn;

    @BindView(R.id.empty_view)
    View emptyView;

    @BindView(R.id.memories_edit_layout)
    View memoriesEditLayout;

    @BindView(R.id.memories_like_btn)
    CheckableImageButton memoriesLikeBtn;

    @BindView(R.id.loading_downloading)
    LoadingView downloading;

    @BindView(R.id.download_album_layout)
    View downloadAlbum;

    @BindView(R.id.memory_date_tv)
    TextView mMemoryDateTv;

    private MemoriesAdapter memoriesAdapter;
    /**
     * Day shown by the date label and used by the calendar. It starts as today in initData and is
     * then replaced by the first marked day, the top visible group, or a tapped calendar day.
     */
    private OneDayInfo currentDate;
    private Animation editEnterAnimation;
    private Animation editExitAnimation;
    /**
     * Most recent undo snackbar. Clicks, calendar toggling and onPause dismiss it, which fires its
     * onDismissed callback and so commits the pending delete.
     */
    private Snackbar snackbar;
    /**
     * Active filter, read by loadMemories. It is replaced by a clone from the filter activity's
     * result, and setArguments can pin it to one device.
     */
    private MemoriesFilterBean filterBean = new MemoriesFilterBean();
    /**
     * Group and child of the item opened in a viewer, or -1 when none is pending. They are
     * consumed and reset when request 1011 returns.
     */
    private int pendingGroupPosition = -1;
    private int pendingChildPosition = -1;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if(args != null) {
            // restricts the memories to a single device
            String mac = args.getString("mac_address");
            // getString gives null when the key is absent, and loadMemories only adds a device
            // restriction when this value is non-null.
            filterBean.setDesignatedMac(mac);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only initialises the presenter on each start; the actual query runs from onResume.
        presenter.onInit();
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_memories,container,false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView keeps MemoryManager's callback
        // reference tied to the lifetime of this view.
        MemoryManager.getInstance().addBadgeCallback(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MemoryManager.getInstance().removeBadgeCallback(this);
    }

    @Override
    public void setDownloadAlbumVisible(boolean visible) {
        // Returns quietly when the bound view is absent instead of touching a null layout.
        if(downloadAlbum == null) {
            return;
        }
        if(visible) {
            downloadAlbum.setVisibility(View.VISIBLE);
        } else {
            downloadAlbum.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupViews() {
        // The adapter gets this fragment as constructor argument and as item, data-change and
        // selection listener, so all of its events route back here.
        memoriesAdapter = new MemoriesAdapter(this);
        memoriesAdapter.setItemEventListener(this);
        memoriesAdapter.setDataChangedListener(this);
        memoriesAdapter.setSelectionCallback(this);
        swipeRecyclerView.setType(1);
        swipeRecyclerView.setAdapter(memoriesAdapter);
        swipeRecyclerView.setOnFirstGroupChangedListener(this);
        // The animations must exist before any long press or edit-menu toggle starts them.
        initAnimations();

        memoriesLikeBtn.setImageDrawable(getResources().getDrawable(R.drawable.like_bg));
        memoryDeleteBtn.setImageDrawable(getResources().getDrawable(R.drawable.delete_bg));
        memoryDownloadBtn.setImageDrawable(getResources().getDrawable(R.drawable.download_bg));
        memorySharedBtn.setImageDrawable(getResources().getDrawable(R.drawable.share_bg));
    }

    @Override
    public void initData() {
        // Builds today's date in the default time zone. Calendar.MONTH is zero-based, so March
        // gives 2 and is stored as 3 in OneDayInfo.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(System.currentTimeMillis());
        currentDate = new OneDayInfo(
                calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH));

        // Until memories load, the label shows today as year-month-day with dashes.
        mMemoryDateTv.setText(formatDate(System.currentTimeMillis()));
        scrollCalendar.setCurrentDate(currentDate);
        scrollCalendar.setOnMonthSelectedListener(this);
        scrollCalendar.setMonthDateClickListener(this);
        // The 8dp elevation makes the edit bar draw above the list it overlaps.
        ViewCompat.setElevation(memoriesEditLayout,SystemTools.dp2px(Objects.requireNonNull(getContext()), 8));
        // The spinner keeps running until showMemories or the export path stops it.
        downloading.startLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made in the filter or viewer activities,
        // whose results arrive in onActivityResult before onResume runs.
        loadMemories();
    }

    private void initAnimations() {
        // Enter slides the bar up from one of its own heights below into place, and fillAfter
        // keeps it at the end position.
        editEnterAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF,1f,
                Animation.RELATIVE_TO_SELF,0f);
        editEnterAnimation.setDuration(300);
        editEnterAnimation.setFillAfter(true);

        // Exit slides the bar down by its own height without fill; callers set it GONE in the same
        // step.
        editExitAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF,1f);
        editExitAnimation.setFillAfter(false);
        editExitAnimation.setDuration(300);
    }

    private String formatDate(long date){
        // A new formatter is built on each call, and it formats the long millisecond value
        // directly.
        return new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).format(date);
    }

    @Override
    public MemoryPresenter createPresenter() {
        return new MemoryPresenter();
    }

    @Override
    public void showMemories(List<MemoryGroupBean> memories, List<OneDayInfo> markDays) {
        downloading.stopLoading();
        // The first marked day becomes the current day, so the order of markDays decides what the
        // label shows. With no marks, currentDate keeps its earlier value.
        if(markDays != null && markDays.size() > 0) {
            currentDate = markDays.get(0);
            mMemoryDateTv.setText(currentDate.toString());
            scrollCalendar.setCurrentDate(currentDate);
        }
        memoriesAdapter.setGroups(memories);
        scrollCalendar.setMarkDays(markDays);
        // The expandable manager is handed over after the groups are set, so the adapter can map
        // its group positions to list rows.
        memoriesAdapter.setExpandableManager(swipeRecyclerView.getRecyclerViewExpandableItemManager());
        // Download-album visibility is checked again on every load.
        setDownloadAlbumVisible(FileUtils.isDownloadAlbumAvailable());
    }

    @Override
    public void onItemRemoved(int groupPosition, int childPosition, OneDayInfo day, boolean empty, MemoryBean bean, boolean isNeedShowUndo) {
        updateEditMenu();
        // When the removed item was the day's last one, the day's calendar mark is removed too.
        if (empty){
            scrollCalendar.removeMarkDay(day);
        }
        // Without undo nothing else happens here, and no delete is issued from this method.
        if (!isNeedShowUndo){
            return ;
        }
        // Acts as a mutable flag that both the undo lambda and the dismiss callback can capture,
        // since captured locals must be effectively final.
        AtomicBoolean shouldDelete = new AtomicBoolean(true);
        snackbar = Snackbar.make(container, R.string.memories_one_item_removed, Snackbar.LENGTH_LONG)
                .setAction(R.string.memories_undo_delete_record, view -> {
                    // The action also dismisses the snackbar, so the flag must be cleared first or
                    // onDismissed would still delete the restored memory.
                    shouldDelete.set(false);
                    memoriesAdapter.undoRemoval();
                    if (empty){
                        scrollCalendar.addMarkDay(day);
                    }
                    // Converts the group to its flat row position so the list scrolls back to the
                    // restored day.
                    long expandablePosition = RecyclerViewExpandableItemManager.getPackedPositionForGroup(groupPosition);
                    int position = swipeRecyclerView.getRecyclerViewExpandableItemManager().getFlatPosition(expandablePosition);
                    swipeRecyclerView.scrollToPosition(position);
                });
        TextView snackbarTextView = snackbar.getView()
                .findViewById(R.id.snackbar_text);
        snackbarTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_gray));
        snackbar.setActionTextColor(ContextCompat.getColor(getContext(), R.color.faded_blue));
        snackbar.getView()
                .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        snackbar.show();
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                // Any dismissal that is not an undo (timeout, swipe, or a dismiss() from
                // elsewhere) commits the delete.
                if(shouldDelete.get()) {
                    MemoryManager.getInstance().deleteMemory(bean);
                }
            }
        });
    }

    @Override
    public void onItemClick(View v, int groupPosition, int childPosition, MemoryBean memory) {
        // Dismissing first commits any pending undoable delete before the viewer opens.
        if(snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }

        // Saved so the viewer's result can be applied to the same group and child in
        // onActivityResult.
        pendingGroupPosition = groupPosition;
        pendingChildPosition = childPosition;

        Intent intent;
        // A null video path marks an image memory. Anything else opens the video player, and both
        // get the bean as the "MemoryBean" extra.
        if (memory.getVideoPath() == null) {
            intent = new Intent(getActivity(), MemoriesImageActivity.class);
            intent.putExtra("MemoryBean", memory);
        } else {
            intent = new Intent(getActivity(), MemoriesVideoPlayActivity.class);
            intent.putExtra("MemoryBean", memory);
        }
        startActivityForResult(intent, 1011);
    }

    @Override
    public void onSelectionToggled(int groupPosition, int childPosition, MemoryBean memory) {
        // Each toggle recomputes the buttons from the whole selection, so removing the last
        // selected item disables all four.
        memoryDeleteBtn.setEnabled(memoriesAdapter.hasSelection());
        memoryDownloadBtn.setEnabled(memoriesAdapter.hasSelection());
        memorySharedBtn.setEnabled(memoriesAdapter.hasSelection());
        memoriesLikeBtn.setEnabled(memoriesAdapter.hasSelection());
        // The like button reads as checked only when every selected item is already marked.
        memoriesLikeBtn.setChecked(memoriesAdapter.isAllSelectedMarked());
    }

    @Override
    public void onItemLongClick(View v, int groupPosition, int childPosition, MemoryBean memory){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) swipeRecyclerView.getLayoutParams();

        memoryDeleteBtn.setEnabled(true);
        memoriesLikeBtn.setEnabled(true);
        memoryDownloadBtn.setEnabled(true);
        memorySharedBtn.setEnabled(true);
        memoriesLikeBtn.setChecked(memoriesAdapter.isAllSelectedMarked());
        memoriesEditLayout.startAnimation(editEnterAnimation);
        memoriesEditLayout.setVisibility(View.VISIBLE);
        editEnterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The 48dp bottom margin goes on after the slide ends, so the list stops
                // underneath the bar instead of being covered by it.
                params.bottomMargin = SystemTools.dp2px(getContext(), 48);
                swipeRecyclerView.setLayoutParams(params);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Switches the edit icon in the hosting activity's toolbar to the done icon.
        if(getActivity() instanceof MainActivity) {
            ((MainActivity)getActivity()).getToolbar().getMenu().findItem(R.id.memories_edit).setIcon(R.drawable.memories_edit_done);
        } else {
            ((MemoriesActivity)getActivity()).getToolbar().getMenu().findItem(R.id.memories_edit).setIcon(R.drawable.memories_edit_done);
        }
    }

    @Override
    public void onDataChanged() {
        // Refreshes the first-group tracking, then shows the empty view whenever the adapter has
        // zero groups.
        swipeRecyclerView.refreshFirstGroup();
        if(memoriesAdapter.getGroupCount() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFirstGroupChanged(int groupPosition) {
        // Follows scrolling: the top group's date becomes the current day. The label changes only
        // while the calendar is hidden, because the calendar uses the label for year and month.
        currentDate = memoriesAdapter.getGroupDate(groupPosition);
        if (!scrollCalendar.isShown()) {
            mMemoryDateTv.setText(currentDate.toString());
        }
    }

    @Override
    public void onMonthSelected(OneDayInfo oneDayInfo) {
        // While the calendar is open, the label shows only the scrolled month.
        mMemoryDateTv.setText(oneDayInfo.getYearAndMonth());
    }

    @OnClick(R.id.memories_like_btn)
    public void clickLike() {
        // Flips the button first and then applies its new state to every selected item.
        // updateEditMenu then leaves edit mode.
        memoriesLikeBtn.setChecked(!memoriesLikeBtn.isChecked());
        memoriesAdapter.markSelected(memoriesLikeBtn.isChecked());
        updateEditMenu();
    }

    @OnClick(R.id.memory_date_layout)
    void showCalendar() {
        // Dismissing commits any pending undoable delete before the calendar toggles.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
        // Hiding restores the full date in the label. Showing switches the label to year and month
        // and selects the current day in the calendar.
        if (scrollCalendar.isShown()) {
            mMemoryDateTv.setText(currentDate.toString());
            scrollCalendar.hide();
            calendarCover.setVisibility(View.GONE);
        } else {
            calendarCover.setVisibility(View.VISIBLE);
            mMemoryDateTv.setText(currentDate.getYearAndMonth());
            scrollCalendar.setSelectedDay(currentDate);
            scrollCalendar.show();
        }
        // Opening or closing the calendar always ends selection mode.
        updateEditMenu();
    }

    @OnClick(R.id.memory_delete_btn)
    void deleteMemories() {
        MemoryDeleteDialogFragment dialog = MemoryDeleteDialogFragment.newInstance();
        dialog.setMemoryDeleteDialogListener(new MemoryDeleteDialogFragment.MemoryDeleteDialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                // On confirm, the selected items are deleted through the adapter, the list is
                // requeried, and the buttons are disabled because nothing stays selected.
                dialog.dismiss();
                memoriesAdapter.deleteSelected();
                loadMemories();
                memoryDeleteBtn.setEnabled(false);
                memoriesLikeBtn.setEnabled(false);
                memoryDownloadBtn.setEnabled(false);
                memorySharedBtn.setEnabled(false);
                updateEditMenu();
            }
        });
        dialog.show(getChildFragmentManager(), "MemoryDeleteDialogFragment");
    }

    @OnClick(R.id.memory_download_btn)
    void downloadMemories() {
        // With storage access the selection goes to the adapter's dispatchSelectedForShare.
        // Otherwise request id 4 is asked for, which onPermissionsGranted and onPermissionsDenied
        // check.
        if(hasStoragePermission()) {
            memoriesAdapter.dispatchSelectedForShare();
            updateEditMenu();
        } else {
            requestStoragePermission(4,
                    getString(R.string.permission_storage_requested));
        }
    }

    @OnClick(R.id.memory_share_btn)
    void shareMemories() {
        // Logs the analytics event, then passes the selection to the adapter's
        // dispatchSelectedForSave.
        trackShareClick();
        memoriesAdapter.dispatchSelectedForSave();
        updateEditMenu();
    }

    private boolean hasStoragePermission() {
        // Both read and write external storage must be granted for this to return true.
        String[] permissions = { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        return EasyPermissions.hasPermissions(Objects.requireNonNull(getContext()), permissions);
    }

    private void requestStoragePermission(int reqId,String message) {
        EasyPermissions.requestPermissions(this, message,reqId, "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    public void onShare(List<MemoryBean> memories) {
        // An empty list returns before the spinner starts, so no spinner is left running.
        if (memories.isEmpty()){
            return;
        }
        downloading.startLoading();
        // doFinally stops the spinner after either success or error. An error prints its trace and
        // shows the general failure toast.
        MemoryManager.getInstance().exportMemories(memories)
                .doFinally(() -> finishDownloading())
                .subscribe(saved -> showSaveSuccess(saved), error -> {
                    error.printStackTrace();
                    CustomToast.makeToastFromResource(getContext(), R.string.general_failed, Toast.LENGTH_SHORT).show();
                });
    }

    private void finishDownloading(){
        downloading.stopLoading();
    }

    /**
     * The saved flag is not read; every emission shows the success toast.
     */
    private void showSaveSuccess(Boolean saved){
        CustomToast.makeToastFromResource(getContext(),R.string.memory_record_save_success,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSave(List<MemoryBean> memories) {
        if (memories.isEmpty()){
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (MemoryBean bean : memories){
            Uri imageUri;
            boolean isImage;
            String pathSrc;
            // Image memories share their thumbnail file and video memories their video file.
            if (bean.getVideoPath() == null){
                pathSrc = bean.getThumbnailPath();
                isImage = true;
            }  else {
                pathSrc = bean.getVideoPath();
                isImage = false;
            }

            File file = new File(pathSrc);
            // Missing files are skipped, so the intent may carry fewer items than were selected.
            if (!file.exists()) {
                continue;
            }

            if(isImage) {
                Uri fileUri = Uri.fromFile(file);
                // Uri.fromFile always yields the file scheme, so the choice rests on the SDK
                // level. On 20 and above a FileProvider URI is built under the package name plus
                // ".fileprovider"; below that an empty MediaStore row is inserted.
                if (Build.VERSION.SDK_INT >= 20 && "file".equals(fileUri.getScheme())) {
                    String authority = AppContext.getAppPackageName().concat(".fileprovider");
                    imageUri = FileProvider.getUriForFile(Objects.requireNonNull(getContext()), authority, file);
                } else {
                    imageUri = Objects.requireNonNull(getContext()).getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,new ContentValues());
                }
                uris.add(imageUri);
            } else {
                Uri fileUri = Uri.fromFile(file);
                if (Build.VERSION.SDK_INT >= 20 && "file".equals(fileUri.getScheme())) {
                    String authority = AppContext.getAppPackageName().concat(".fileprovider");
                    imageUri = FileProvider.getUriForFile(Objects.requireNonNull(getContext()), authority, file);
                } else {
                    imageUri = Objects.requireNonNull(getContext()).getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,new ContentValues());
                }
                uris.add(imageUri);
            }
        }
        // When no file existed, no share intent is started.
        if (uris.isEmpty()){
            return;
        }
        // Sends every URI as the stream extra with a wildcard type, so receivers that accept any
        // media type can take both images and videos.
        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
        intent.setType("*/*");
        intent.putParcelableArrayListExtra("android.intent.extra.STREAM",uris);
        startActivity(intent);
    }

    @Override
    public void onDateClick(int year, int month, int day) {
        // The tapped day becomes the current day and the calendar closes before the list moves.
        currentDate = new OneDayInfo(year,month,day);
        mMemoryDateTv.setText(currentDate.toString());
        scrollCalendar.hide();
        calendarCover.setVisibility(View.GONE);
        // Looks up the group by the day's string form, converts it to a flat row, and scrolls the
        // list to that group.
        int position = memoriesAdapter.findGroupPosition(currentDate.toString());
        position = memoriesAdapter.getFlatPosition(position);
        swipeRecyclerView.scrollToGroup(position);
    }

    @OnTouch(R.id.calendar_cover)
    boolean hideCalendar(){
        mMemoryDateTv.setText(currentDate.toString());
        scrollCalendar.hide();
        calendarCover.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Viewer result: 1012 reports either a delete or a possibly changed bean, and the saved
        // positions must both be set to apply it.
        if (requestCode == 1011 && resultCode == 1012) {
            if(pendingGroupPosition != -1 && pendingChildPosition != -1) {
                boolean isDeleted = data.getBooleanExtra("MemoryDelete",false);
                // delete or mark the memory
                if (isDeleted){
                    // A delete removes the child through the adapter's undo-capable path instead
                    // of deleting storage directly.
                    memoriesAdapter.removeChildForUndo(pendingGroupPosition, pendingChildPosition);
                }else{
                    MemoryBean item = (MemoryBean) data.getSerializableExtra("MemoryBean");
                    if (item != null) {
                        memoriesAdapter.updateMark(item,pendingGroupPosition,pendingChildPosition);
                    }
                }

                // The positions are reset so a later result cannot be applied to a stale item.
                pendingGroupPosition = -1;
                pendingChildPosition = -1;
            }
        } else if (requestCode == 1013 && resultCode == 1014) {
            // Filter result: a clone of the returned bean replaces the current filter, and the
            // reload happens in the following onResume.
            MemoriesFilterBean resultFilterBean = (MemoriesFilterBean)data.getSerializableExtra("memories_filter_bean");
            if (resultFilterBean != null) {
                filterBean = resultFilterBean.clone();
            }

        }  else if(5 == requestCode){
            if(hasStoragePermission()) {
                memoriesAdapter.dispatchSelectedForShare();
                updateEditMenu();
            }
        }
    }

    /**
     * Turns filterBean into a presenter query. A null filter is replaced by a default one first.
     */
    public void loadMemories() {
        if(filterBean == null) {
            filterBean = new MemoriesFilterBean();
        }
        // Select-all short-circuits to queryAll, so device names, likes, media type and the
        // designated device are all ignored.
        if(filterBean.isSelectAll()) {
            presenter.queryAll();
            return;
        }

        MemoryManager.MemoryQueryBuilder queryBuilder = new MemoryManager.MemoryQueryBuilder();

        if(filterBean.getOnlyDeviceName().size() > 0) {
            queryBuilder.setDeviceNames(filterBean.getOnlyDeviceName());
        }

        if(filterBean.isOnlyLike()) {
            queryBuilder.setOnlyLike(true);
        }

        // Media type narrows only when exactly one of video or picture is chosen. Video alone sets
        // hasVideo true and picture alone sets it false; both or neither leave it unset.
        if(filterBean.isHasVideo() && !filterBean.isHasPicture()) {
            queryBuilder.setHasVideo(true);
        } else if(!filterBean.isHasVideo() && filterBean.isHasPicture()){
            queryBuilder.setHasVideo(false);
        }

        if(filterBean.getDesignatedMac() != null) {
            queryBuilder.setDesignatedMac(filterBean.getDesignatedMac());
        }


        presenter.queryWith(queryBuilder);
    }

    /**
     * Entry point for outside callers. It does nothing while detached (no context) or before a
     * presenter exists.
     */
    public void reloadMemories() {
        if(getContext() == null) {
            return;
        }
        if(presenter != null) {
            loadMemories();

        }
    }

    private void openFilter() {
        // Passes the current filter to the filter screen, whose result returns under request 1013.
        Intent intent = new Intent(getActivity(), MemoriesFilterActivity.class);
        intent.putExtra("memories_filter_bean", filterBean);
        startActivityForResult(intent, 1013);

        //when open memory filter activity, hide calendar
        hideCalendar();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied here.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the storage request (4) has a follow-up, which resumes the download flow.
        if(4 == requestCode) {
            memoriesAdapter.dispatchSelectedForShare();
            updateEditMenu();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A storage denial opens the settings dialog with code 5, which onActivityResult handles
        // on return; any other request uses -1.
        int reqId;
        if(4 == requestCode) {
             reqId = 5;
        } else {
            reqId = -1;
        }
        new AppSettingsDialog.Builder(this)
                .setRationale(R.string.permission_setting_ask_again)
                .setPositiveButton(R.string.action_yes)
                .setNegativeButton(R.string.action_no)
                .setRequestCode(reqId)
                .build().show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen dismisses the snackbar, which commits any pending undoable delete.
        if(snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    /**
     * A public field, so the hosting activity's toolbar can use it. Every menu click hides the
     * calendar first.
     */
    public Toolbar.OnMenuItemClickListener menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            hideCalendar();
            if (item.getItemId() == R.id.memories_filter) {
                openFilter();
                // Opening the filter also leaves edit mode.
                updateEditMenu();
            } else if (item.getItemId() == R.id.memories_edit) {
                // disable all edit buttons
                memoryDeleteBtn.setEnabled(false);
                memoriesLikeBtn.setEnabled(false);
                memoryDownloadBtn.setEnabled(false);
                memorySharedBtn.setEnabled(false);
                if (memoriesAdapter != null) {
                    final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) swipeRecyclerView.getLayoutParams();
                    // Toggles selection mode from its current state. Leaving hides the bar and
                    // zeroes the margin value on the params; entering unchecks like and applies
                    // the 48dp margin once the slide ends.
                    boolean isMemoriesEditMode = memoriesAdapter.isSelectionMode();
                    if (isMemoriesEditMode) {
                        memoriesEditLayout.startAnimation(editExitAnimation);
                        memoriesEditLayout.setVisibility(View.GONE);
                        params.bottomMargin = 0;
                        item.setIcon(R.drawable.memories_edit);
                    } else {
                        memoriesLikeBtn.setChecked(false);
                        memoriesEditLayout.startAnimation(editEnterAnimation);
                        memoriesEditLayout.setVisibility(View.VISIBLE);
                        editEnterAnimation.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                params.bottomMargin = SystemTools.dp2px(getContext(), 48);
                                swipeRecyclerView.setLayoutParams(params);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        item.setIcon(R.drawable.memories_edit_done);
                    }
                    // The adapter's mode is flipped only after the bar and icon are updated.
                    memoriesAdapter.setSelectionMode(!isMemoriesEditMode);
                }
            }
            return true;
        }
    };

    /**
     * Always ends selection mode: it resets the toolbar edit icon, hides the bar if it was open,
     * and turns the adapter's selection mode off. It runs after like, share, download, delete,
     * calendar toggles and item removal.
     */
    public void updateEditMenu() {
        Toolbar toolbar = null;
        // A host that is neither MainActivity nor MemoriesActivity leaves the toolbar untouched.
        if(getActivity() instanceof MainActivity) {
            toolbar = ((MainActivity)getActivity()).getToolbar();
        } else if(getActivity() instanceof MemoriesActivity){
            toolbar = ((MemoriesActivity)getActivity()).getToolbar();
        }
        if(toolbar != null) {
            Menu menu = toolbar.getMenu();
            if(menu != null) {
                MenuItem item = menu.findItem(R.id.memories_edit);
                if(item != null) {
                    item.setIcon(R.drawable.memories_edit);
                }
            }
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) swipeRecyclerView.getLayoutParams();
        // The exit animation plays only when the bar was open. The final setSelectionMode(false)
        // runs in every case.
        if (memoriesAdapter.isSelectionMode()) {
            memoriesEditLayout.startAnimation(editExitAnimation);
            memoriesEditLayout.setVisibility(View.GONE);
            params.bottomMargin = 0;
        }
        memoriesAdapter.setSelectionMode(false);
    }

    public boolean isEditMode() {
        // Reports the adapter's selection mode, which is the only record of edit mode.
        return memoriesAdapter.isSelectionMode();
    }
    private void trackShareClick() {
        // Records a share click under the "memory" category.
        FirebaseAnalyticsUtils.getInstance().logEvent("memory", "share_click");
    }
}
