/*
 * One on-screen text item, with its coordinates, text and switch as strings.
 */
package com.jaltatia.cameranetwork.model

data class OsdElement(val x_coor: String?, val y_coor: String?, val text: String?, val enabled: String?)
