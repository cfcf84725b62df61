/*
 * Gives newipc fragments one hook for supplying their view, plus small shared helpers.
 * onCreateView forwards to onCreateContentView, which returns null unless a subclass overrides it,
 * and a null view leaves the fragment without a view.
 */
package com.jaltatia.decosmart.newipc.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

/** Base of the newipc screens' fragments: the content view comes from onCreateContentView. */
public class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * A null view does nothing. Otherwise the keyboard is hidden from that view's window, which
     * goes through getActivity and so needs the fragment to be attached.
     */
    protected void hideSoftInput(View view) {
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public String getResString(int resId) {
        return getString(resId);
    }
}
