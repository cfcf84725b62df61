/*
 * Empty class with no members.
 */
package com.jaltatia.widget.updateView;

public class UpdateViewBindAdapter {
}
