package com.jaltatia.cameranetwork.model

import com.google.gson.annotations.SerializedName

/**
 * The features the camera has, each by name with its version.
 */
data class CameraComponent(
    @SerializedName("app_component_list")
    val components: List<Component>?
) {
    fun hasComponent(type: ComponentType): Boolean = components.orEmpty().any { it.name == type.value }

    data class Component(val name: String?, val version: Int)
}
