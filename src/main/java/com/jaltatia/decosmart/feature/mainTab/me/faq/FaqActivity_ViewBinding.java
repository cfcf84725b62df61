/*
 * Connects FaqActivity to its layout: the constructor looks up four views by id in the source view
 * and stores them in the activity's fields. unbind later clears those fields and drops the target,
 * and a second unbind throws. The target is held only between construction and unbind.
 */
package com.jaltatia.decosmart.feature.mainTab.me.faq;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.loading.LoadingView;

public class FaqActivity_ViewBinding implements Unbinder {
  private FaqActivity target;

  public FaqActivity_ViewBinding(FaqActivity target, View source) {
    this.target = target;

    // A required lookup fails when the id is missing or the view has a different type. The quoted
    // field name makes it clear which binding failed.
    target.faqWeb = Utils.findRequiredViewAsType(source, R.id.faq_web_view, "field 'faqWeb'", WebView.class);
    target.networkErrorInterface = Utils.findRequiredView(source, R.id.faq_network_error, "field 'networkErrorInterface'");
    target.assistantErrorInterface = Utils.findRequiredView(source, R.id.assistant_network_error, "field 'assistantErrorInterface'");
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.faq_loading_view, "field 'loadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    FaqActivity target = this.target;
    // The target is cleared before its fields, so any later unbind call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faqWeb = null;
    target.networkErrorInterface = null;
    target.assistantErrorInterface = null;
    target.loadingView = null;
  }
}
