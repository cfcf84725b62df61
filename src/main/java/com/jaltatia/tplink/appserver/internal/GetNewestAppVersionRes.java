/*
 * Adds nothing to $AppVersionInfo; its members define this response entirely.
 */
package com.jaltatia.tplink.appserver.internal;

class GetNewestAppVersionRes extends $AppVersionInfo{
}
