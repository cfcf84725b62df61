/*
 * A request whose method name is always the fixed string in getMethod, carrying any Gson
 * JsonElement set through setRequestContent, null until set.
 */
package com.jaltatia.iot.devices.common;

import com.google.gson.JsonElement;
import com.jaltatia.iot.common.Request;

public class CommonPassthroughRequest extends Request {
    @Override
    public String getMethod() {
	return "commondPassthrough";
    }

    private JsonElement requestContent;

    public void setRequestContent(JsonElement requestContent) {
	this.requestContent = requestContent;
    }

    public JsonElement getRequestContent() {
	return requestContent;
    }
}
