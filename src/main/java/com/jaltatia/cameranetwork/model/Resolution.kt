/*
 * A width and a height, as integers.
 */
package com.jaltatia.cameranetwork.model

data class Resolution(val width: Int, val height: Int)
