/*
 * Four optional flags, Local, P2p, Relay and Predict, read from the VODStreamConfig element. Its
 * fields and XML names match DoubleTalkStreamConfig exactly, with no PreConnection flag like
 * LiveStreamConfig has. Every flag is false unless the XML sets it. If the whole element is
 * missing, StreamConnectConfig's getter returns null instead of this object.
 */
package com.jaltatia.decosmart.common.configure.stream;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class VODStreamConfig {
    @Element(name = "Local", required = false)
    private boolean local;

    @Element(name = "P2p", required = false)
    private boolean p2p;

    @Element(name = "Relay", required = false)
    private boolean relay;

    @Element(name = "Predict", required = false)
    private boolean predict;

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public boolean isP2p() {
        return p2p;
    }

    public void setP2p(boolean p2p) {
        this.p2p = p2p;
    }

    public boolean isRelay() {
        return relay;
    }

    public void setRelay(boolean relay) {
        this.relay = relay;
    }

    public boolean isPredict() {
        return predict;
    }

    public void setPredict(boolean predict) {
        this.predict = predict;
    }
}
