/*
 * Plain immutable value pairing a name with an integer age.
 */
package com.jaltatia.cameranetwork.model

data class User(
    val name: String,
    val age: Int
)
