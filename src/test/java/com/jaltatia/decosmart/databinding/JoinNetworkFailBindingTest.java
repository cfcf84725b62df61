/*
 * Hosts JoinNetworkFailFragment in a plain FragmentActivity, takes the binding attached to its
 * root view and checks that setting wifiSelected on the activity-scoped OnboardingViewModel hides
 * the status panel and the third row.
 */
package com.jaltatia.decosmart.databinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.onboarding.ui.JoinNetworkFailFragment;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The join-network failure screen binds its layout through DataBindingUtil (the library's mapper
 * handing over to the app's); choosing a network hides the status panel through BindingAdapterUtils.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinNetworkFailBindingTest {

    @Test
    public void wifiChoiceReachesTheStatusPanel() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        JoinNetworkFailFragment fragment = new JoinNetworkFailFragment();
        // commitNow runs the transaction at once, so the fragment's view exists before the looper
        // is idled.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Running the main looper forward 100 ms lets posted work, such as pending binding
        // updates, run before the views are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // getBinding returns a binding only if the view was inflated through data binding;
        // otherwise it is null and the next line fails.
        FragmentJoinNetworkFailNewIpcBinding binding = DataBindingUtil.getBinding(fragment.getView());
        assertEquals(View.VISIBLE, binding.flStatusLayout.getVisibility());

        // The model is fetched from the activity, so the change reaches the fragment only if it
        // reads this same activity-scoped instance.
        ViewModelProviders.of(activity).get(OnboardingViewModel.class).wifiSelected.set(true);
        // Idled again so the rebind caused by the changed field has run before the views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, binding.flStatusLayout.getVisibility());
        assertEquals(View.GONE, binding.llThird.getVisibility());
    }
}
