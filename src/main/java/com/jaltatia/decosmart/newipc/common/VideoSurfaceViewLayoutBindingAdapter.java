/*
 * Static helpers that each take a VideoSurfaceViewLayout and one value, such as the MAC address,
 * the high-quality flag, the playing, full-screen or focus state, or an event subject, and pass it
 * unchanged to the matching setter.
 */
package com.jaltatia.decosmart.newipc.common;

import com.jaltatia.decosmart.newipc.widget.multilivelayout.VideoSurfaceViewLayout;

import io.reactivex.subjects.PublishSubject;

public class VideoSurfaceViewLayoutBindingAdapter {
    public static void bindMacAddress(VideoSurfaceViewLayout videoSurfaceViewLayout, String mac) {
        videoSurfaceViewLayout.setMacAddress(mac);
    }

    public static void bindHq(VideoSurfaceViewLayout videoSurfaceViewLayout, boolean isHq) {
        videoSurfaceViewLayout.setIsHQ(isHq);
    }

    public static void bindPlaying(VideoSurfaceViewLayout videoSurfaceViewLayout, boolean isPlaying) {
        videoSurfaceViewLayout.setPlaying(isPlaying);
    }

    public static void bindFullScreen(VideoSurfaceViewLayout videoSurfaceViewLayout, boolean isFullScreen) {
        videoSurfaceViewLayout.setFullScreen(isFullScreen);
    }

    public static void bindFocused(VideoSurfaceViewLayout videoSurfaceViewLayout, boolean isFocused) {
        videoSurfaceViewLayout.setIsFocused(isFocused);
    }

    /**
     * The same PublishSubject instance is handed over, so the caller and the layout share one
     * stream of integer events.
     */
    public static void bindRelayEventSubject(VideoSurfaceViewLayout videoSurfaceViewLayout, PublishSubject<Integer> subject) {
        videoSurfaceViewLayout.setRelayEventSubject(subject);
    }
}
