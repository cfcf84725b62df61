/*
 * Fills the four @BindView fields of AssistantActivity from a source view, and clears them again.
 * The constructor looks each one up by id through the required-view helpers, which fail on a
 * missing id or a view of the wrong type. unbind nulls the fields and the stored target, so a
 * second call throws IllegalStateException.
 */
package com.jaltatia.decosmart.feature.mainTab.assistant;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.loading.LoadingView;

public class AssistantActivity_ViewBinding implements Unbinder {
  private AssistantActivity target;

  public AssistantActivity_ViewBinding(AssistantActivity target, View source) {
    this.target = target;

    target.faqWeb = Utils.findRequiredViewAsType(source, R.id.faq_web_view, "field 'faqWeb'", WebView.class);
    target.networkErrorInterface = Utils.findRequiredView(source, R.id.faq_network_error, "field 'networkErrorInterface'");
    target.assistantErrorInterface = Utils.findRequiredView(source, R.id.assistant_network_error, "field 'assistantErrorInterface'");
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.faq_loading_view, "field 'loadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    AssistantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faqWeb = null;
    target.networkErrorInterface = null;
    target.assistantErrorInterface = null;
    target.loadingView = null;
  }
}
