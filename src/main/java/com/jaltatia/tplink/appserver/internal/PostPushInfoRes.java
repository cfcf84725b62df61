/*
 * Empty class with no fields or methods, so instances hold no data.
 */
package com.jaltatia.tplink.appserver.internal;

class PostPushInfoRes {
}
