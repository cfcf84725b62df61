/*
 * Preference screen with two checkboxes. Each one toggles the visibility of a preview view and
 * stores the choice through PreferencePresenter. On start, initListeners asks the presenter to
 * load the stored values, and the presenter pushes them back through setLiveIconVisible and
 * setSpeedVisible. The checkbox listeners are attached only after that, so loading the values does
 * not write them back.
 */
package com.jaltatia.decosmart.feature.mainTab.me.preference;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.feature.base.TPMvpActivity;

import org.apache.commons.lang.BooleanUtils;

public class PreferenceActivity extends TPMvpActivity<PreferenceView, PreferencePresenter> implements PreferenceView {
    @BindView(R.id.preference_live_iv)
    View liveImage;

    @BindView(R.id.preference_speed_iv)
    TextView speedImage;

    @BindView(R.id.preference_live_cb)
    CheckBox liveCheckBox;

    @BindView(R.id.preference_speed_cb)
    CheckBox speedCheckBox;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_preference);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        toolbar.setTitle(R.string.me_Preference);
        toolbar.setBackgroundResource(R.color.colorPrimary);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back_button);
        toolbar.setNavigationOnClickListener(v -> onBackClick(v));

    }

    private void onBackClick(View view){
        onBackPressed();
    }

    @Override
    protected void initListeners() {
        // Loading happens before the listeners are attached, so the setChecked calls in
        // setLiveIconVisible and setSpeedVisible do not trigger a save.
        presenter.loadPreferences();

        liveCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onLiveIconToggled(buttonView, isChecked));
        speedCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onSpeedToggled(buttonView, isChecked));
    }

    private void onLiveIconToggled(CompoundButton buttonView, boolean isChecked) {
        // The preview changes before the value is stored, so the screen follows the checkbox at
        // once.
        liveImage.setVisibility(BooleanUtils.isTrue(isChecked) ? View.VISIBLE : View.GONE);
        presenter.saveLiveIconVisible(isChecked);
    }

    private void onSpeedToggled(CompoundButton buttonView, boolean isChecked) {
        speedImage.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        presenter.saveSpeedVisible(isChecked);
    }

    @Override
    public PreferencePresenter createPresenter() {
        return new PreferencePresenter();
    }

    /**
     * The presenter calls this during loadPreferences. The view and the checkbox are both set
     * here, because no listener is attached yet to update the preview.
     */
    @Override
    public void setLiveIconVisible(boolean visible) {
        liveCheckBox.setChecked(visible);
        liveImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSpeedVisible(boolean visible) {
        speedCheckBox.setChecked(visible);
        speedImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
