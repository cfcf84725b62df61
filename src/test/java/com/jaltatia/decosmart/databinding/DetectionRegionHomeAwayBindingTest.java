/*
 * Inflates the landscape home/away region layout, binds a fresh DetectionHomeAwaySettingsViewModel
 * to it and checks that two divider views follow the model's addEnabled and deleteEnabled flags in
 * reverse. Each divider is hidden while its action is enabled and shown once it is disabled.
 */
package com.jaltatia.decosmart.databinding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.detection.DetectionHomeAwaySettingsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The landscape home/away region screen covers its add and delete controls while they can't be used. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "land")
public class DetectionRegionHomeAwayBindingTest {

    @Test
    public void coversFollowWhetherRegionsCanBeAddedOrDeleted() {
        View root = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(R.layout.activity_detection_region_home_away_setting, null);
        // The landscape implementation is built straight from the inflated root with no binding
        // component, matching the "land" qualifier set on the class.
        ActivityDetectionRegionHomeAwaySettingBinding binding = new ActivityDetectionRegionHomeAwaySettingBindingLandImpl(null, root);
        DetectionHomeAwaySettingsViewModel viewModel = new DetectionHomeAwaySettingsViewModel();
        binding.setViewModel(viewModel);
        // Bindings apply only when executed, so without this call the visibilities would still be
        // the layout's own.
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.regionDivider.getVisibility());    // adding allowed at first
        assertEquals(View.VISIBLE, binding.customDivider.getVisibility()); // nothing to delete yet

        // Flipping both flags at once swaps which divider is shown; the next
        // executePendingBindings pushes the change to the views.
        viewModel.addEnabled.set(false);
        viewModel.deleteEnabled.set(true);
        binding.executePendingBindings();
        assertEquals(View.VISIBLE, binding.regionDivider.getVisibility());
        assertEquals(View.GONE, binding.customDivider.getVisibility());
    }
}
