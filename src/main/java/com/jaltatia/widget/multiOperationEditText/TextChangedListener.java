package com.jaltatia.widget.multiOperationEditText;

import android.text.Editable;

/** TextWatcher of a {@link MultiOperationInputLayout}'s field, told which layout it is. */
public interface TextChangedListener {
    void beforeTextChanged(MultiOperationInputLayout inputLayout, CharSequence charSequence, int start, int count, int after);

    void onTextChanged(MultiOperationInputLayout inputLayout, CharSequence charSequence, int start, int before, int count);

    void afterTextChanged(MultiOperationInputLayout inputLayout, Editable editable);
}
