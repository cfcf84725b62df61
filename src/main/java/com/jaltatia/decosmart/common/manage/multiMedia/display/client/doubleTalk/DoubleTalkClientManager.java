package com.jaltatia.decosmart.common.manage.multiMedia.display.client.doubleTalk;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.cameranetwork.business.repo.base.RepositoryProviders;
import com.jaltatia.cameranetwork.business.repo.base.VolumeRepository;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.client.StreamControlClient;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.doubleTalk.DoubleTalkStreamCallback;
import com.jaltatia.decosmart.newipc.utils.ModelAdapterUtils;
import com.jaltatia.iot.context.DeviceContextImpl;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One two-way talk client per device: starts and stops the talk, mutes the microphone (the
 * device then hears the watermark) and sets the device's speaker and microphone volumes.
 */
public class DoubleTalkClientManager {

    private static class SingletonHolder {
        private static final DoubleTalkClientManager INSTANCE = new DoubleTalkClientManager();
    }

    public static DoubleTalkClientManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private final Map<String, TalkDoubleTalkClient> clients = new ConcurrentHashMap<>();
    private final Map<String, DoubleTalkStreamCallback> callbacks = new ConcurrentHashMap<>();

    public void setStreamCallback(String deviceId, DoubleTalkStreamCallback callback) {
        callbacks.put(deviceId, callback);
        TalkDoubleTalkClient client = clients.get(deviceId);
        if (client != null) {
            client.setDoubleTalkStreamCallback(callback);
        }
    }

    public void startDoubleTalk(String deviceId, String talkMode) {
        stopDoubleTalk(deviceId);
        TalkDoubleTalkClient client = new TalkDoubleTalkClient(deviceId, new StreamControlClient(), talkMode);
        client.setDoubleTalkStreamCallback(callbacks.get(deviceId));
        clients.put(deviceId, client);
        client.start();
    }

    /**
     * Sends the microphone's audio.
     */
    public void resumeTalk(String deviceId) {
        TalkDoubleTalkClient client = clients.get(deviceId);
        if (client != null) {
            client.enableRealAudio();
        }
    }

    /**
     * Sends the watermark in place of the microphone's audio.
     */
    public void pauseTalk(String deviceId) {
        TalkDoubleTalkClient client = clients.get(deviceId);
        if (client != null) {
            client.disableRealAudio();
        }
    }

    public void stopDoubleTalk(String deviceId) {
        TalkDoubleTalkClient client = clients.remove(deviceId);
        if (client != null) {
            client.stop();
        }
    }

    public void closeAll() {
        for (String deviceId : new ArrayList<>(clients.keySet())) {
            stopDoubleTalk(deviceId);
        }
    }

    /**
     * The live stream's noise-suppressed audio of the device. The talk client cancels echo with
     * the platform's AcousticEchoCanceler on the microphone, so it has no use for it.
     */
    public void addNearEndData(String mac, long timestamp, byte[] data) {
    }

    public void setSpeakerVolume(String deviceId, int volume) {
        VolumeRepository repository = volumeRepository(deviceId);
        if (repository != null) {
            withAudioInfo(repository).flatMap(loaded -> repository.setSpeakerVolume(volume)).subscribe(done -> { }, error -> { });
        }
    }

    public void setMicrophoneVolume(String deviceId, int volume) {
        VolumeRepository repository = volumeRepository(deviceId);
        if (repository != null) {
            withAudioInfo(repository).flatMap(loaded -> repository.setMicrophoneVolume(volume)).subscribe(done -> { }, error -> { });
        }
    }

    /**
     * The repository sets a volume on the audio settings it has loaded: loads them first if needed.
     */
    private static Observable<Boolean> withAudioInfo(VolumeRepository repository) {
        return repository.getAudioInfo() != null ? Observable.just(true) : repository.loadAudioInfo();
    }

    /**
     * The session's own repository, which the live screen's volume polling fills; null while the
     * device has no open camera session.
     */
    private VolumeRepository volumeRepository(String deviceId) {
        DeviceContextImpl device = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(deviceId);
        if (device == null) {
            return null;
        }
        CameraSession session = SessionManager.instance.findCachedSession(ModelAdapterUtils.toServerContext(device));
        return session == null ? null : RepositoryProviders.createProvider(session).getRepository(VolumeRepository.class);
    }
}
