/*
 * Reads the camera's component list for macAddress through ComponentManager and turns it into
 * visibility flags for the account, pan-tilt and lens-mask rows. macAddress must be set before
 * loadSettings or refresh is called. The loading flag rises when a load starts and drops in
 * doFinally, whether the load succeeds, fails or is disposed. The settings container is shown only
 * after a successful load. Subscriptions live in one composite that is disposed when the view
 * model is cleared.
 */
package com.jaltatia.decosmart.newipc.setting;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.jaltatia.cameranetwork.model.CameraComponent;
import com.jaltatia.cameranetwork.model.ComponentType;
import com.jaltatia.decosmart.newipc.base.BaseViewModel;
import com.jaltatia.decosmart.newipc.component.ComponentManager;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The advanced settings of one camera, given by macAddress: which rows the camera's components
 * allow (account, pan-tilt, lens mask), read each time the screen loads or comes back.
 */
public class AdvancedSettingViewModel extends BaseViewModel {
    /**
     * This public field is read by every load, so assigning it later makes the next refresh read
     * another camera.
     */
    public String macAddress;
    public final ObservableBoolean settingContainerVisible = new ObservableBoolean(false);
    public final ObservableBoolean accountVisible = new ObservableBoolean(false);
    public final ObservableBoolean cloudTerraceVisible = new ObservableBoolean(false);
    public final ObservableBoolean lensMaskVisible = new ObservableBoolean(false);
    public final ObservableField<String> settingSummary = new ObservableField<>();

    private final CompositeDisposable disposables = new CompositeDisposable();

    public AdvancedSettingViewModel(Application application) {
        super(application);
    }

    public void loadSettings() {
        loading.set(true);
        disposables.add(ComponentManager.getInstance().loadComponent(macAddress)
                .doFinally(() -> loading.set(false))
                .subscribe(this::applyComponents, Throwable::printStackTrace));
    }

    public void refresh() {
        loadSettings();
    }

    private void applyComponents(CameraComponent components) {
        accountVisible.set(components.hasComponent(ComponentType.ACCOUNT));
        cloudTerraceVisible.set(components.hasComponent(ComponentType.PTZ));
        lensMaskVisible.set(components.hasComponent(ComponentType.LEN_MASK));
        // On a failed load this method is not called, so the container stays hidden and only the
        // stack trace is printed.
        settingContainerVisible.set(true);
    }

    @Override
    protected void onCleared() {
        // Disposing cancels a pending load, so its callbacks never update the flags after the view
        // model is cleared.
        disposables.dispose();
        super.onCleared();
    }
}
