/*
 * Wraps one camera session's firmware calls: checking the connection, reading the latest firmware
 * info, the update status and the cloud config, and starting an update. obtainRepository looks up
 * the device by id, gets a session from SessionManager, and builds the repository through
 * RepositoryProviders on the main thread. Each public call subscribes to its client request on the
 * io scheduler and delivers results on the main thread. The status and start calls also feed
 * updateStatusLiveData, so observers can follow whether an update is in progress.
 */
package com.jaltatia.decosmart.newipc.setting.firmware;

import android.arch.lifecycle.MutableLiveData;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.cameranetwork.business.repo.base.CameraRepository;
import com.jaltatia.cameranetwork.business.repo.base.RepositoryProviders;
import com.jaltatia.cameranetwork.impl.AbstractCameraClient;
import com.jaltatia.cameranetwork.model.FirmwareUpdateStatus;
import com.jaltatia.cameranetwork.model.LastestFirmwareInfo;
import com.jaltatia.cameranetwork.model.NewFirmware;
import com.jaltatia.cameranetwork.model.StartUpdateFirmwareInfo;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.cameranetwork.rxutils.RxUtils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.utils.LiveDataUtils;
import com.jaltatia.decosmart.newipc.utils.ModelAdapterUtils;
import com.jaltatia.iot.context.DeviceContextImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public class FirmwareRepository extends CameraRepository {

	/**
	 * True once a status other than "normal" arrives or an update start succeeds; it stays null
	 * until one of those calls emits.
	 */
	public final MutableLiveData<Boolean> updateStatusLiveData = new MutableLiveData<>();

	public FirmwareRepository(CameraSession session) {
		super(session);
	}

	public static Observable<FirmwareRepository> obtainRepository(String deviceId) {
        DeviceContextImpl deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext())
                .getDevice(deviceId);
		return SessionManager.instance
                .getSession(ModelAdapterUtils.toServerContext(deviceContext))
				.observeOn(AndroidSchedulers.mainThread())
				.map(FirmwareRepository::createRepository);
	}

	private static FirmwareRepository createRepository(CameraSession s) {
		return RepositoryProviders.createProvider(s)
                .getRepository(FirmwareRepository.class);
	}

	/**
	 * 是否正在升级
	 * @return return true always, just want know if can connect to device.
	 */
	public Observable<Boolean> isUpdating() {
		// Any value that gets past checkSuccess is mapped to true, so callers learn only that the
		// client answered, not what it reported.
		return observeClient()
				.flatMap(AbstractCameraClient::notifyFirmware)
				.compose(RxUtils.checkSuccess())
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(FirmwareRepository::alwaysTrue);
	}

	/**
	 * update current status data when status changed.
	 */
	public Observable<FirmwareUpdateStatus> getFirmwareUpdateStatus() {
		return observeClient()
				.flatMap(AbstractCameraClient::getFirmwareUpdateStatus)
				.compose(RxUtils.extractResult())
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(this::updateStatus);
	}

	private void updateStatus(FirmwareUpdateStatus firmwareUpdateStatus) {
		// Example: status "normal" gives false, and any other string, or null, gives true, because
		// equals is called on the literal.
		boolean isUpdating = !"normal".equals(firmwareUpdateStatus.getStatus());

		// When LiveDataUtils finds the held value equal to the new one, nothing is set, so
		// observers are not notified again for a repeated status.
		if (LiveDataUtils.isValueEqual(updateStatusLiveData, isUpdating)) {
			return;
		}
		updateStatusLiveData.setValue(isUpdating);
	}

	public Observable<StartUpdateFirmwareInfo> startFirmwareUpdate() {
		return observeClient()
				.flatMap(AbstractCameraClient::startFirmwareUpdate)
				.compose(RxUtils.extractResult())
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(this::onUpdateStarted);
	}

	private void onUpdateStarted(StartUpdateFirmwareInfo startUpdateFirmwareInfo) {
		// Marks the device as updating as soon as the start call succeeds, without waiting for a
		// status read.
		updateStatusLiveData.setValue(true);
	}

	public Observable<LastestFirmwareInfo> getFirmwareUpdateInfo() {
		return observeClient()
				.flatMap(AbstractCameraClient::getFirmwareLastestInfo)
				.compose(RxUtils.extractResult())
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	public Observable<NewFirmware> getCloudConfig() {
		return observeClient()
				.flatMap(AbstractCameraClient::getCloudConfig)
				.compose(RxUtils.extractResult())
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * just want to know you can access client.
	 * @return always return true
	 */
	private static Boolean alwaysTrue(Boolean b) {
	    // The input is ignored; isUpdating uses this to turn any emitted value into true.
	    return true;
    }
}
