package com.jaltatia.decosmart.newipc.setting.firmware;

import android.arch.lifecycle.k;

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

import io.reactivex.a.b.a_2;
import io.reactivex.i;

/**
 * Firmware calls for one camera session; updateStatusLiveData holds whether the device is
 * upgrading.
 */
public class FirmwareRepository extends CameraRepository {

	public final k<Boolean> updateStatusLiveData = new k<>();

	public FirmwareRepository(CameraSession session) {
		super(session);
	}

	public static i<FirmwareRepository> obtainRepository(String deviceId) {
        // The device must be in the device cache under this id, since its context selects the
        // session.
        DeviceContextImpl deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext())
                .getDevice(deviceId);
		return SessionManager.INSTANCE
                .getSession(ModelAdapterUtils.toServerContext(deviceContext))
				.a(a_2.a())
				.c(FirmwareRepository::createRepository);
	}

	private static FirmwareRepository createRepository(CameraSession s) {
		// The provider yields the FirmwareRepository tied to this session.
		return RepositoryProviders.createProvider(s)
                .get(FirmwareRepository.class);
	}

	/**
	 * 是否正在升级
	 * @return return true always, just want know if can connect to device.
	 */
	public i<Boolean> isUpdating() {
		// The client result is discarded and replaced with true, so an emitted value means only
		// that the call went through.
		return observeClient()
				.b(AbstractCameraClient::restoreDefaults)
				.a(RxUtils.checkSuccess())
				.b(io.reactivex.f.a_2.b())
				.a(a_2.a())
				.c(FirmwareRepository::alwaysTrue);
	}

	/**
	 * update current status data when status changed.
	 */
	public i<FirmwareUpdateStatus> getFirmwareUpdateStatus() {
		// Each emitted status also refreshes updateStatusLiveData.
		return observeClient()
				.b(AbstractCameraClient::getFirmwareUpdateStatus)
				.a(RxUtils.extractResult())
				.b(io.reactivex.f.a_2.b())
				.a(a_2.a())
				.b(this::updateStatus);
	}

	private void updateStatus(FirmwareUpdateStatus firmwareUpdateStatus) {
		// Any status other than "normal", null included, counts as upgrading.
		boolean isUpdating = !"normal".equals(firmwareUpdateStatus.getStatus());

		// Skips the write when the stored value already matches, so observers see only changes.
		if (LiveDataUtils.isSameValue(updateStatusLiveData, isUpdating)) {
			return;
		}
		updateStatusLiveData.b(isUpdating);
	}

	public i<StartUpdateFirmwareInfo> startFirmwareUpdate() {
		return observeClient()
				.b(AbstractCameraClient::startFirmwareUpdate)
				.a(RxUtils.extractResult())
				.b(io.reactivex.f.a_2.b())
				.a(a_2.a())
				.b(this::onUpdateStarted);
	}

	private void onUpdateStarted(StartUpdateFirmwareInfo startUpdateFirmwareInfo) {
		// Marks upgrading at once, before any status query reports it.
		updateStatusLiveData.b(true);
	}

	public i<LastestFirmwareInfo> getFirmwareUpdateInfo() {
		return observeClient()
				.b(AbstractCameraClient::getFirmwareLastestInfo)
				.a(RxUtils.extractResult())
				.b(io.reactivex.f.a_2.b())
				.a(a_2.a());
	}

	public i<NewFirmware> getCloudConfig() {
		return observeClient()
				.b(AbstractCameraClient::getCloudConfig)
				.a(RxUtils.extractResult())
				.b(io.reactivex.f.a_2.b())
				.a(a_2.a());
	}

	/**
	 * just want to know you can access client.
	 * @return always return true
	 */
	private static Boolean alwaysTrue(Boolean b) {
	    // Input ignored.
	    return true;
    }
}
