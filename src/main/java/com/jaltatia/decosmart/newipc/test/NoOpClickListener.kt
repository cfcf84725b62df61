/*
 * Click listener whose onClick does nothing and ignores the view, including a null one.
 */
package com.jaltatia.decosmart.newipc.test

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) = Unit
}
