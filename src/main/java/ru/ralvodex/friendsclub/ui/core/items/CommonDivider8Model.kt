/*
 * A FrameLayout whose only content is the view_common_divider_8 layout, inflated into itself when
 * it is constructed.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ru.ralvodex.friendsclub.ui.core.R

class CommonDivider8Model @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

  init {
    inflate(context, R.layout.view_common_divider_8, this)
  }
}
