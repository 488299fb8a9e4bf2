package com.britelix.scms.utils

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged

/**
 * PIN entry: a row of PIN_LENGTH one-digit boxes (masked EditText children). A digit typed into a
 * box moves focus to the next box, and text of several digits set into a box spreads over the boxes
 * after it; Delete in an empty box clears the box before it and moves back.
 * value is the digits of all boxes joined, so it is "" when nothing is entered. When the last empty
 * box is filled, the listener's onDataEntered is called. Settings are fixed here, not read from
 * XML attributes.
 */
class Pinview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface PinViewEventListener {
        fun onDataEntered(pinview: Pinview, fromUser: Boolean)
    }

    private val boxes = ArrayList<EditText>()
    private var pinViewEventListener: PinViewEventListener? = null

    val value: String
        get() = boxes.joinToString("") { it.text.toString() }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val size = dp(PIN_SIZE_DP)
        for (i in 0 until PIN_LENGTH) {
            val box = EditText(context)
            box.layoutParams = LayoutParams(size, size).apply {
                if (i > 0) marginStart = dp(SPLIT_DP)
            }
            box.gravity = Gravity.CENTER
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP)
            box.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            box.doAfterTextChanged { text ->
                if (text.isNullOrEmpty()) return@doAfterTextChanged
                if (text.length > 1) {
                    // A box keeps one digit and hands the rest on, so a pasted PIN fills the row.
                    val rest = text.substring(1)
                    text.delete(1, text.length)
                    if (i < PIN_LENGTH - 1) boxes[i + 1].setText(rest)
                    return@doAfterTextChanged
                }
                if (i < PIN_LENGTH - 1) boxes[i + 1].requestFocus()
                if (value.length == PIN_LENGTH) pinViewEventListener?.onDataEntered(this, true)
            }
            box.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN
                    && box.text.isEmpty() && i > 0
                ) {
                    boxes[i - 1].setText("")
                    boxes[i - 1].requestFocus()
                    true
                } else false
            }
            boxes.add(box)
            addView(box)
        }
    }

    fun setPinViewEventListener(listener: PinViewEventListener?) {
        pinViewEventListener = listener
    }

    fun setTextColor(color: Int) {
        boxes.forEach { it.setTextColor(color) }
    }

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics
        ).toInt()

    private companion object {
        const val PIN_LENGTH = 4
        const val PIN_SIZE_DP = 48
        const val SPLIT_DP = 12
        const val TEXT_SIZE_SP = 18f
    }
}
