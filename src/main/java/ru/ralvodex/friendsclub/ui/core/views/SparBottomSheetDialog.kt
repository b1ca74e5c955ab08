/*
 * Builds a Material bottom-sheet dialog in its constructor from optional parts: a title, a
 * message, a content area filled from Epoxy models and/or an inflated layout, a custom view, and
 * up to three ProgressButtons. The nested Builder collects these parts, and build() passes them to
 * the constructor. The constructor inflates bottom_sheet_dialog, hides the parts that were not
 * supplied, and adds views to contentContainer and buttonContainer in a fixed order. Button styles
 * and margins depend on the orientation and on which other buttons exist. After construction,
 * setModels can replace the models only when the first content child is the RecyclerView created
 * from Builder models.
 */
package ru.ralvodex.friendsclub.ui.core.views

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import bottomsheet.BottomSheetShowListener
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton
import ru.ralvodex.friendsclub.ui.core.items.BoundBankModelView

class SparBottomSheetDialog(
    context: Context,
    title: CharSequence?,
    description: CharSequence?,
    neutralButton: Pair<CharSequence, View.OnClickListener?>?,
    positiveButton: Pair<CharSequence, View.OnClickListener?>?,
    negativeButton: Pair<CharSequence, View.OnClickListener?>?,
    orientation: Int,
    models: List<EpoxyModel<*>>?,
    customView: BoundBankModelView?,
    @LayoutRes layoutResId: Int?,
    @DimenRes contentHeightResId: Int?,
    padding: IntArray,
    closeListener: View.OnClickListener?,
) : BottomSheetDialog(context) {

    /**
     * When set, this replaces the default back handling in onBackPressed.
     */
    var backPressedAction: (() -> Unit)? = null

    @JvmField val contentView: View
    val contentContainer: FrameLayout
    val titleView: MaterialTextView
    private val messageView: MaterialTextView
    private val buttonContainer: LinearLayout
    val closeButton: MaterialTextView

    /**
     * Holds the positive button when one was configured, otherwise null. The negative button's top
     * margin also depends on it.
     */
    val primaryButton: ProgressButton?

    init {
        contentView = View.inflate(context, R.layout.bottom_sheet_dialog, null)

        contentContainer = contentView.findViewById(R.id.contentContainer)!!
        titleView = contentView.findViewById(R.id.sheetTitle)!!
        messageView = contentView.findViewById(R.id.message)!!
        buttonContainer = contentView.findViewById(R.id.buttonContainer)!!
        closeButton = contentView.findViewById(R.id.closeBtn)!!

        val halfBtnMargin = context.resources.getDimensionPixelSize(R.dimen.space_8)
        val fullBtnMargin = context.resources.getDimensionPixelSize(R.dimen.space_16)
        val buttonContainerTopMargin = context.resources.getDimensionPixelSize(R.dimen.space_24)

        setContentView(contentView)
        setOnShowListener(BottomSheetShowListener(this, 7))

        // A blank title such as spaces also hides the view, not just null; the same rule applies
        // to the message.
        titleView.isVisible = !title.isNullOrBlank()
        titleView.text = title

        messageView.isVisible = !description.isNullOrBlank()
        messageView.text = description

        // The cast assumes contentContainer sits in a ConstraintLayout, otherwise it throws
        // ClassCastException.
        if (contentHeightResId != null) {
            val lp = contentContainer.layoutParams as ConstraintLayout.LayoutParams
            lp.height = context.resources.getDimensionPixelSize(contentHeightResId)
            contentContainer.layoutParams = lp
        }


        // The list is added before any inflated layout, so it becomes child 0, which setModels
        // relies on. padding is read as left, top, right, bottom, so an array shorter than four
        // throws.
        if (models != null) {
            val modelsContainer = EpoxyRecyclerView(context)
            modelsContainer.setPadding(padding[0], padding[1], padding[2], padding[3])
            modelsContainer.id = View.generateViewId()
            modelsContainer.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            val lm = LinearLayoutManager(context)
            lm.orientation = LinearLayoutManager.VERTICAL
            modelsContainer.layoutManager = lm
            modelsContainer.setModels(models)
            contentContainer.addView(modelsContainer)
        }

        // Inflating with attachToRoot false keeps the parsed LayoutParams. If both Builder fields
        // are set directly, this view is added after the model list.
        if (layoutResId != null) {
            val view =
                LayoutInflater.from(context).inflate(layoutResId, contentContainer, false)
            view.id = View.generateViewId()
            contentContainer.addView(view)
        }

        // Orientation is applied only when both positive and negative buttons exist; otherwise
        // buttonContainer keeps whatever orientation it already has.
        val twoButtons = positiveButton != null && negativeButton != null
        if (twoButtons) {
            buttonContainer.orientation = orientation
        }

        // Two buttons side by side in the horizontal default get space_4 on their inner edges:
        // positive's right margin plus negative's left margin leaves a gap of two space_4. Every
        // other case uses space_16.
        val leftRightButtonMargin = if (twoButtons && orientation == ORIENTATION_DEFAULT) {
            context.resources.getDimensionPixelSize(R.dimen.space_4)
        } else {
            fullBtnMargin
        }

        // Added to buttonContainer before any button, so it sits above or before them.
        if (customView != null) {
            customView.id = View.generateViewId()
            buttonContainer.addView(customView)
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            lp.setMargins(fullBtnMargin, fullBtnMargin, fullBtnMargin, 0)
            customView.layoutParams = lp
        }

        // createButton adds each button to buttonContainer as it is made, so the order neutral,
        // positive, negative is also the on-screen order. Neutral and negative are secondary when
        // vertical and primary otherwise; positive is the reverse.
        val neutralButtonView = neutralButton?.let { btn ->
            val neutralStyle = when (orientation) {
                LinearLayout.VERTICAL -> R.attr.sparSecondaryButtonStyle
                else -> R.attr.sparPrimaryButtonStyle
            }
            createButton(
                btn.first,
                btn.second,
                neutralStyle
            ).also {
                // Fixed a11y_64 height. The weight of 1 lets buttons in a horizontal row share the
                // width.
                val neutralLP = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    it.resources.getDimensionPixelSize(R.dimen.a11y_64),
                    1f
                )
                neutralLP.setMargins(
                    fullBtnMargin, buttonContainerTopMargin, leftRightButtonMargin, 0
                )
                it.layoutParams = neutralLP
            }
        }

        val positiveButtonView = positiveButton?.let { btn ->
            val positiveStyle = when (orientation) {
                LinearLayout.VERTICAL -> R.attr.sparPrimaryButtonStyle
                else -> R.attr.sparSecondaryButtonStyle
            }
            createButton(
                btn.first,
                btn.second,
                positiveStyle
            ).also {
                val positiveLP = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    it.resources.getDimensionPixelSize(R.dimen.a11y_64),
                    1f
                )
                // Only the first button in the area gets the full space_24 top margin; under a
                // neutral button the positive button gets space_8.
                positiveLP.setMargins(
                    fullBtnMargin,
                    if (neutralButtonView == null) buttonContainerTopMargin else halfBtnMargin,
                    leftRightButtonMargin,
                    0
                )
                it.layoutParams = positiveLP
            }
        }
        primaryButton = positiveButtonView

        negativeButton?.let { btn ->
            val negativeStyle = when (orientation) {
                LinearLayout.VERTICAL -> R.attr.sparSecondaryButtonStyle
                else -> R.attr.sparPrimaryButtonStyle
            }
            val negativeBtn = createButton(
                btn.first,
                btn.second,
                negativeStyle
            )
            val negativeLP = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                negativeBtn.resources.getDimensionPixelSize(R.dimen.a11y_64),
                1f
            )
            // The side margins mirror the positive button's. The top margin is half only when a
            // positive button exists and the orientation is not horizontal, so the negative button
            // stacks under it; in a horizontal row it gets the full space_24.
            negativeLP.setMargins(
                leftRightButtonMargin,
                if (primaryButton != null && orientation != ORIENTATION_DEFAULT) halfBtnMargin else buttonContainerTopMargin,
                fullBtnMargin,
                0
            )
            negativeBtn.layoutParams = negativeLP
        }

        // A null closeListener hides the close button.
        closeButton.isVisible = closeListener != null
        closeButton.setOnClickListener(closeListener)
    }

    /**
     * Throws IllegalStateException when the content area is empty or when its first child is not
     * the RecyclerView, for example when only a layout resource was given.
     */
    fun setModels(models: List<EpoxyModel<*>>) {
        if (contentContainer.childCount < 1) throw IllegalStateException("Try to set models via builder first")
        val firstChild = contentContainer.getChildAt(0)
        if (firstChild !is EpoxyRecyclerView)
            throw IllegalStateException("Cannot set models because content not RecyclerView")
        else firstChild.setModels(models)
    }

    /**
     * Styles the button from a theme attribute and adds it to buttonContainer immediately, so the
     * caller only sets its LayoutParams afterwards.
     */
    private fun createButton(
        btnName: CharSequence,
        btnListener: View.OnClickListener?,
        @AttrRes style: Int
    ): ProgressButton {
        val button = ProgressButton(context, null, style)
        button.id = View.generateViewId()
        button.text = btnName
        button.setOnClickListener(btnListener)
        buttonContainer.addView(button)
        return button
    }

    fun expand() {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * invoke() returns Unit, which is non-null, so super.onBackPressed runs only when no action is
     * set.
     */
    override fun onBackPressed() = backPressedAction?.invoke() ?: super.onBackPressed()

    /**
     * Mutable holder for the constructor arguments. Orientation defaults to vertical, not
     * ORIENTATION_DEFAULT, which is horizontal.
     */
    class Builder(activity: Activity) {

        private val context = activity

        var title: CharSequence? = null
        private var description: CharSequence? = null

        var negativeButton: Pair<CharSequence, View.OnClickListener?>? = null
        var positiveButton: Pair<CharSequence, View.OnClickListener?>? = null
        var neutralButton: Pair<CharSequence, View.OnClickListener?>? = null

        var orientation: Int = LinearLayout.VERTICAL

        var models: List<EpoxyModel<*>>? = null
        var customView: BoundBankModelView? = null
        var closeListener: View.OnClickListener? = null

        @LayoutRes
        var layoutResId: Int? = null

        @DimenRes
        var contentHeightResId: Int? = null

        /**
         * @direction - order: left, top, right, bottom
         */
        var padding: IntArray = intArrayOf(
            context.resources.getDimensionPixelSize(R.dimen.space_16),
            0,
            context.resources.getDimensionPixelSize(R.dimen.space_16),
            0
        )

        fun build(): SparBottomSheetDialog = SparBottomSheetDialog(
            context,
            title,
            description,
            neutralButton,
            positiveButton,
            negativeButton,
            orientation,
            models,
            customView,
            layoutResId,
            contentHeightResId,
            padding,
            closeListener,
        )

        // Setting a layout clears models and setting models clears the layout, so sheets built
        // through these two methods show one kind of content.
        fun setLayoutResource(@LayoutRes layoutResId: Int) {
            this.layoutResId = layoutResId
            models = null
        }

        fun setContentModels(models: List<EpoxyModel<*>>) {
            this.models = models
            layoutResId = null
        }

        fun setDescription(description: CharSequence) {
            this.description = description
        }


        // Resolves the string at call time and stores it paired with the listener; the Text
        // variants store the given text as is.
        fun setNegativeButtonResource(
            @StringRes titleId: Int,
            btnListener: View.OnClickListener?,
        ) {
            val title = context.getString(titleId)
            negativeButton = title to btnListener
        }

        fun setNegativeButtonText(
            negativeTitle: CharSequence,
            btnListener: View.OnClickListener?,
        ) {
            negativeButton = negativeTitle to btnListener
        }

        fun setPositiveButtonResource(
            @StringRes titleId: Int,
            btnListener: View.OnClickListener?,
        ) {
            val title = context.getString(titleId)
            positiveButton = title to btnListener
        }

        fun setPositiveButtonText(
            positiveTitle: CharSequence,
            btnListener: View.OnClickListener?,
        ) {
            positiveButton = positiveTitle to btnListener
        }

    }

    companion object {
        /**
         * The constructor compares against this to choose the tight inner margins and the top
         * margin of the negative button.
         */
        const val ORIENTATION_DEFAULT = LinearLayout.HORIZONTAL
    }
}
