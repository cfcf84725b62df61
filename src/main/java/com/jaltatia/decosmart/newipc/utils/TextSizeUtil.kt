package com.jaltatia.decosmart.newipc.utils

import android.util.TypedValue
import android.view.View
import android.widget.TextView

/**
 * Keeps labels that stand side by side at one text size: the smallest of them, and a label that
 * does not fit its width is shrunk until it does.
 */
private const val MIN_TEXT_SIZE_PX = 8f

/** Gives every view the smallest text size among them. */
fun applyTextSizes(views: Array<TextView>) {
    var size = Float.MAX_VALUE
    for (view in views) size = Math.min(size, view.textSize)
    for (view in views) view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
}

/**
 * Once laid out, shrinks the text of [mainId] until it fits on one line when [singleLine] is
 * set, then gives the views of [otherIds] the same size.
 */
fun adjustTextSize(singleLine: Boolean, root: View, mainId: Int, otherIds: IntArray) {
    val main = root.findViewById<TextView>(mainId) ?: return
    main.post {
        if (singleLine) shrinkToOneLine(main)
        for (id in otherIds) {
            root.findViewById<TextView>(id)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, main.textSize)
        }
    }
}

/** Shrinks a hint line once it is laid out, until it fits on one line. */
fun initHintTextView(view: TextView?) {
    view ?: return
    view.post { shrinkToOneLine(view) }
}

private fun shrinkToOneLine(view: TextView) {
    val width = view.width - view.paddingLeft - view.paddingRight
    if (width <= 0) return
    val text = view.text.toString()
    var size = view.textSize
    while (size > MIN_TEXT_SIZE_PX && view.paint.measureText(text) > width) {
        size -= 1f
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
