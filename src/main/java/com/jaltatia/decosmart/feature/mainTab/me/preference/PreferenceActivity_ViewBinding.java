/*
 * Connects PreferenceActivity to its layout: the constructor takes two preview views and two
 * checkboxes from the source view by id and stores them in the activity. unbind clears the four
 * fields and drops the target. Calling unbind a second time throws.
 */
package com.jaltatia.decosmart.feature.mainTab.me.preference;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class PreferenceActivity_ViewBinding implements Unbinder {
  private PreferenceActivity target;

  public PreferenceActivity_ViewBinding(PreferenceActivity target, View source) {
    this.target = target;

    // liveImage is bound as a plain View with no type check. The other three fields are checked
    // against TextView or CheckBox.
    target.liveImage = Utils.findRequiredView(source, R.id.preference_live_iv, "field 'liveImage'");
    target.speedImage = Utils.findRequiredViewAsType(source, R.id.preference_speed_iv, "field 'speedImage'", TextView.class);
    target.liveCheckBox = Utils.findRequiredViewAsType(source, R.id.preference_live_cb, "field 'liveCheckBox'", CheckBox.class);
    target.speedCheckBox = Utils.findRequiredViewAsType(source, R.id.preference_speed_cb, "field 'speedCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PreferenceActivity target = this.target;
    // The target is cleared before its fields, so a repeated unbind throws here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveImage = null;
    target.speedImage = null;
    target.liveCheckBox = null;
    target.speedCheckBox = null;
  }
}
