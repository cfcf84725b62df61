/*
 * Empty class with no fields or methods, so instances carry nothing.
 */
package com.jaltatia.tplink.appserver.internal;

class CheckVerifyCodeRes {
}
