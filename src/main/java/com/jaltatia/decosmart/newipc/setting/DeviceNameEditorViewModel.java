/*
 * Validates a new camera name and saves it. loadSettings fetches the SettingsRepository for
 * macAddress and fills name from its cached camera info. setDeviceName sends the name through the
 * repository; on success applyDeviceName writes it into the local device cache and the repository
 * cache. When the device is remote-online it also sets the cloud alias, and otherwise it goes
 * straight to scheduleFinish. The activity follows progress through three LiveData Event fields,
 * and scheduleFinish turns loading off and sends close three seconds later.
 */
package com.jaltatia.decosmart.newipc.setting;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Handler;

import com.jaltatia.androidlib.CloudResponseHandler;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.net.CameraException;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.decosmart.newipc.base.BaseViewModel;
import com.jaltatia.decosmart.newipc.base.Event;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.SetAliasRequest;

import io.reactivex.disposables.CompositeDisposable;

public class DeviceNameEditorViewModel extends BaseViewModel {

    /**
     * Public and set by the activity before loadSettings is called.
     */
    public String macAddress;
    /**
     * Set in onRepositoryLoaded; setDeviceName and applyDeviceName both use it.
     */
    private SettingsRepository repository;

    public ObservableField<String> name = new ObservableField<>("");
    /**
     * Recomputed on every change to name once the repository has loaded.
     */
    public ObservableBoolean saveEnabled = new ObservableBoolean();
    public MutableLiveData<Event<CharSequence>> errorEvent = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> loadingEvent = new MutableLiveData<>();
    public MutableLiveData<Event<Boolean>> closeEvent = new MutableLiveData<>();

    private CompositeDisposable disposables = new CompositeDisposable();

    public DeviceNameEditorViewModel(Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // dispose, not clear, since the view model is finished and nothing is added afterwards.
        disposables.dispose();
    }


    public void loadSettings() {

        SettingsRepository
                .getRepositoryForDevice(macAddress)
                .subscribe(repository ->
                        onRepositoryLoaded(repository)
                );
    }

    private void onRepositoryLoaded(SettingsRepository repository) {
        this.repository = repository;
        name.set(this.repository.getCache().getCameraInfo().getName());
        // The first check uses the full byte-length rule, but later edits only test for a
        // non-blank name, so an over-long name leaves save enabled and is caught by setDeviceName
        // instead.
        saveEnabled.set(isValidName(name.get()));
        name.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                saveEnabled.set(name.get().trim().length() != 0);
            }
        });
    }

    /**
     * Counts UTF-8 bytes, not characters: ten 3-byte characters make 30 bytes and pass, while
     * eleven make 33 and fail. An empty or null name, or an encoding failure, leaves the length at
     * 0 and returns false.
     */
    public boolean isValidName(String name) {
        int nameByteLen = 0;
        try {
            nameByteLen = name.getBytes("UTF-8").length;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nameByteLen > 0 && nameByteLen <= 32;
    }

    public void setDeviceName(String newName) {
        if (isValidName(newName)) {
            // The spinner turns on before the request and is turned off by onSetNameError or
            // finishEditing.
            loadingEvent.setValue(new Event(true));
            disposables.add(
                    repository.changeDeviceName(newName)
                            .subscribe(success -> { applyDeviceName(newName,success);},
                                    e -> onSetNameError(e))
            );
        } else {
            errorEvent.setValue(new Event(
                    getApplication().getString(R.string.device_setting_camera_name_len_error)));
        }
    }

    /**
     * Runs on any emitted value; the success flag is not read.
     */
    private void applyDeviceName(String newName, Boolean success) {
        DeviceContextImpl deviceContext
                = DeviceCacheManagerImpl
                .getInstance(AppContext.getUserContext())
                .getDevice(macAddress);
        if (deviceContext != null) {
            // The MAC is set on the cached entry before it is merged back into the device cache.
            deviceContext.setMacAddress(macAddress);
            deviceContext.setDeviceAlias(newName);
            DeviceCacheManagerImpl
                    .getInstance(AppContext.getUserContext())
                    .mergeDevice(deviceContext);
        }
        // Updating the repository cache lets the detail page's updateName show the new name on
        // return.
        repository.getCache().getCameraInfo().setName(newName);
        // The cloud alias is sent only for a device that is remote-online; otherwise the page
        // closes after the delay without it.
        if (deviceContext !=null && deviceContext.isDeviceRemoteOnline()) {
            Log.debug("TTT", "remote offline, local only");
            setCloudAlias(macAddress, newName);
        } else {
            scheduleFinish();
        }
    }

    private void onSetNameError(Throwable e) {
        loadingEvent.setValue(new Event(false));
        // Casts the error to CameraException; code -63103 is only logged, and every code yields
        // the same general failure message.
        int errorCode = ((CameraException)e).getErrorCode();
        if (errorCode == -63103) {
            Log.debug("setDeviceName", "Incorrect alias format");
        }

        errorEvent.setValue(new Event(getApplication().getString(R.string.general_failed)));
    }

    /**
     * Called with macAddress as its first argument, which is used to find the device's id and
     * app-server URL.
     */
    private void setCloudAlias(String alias, String newName) {
        DeviceContextImpl deviceContext
                = DeviceCacheManagerImpl
                .getInstance(AppContext.getUserContext())
                .getDevice(alias);
        SetAliasRequest request = new SetAliasRequest();
        request.setAlias(newName);
        request.setDeviceId(deviceContext.getDeviceId());
        request.setAppServerUrl(deviceContext.getAppServerUrl());
        AppServerService.getInstance().invoke(
                IOTRequest.builder()
                        .withUserContext(AppContext.getUserContext())
                        .withRequest(request)
                        .build(),
                new CloudResponseHandler() {
                    @Override
                    public void onSuccess(IOTResponse response) {
                        Log.error("device alias", "set success");
                        // Success, failure and error all schedule the close, so the page leaves
                        // whether or not the cloud alias was set.
                        scheduleFinish();
                    }

                    @Override
                    public void onFailure(IOTResponse response) {
                        Log.error("device aliasfail", response.getMsg());
                        scheduleFinish();
                    }

                    @Override
                    public void onError(IOTResponse response) {
                        Log.error("device aliasexc", response.getMsg());
                        scheduleFinish();
                    }
                });
    }

    /**
     * Closes the editor after a delay of three seconds.
     */
    private void scheduleFinish() {
        // new Handler() uses the Looper of the thread that calls scheduleFinish, so finishEditing
        // runs on that thread.
        final Handler handler = new Handler();
        final Runnable runnable = ()->finishEditing();

        handler.postDelayed(runnable, 3000);
    }


    private void finishEditing() {

        // Loading is cleared before close is sent, so the spinner hides before the activity
        // finishes.
        loadingEvent.setValue(new Event(false));
        closeEvent.setValue(new Event(true));
    }
}
