/*
 * The hard disk loop setting, kept as its raw string value.
 */
package com.jaltatia.cameranetwork.model

data class HardDiskLoop(val loop: String?)
