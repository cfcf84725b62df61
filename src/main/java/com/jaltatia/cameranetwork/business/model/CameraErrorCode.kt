/*
 * Names known camera error codes; isEqual tests a raw integer against a constant's code.
 */
package com.jaltatia.cameranetwork.business.model

enum class CameraErrorCode(val rawCode: Int) {
  SESSION_EXPIRED(-40401),
  ;

  fun isEqual(code: Int): Boolean {
    return rawCode == code
  }
}
