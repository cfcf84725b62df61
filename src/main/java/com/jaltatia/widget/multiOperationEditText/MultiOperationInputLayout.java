/*
 * Vertical layout that stacks an EditText, the operation toggle, an optional link and an error
 * line. onFinishInflate picks the field or makes one, and setEditText adds the other views under
 * it and relays its text changes to every registered TextChangedListener. A toggle click flips the
 * toggle's checked state first, then runs the click listener if one is set, or else applies the
 * password transformation for the new state. Calls that use editText directly need setEditText to
 * have run.
 */
package com.jaltatia.widget.multiOperationEditText;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Input field (the EditText child that the layout gives it, or its own) with an operation toggle
 * and an error line under it. The toggle runs the listener set on it (such as clearing the field);
 * without one it shows or hides a password: checked hides it. A password field (its inputType) shows
 * it as an eye, a lock while the password is hidden; a listener set on it shows it as a clear button.
 * With operationToggleText an operation text (a link such as "forgot password") shows under them.
 */
public class MultiOperationInputLayout extends LinearLayout {
    private final CheckableImageButton operationToggle;
    private final TextView operationLink;
    private final TextView errorText;
    private final List<TextChangedListener> textChangedListeners = new ArrayList<>();
    private EditText editText;
    /**
     * Once this is set, toggle clicks run it in place of the password switch.
     */
    private View.OnClickListener operationClickListener;
    /**
     * Drives the field's text colour, red while true.
     */
    private boolean showError;

    public MultiOperationInputLayout(Context context) {
        this(context, null);
    }

    public MultiOperationInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        operationToggle = new CheckableImageButton(context);
        operationToggle.setImageResource(R.drawable.password_toggle);
        // The toggle flips before either branch runs, so applyPasswordVisibility sees the new
        // state.
        operationToggle.setOnClickListener(v -> {
            operationToggle.toggle();
            if (operationClickListener != null) {
                operationClickListener.onClick(v);
            } else {
                applyPasswordVisibility();
            }
        });
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiOperationInputLayout);
        CharSequence linkText = a.getText(R.styleable.MultiOperationInputLayout_operationToggleText);
        a.recycle();
        // Without operationToggleText no link view exists at all.
        operationLink = linkText == null ? null : new TextView(context);
        if (operationLink != null) {
            operationLink.setText(linkText);
            operationLink.setTextColor(context.getResources().getColor(R.color.common_orange));
            operationLink.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
            operationLink.setGravity(android.view.Gravity.CENTER_VERTICAL);
        }
        errorText = new TextView(context);
        errorText.setTextColor(Color.RED);
        errorText.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Stops at the first EditText child; any later ones stay ordinary children.
        for (int i = 0; i < getChildCount() && editText == null; i++) {
            if (getChildAt(i) instanceof EditText) {
                setEditText((EditText) getChildAt(i));
            }
        }
        if (editText == null) {
            // A layout with no EditText child gets a plain one.
            setEditText(new EditText(getContext()));
        }
    }

    /** Takes the field (the layout's EditText child, or one given in code) and puts the toggle and the error line under it. */
    public void setEditText(EditText field) {
        editText = field;
        // An inflated child already has this layout as parent and stays where it is; a field made
        // in code is appended.
        if (field.getParent() == null) {
            addView(field);
        }
        addView(operationToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (operationLink != null) {
            addView(operationLink, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Only the variation bits are compared: textPassword matches, while textVisiblePassword,
        // textWebPassword and numberPassword do not, so those fields get no toggle.
        boolean password = (field.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD;
        // Checked means hidden, which matches the masked state a password field starts in.
        operationToggle.setChecked(password);
        operationToggle.setVisibility(password ? VISIBLE : GONE);
        addView(errorText);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Each callback loops over a copy, so a listener may add or clear listeners while
                // it is being called without breaking the loop.
                for (TextChangedListener listener : new ArrayList<>(textChangedListeners)) {
                    listener.beforeTextChanged(MultiOperationInputLayout.this, s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                for (TextChangedListener listener : new ArrayList<>(textChangedListeners)) {
                    listener.onTextChanged(MultiOperationInputLayout.this, s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (TextChangedListener listener : new ArrayList<>(textChangedListeners)) {
                    listener.afterTextChanged(MultiOperationInputLayout.this, s);
                }
            }
        });
    }

    private void applyPasswordVisibility() {
        if (editText != null) {
            // Changing the transformation can move the cursor, so its position is saved and put
            // back; getSelectionEnd gives -1 when there is no selection, hence the clamp to 0.
            int selection = editText.getSelectionEnd();
            editText.setTransformationMethod(operationToggle.isChecked()
                    ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
            editText.setSelection(Math.max(0, selection));
        }
    }

    public String getText() {
        // Gives an empty string before any field is set.
        return editText == null ? "" : editText.getText().toString();
    }

    public String getTrimText() {
        return getText().trim();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }

    /** Shows the error text under the field; null or empty clears the error. */
    public void setError(CharSequence error) {
        // showError is true only for non-empty text.
        showError = error != null && error.length() > 0;
        errorText.setText(error);
        errorText.setVisibility(showError ? VISIBLE : GONE);
        refreshErrorState();
    }

    /** Marks the field as wrong without an error line. */
    public void setShowErrorWithoutErrorText(boolean show) {
        // Hides the line even if setError showed one, while the red colour follows show.
        showError = show;
        errorText.setVisibility(GONE);
        refreshErrorState();
    }


    private void refreshErrorState() {
        if (editText != null) {
            // Clearing the error sets black, not whatever colour the field had before.
            editText.setTextColor(showError ? Color.RED : Color.BLACK);
        }
    }

    public void addTextChangedListener(TextChangedListener listener) {
        textChangedListeners.add(listener);
    }

    public void setTextChangedListener(TextChangedListener listener) {
        // Replaces every earlier listener, including those added through addTextChangedListener.
        textChangedListeners.clear();
        textChangedListeners.add(listener);
    }

    public void setOperationToggleOnclickListener(View.OnClickListener listener) {
        operationClickListener = listener;
        // From here on the toggle shows a clear icon and is visible even on a field that is not a
        // password.
        operationToggle.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        operationToggle.setVisibility(VISIBLE);
    }

    public void setOperationTextViewOnclickListener(View.OnClickListener listener) {
        // The link view exists only when operationToggleText was given.
        operationLink.setOnClickListener(listener);
    }

    public void setOperationToggleChecked(boolean checked) {
        // Sets the state from code and applies the transformation even when a click listener is
        // set.
        operationToggle.setChecked(checked);
        applyPasswordVisibility();
    }
}
