/*
 * Adapts ViewPager page-change callbacks to one lambda: onPageSelected forwards the selected
 * position, and scroll and scroll-state events are ignored.
 */
package ru.ralvodex.friendsclub.ui.core.views.listener

import androidx.viewpager.widget.ViewPager

class OnPageSelectedChanged(val pageSelected: (Int) -> Unit) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        pageSelected.invoke(position)
    }
}
