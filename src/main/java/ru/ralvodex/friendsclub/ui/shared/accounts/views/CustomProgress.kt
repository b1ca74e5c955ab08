/*
 * ProgressBar whose JvmOverloads constructors, for code and XML inflation, pass zero as the
 * default style attribute.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class CustomProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ProgressBar(context, attrs, 0)
