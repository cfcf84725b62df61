/*
 * Empty class declaring no fields or methods, so instances carry no data.
 */
package com.jaltatia.tplink.appserver.internal;

class ChangePhoneRes {
}
