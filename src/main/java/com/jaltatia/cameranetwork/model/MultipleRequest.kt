package com.jaltatia.cameranetwork.model

/**
 * The entries of one MULTIPLE_REQUEST, answered in the same order.
 */
data class MultipleRequest(val requests: List<Request<Wrappers>>)
