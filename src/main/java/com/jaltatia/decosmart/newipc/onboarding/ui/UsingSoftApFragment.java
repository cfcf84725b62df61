/*
 * Shows the soft AP layout: the view is inflated through data binding and its root returned, with
 * no view model or presenter set on the binding.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.FragmentUsingSoftApBinding;
import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.base.Presenter;

public class UsingSoftApFragment extends BaseFragment implements Presenter {

    private FragmentUsingSoftApBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_using_soft_ap, container, false);
        return binding.getRoot();
    }

    /**
     * The body is empty, so a click routed here has no effect.
     */
    @Override
    public void onClick(View v) {

    }
}
