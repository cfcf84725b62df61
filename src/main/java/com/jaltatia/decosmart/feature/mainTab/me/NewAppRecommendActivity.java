/*
 * Shows a screen recommending another app, bound to a NewAppRecommendViewModel through data
 * binding. On creation it decides whether the recommendation shows and records when it was shown.
 * The action button opens the store through the view model. Leaving the screen either turns
 * reminders off, when don't-remind is set, or raises the stored show count by one.
 */
package com.jaltatia.decosmart.feature.mainTab.me;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.databinding.ActivityAppRecommendBinding;
import com.jaltatia.decosmart.feature.mainTab.NewAppRecommendUtil;
import com.jaltatia.decosmart.newipc.base.BaseActivity;

public class NewAppRecommendActivity extends BaseActivity implements View.OnClickListener {

    private ActivityAppRecommendBinding binding;
    private NewAppRecommendViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_recommend);
        viewModel = ViewModelProviders.of(this).get(NewAppRecommendViewModel.class);
        binding.setViewmodel(viewModel);
        binding.setCallback(this);

        viewModel.checkShowRecommend();
        NewAppRecommendUtil.recordRecommendTime();

        binding.toolbar.setNavigationOnClickListener(view -> this.onNavigationClick(view));
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View view) {
        viewModel.openMarket(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Example: a stored count of 1 with the box unchecked becomes 2, which checkShowRecommend
        // treats as enough to show the recommendation next time.
        int time = NewAppRecommendUtil.getRecommendActivityShowTime();
        if (viewModel.dontRemind.get()) {
            NewAppRecommendUtil.setRemind(false);
        } else {
            NewAppRecommendUtil.setRecommendActivityShowTime(++time);
        }
    }
}
