/*
 * Contract for building a typed result T from a Response of Wrappers.
 */
package com.jaltatia.cameranetwork.model

interface UnwrapFromResponse<out T> {
    fun fromResponse(response: Response<Wrappers>): T
}
