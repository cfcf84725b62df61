/*
 * Shows the first step of a mode guide: a dialog holding a GuideBackgroundLayout that receives a
 * list of HoleBean rectangles and reports taps on them. onCreate applies a translucent style
 * without a title. initData makes the dialog non-cancelable, builds one default hole, and passes
 * that hole on unless setHoles stored a list first. Tapping a hole closes the dialog and then
 * calls the listener, if set.
 */
package com.jaltatia.decosmart.feature.mode.dialog;

import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.feature.base.TPDialogFragment;
import com.jaltatia.widget.guideBackGround.GuideBackgroundLayout;
import com.jaltatia.widget.guideBackGround.HoleBean;

import java.util.ArrayList;
import java.util.List;

public class ModeGuide1DialogFragment extends TPDialogFragment {

    @BindView(R.id.mode_guide_bg_layout)
    GuideBackgroundLayout guideBackgroundLayout;

    /**
     * Filled by setHoles before the views are active. Null means initData uses its default hole.
     */
    List<HoleBean> holes;

    GuideModeTipClickListener listener;

    public void setListener(GuideModeTipClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_guide_mode_1, container);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initData() {
        // With cancel turned off, back presses and outside taps don't close the dialog, so the
        // only exit here is the hole tap.
        setCancelable(false);

        //view locate
        float rectLeft = 16;
        float rectTop = 238;
        float rectRight = 116;
        float rectButtom = 338;
        // The edges 16, 238, 116 and 338 each pass through SystemTools.dp2px, giving a box 100
        // units wide and 100 units tall before conversion.
        RectF rectF = new RectF(SystemTools.dp2px(getContext(), rectLeft), SystemTools.dp2px(getContext(), rectTop),
                SystemTools.dp2px(getContext(), rectRight), SystemTools.dp2px(getContext(), rectButtom));
        HoleBean holeBean = new HoleBean(rectF, 0, getContext());
        List<HoleBean> data = new ArrayList<>();
        data.add(holeBean);
        // Holes stored earlier by setHoles replace the default list.
        guideBackgroundLayout.setDate(holes != null ? holes : data);
        guideBackgroundLayout.setListener(new GuideBackgroundLayout.OnViewClickListener() {
            @Override
            public void onHoleClick(int index) {
                // The tapped index is ignored: any hole closes the dialog and then calls
                // onTipClick.
                dismiss();
                if (listener!=null){
                    listener.onTipClick();
                }
            }
        });


    }


    public void setHoles(List<HoleBean> holes) {
        // While active, the list goes straight to the layout and is not kept in the field.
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

    public interface GuideModeTipClickListener {
        void onTipClick();
    }
}
