/*
 * One motion detection area, with coordinates and size kept as strings.
 */
package com.jaltatia.cameranetwork.model

data class MotionDetectRegion(val x: String?, val y: String?, val width: String?, val height: String?) {
    /**
     * Takes integers, e.g. 10, 20, 100, 50 become "10", "20", "100", "50".
     */
    constructor(x: Int, y: Int, width: Int, height: Int) :
        this(x.toString(), y.toString(), width.toString(), height.toString())
}
