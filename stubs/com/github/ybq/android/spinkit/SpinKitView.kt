// Stands in for SpinKitView of the SpinKit library (com.github.ybq.android.spinkit), which no
// registry here serves: a loading indicator, here the platform's indeterminate spinning progress.
package com.github.ybq.android.spinkit

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Spins for as long as it is shown; layouts inflate it with their own attributes.
 */
class SpinKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        isIndeterminate = true
    }
}
