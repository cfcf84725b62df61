/*
 * Builds a request that lists channels to remove under "remove_channels". Its constructor is
 * protected, so only code in this package or a subclass can create it.
 */
package com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.channel;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.decosmart.common.manage.multiMedia.stream.control.request.Request;

import java.util.List;

public class DoRemoveChannelsRequest extends Request {

    /**
     * No default list, so the key is omitted under Gson's default settings until a list is set.
     */
    @SerializedName("remove_channels")
    private List<Integer> removeChannels;

    public List<Integer> getRemoveChannels() {
        return removeChannels;
    }

    public void setRemoveChannels(List<Integer> removeChannels) {
        this.removeChannels = removeChannels;
    }

    /**
     * Passes null as the method, so "method" stays null until setMethod or a subclass assigns it.
     */
    protected DoRemoveChannelsRequest() {
        super(null);
    }

}
