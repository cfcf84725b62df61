/*
 * A position's id and name, which Model reads from an action's whole reply.
 */
package com.jaltatia.cameranetwork.model

data class MarkPositionConfirmInfo(val id: Int, val name: String?)
