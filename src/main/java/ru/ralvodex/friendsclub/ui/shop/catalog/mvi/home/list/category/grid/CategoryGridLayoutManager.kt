/*
 * Three-column grid layout manager that sizes each item when it creates layout params: the item
 * takes full width in its span, and its height comes from the manager's own width, its padding and
 * the spacing.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.category.grid

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CategoryGridLayoutManager(
  context: Context,
  private val spacing: Int
) : GridLayoutManager(context, 3) {

  override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams = (super.generateDefaultLayoutParams() as LayoutParams).apply(::applyItemSize)
  override fun generateLayoutParams(p: ViewGroup.LayoutParams?): RecyclerView.LayoutParams = (super.generateLayoutParams(p) as LayoutParams).apply(::applyItemSize)
  override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams = (super.generateLayoutParams(c, attrs) as LayoutParams).apply(::applyItemSize)

  private fun applyItemSize(lp: LayoutParams) {
    with(lp) {
      width = LayoutParams.MATCH_PARENT
      val sumOfSpaces = (spacing * 2) * spanCount
      // Height is the width left after padding and two spacings per column, divided by the column
      // count. For example, with width 1080, padding 24 on each side and spacing 8, (1080 - 24 -
      // 24 - 48) / 3 = 328, and integer division drops any remainder.
      height = (this@CategoryGridLayoutManager.width - paddingRight - paddingLeft - sumOfSpaces) / spanCount
    }
  }
}
