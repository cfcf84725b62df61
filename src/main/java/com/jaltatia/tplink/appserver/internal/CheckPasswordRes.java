/*
 * Empty class with no fields or methods; an instance holds no values.
 */
package com.jaltatia.tplink.appserver.internal;

class CheckPasswordRes {
}
