/*
 * Holds the responses that answer the entries of a MultipleRequest.
 */
package com.jaltatia.cameranetwork.model

data class MultipleResponse(val responses: List<Response<Wrappers>>)
