/*
 * Wires CommonConfirmBottomDialog to its views: the constructor finds the three TextViews in the
 * source view, stores them in the dialog's fields and routes clicks on the two option texts to the
 * dialog's click methods. unbind reverses this by clearing those fields and listeners, and may be
 * called only once.
 */
package com.jaltatia.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltatia.decosmart.R;

public class CommonConfirmBottomDialog_ViewBinding implements Unbinder {
  private CommonConfirmBottomDialog target;

  private View textView1View;
  private View textView2View;

  public CommonConfirmBottomDialog_ViewBinding(final CommonConfirmBottomDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its variants throw if the id is absent from source, naming the field in
    // the message, so a layout without these ids fails here at binding time.
    target.tipsTextView = Utils.findRequiredViewAsType(source, R.id.tipsTextView, "field 'tipsTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView1, "field 'textView1' and method 'doClickTextView1'");
    target.textView1 = Utils.castView(view, R.id.textView1, "field 'textView1'", TextView.class);
    textView1View = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not trigger the
    // option twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClickTextView1();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView2, "field 'textView2' and method 'doClickTextView2'");
    target.textView2 = Utils.castView(view, R.id.textView2, "field 'textView2'", TextView.class);
    textView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClickTextView2();
      }
    });
  }

  @Override
  public void unbind() {
    CommonConfirmBottomDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipsTextView = null;
    target.textView1 = null;
    target.textView2 = null;

    // The click views are kept in their own fields so their listeners can be removed here after
    // the target's fields have been cleared.
    textView1View.setOnClickListener(null);
    textView1View = null;
    textView2View.setOnClickListener(null);
    textView2View = null;
  }
}
