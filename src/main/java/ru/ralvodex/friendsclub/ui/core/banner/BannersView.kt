/*
 * Horizontal banner carousel with a tab-strip page indicator. The init block inflates the layout,
 * binds the carousel and indicator, attaches a BannersEpoxyController and reads XML attributes.
 * setModel feeds the banners to the controller and rebuilds the indicator tabs. Flings move the
 * selected tab, and selecting a tab scrolls the carousel to that position. The other setters only
 * store settings, except setPagingIndicatorVisible, which also toggles the indicator at once.
 */
package ru.ralvodex.friendsclub.ui.core.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.google.android.material.tabs.TabLayout

import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.databinding.BannersViewBinding

@ModelView
public class BannersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {
    internal val binding: BannersViewBinding
    val epoxyController = BannersEpoxyController()
    /**
     * Read in setModel, and used only when there are at least two banners.
     */
    private var numViewsToShow = 1f
    private var pagingIndicatorVisible: Boolean = true
    internal var horizontalPadding = 0
    internal var verticalPadding = 0
    internal var itemSpacing = 0
    /**
     * These initializers run before this block, so the fields already hold their defaults when the
     * attributes are read.
     */
    init {
        val inflater = LayoutInflater.from(getContext())
        inflater.inflate(R.layout.banners_view, this)
        // Binds the inflated views, failing on the first one that is missing
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
        val bannersIndicator = ViewBindings.findChildViewById(this, R.id.banners_indicator) as TabLayout?
            ?: throw missingView(R.id.banners_indicator)
        val bannersCarousel = ViewBindings.findChildViewById(this, R.id.banners_carousel) as Carousel?
            ?: throw missingView(R.id.banners_carousel)
        binding = BannersViewBinding(this, bannersIndicator, bannersCarousel)
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        binding.bannersCarousel.setController(epoxyController)
        // Each attribute falls back to the field's initial value. recycle returns the TypedArray
        // to the system and must come after the last read.
        val a = context.obtainStyledAttributes(attrs, R.styleable.BannersView)
        numViewsToShow = a.getFloat(R.styleable.BannersView_numViewsToShow, numViewsToShow)
        horizontalPadding = a.getDimension(R.styleable.BannersView_horizontalPadding, horizontalPadding.toFloat()).toInt()
        verticalPadding = a.getDimension(R.styleable.BannersView_verticalPadding, verticalPadding.toFloat()).toInt()
        itemSpacing = a.getDimension(R.styleable.BannersView_itemSpacing, itemSpacing.toFloat()).toInt()
        pagingIndicatorVisible = a.getBoolean(R.styleable.BannersView_indicatorVisible, pagingIndicatorVisible)
        a.recycle()
    }
    @ModelProp
    public fun setModel(model: BannersViewModel) {
        val bannersCarousel = binding.bannersCarousel
        val bannersIndicator = binding.bannersIndicator
        val data = model.banners
        // With one banner it is always 1 page per screen; for example, five banners with an XML
        // value of 1.2 show 1.2 pages.
        bannersCarousel.setNumViewsToShowOnScreen(if (data.size > 1) numViewsToShow else 1f)
        /**
         * This code snippet is responsible for updating current indicator item
         * when user scrolls right or left
         */
        bannersCarousel.onFlingListener = object : RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                // getTabAt returns null past either end, so a fling at the first or last tab
                // selects nothing.
                if (velocityX > 0) {
                    bannersIndicator.getTabAt(bannersIndicator.selectedTabPosition + 1)?.select()
                }
                if (velocityX < 0) {
                    bannersIndicator.getTabAt(bannersIndicator.selectedTabPosition - 1)?.select()
                }
                // Returning false leaves the fling unconsumed, so the carousel still scrolls as
                // usual.
                return false
            }
        }
        epoxyController.setData(data)
        // Tabs and listeners are cleared because setModel can run many times; otherwise tabs and
        // listeners would pile up.
        bannersIndicator.removeAllTabs()
        bannersIndicator.clearOnTabSelectedListeners()
        // This is registered before tabs are added, so any selection made while adding them also
        // reaches it.
        bannersIndicator.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                binding.run {
                    bannersCarousel.smoothScrollToPosition(bannersIndicator.selectedTabPosition)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        if (pagingIndicatorVisible) {
            bannersIndicator.isVisible = true
            // One empty tab per banner, so tab positions match carousel positions.
            data.forEach { _ ->
                bannersIndicator.addTab(bannersIndicator.newTab())
            }
        } else {
            bannersIndicator.isVisible = false
        }
    }
    @CallbackProp
    public fun setSingleModelBuildListener(listener: OnModelBuildFinishedListener?) {
        // A null listener registers nothing.
        listener ?: return
        // Passes on the next finished build only, then detaches itself
        epoxyController.addModelBuildListener(
            object : OnModelBuildFinishedListener {
                // Forwards only the first build that finishes after registration, then detaches
                // itself.
                override fun onModelBuildFinished(result: DiffResult) {
                    listener.onModelBuildFinished(result)
                    epoxyController.removeModelBuildListener(this)
                }
            }
        )
    }
    @ModelProp
    public fun setHorizontalPaddingRes(@DimenRes resId: Int?) {
        resId ?: return
        // getDimensionPixelSize converts the dimension to whole pixels, for example 8dp at density
        // 3 gives 24.
        horizontalPadding = context.resources.getDimensionPixelSize(resId)
    }
    @ModelProp
    public fun setItemSpacingRes(@DimenRes resId: Int?) {
        resId ?: return
        itemSpacing = context.resources.getDimensionPixelSize(resId)
    }
    @ModelProp
    public fun setPagingIndicatorVisible(isVisible: Boolean?) {
        // Null means visible. setModel also reads this flag, so its value when setModel runs
        // decides whether tabs are added.
        pagingIndicatorVisible = isVisible ?: true
        binding.bannersIndicator.isVisible = pagingIndicatorVisible
    }
    @ModelProp
    public fun setVerticalPaddingRes(@DimenRes resId: Int?) {
        resId ?: return
        verticalPadding = context.resources.getDimensionPixelSize(resId)
    }
}
