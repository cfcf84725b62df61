/*
 * Connects a CloudTerraceControlFragment to the views of its layout and routes their clicks to its
 * methods. The constructor looks up each required view in the given root by id, assigns three of
 * them to fields of the target and gives ten of them debouncing click listeners that call methods
 * on the target. It also keeps those ten views in its own fields, so that unbind can later clear
 * the target's fields and remove every listener it set.
 */
package com.jaltatia.decosmart.newipc.play.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.cloudTerraceControlPanel.CloudTerraceControlPanel;

public class CloudTerraceControlFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which makes this field the guard against a
     * second unbind.
     */
    private CloudTerraceControlFragment target;

    /**
     * Each View field below holds a view whose click listener this binder set, so that unbind can
     * remove the listener.
     */
    private View panelView;

    private View editFinishBtnView;

    private View backView;

    private View markPageView;

    private View panPageView;

    private View markPositionView;

    private View markPositionBtnView;

    private View sensitivitySettingView;

    private View cruiseVerticalView;

    private View cruiseHorizontalView;

    public CloudTerraceControlFragment_ViewBinding(final CloudTerraceControlFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails when the id is absent from the layout, and the quoted text names
        // the member that needed the view in the error message.
        target.markedPositionList = Utils.findRequiredViewAsType(source, R.id.cloud_terrace_marked_position_list, "field 'markedPositionList'", RecyclerView.class);
        // The panel is both a field on the target and a click source, so the one view is stored
        // twice: cast on the target and uncast here.
        view = Utils.findRequiredView(source, R.id.panel, "field 'controlPanel' and method 'move'");
        target.controlPanel = Utils.castView(view, R.id.panel, "field 'controlPanel'", CloudTerraceControlPanel.class);
        panelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is cast back to the panel type for move's parameter; v is
                // always the panel here, since this listener is set on no other view.
                target.move((CloudTerraceControlPanel)Utils.castParam(v, "doClick", 0, "move", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_finish_btn, "field 'editFinishBtn' and method 'exitEditMode'");
        target.editFinishBtn = Utils.castView(view, R.id.edit_finish_btn, "field 'editFinishBtn'", ImageView.class);
        editFinishBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exitEditMode();
            }
        });
        // The back view gets no field on the target, only a click listener.
        backView = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        // Both page tabs call changePage with the clicked view itself, so the target can tell from
        // v which tab was pressed.
        markPageView = Utils.findRequiredView(source, R.id.cloud_terrace_mark_page, "method 'changePage'");
        markPageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changePage(v);
            }
        });
        panPageView = Utils.findRequiredView(source, R.id.cloud_terrace_pan_page, "method 'changePage'");
        panPageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changePage(v);
            }
        });
        markPositionView = Utils.findRequiredView(source, R.id.mark_position, "method 'markPosition'");
        markPositionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.markPosition();
            }
        });
        // A second control calls the same markPosition as the one above.
        markPositionBtnView = Utils.findRequiredView(source, R.id.mark_position_btn, "method 'markPosition'");
        markPositionBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.markPosition();
            }
        });
        sensitivitySettingView = Utils.findRequiredView(source, R.id.sensitivity_setting, "method 'openSensitivityPanel'");
        sensitivitySettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openSensitivityPanel();
            }
        });
        cruiseVerticalView = Utils.findRequiredView(source, R.id.cloud_terrace_cruise_vertical, "method 'cruiseVertical'");
        cruiseVerticalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cruiseVertical();
            }
        });
        cruiseHorizontalView = Utils.findRequiredView(source, R.id.cloud_terrace_cruise_horizontal, "method 'cruiseHorizontal'");
        cruiseHorizontalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cruiseHorizontal();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is then nulled, so a second call finds
        // null and throws instead of clearing twice.
        CloudTerraceControlFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears the target's three fields, so the target holds none of the views once unbound.
        target.markedPositionList = null;
        target.controlPanel = null;
        target.editFinishBtn = null;

        // The anonymous listeners capture the target, so removing them stops these views from
        // reaching the target after unbind.
        panelView.setOnClickListener(null);
        panelView = null;
        editFinishBtnView.setOnClickListener(null);
        editFinishBtnView = null;
        backView.setOnClickListener(null);
        backView = null;
        markPageView.setOnClickListener(null);
        markPageView = null;
        panPageView.setOnClickListener(null);
        panPageView = null;
        markPositionView.setOnClickListener(null);
        markPositionView = null;
        markPositionBtnView.setOnClickListener(null);
        markPositionBtnView = null;
        sensitivitySettingView.setOnClickListener(null);
        sensitivitySettingView = null;
        cruiseVerticalView.setOnClickListener(null);
        cruiseVerticalView = null;
        cruiseHorizontalView.setOnClickListener(null);
        cruiseHorizontalView = null;
    }
}
