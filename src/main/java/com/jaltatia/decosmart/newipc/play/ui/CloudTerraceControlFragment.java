package com.jaltatia.decosmart.newipc.play.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.play.viewModel.CloudTerraceControlViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;
import com.jaltatia.widget.cloudTerraceControlPanel.CloudTerraceControlPanel;

/**
 * The pan-tilt panel under the live video: the direction pad moves the camera, the cruise
 * buttons start or stop a horizontal or vertical cruise, and the mark page lists the marked
 * positions, where the current one can be marked. Back returns to the control panel.
 */
public class CloudTerraceControlFragment extends Fragment {
    RecyclerView markedPositionList;
    CloudTerraceControlPanel controlPanel;
    ImageView editFinishBtn;

    private Unbinder unbinder;
    private View markPage;
    private View panPage;
    private VideoPlayViewModel videoPlayViewModel;
    private CloudTerraceControlViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cloud_terrace_control, container, false);
        unbinder = ButterKnife.bind(this, view);
        markPage = view.findViewById(R.id.cloud_terrace_mark_page);
        panPage = view.findViewById(R.id.cloud_terrace_pan_page);
        videoPlayViewModel = ViewModelProviders.of(getActivity()).get(VideoPlayViewModel.class);
        viewModel = ViewModelProviders.of(getActivity()).get(CloudTerraceControlViewModel.class);
        viewModel.setVideoPlayViewModel(videoPlayViewModel);
        viewModel.setMacAddress(videoPlayViewModel.deviceId);
        viewModel.setLifecycleOwner(this);
        viewModel.loadMarkedPositions(false);
        return view;
    }

    void move(CloudTerraceControlPanel panel) {
        viewModel.moveCamera(panel.getDirection());
    }

    void exitEditMode() {
        editFinishBtn.setVisibility(View.GONE);
    }

    void back() {
        viewModel.stopCruise();
        videoPlayViewModel.setEnterFragmentTag("VideoPlay.VideoControlPanelFragment");
    }

    /** The two tabs switch between the direction pad and the marked positions. */
    void changePage(View tab) {
        boolean marks = tab.getId() == R.id.cloud_terrace_mark_page;
        markPage.setSelected(marks);
        panPage.setSelected(!marks);
        markedPositionList.setVisibility(marks ? View.VISIBLE : View.GONE);
        controlPanel.setVisibility(marks ? View.GONE : View.VISIBLE);
    }

    void markPosition() {
        if (!viewModel.isMarkedPositionsFull()) viewModel.markCurrentPosition();
    }

    void openSensitivityPanel() {
        CloudTerraceSensitivityDialogFragment dialog = CloudTerraceSensitivityDialogFragment.newInstance();
        dialog.setSensitivityInterface(viewModel);
        dialog.show(getChildFragmentManager(), CloudTerraceSensitivityDialogFragment.className);
    }

    void cruiseVertical() {
        viewModel.setCruising(!viewModel.isCruising());
    }

    void cruiseHorizontal() {
        viewModel.setCruising(!viewModel.isCruising());
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }
}
