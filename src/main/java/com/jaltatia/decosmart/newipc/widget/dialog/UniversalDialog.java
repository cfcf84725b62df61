/*
 * Shows a simple message dialog whose title, message, buttons, callbacks and optional layout all
 * come from a Builder; build() hands the builder to a new fragment, and onCreateView reads it only
 * when the view is made. The title and each button are hidden when their text is null. A positive
 * click runs its callback and then dismisses, while a negative click dismisses first and then runs
 * its callback. A custom layout has to contain the same four view ids, since they are looked up
 * and used without checks.
 */
package com.jaltatia.decosmart.newipc.widget.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

public class UniversalDialog extends DialogFragment {

    private TextView titleView;
    private TextView messageView;
    private TextView positiveButton;
    private TextView negativeButton;

    /**
     * Held only in this field and never saved to fragment arguments, which is why a recreated
     * dialog finds it null.
     */
    private Builder builder;

    private void setBuilder(Builder builder) {
        this.builder = builder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Made again by the system (a turn, a restored process), the dialog has lost its builder
        // and callbacks, so it closes instead of showing without them.
        if (builder == null) {
            dismiss();
            return null;
        }
        // A null contentViewId falls back to the default dialog layout.
        View layoutView = inflater.inflate(builder.contentViewId == null ? com.jaltatia.decosmart.R.layout.dialog_universal :
                builder.contentViewId, container);
        // Hides the window's own title bar, since the layout carries its own title view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        titleView = layoutView.findViewById(com.jaltatia.decosmart.R.id.dialog_title);
        messageView = layoutView.findViewById(com.jaltatia.decosmart.R.id.dialog_message);
        positiveButton = layoutView.findViewById(com.jaltatia.decosmart.R.id.dialog_positive_btn);
        negativeButton = layoutView.findViewById(com.jaltatia.decosmart.R.id.dialog_negative_btn);

        // A null title gives empty text and a hidden view, while an empty string leaves the view
        // shown with no text.
        titleView.setText(builder.title == null ? "" : builder.title);
        titleView.setVisibility(builder.title == null ? View.GONE : View.VISIBLE);
        messageView.setText(builder.message);
        if (builder.positiveText == null) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setText(builder.positiveText);
            positiveButton.setOnClickListener(v -> onPositiveClicked(v));
        }

        if (builder.negativeText == null) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setText(builder.negativeText);
            negativeButton.setOnClickListener(v -> onNegativeClicked(v));
        }
        // allCaps defaults to false, so button text appears exactly as given unless the builder
        // turns it on.
        positiveButton.setAllCaps(builder.allCaps);
        negativeButton.setAllCaps(builder.allCaps);

        return layoutView;
    }

    private void onPositiveClicked(View v) {
        // The callback runs while the dialog is still showing; dismissal follows.
        if (builder.positiveCallBack != null) {
            builder.positiveCallBack.onPositiveBtnClick();
        }
        dismiss();
    }

    private void onNegativeClicked(View v) {
        // Unlike the positive path, the dialog is dismissed before the callback runs.
        dismiss();
        if (builder.negativeCallBack != null) {
            builder.negativeCallBack.onNegativeBtnClick();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    /**
     * The built dialog keeps this same builder object, so setters called after build but before
     * the view is created still take effect.
     */
    public static class Builder {

        private String title;
        private String message;
        private String positiveText;
        private boolean allCaps = false;

        private String negativeText;
        private PositiveButtonCallBack positiveCallBack;
        private NegativeButtonCallBack negativeCallBack;
        /**
         * An Integer so that null can mean no custom layout.
         */
        private Integer contentViewId;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setAllCaps(boolean allCaps) {
            this.allCaps = allCaps;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setPositiveButtonCallBack(PositiveButtonCallBack positiveCallBack) {
            this.positiveCallBack = positiveCallBack;
            return this;
        }

        public Builder setNegativeButtonCallBack(NegativeButtonCallBack negativeCallBack) {
            this.negativeCallBack = negativeCallBack;
            return this;
        }

        /**
         * Returns nothing, so unlike the other setters it cannot be chained.
         */
        public void setContentView(int resId) {
            this.contentViewId = resId;
        }

        public UniversalDialog build() {
            UniversalDialog dialog = new UniversalDialog();
            dialog.setBuilder(this);
            return dialog;
        }
    }

    /**
     * Null until onCreateView has inflated the layout, and stays null when that method returned
     * early.
     */
    public TextView getMessage() {
        return messageView;
    }

    public interface PositiveButtonCallBack {
        void onPositiveBtnClick();
    }

    public interface NegativeButtonCallBack {
        void onNegativeBtnClick();
    }
}
