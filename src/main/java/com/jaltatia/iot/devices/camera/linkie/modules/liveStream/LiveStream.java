/*
 * Pairs a live-stream module description ("get_modules") with its options ("get_opts"). clone
 * copies whichever of the two is present through that part's own clone method.
 */
package com.jaltatia.iot.devices.camera.linkie.modules.liveStream;

import com.google.gson.annotations.SerializedName;

public class LiveStream {
    @SerializedName("get_modules")
    private LiveStreamModule module;
    @SerializedName("get_opts")
    private LiveStreamOpts opts;

    public LiveStreamModule getModule() {
        return module;
    }

    public void setModule(LiveStreamModule module) {
        this.module = module;
    }

    public LiveStreamOpts getOpts() {
        return opts;
    }

    public void setOpts(LiveStreamOpts opts) {
        this.opts = opts;
    }

    @Override
    public LiveStream clone() {
        LiveStream stream = new LiveStream();
        if(this.module!=null){
            stream.setModule(this.module.clone());
        }
        if(this.opts!=null){
            stream.setOpts(this.opts.clone());
        }
        return stream;
    }
}
