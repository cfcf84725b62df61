/*
 * Shows the second step of the mode guide: a non-cancelable dialog whose guide layout gets one
 * hole, plus two buttons. The default hole's right edge is measured from the screen width, so its
 * size tracks the device. Edit now closes the dialog and calls the listener, if set. Not now
 * closes the dialog and calls GuideUtil.dismissGuide with the key "mode_guide" and makes no
 * listener call.
 */
package com.jaltatia.decosmart.feature.mode.dialog;

import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.GuideUtil;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;
import com.jaltatia.widget.guideBackGround.GuideBackgroundLayout;
import com.jaltatia.widget.guideBackGround.HoleBean;

import java.util.ArrayList;
import java.util.List;

public class ModeGuide2DialogFragment extends TPDialogFragment {

    @BindView(R.id.mode_guide_bg_layout)
    GuideBackgroundLayout guideBackgroundLayout;
    /**
     * Set by setHoles while inactive. Null selects the default hole in initData.
     */
    List<HoleBean> holes;

    ModeGuide2Listener listener;
    public void setModeGuide2Listener(ModeGuide2Listener listener){
        this.listener = listener;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_guide_mode_2, container);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initData() {
        setCancelable(false);
        //view location
        int screenWidth = SystemTools.getScreenWidth(getContext());

        float rectLeft = 125;
        float rectTop = 235;
        float rectRightMargin = 10;
        float rectButtom = 344;
        // Left, top and bottom are fixed values (125, 235, 344) passed through dp2px, while the
        // right edge is the screen width minus the converted 10 margin. For example, a width of
        // 1080 with dp2px(10) giving 30 puts the right edge at 1050.
        RectF rectF = new RectF(SystemTools.dp2px(getContext(), rectLeft), SystemTools.dp2px(getContext(), rectTop),
                screenWidth - SystemTools.dp2px(getContext(), rectRightMargin), SystemTools.dp2px(getContext(),rectButtom));
        HoleBean holeBean = new HoleBean(rectF, 1, getContext());
        List<HoleBean> data = new ArrayList<>();
        data.add(holeBean);
        // A list stored earlier wins over the computed hole.
        guideBackgroundLayout.setDate(holes != null ? holes : data);
    }

    public void setHoles(List<HoleBean> holes) {
        // While active, the list goes straight to the layout without being stored.
        if(isActive){
            guideBackgroundLayout.setDate(holes);
        }else{
            this.holes = holes;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TranslucentNoTitle);
    }

    @OnClick(R.id.mode_guide2_edit_now)
    public void onEditNowClick(){
        dismiss();
        if (listener!=null){
            listener.onEditNow();
        }
    }

    @OnClick(R.id.mode_guide2_not_now)
    public void onNotNowClick(){
        dismiss();
        // This path uses GuideUtil with the activity instead of a listener, so it works when no
        // listener is set.
        GuideUtil.dismissGuide(getActivity(),"mode_guide");
    }

    public interface ModeGuide2Listener {
        void onEditNow();
    }
}
