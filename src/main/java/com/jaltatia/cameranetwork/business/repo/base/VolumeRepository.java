/*
 * Loads and caches a camera's speaker and microphone settings and changes their volumes through
 * the session's client. loadAudioInfo stores the AudioInfo in audioInfo and posts it to
 * audioInfoData. The getters, the change checks and setMicrophoneVolume all read that cache, and
 * successful volume writes patch it in place. Volumes travel as strings and are parsed to int on
 * read. CameraException failures during loading reach errorData as one-shot Events.
 */
package com.jaltatia.cameranetwork.business.repo.base;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.jaltatia.cameranetwork.impl.AbstractCameraClient;
import com.jaltatia.cameranetwork.lifecycleutils.Event;
import com.jaltatia.cameranetwork.model.AudioInfo;
import com.jaltatia.cameranetwork.model.MicroPhoneInfo;
import com.jaltatia.cameranetwork.model.Response;
import com.jaltatia.cameranetwork.model.SpeakerInfo;
import com.jaltatia.cameranetwork.net.CameraException;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.cameranetwork.rxutils.RxUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Objects;

public class VolumeRepository extends CameraRepository {

    private final MutableLiveData<AudioInfo> audioInfoData = new MutableLiveData<>();
    private final MutableLiveData<Event<CameraException>> errorData = new MutableLiveData<>();
    /**
     * Null until loadAudioInfo emits. getSpeakerVolume, getMicrophoneVolume, both change checks,
     * setMicrophoneVolume and cacheMicrophoneInfo need it loaded. The getCached methods and
     * cacheSpeakerInfo handle null.
     */
    private AudioInfo audioInfo;

    public VolumeRepository(CameraSession session) {
        super(session);
    }

    public LiveData<Event<CameraException>> getErrorLiveData() {
        return errorData;
    }

    public LiveData<AudioInfo> getAudioInfoLiveData() {
        return audioInfoData;
    }

    /**
     * No observeOn is applied, so doOnNext runs off the main thread; this is why updateAudioInfo
     * uses postValue. Callers wanting main-thread delivery must add their own observeOn. Emits
     * true once per loaded AudioInfo.
     */
    public Observable<Boolean> loadAudioInfo() {
        return observeSessionClient()
                .flatMap(AbstractCameraClient::getAudioInfo)
                .compose(RxUtils.extractResult())
                .subscribeOn(Schedulers.io())
                .doOnNext(this::updateAudioInfo)
                .map(VolumeRepository::alwaysTrue)
                .doOnError(this::handleError);
    }

    private static Boolean alwaysTrue(AudioInfo info) {
        return true;
    }

    private void updateAudioInfo(AudioInfo info) {
        this.audioInfo = info;
        audioInfoData.postValue(info);
    }

    private void handleError(Throwable throwable) {
        if (throwable instanceof CameraException) {
            errorData.postValue(new Event<>((CameraException) throwable));
        }
    }

    /**
     * Returns 0 before loading. Once loaded, a missing speaker info throws NullPointerException
     * and a non-numeric volume throws NumberFormatException, whereas getSpeakerVolume falls back
     * to -1.
     */
    public int getCachedSpeakerVolume() {
        return audioInfo != null ? Integer.parseInt(Objects.requireNonNull(audioInfo.getSpeakerInfo()).getVolume()) : 0;
    }

    public int getCachedMicroPhoneVolume() {
        return audioInfo != null ? Integer.parseInt(Objects.requireNonNull(audioInfo.getMicroPhoneInfo()).getVolume()) : 0;
    }

    public AudioInfo getAudioInfo() {
        return audioInfo;
    }

    /**
     * The new SpeakerInfo carries only the volume, so 35 becomes "35". On success it replaces the
     * whole cached speaker info. A failed response emits false and leaves the cache unchanged; if
     * nothing is loaded, the request is still sent but nothing is cached.
     */
    public Observable<Boolean> setSpeakerVolume(int newVolume) {
        final SpeakerInfo info = new SpeakerInfo(Integer.toString(newVolume));
        return observeSessionClient()
                .flatMap((AbstractCameraClient client) -> sendSpeakerInfo(info, client))
                .subscribeOn(Schedulers.io())
                .doOnNext((Response resp) -> cacheSpeakerInfo(info, resp))
                .map(Response::isSuccess);
    }

