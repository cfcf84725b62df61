/*
 * Empty request class with no fields, so instances hold no data.
 */
package com.jaltatia.tplink.appserver.internal;

class UploadAccountAvatarReq {
}
