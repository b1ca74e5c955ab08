/*
 * Epoxy model that builds and binds FundingTextInputModelView in code rather than from a layout.
 * buildView sets up a digits-only field with a TextWatcher that strips non-digits, passes the
 * digits to the view's afterTextChangedListener and rewrites the text as the digits, a space and
 * the currency. bind copies isError, hint, content and the callback onto the view. The
 * two-argument bind touches only the properties that differ from a previously bound model of this
 * class. equals and hashCode compare the callback by nullness only, which matches that diffing.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.list

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.ViewGroup

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

import java.util.BitSet

import ru.ralvodex.friendsclub.ui.core.utils.getColorCompat
import ru.ralvodex.friendsclub.ui.core.utils.hideKeyboard
import ru.ralvodex.friendsclub.ui.wallet.mvi.R

open class FundingTextInputModelViewModel_ : EpoxyModel<FundingTextInputModelView>(),
        GeneratedModel<FundingTextInputModelView> {
    /**
     * Records which properties were assigned; addTo throws unless bit 2, the one its message ties
     * to setContent, is set.
     */
    val assignedFields: BitSet = BitSet(4)

    /**
     * Views always come from buildView, so asking this model for a layout resource throws.
     */
    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun getViewType(): Int = 0

    //region Property helpers

    var isError: Boolean = false

    var hint: CharSequence? = null

    var content: Pair<String, String>? = null

    var afterTextChangedCallback: ((String) -> Unit)? = null

    //endregion

    //region Model lifecycle methods

    override fun id(id: Long): FundingTextInputModelViewModel_ {
        super.id(id)
        return this
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedFields.get(2)) {
            throw IllegalStateException("A value is required for setContent")
        }
    }

    override fun unbind(view: FundingTextInputModelView) {
        view.afterTextChangedListener = null
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: FundingTextInputModelView) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: FundingTextInputModelView) {
    }

    /**
     * content must be non-null here or the !! throws. An error state drops the keyboard and the
     * focus before the error background is applied.
     */
    override fun bind(viewToBind: FundingTextInputModelView) {
        viewToBind.setContent(content!!)
        if (isError) {
            viewToBind.hideKeyboard()
            viewToBind.clearFocus()
        }
        viewToBind.setBackgroundResource(
                if(isError) {
                    R.drawable.background_text_input_error
                } else {
                    R.drawable.background_text_input
                }
        )
        viewToBind.setHint(hint)
        viewToBind.afterTextChangedListener = afterTextChangedCallback
    }

    /**
     * Binds fully when the earlier model is another type; otherwise each property is reapplied
     * only if it changed. The callback is reassigned only when its nullness changes, so replacing
     * one non-null lambda with another leaves the old one on the view.
     */
    override fun bind(viewToBind: FundingTextInputModelView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is FundingTextInputModelViewModel_) {
            viewToBind.setContent(content!!)
            if (isError) {
                viewToBind.hideKeyboard()
                viewToBind.clearFocus()
            }
            viewToBind.setBackgroundResource(
                    if(isError) {
                        R.drawable.background_text_input_error
                    } else {
                        R.drawable.background_text_input
                    }
            )
            viewToBind.setHint(hint)
            viewToBind.afterTextChangedListener = afterTextChangedCallback
            return
        }
        if (content != previouslyBoundModel.content) {
            viewToBind.setContent(content!!)
        }
        if (isError != previouslyBoundModel.isError) {
            if (isError) {
                viewToBind.hideKeyboard()
                viewToBind.clearFocus()
            }
            viewToBind.setBackgroundResource(
                    if(isError) {
                        R.drawable.background_text_input_error
                    } else {
                        R.drawable.background_text_input
                    }
            )
        }

        if (hint != previouslyBoundModel.hint) {
            viewToBind.setHint(hint)
        }
        if ((afterTextChangedCallback == null) != (previouslyBoundModel.afterTextChangedCallback == null)) {
            viewToBind.afterTextChangedListener = afterTextChangedCallback
        }
    }

    /**
     * Together with handlePostBind, checks that the model was not modified after being added to
     * the controller or while it was being bound.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, view: FundingTextInputModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: FundingTextInputModelView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    //endregion

    //region Non-property methods

    override fun toString(): String {
        return ("FundingTextInputModelViewModel_{"
                + "isError_Boolean=" + isError
                + ", hint_CharSequence=" + hint
                + ", content_Pair=" + content
                + "}"
                + super.toString())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FundingTextInputModelViewModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        val that = other
        if (isError != that.isError) {
            return false
        }
        if (if (hint != null) hint != that.hint else that.hint != null) {
            return false
        }
        if (if (content != null) content != that.content else that.content != null) {
            return false
        }
        return if (afterTextChangedCallback == null != (that.afterTextChangedCallback == null)) {
            false
        } else true
    }

    /**
     * Mixes the superclass hash with each property in the same order that equals compares them;
     * the callback adds only 1 or 0 for non-null or null.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        // 31^5
        result = 28629151 * result + if (isError) 1 else 0
        result = 31 * result + if (hint != null) hint!!.hashCode() else 0
        result = 31 * result + if (content != null) content!!.hashCode() else 0
        result = 31 * result + if (afterTextChangedCallback != null) 1 else 0
        return result
    }

    /**
     * The default currency is empty. Padding comes from the dp16 and dp8 dimensions, and the
     * number input's key listener accepts only the characters 0 to 9.
     */
    override fun buildView(parent: ViewGroup): View {
        val view = FundingTextInputModelView(parent.context, null)
        view.currency = ""
        view.setBackground(null)
        view.setBackgroundResource(R.drawable.background_text_input)
        view.setHintTextColor(view.context.getColorCompat(R.color.onSecondary))
        val padding = parent.context.resources.getDimensionPixelSize(R.dimen.dp16)
        val innerPadding = parent.context.resources.getDimensionPixelSize(R.dimen.dp8)
        view.setPadding(padding, innerPadding, padding, innerPadding)
        view.setFocusableInTouchMode(true)
        view.setFocusable(true)
        view.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        view.setKeyListener(  DigitsKeyListener.getInstance("0123456789"))
        view.setTextAppearance(R.style.Text_FunPrimaryHeading)
        // Every edit passes through here, including the setText this watcher issues itself. With
        // currency "$", typing 5 into an empty field gives inputRaw "5", the listener gets "5",
        // the text becomes "5 $" and the caret goes to 1. The second pass then finds "5 $" already
        // formatted, so it only calls the listener with "5" again.
        view.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(input: Editable?) {
                val inputRaw: String = filter(input.toString())

                fun applyHtmlFormatting(): String {
                    return inputRaw.takeIf { it.isNotEmpty() }
                        .let { if(it != null) "${inputRaw} ${view.currency}" else "" }
                        .let { formatted ->
                            if (formatted != input.toString()) {
                                view.setText(formatted)
                                if (input != null) {
                                    // Only the first digit typed into an empty field gets an
                                    // explicit caret here; other edits set none in this watcher.
                                    if(input.length == 1)
                                        view.setSelection(1)
                                }
                            }
                            formatted
                        }

                }
                view.afterTextChangedListener?.invoke(inputRaw)
                // Skipped when both the digits and the text are empty, since nothing needs
                // formatting. If only the digits are empty, as with " $" left after deleting the
                // last digit, formatting clears the text.
                if(!(inputRaw.isEmpty() && view.text?.isEmpty() == true)) applyHtmlFormatting()
            }

            // Keeps only characters that Character.isDigit accepts, dropping the space and the
            // currency added by formatting.
            private fun filter(source: String): String {
                val sb = StringBuilder()
                for (i in source.indices) {
                    val c = source[i]
                    if (Character.isDigit(c)) {
                        sb.append(c)
                    }
                }
                return sb.toString().trim()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

        })
        // Full width with wrapped height; getSpanSize likewise takes every span of a grid.
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    //endregion
}
