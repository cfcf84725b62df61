/*
 * Adds no members; all state and accessors come from $Device.
 */
package com.jaltatia.tplink.appserver.internal;

class GetDeviceInfoRes extends $Device{
}
