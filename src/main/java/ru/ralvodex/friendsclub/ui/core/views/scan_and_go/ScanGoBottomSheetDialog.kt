/*
 * A bottom sheet dialog with an optional icon, title, message, Epoxy list and up to two progress
 * buttons. Builder collects values on an Activity, and build() passes them to the constructor,
 * whose init inflates bottom_sheet_modal, fills each part, hides blank texts and adds the positive
 * button, then the negative one, to the button container. Button styles and margins depend on the
 * orientation and on whether both buttons exist, and the sheet opens fully expanded. primaryButton
 * exposes the positive button so callers can switch its progress on.
 */
package ru.ralvodex.friendsclub.ui.core.views.scan_and_go

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.friendsclub.ui.core.R

/**
 * contentPadding is read as left, top, right, bottom and needs at least four entries, but only
 * when epoxyModelList is non-null; buttonsOrientation is compared with LinearLayout.HORIZONTAL and
 * VERTICAL.
 */
class ScanGoBottomSheetDialog(
    context: Context,
    iconId: Int?, title: String?,
    titleTextGravity: Int,
    titleAppearance: Int,
    description: CharSequence?,
    messageTextGravity: Int,
    positiveButton: Pair<String, View.OnClickListener?>?,
    negativeButton: Pair<String, View.OnClickListener?>?,
    negativeIconId: Int?,
    buttonsOrientation: Int,
    epoxyModelList: List<EpoxyModel<*>>?,
    contentPadding: IntArray
) : BottomSheetDialog(context) {

    companion object {
        const val defaultValue = 0
    }

    /**
     * Inflated without a parent; setContentView in init places it in the sheet.
     */
    private val bottomSheetView = View.inflate(context, R.layout.bottom_sheet_modal, null)

    /**
     * The sheet's whole content; snackbars over the sheet attach to it.
     */
    @JvmField
    val contentView: View = bottomSheetView
    /**
     * Each id must exist in bottom_sheet_modal, or !! throws during construction.
     */
    private val contentLayout = bottomSheetView.findViewById<FrameLayout>(R.id.content)!!
    private val iconImageView = bottomSheetView.findViewById<ImageView>(R.id.bottom_sheet_modal_icon)!!
    private val titleTextView = bottomSheetView.findViewById<MaterialTextView>(R.id.bottom_sheet_modal_title)!!
    private val messageTextView = bottomSheetView.findViewById<MaterialTextView>(R.id.bottom_sheet_modal_message)!!
    private val buttonsLayout = bottomSheetView.findViewById<LinearLayout>(R.id.bottom_sheet_modal_button_container)!!
    private val urgentTextView = bottomSheetView.findViewById<MaterialTextView>(R.id.bottom_sheet_modal_additional_info)!!
    /**
     * Assigned once in init from positiveButton, so it is null exactly when no positive button was
     * given.
     */
    private val positiveButtonView: FendeMexProgressButton?

    /**
     * The positive button, null when the sheet has none; its progress shows a pending action.
     */
    val primaryButton: FendeMexProgressButton?
        get() = positiveButtonView

    init {
        // xs becomes the buttons' top margin and xl their outer side margins.
        val motionPadding = context.resources.getDimensionPixelSize(R.dimen.xs)
        val modalPadding = context.resources.getDimensionPixelSize(R.dimen.xl)

        setContentView(bottomSheetView)
        // Runs on every show, so the sheet opens expanded instead of stopping at its collapsed
        // height.
        setOnShowListener {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Without an icon id, the image view keeps whatever the layout gives it.
        if (iconId != null) {
            iconImageView.setImageResource(iconId)
        }
        // A null or blank title hides the view; the text is still assigned.
        titleTextView.isVisible = title != null && !title.isBlank()
        titleTextView.text = title
        titleTextView.gravity = titleTextGravity
        titleTextView.setTextAppearance(titleAppearance)
        messageTextView.isVisible = description != null && !description.isBlank()
        messageTextView.text = description
        messageTextView.gravity = messageTextGravity
        // The message appearance is fixed here, unlike the title's, which the caller chooses.
        messageTextView.setTextAppearance(R.style.TextAppearance_App_Caption)
        if (epoxyModelList != null) {
            // With Builder defaults this is xl left and right, 0 top, and 0 bottom unless
            // bottomPadding changed it.
            val recyclerView = EpoxyRecyclerView(context).apply {
                setPadding(contentPadding[0], contentPadding[1], contentPadding[2], contentPadding[3])
            }
            recyclerView.id = View.generateViewId()
            // WRAP_CONTENT height lets the list take the height of its models inside the content
            // frame.
            recyclerView.layoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            recyclerView.layoutManager =
                LinearLayoutManager(
                    context, LinearLayoutManager.VERTICAL, false
                )
            // The models are set once here; later changes to the list passed in are not pushed to
            // the view.
            recyclerView.setModels(epoxyModelList)
            contentLayout.addView(recyclerView)
        }
        // The orientation is applied only when both buttons exist; a single button keeps the
        // container's layout orientation.
        val hasTwoOptions = positiveButton != null && negativeButton != null
        if (hasTwoOptions) {
            buttonsLayout.orientation = buttonsOrientation
        }
        // For two horizontal buttons the margins are positive (xl, xs, xxs, 0) and negative (xxs,
        // xs, xl, 0), leaving a gap of two xxs between them; otherwise both side margins are xl.
        val buttonMargin =
            if (hasTwoOptions && buttonsOrientation == LinearLayout.HORIZONTAL) {
                context.resources.getDimensionPixelSize(R.dimen.xxs)
            } else {
                modalPadding
            }
        // The style attr swaps with orientation: stacked, the positive button gets
        // OrderConfirmationOkButton and the negative one gets OrderConfirmationAbortButton; side
        // by side, the two are reversed.
        positiveButtonView = positiveButton?.let {
            addButton(
                text = it.first,
                onClickListener = it.second,
                style = if (buttonsOrientation == LinearLayout.VERTICAL)
                    R.attr.OrderConfirmationOkButton
                else R.attr.OrderConfirmationAbortButton,
                icon = null
            ).apply {
                // Weight 1 makes two side-by-side buttons share the width equally; the height is
                // fixed at xxxxl.
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelSize(R.dimen.xxxxl),
                    1f
                )

                layoutParams.setMargins(
                    modalPadding,
                    motionPadding,
                    buttonMargin,
                    0
                )
                this.layoutParams = layoutParams
            }
        }
        negativeButton?.let {
            addButton(
                text = it.first,
                onClickListener = it.second,
                style =
                if (buttonsOrientation != LinearLayout.VERTICAL)
                    R.attr.OrderConfirmationOkButton
                else R.attr.OrderConfirmationAbortButton,
                icon = negativeIconId
            ).apply {
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelSize(R.dimen.xxxxl),
                    1f
                )
                lp.setMargins(
                    buttonMargin,
                    if (positiveButtonView != null && buttonsOrientation != LinearLayout.HORIZONTAL) {
                        context.resources.getDimensionPixelSize(R.dimen.s)
                    } else {
                        motionPadding
                    },
                    modalPadding,
                    0
                )
                this.layoutParams = lp
            }
        }
        // The additional-info text is always hidden and left without a click handler.
        urgentTextView.isVisible = false
        urgentTextView.setOnClickListener(null)
    }

    /**
     * Buttons are appended in call order, so the positive button always comes before the negative
     * one in the container.
     */
    private fun addButton(
        text: String,
        onClickListener: View.OnClickListener?,
        style: Int,
        icon: Int?
    ) :FendeMexProgressButton{
        // style is a theme attribute passed as defStyleAttr, not a style resource.
        val button = FendeMexProgressButton(context,style)
        button.id = View.generateViewId()
        button.text = text
        // A null icon adds no drawable, since the icon setter ignores null.
        button.icon = icon
        button.setOnClickListener(onClickListener)
        buttonsLayout.addView(button)
        return button
    }

    /**
     * The set* setters return Unit, so they cannot be chained; the named ones below return the
     * builder.
     */
    class Builder(private val context: Activity) {
        /**
         * The public vars can be set directly; negativeIconRes, orientation and models have no
         * fluent setter.
         */
        var iconResId: Int? = null
        var title: String? = null
        var titleGravity: Int = Gravity.LEFT
        var titleAppearance: Int = R.style.TextAppearance_App_Heading2
        var description: CharSequence? = null
        var messageGravity: Int = Gravity.LEFT
        private var positiveButton: Pair<String, View.OnClickListener?>? = null
        private var negativeButton: Pair<String, View.OnClickListener?>? = null
        var negativeIconRes: Int? = null
        var orientation: Int = LinearLayout.VERTICAL
        var models: List<EpoxyModel<*>>? = null
        /**
         * Indices 0 and 2 (left, right) start at xl and indices 1 and 3 (top, bottom) at 0; the
         * same array goes to every dialog built.
         */
        private val modalPadding = IntArray(4) {
            if (it == 1 || it == 3) {
                0
            } else {
                context.resources.getDimensionPixelSize(R.dimen.xl)
            }
        }


        /**
         * Stores a String but returns Unit, unlike messageText, which takes any CharSequence and
         * returns the builder.
         */
        fun setDescription(description: String) {
            this.description = description
        }

        fun iconResId(iconResId: Int) = apply { this.iconResId = iconResId }

        fun title(title: String) = apply { this.title = title }

        fun titleStyleResId(titleAppearance: Int) = apply { this.titleAppearance = titleAppearance }

        fun titleGravity(titleGravity: Int) = apply { this.titleGravity = titleGravity }

        fun messageText(description: CharSequence) = apply { this.description = description }

        fun messageGravity(messageGravity: Int) = apply { this.messageGravity = messageGravity }

        fun negativeButton(title: String, listener: View.OnClickListener?) =
            apply { setNegativeButton(title, listener) }

        fun positiveButton(title: String, listener: View.OnClickListener?) =
            apply { setPositiveButton(title, listener) }

        /**
         * Bottom padding of the list content, in pixels.
         */
        fun bottomPadding(padding: Int) = apply { modalPadding[3] = padding }

        /**
         * A second call replaces the earlier title and listener.
         */
        fun setNegativeButton(negativeButtonTitle: String, listener: View.OnClickListener?) {
            negativeButton = Pair(negativeButtonTitle, listener)
        }

        /**
         * Each call creates a new dialog from the current values; the dialog reads the shared
         * padding array only while it is being constructed.
         */
        fun build(): ScanGoBottomSheetDialog {
            return ScanGoBottomSheetDialog(
                context,
                iconResId,
                title,
                titleGravity,
                titleAppearance,
                description,
                messageGravity,
                positiveButton, negativeButton,
                negativeIconRes,
                orientation,
                models,
                modalPadding
            )
        }

        /**
         * A second call replaces the earlier title and listener.
         */
        fun setPositiveButton(positiveButtonTitle: String, listener: View.OnClickListener?) {
            positiveButton = Pair(positiveButtonTitle, listener)
        }
    }


}
