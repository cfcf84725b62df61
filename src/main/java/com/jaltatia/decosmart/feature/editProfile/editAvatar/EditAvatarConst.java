/*
 * Empty class with no fields or methods.
 */
package com.jaltatia.decosmart.feature.editProfile.editAvatar;

public class EditAvatarConst {
}
