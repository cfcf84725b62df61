/*
 * Wires the pan-tilt screen's views to a CloudTerraceControlViewModel that it shares, through the
 * activity, with the live video's VideoPlayViewModel. onCreateView binds the layout, builds the
 * marked-position list adapter, gives the view model the play view model and its device id, and
 * subscribes to its screenshot and hint events before asking it to load the marked positions.
 * Clicks go straight to view model calls, and the list's edit mode is a LiveData handed to every
 * list item. Marking is two-step: a screenshot event brings the picture, shown in a confirmation
 * dialog, and only its save button calls confirmMarkPosition.
 */
package com.jaltatia.decosmart.newipc.play.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaltatia.decosmart.BR;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.manage.multiMedia.display.decode.video.YuvFrame;
import com.jaltatia.decosmart.databinding.DialogMarkPositionConfirmBinding;
import com.jaltatia.decosmart.databinding.FragmentCloudTerraceControlBinding;
import com.jaltatia.decosmart.newipc.base.DataBindingListAdapter;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.decosmart.newipc.play.viewModel.CloudTerraceControlViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.CloudTerraceControlViewModel.MarkedPositionImageClickListener;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;
import com.jaltatia.widget.cloudTerraceControlPanel.CloudTerraceControlPanel;
import com.jaltatia.widget.customToast.CustomToast;

/**
 * The pan-tilt panel under the live video: the direction pad moves the camera, the cruise
 * buttons start or stop a horizontal or vertical cruise, and the mark page lists the marked
 * positions, where the current one can be marked. Back returns to the control panel.
 */
public class CloudTerraceControlFragment extends Fragment {
    /**
     * ButterKnife fills these from the data-binding root in onCreateView, and onDestroyView
     * releases them.
     */
    @BindView(R.id.cloud_terrace_marked_position_list)
    RecyclerView markedPositionList;
    @BindView(R.id.panel)
    CloudTerraceControlPanel controlPanel;
    @BindView(R.id.edit_finish_btn)
    ImageView editFinishBtn;

