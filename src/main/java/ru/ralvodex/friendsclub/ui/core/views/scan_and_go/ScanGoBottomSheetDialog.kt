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
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.friendsclub.ui.core.R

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
    epoxyModelList: List<EpoxyModel<EpoxyHolder>>?,
    contentPadding: IntArray
) : BottomSheetDialog(context) {

    private val bottomSheetView = View.inflate(context, R.layout.bottom_sheet_modal, null)
    private val contentLayout = bottomSheetView.findViewById<FrameLayout>(R.id.content)!!
    private val iconImageView = bottomSheetView.findViewById<ImageView>(R.id.bottom_sheet_modal_icon)!!
    private val titleTextView = bottomSheetView.findViewById<MaterialTextView>(R.id.bottom_sheet_modal_title)!!
    private val messageTextView = bottomSheetView.findViewById<MaterialTextView>(R.id.bottom_sheet_modal_message)!!
    private val buttonsLayout = bottomSheetView.findViewById<LinearLayout>(R.id.bottom_sheet_modal_button_container)!!
    private val urgentTextView = bottomSheetView.findViewById<MaterialTextView>(R.id.bottom_sheet_modal_additional_info)!!
    private val positiveButtonView: FendeMexProgressButton?

    init {
        val motionPadding = context.resources.getDimensionPixelSize(R.dimen.xs)
        val modalPadding = context.resources.getDimensionPixelSize(R.dimen.xl)

        // The content view must be set before the views found in it are filled.
        setContentView(bottomSheetView)
        // Expands fully on show so tall content does not open half collapsed.
        setOnShowListener {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        if (iconId != null) {
            iconImageView.setImageResource(iconId)
        }
        // A blank title or description is hidden, not shown as an empty line.
        titleTextView.isVisible = title != null && !title.isBlank()
        titleTextView.text = title
        titleTextView.gravity = titleTextGravity
        titleTextView.setTextAppearance(titleAppearance)
        messageTextView.isVisible = description != null && !description.isBlank()
        messageTextView.text = description
        messageTextView.gravity = messageTextGravity
        messageTextView.setTextAppearance(R.style.TextAppearance_App_Caption)
        if (epoxyModelList != null) {
            val recyclerView = EpoxyRecyclerView(context).apply {
                // The padding array is read as left, top, right, bottom and must hold four values.
                setPadding(contentPadding[0], contentPadding[1], contentPadding[2], contentPadding[3])
            }
            // Gives the list an id so its state can be saved.
            recyclerView.id = View.generateViewId()
            recyclerView.layoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            recyclerView.layoutManager =
                LinearLayoutManager(
                    context, LinearLayoutManager.VERTICAL, false
                )
            recyclerView.setModels(epoxyModelList)
            contentLayout.addView(recyclerView)
        }
        val hasTwoOptions = positiveButton != null && negativeButton != null
        // Orientation applies only to a pair. A single button keeps the layout's own orientation.
        if (hasTwoOptions) {
            buttonsLayout.orientation = buttonsOrientation
        }
        // Side by side, the inner gap is xxs on each button (2 × xxs in all). Otherwise both sides
        // get the modal padding.
        val buttonMargin =
            if (hasTwoOptions && buttonsOrientation == LinearLayout.HORIZONTAL) {
                context.resources.getDimensionPixelSize(R.dimen.xxs)
            } else {
                modalPadding
            }
        // Positive is added first, so it sits above or left of negative. It is stored because
        // negative's top margin depends on it.
        positiveButtonView = positiveButton?.let {
            addButton(
                text = it.first,
                onClickListener = it.second,
                style = if (buttonsOrientation == LinearLayout.VERTICAL)
                    R.attr.OrderConfirmationOkButton
                else R.attr.OrderConfirmationAbortButton,
                icon = null
            ).apply {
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
        // The additional info line is never used here, so it stays hidden with no listener.
        urgentTextView.isVisible = false
        urgentTextView.setOnClickListener(null)
    }

    /**
     * Each button gets a generated id and is appended in call order to the button container.
     */
    private fun addButton(
        text: String,
        onClickListener: View.OnClickListener?,
        style: Int,
        icon: Int?
    ) :FendeMexProgressButton{
        val button = FendeMexProgressButton(context,style)
        button.id = View.generateViewId()
        button.text = text
        button.icon = icon
        button.setOnClickListener(onClickListener)
        buttonsLayout.addView(button)
        return button
    }

    /**
     * Setters return Unit, so they cannot be chained.
     */
    class Builder(private val context: Activity) {
        private var iconId: Int? = null
        private var title: String? = null
        private var titleTextGravity: Int = Gravity.LEFT
        private var titleAppearance: Int = R.style.TextAppearance_App_Heading2
        private var description: CharSequence? = null
        private var descriptionTextGravity: Int = Gravity.LEFT
        private var positiveButton: Pair<String, View.OnClickListener?>? = null
        private var negativeButton: Pair<String, View.OnClickListener?>? = null
        private var negativeIconId: Int? = null
        private var buttonsOrientation: Int = LinearLayout.VERTICAL
        private var epoxyModelList: List<EpoxyModel<EpoxyHolder>>? = null
        /**
         * Side padding is xl on left and right and 0 on top and bottom, in left, top, right,
         * bottom order.
         */
        private val modalPadding = IntArray(4) {
            if (it == 1 || it == 3) {
                0
            } else {
                context.resources.getDimensionPixelSize(R.dimen.xl)
            }
        }


        fun setDescription(description: String) {
            this.description = description
        }

        fun setNegativeButton(negativeButtonTitle: String, listener: View.OnClickListener?) {
            negativeButton = Pair(negativeButtonTitle, listener)
        }

        fun build(): ScanGoBottomSheetDialog {
            return ScanGoBottomSheetDialog(
                context,
                iconId,
                title,
                titleTextGravity,
                titleAppearance,
                description,
                descriptionTextGravity,
                positiveButton, negativeButton,
                negativeIconId,
                buttonsOrientation,
                epoxyModelList,
                modalPadding
            )
        }

        fun setPositiveButton(positiveButtonTitle: String, listener: View.OnClickListener?) {
            positiveButton = Pair(positiveButtonTitle, listener)
        }
    }


}
