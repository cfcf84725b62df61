/*
 * Ties the tile's device address, quality flag and playing flag to the stream managers. While
 * playing with an address set, a live stream runs on the bound video surface in HD or VGA, and it
 * is stopped when playing ends or the address changes. Each setter returns early when nothing
 * changes, so repeated calls don't restart streams. Full screen and focus only change the bound
 * isMultiScreen flag and the view's selected state.
 */
package com.jaltatia.decosmart.newipc.widget.multilivelayout;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.jaltatia.cameranetwork.business.model.VideoResolution;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.manage.multiMedia.display.StreamDisplayManager;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.StreamManager;
import com.jaltatia.decosmart.databinding.ViewVideoSurfaceLayoutBinding;

import io.reactivex.subjects.PublishSubject;

/**
 * One camera's tile of the multi-live grid: its video surface (view_video_surface_layout) showing
 * the live stream of its device while playing, in HD or VGA, framed while focused.
 */
public class VideoSurfaceViewLayout extends FrameLayout {
    private final ViewVideoSurfaceLayoutBinding binding;
    /**
     * Bound into the layout. It starts true, so the tile begins in multi-screen mode until
     * setFullScreen(true) is called.
     */
    private final ObservableBoolean isMultiScreen = new ObservableBoolean(true);
    private String macAddress;
    private boolean hq;
    private boolean playing;
    private int itemPosition;
    private PublishSubject<Integer> relayEventSubject;

    public VideoSurfaceViewLayout(Context context) {
        this(context, null);
    }

    public VideoSurfaceViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_video_surface_layout, this, true);
        binding.setIsMultiScreen(isMultiScreen);
    }

    public void setMacAddress(String macAddress) {
        // The same non-null address is ignored, so binding it again doesn't restart the stream; a
        // null address always passes through.
        if (macAddress != null && macAddress.equals(this.macAddress)) {
            return;
        }
        // The old device's stream is stopped before the field changes, because stopStream needs
        // the old address. With a null new address, nothing is restarted.
        if (playing && this.macAddress != null) {
            StreamManager.getInstance().stopStream(this.macAddress);
        }
        this.macAddress = macAddress;
        if (playing) {
            startLiveStream();
        }
    }

    /** The playing stream is asked for the other resolution; a stream starts in the one set. */
    public void setIsHQ(boolean hq) {
        if (this.hq != hq) {
            this.hq = hq;
            if (playing && macAddress != null) {
                // Only a playing stream is switched; otherwise the new flag is just kept for the
                // next startLiveStream.
                StreamDisplayManager.getInstance().changeResolution(macAddress, resolution(), null);
            }
        }
    }

    public void setPlaying(boolean playing) {
        if (this.playing == playing) {
            return;
        }
        this.playing = playing;
        if (playing) {
            startLiveStream();
        } else if (macAddress != null) {
            StreamManager.getInstance().stopStream(macAddress);
        }
    }

    private void startLiveStream() {
        // Without an address no stream starts, but playing stays true, so a later setMacAddress
        // starts it.
        if (macAddress != null) {
            StreamDisplayManager.getInstance().startLiveStream(macAddress, binding.videoSurface, resolution());
        }
    }

    private VideoResolution resolution() {
        return hq ? VideoResolution.PREVIEW_HD : VideoResolution.PREVIEW_VGA;
    }

    public void setFullScreen(boolean fullScreen) {
        isMultiScreen.set(!fullScreen);
    }

    public void setIsFocused(boolean focused) {
        setSelected(focused);
    }

    /** The grid's stream of relay events (the item positions they are for); kept with the tile. */
    public void setRelayEventSubject(PublishSubject<Integer> relayEventSubject) {
        this.relayEventSubject = relayEventSubject;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }
}