    /**
     * Kept so onDestroyView can release the ButterKnife bindings.
     */
    private Unbinder unbinder;
    private VideoPlayViewModel videoPlayViewModel;
    private CloudTerraceControlViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentCloudTerraceControlBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cloud_terrace_control, container, false);
        // Binding against the data-binding root also wires every @OnClick method below.
        unbinder = ButterKnife.bind(this, binding.getRoot());
        // Both come from the activity's provider, so they are the same instances the screen's
        // other fragments use.
        videoPlayViewModel = ViewModelProviders.of(getActivity()).get(VideoPlayViewModel.class);
        viewModel = ViewModelProviders.of(getActivity()).get(CloudTerraceControlViewModel.class);
        // The list shows the view model's marked positions; long click enters the edit mode in
        // which each item's delete icon shows.
        viewModel.adapter = new DataBindingListAdapter(R.layout.item_cloud_terrace_position_info, BR.info, viewModel.getMarkedPosList())
                .setVariable(BR.gotoClickListener, (MarkedPositionImageClickListener) viewModel::gotoMarkedPosition)
                .setVariable(BR.deleteClickListener, (MarkedPositionImageClickListener) viewModel::deleteMarkedPosition)
                .setVariable(BR.inEditModel, viewModel.pendingResetLiveData)
                .setVariable(BR.longClickListener, (View.OnLongClickListener) this::enterEditMode)
                .setLifecycleOwner(this);
        markedPositionList.setLayoutManager(new LinearLayoutManager(getContext()));
        markedPositionList.setAdapter(viewModel.adapter);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // The view model gets the stream's view model, its device id and the activity as lifecycle
        // owner before any event is observed or positions are loaded.
        viewModel.setVideoPlayViewModel(videoPlayViewModel);
        viewModel.setMacAddress(videoPlayViewModel.deviceId);
        viewModel.setLifecycleOwner(getActivity());
        // Observed with this fragment as lifecycle owner; both hint events share showHint.
        viewModel.screenShotEvent.observe(this, this::confirmMarkPosition);
        viewModel.hintEvent.observe(this, this::showHint);
        viewModel.cruiseHintEvent.observe(this, this::showHint);
        viewModel.loadMarkedPositions(false);
        return binding.getRoot();
    }

    private void showHint(Event<String> event) {
        // A null event or null content shows no toast.
        String hint = event == null ? null : event.getContentIfNotHandled();
        if (hint != null) CustomToast.makeToast(getContext(), hint, 2000).show();
    }

    @OnClick(R.id.panel)
    void move(CloudTerraceControlPanel panel) {
        // The panel reports which direction was pressed, and the view model turns it into a camera
        // move.
        viewModel.moveCamera(panel.getDirection());
    }

    private boolean enterEditMode(View item) {
        // Every list item gets this LiveData as inEditModel, so one long click switches the whole
        // list into edit mode; returning true consumes the long click so no ordinary click follows
        // it.
        viewModel.pendingResetLiveData.setValue(true);
        return true;
    }

    @OnClick(R.id.edit_finish_btn)
    void exitEditMode() {
        viewModel.pendingResetLiveData.setValue(false);
    }

    @OnClick(R.id.back)
    void back() {
        // Any cruise is stopped before switching back, so the camera does not keep moving while
        // the control panel shows.
        viewModel.stopCruise();
        // The tag names the fragment the play view model should show next.
        videoPlayViewModel.setEnterFragmentTag("VideoPlay.VideoControlPanelFragment");
    }

    /** The two tabs switch between the direction pad (page 0) and the marked positions (page 1). */
    @OnClick({R.id.cloud_terrace_mark_page, R.id.cloud_terrace_pan_page})
    void changePage(View tab) {
        viewModel.connectedLiveData.setValue(tab.getId() == R.id.cloud_terrace_mark_page ? 1 : 0);
    }

    @OnClick({R.id.mark_position, R.id.mark_position_btn})
    void markPosition() {
        // When the list is full, this click does nothing.
        if (!viewModel.isMarkedPositionsFull()) viewModel.markCurrentPosition();
    }

    /** The picture of the current position has come: the name it is marked under is confirmed with it. */
    private void confirmMarkPosition(Event<Pair<Bitmap, YuvFrame>> event) {
        Pair<Bitmap, YuvFrame> frame = event == null ? null : event.getContentIfNotHandled();
        if (frame == null) return;
        // Hides the busy indicator before the dialog opens.
        viewModel.hideBusy();
        // A valid YUV frame is preferred and converted to a bitmap; otherwise the pair's ready
        // bitmap is used.
        viewModel.setScreenShotBitmap(frame.second != null && frame.second.isValid()
                ? NV21ToBitmapManager.getInstance().convert(getContext(), frame.second) : frame.first);
        // Inflated without a parent, since the dialog gives the view its window.
        DialogMarkPositionConfirmBinding confirm = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_mark_position_confirm, null, false);
        confirm.setLifecycleOwner(this);
        confirm.setPositionName(viewModel.markPositionName);
        // The dialog shows the bitmap just stored in the view model, next to the name the view
        // model proposes.
        confirm.positionImage.setImageBitmap(viewModel.getScreenShotBitmap());
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(confirm.getRoot()).show();
        // Only save confirms the mark; cancelling or otherwise closing the dialog leaves it
        // unconfirmed, with the picture still held by the view model.
        confirm.saveBtn.setOnClickListener(v -> {
            viewModel.confirmMarkPosition();
            dialog.dismiss();
        });
        confirm.cancelBtn.setOnClickListener(v -> dialog.dismiss());
    }

    @OnClick(R.id.sensitivity_setting)
    void openSensitivityPanel() {
        CloudTerraceSensitivityDialogFragment dialog = CloudTerraceSensitivityDialogFragment.newInstance();
        // The view model receives the chosen sensitivity; the child fragment manager ties the
        // dialog to this fragment.
        dialog.setSensitivityInterface(viewModel);
        dialog.show(getChildFragmentManager(), CloudTerraceSensitivityDialogFragment.className);
    }

    /** The view model's setCruising(true) is the vertical cruise, false the horizontal one. */
    @OnClick(R.id.cloud_terrace_cruise_vertical)
    void cruiseVertical() {
        // Either cruise button stops a running cruise whatever its direction, so switching from
        // horizontal to vertical takes two presses.
        if (viewModel.isCruising()) {
            viewModel.stopCruise();
        } else {
            viewModel.setCruising(true);
        }
    }

    @OnClick(R.id.cloud_terrace_cruise_horizontal)
    void cruiseHorizontal() {
        if (viewModel.isCruising()) {
            viewModel.stopCruise();
        } else {
            viewModel.setCruising(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the view references and click bindings made in onCreateView.
        unbinder.unbind();
        super.onDestroyView();
    }
}