    private static ObservableSource<Response> sendSpeakerInfo(SpeakerInfo info, AbstractCameraClient client) {
        return client.setSpeakerInfo(info);
    }

    private void cacheSpeakerInfo(SpeakerInfo info, Response resp) {
        if (resp.isSuccess() && audioInfo != null) {
            audioInfo.setSpeakerInfo(info);
        }
    }

    /**
     * Returns false without any request when the cached microphone info is absent. The copy keeps
     * mute, sampling rate, channels and encode type and swaps only the volume, so a successful
     * write leaves the other cached settings intact.
     */
    public Observable<Boolean> setMicrophoneVolume(int newVolume) {
        MicroPhoneInfo microPhoneInfo = audioInfo.getMicroPhoneInfo();
        if (microPhoneInfo == null) {
            return Observable.just(false);
        }

        final MicroPhoneInfo info = microPhoneInfo.copy(
                Integer.toString(newVolume),
                microPhoneInfo.getMute(),
                microPhoneInfo.getSamplingRate(),
                microPhoneInfo.getChannels(),
                microPhoneInfo.getEncodeType()
        );

        return observeSessionClient()
                .flatMap((AbstractCameraClient client) -> sendMicrophoneInfo(info, client))
                .subscribeOn(Schedulers.io())
                .doOnNext((Response resp) -> cacheMicrophoneInfo(info, resp))
                .map(Response::isSuccess);
    }

    private static ObservableSource<Response> sendMicrophoneInfo(MicroPhoneInfo info, AbstractCameraClient client) {
        return client.setMicroPhoneInfo(info);
    }

    /**
     * Only a successful response updates the cache; a failed one leaves the previous microphone
     * info in place.
     */
    private void cacheMicrophoneInfo(MicroPhoneInfo info, Response resp) {
        if (resp.isSuccess()) {
            audioInfo.setMicroPhoneInfo(info);
        }
    }

    /**
     * Returns -1 when speaker info is missing or its volume is not a number; requires a prior
     * load.
     */
    public int getSpeakerVolume() {
        int volume = -1;
        if (audioInfo.getSpeakerInfo() != null) {
            try {
                volume = Integer.parseInt(audioInfo.getSpeakerInfo().getVolume());
            } catch (NumberFormatException ignored) {
            }
        }

        return volume;
    }

    /**
     * Same fallback as getSpeakerVolume: -1 when microphone info is missing or its volume is not
     * numeric.
     */
    public int getMicrophoneVolume() {
        int volume = -1;
        if (audioInfo.getMicroPhoneInfo() != null) {
            try {
                volume = Integer.parseInt(audioInfo.getMicroPhoneInfo().getVolume());
            } catch (NumberFormatException ignored) {
            }
        }
        return volume;
    }

    /**
     * Returns false when speaker info is missing. With a cached volume of "50", 60 gives true and
     * 50 gives false. A non-numeric cached volume throws NumberFormatException here.
     */
    public boolean isSpeakerVolumeChanged(int newVolume) {
        boolean changed = false;
        final SpeakerInfo speakerInfo = audioInfo.getSpeakerInfo();
        if (speakerInfo != null) {
            int volume = Integer.parseInt(audioInfo.getSpeakerInfo().getVolume());
            changed = newVolume != volume;
        }
        return changed;
    }

    /**
     * Same comparison for the microphone: false when its info is missing, and a non-numeric cached
     * volume throws.
     */
    public boolean isMicrophoneVolumeChanged(int newVolume) {
        boolean changed = false;
        final MicroPhoneInfo microPhoneInfo = audioInfo.getMicroPhoneInfo();
        if (microPhoneInfo != null) {
            int volume = Integer.parseInt(microPhoneInfo.getVolume());
            changed = newVolume != volume;
        }
        return changed;
    }
}
