/*
 * Groups five optional detection settings (motion, sound, notification, schedule and cry), any of
 * which may be null. clone builds a fresh Detect and fills each non-null part from that part's own
 * clone, leaving null parts null. mergeFrom overlays another Detect part by part: a part missing
 * there is left alone, a part missing here is cloned in, and a part present in both is handed to
 * that part's own mergeFrom.
 */
package com.jaltatia.iot.devices.common;

/**
 * Detection detail
 * <p>
 * <strong>See Also:</strong><br>
 * {@link MotionDetect},
 * {@link SoundDetect},
 * {@link Notification},
 * {@link Scheduled},
 * {@link CryDetect}
 */
public class Detect {

    /**
     * 移动检测
     */
    MotionDetect motionDetect;

    /**
     * 声音检测
     */
    SoundDetect soundDetect;

    /**
     * 消息推送
     */
    Notification notification;

    /**
     * 时间调度
     */
    Scheduled scheduled;

    /**
     * 啼哭检测
     */
    CryDetect cryDetect;

    /**
     * 移动检测
     *
     * @return 移动检测设置
     */
    public MotionDetect getMotionDetect() {
        return motionDetect;
    }

    /**
     * 移动检测
     *
     * @param motionDetect 移动检测设置
     */
    public void setMotionDetect(MotionDetect motionDetect) {
        this.motionDetect = motionDetect;
    }

    /**
     * 声音检测
     *
     * @return 声音检测设置
     */
    public SoundDetect getSoundDetect() {
        return soundDetect;
    }

    /**
     * 声音检测
     *
     * @param soundDetect 声音检测设置
     */
    public void setSoundDetect(SoundDetect soundDetect) {
        this.soundDetect = soundDetect;
    }

    /**
     * 消息推送
     *
     * @return 消息推送设置
     */
    public Notification getNotification() {
        return notification;
    }

    /**
     * 消息推送
     *
     * @param notification 消息推送设置
     */
    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    /**
     * Detection schedule
     *
     * @return Detection schedule
     */
    public Scheduled getScheduled() {
        return scheduled;
    }

    /**
     * Detection schedule
     *
     * @param scheduled Detection schedule
     */
    public void setScheduled(Scheduled scheduled) {
        this.scheduled = scheduled;
    }

    public CryDetect getCryDetect() {
        return cryDetect;
    }

    public void setCryDetect(CryDetect cryDetect) {
        this.cryDetect = cryDetect;
    }

    @Override
    public Detect clone() {
        // Building the copy with new rather than super.clone means Cloneable is not needed and no
        // CloneNotSupportedException can arise.
        Detect detect = new Detect();

        // Each part is copied only when present, so clone is never called on a null part.
        if (getMotionDetect() != null) {
            detect.setMotionDetect(getMotionDetect().clone());
        }

        if (getSoundDetect() != null) {
            detect.setSoundDetect(getSoundDetect().clone());
        }

        if (getNotification() != null) {
            detect.setNotification(notification.clone());
        }

        if (getScheduled() != null) {
            detect.setScheduled(scheduled.clone());
        }

        if (getCryDetect() != null) {
            detect.setCryDetect(cryDetect.clone());
        }

        return detect;
    }

    /**
     * from must not be null, since its getters are called at once. Example: with motion M and no
     * sound here, and motion M2 and sound S in from, M.mergeFrom(M2) runs and soundDetect becomes
     * S.clone().
     */
    public void mergeFrom(Detect from) {
        if (from.getMotionDetect() != null) {
            if (motionDetect == null) {
                // The first time a part appears, this Detect takes that part's clone() result
                // instead of from's own instance.
                motionDetect = from.getMotionDetect().clone();
            } else {
                motionDetect.mergeFrom(from.getMotionDetect());
            }
        }

        if (from.getSoundDetect() != null) {
            if (soundDetect == null) {
                soundDetect = from.getSoundDetect().clone();
            } else {
                soundDetect.mergeFrom(from.getSoundDetect());
            }
        }

        // Each block touches a different field, so the order of the blocks does not change the
        // result.
        if (from.getScheduled() != null) {
            if (scheduled == null) {
                scheduled = from.getScheduled().clone();
            } else {
                scheduled.mergeFrom(from.getScheduled());
            }
        }

        if (from.getNotification() != null) {
            if (notification == null) {
                notification = from.getNotification().clone();
            } else {
                notification.mergeFrom(from.getNotification());
            }
        }

        // Cry settings follow the same rule as the other parts, going through the getter and
        // setter instead of the field.
        if (from.getCryDetect() != null) {
            if (getCryDetect() != null) {
                getCryDetect().mergeFrom(from.getCryDetect());
            } else {
                setCryDetect(from.getCryDetect().clone());
            }
        }
    }
}
