/*
 * An Epoxy model view that reuses the purchase-item layout as an editable search field. setModel
 * locks swiping, resets the row's visuals, and writes the model's name into the field. It raises
 * suppressCallbacks while doing so, so the TextWatcher ignores those edits. Later typing reaches
 * onNameChanged and toggles the clear icon. The clear icon empties the field and then reports the
 * current model through onSelected. Keyboard requests go out through onKeyboardToggle: a show
 * request when a new addingSessionId arrives, and a hide request on the IME Done action.
 */
package main.views

import android.content.Context
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.utils.setTextColorRes
import ru.ralvodex.friendsclub.ui.purchases.mvi.R
import ru.ralvodex.friendsclub.ui.purchases.mvi.databinding.ItemPurchaseBinding
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.PurchasesScreen.KeyboardToggleData
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.items.PurchaseUM

@ModelView
class SearchHeader constructor(
        context: Context
): FrameLayout(context, null, 0) {

    val binding = ItemPurchaseBinding.inflate(LayoutInflater.from(context), this)
    var model: PurchaseUM? = null
        private set
    /**
     * Holds the addingSessionId last handled by setModel. Starting at -1 means the first bind with
     * any other id focuses the field and asks for the keyboard.
     */
    var boundId: Int = -1

    var onNameChanged: ((String) -> Unit)? = null
    var onSelected: ((PurchaseUM) -> Unit)? = null
    var onKeyboardToggle: ((KeyboardToggleData) -> Unit)? = null

    // Set while the text is changed from code so that it is not reported as user input
    var suppressCallbacks: Boolean = false

    init {
        with (binding.itemPurchaseName) {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (!suppressCallbacks) {
                        onNameChanged?.invoke(s?.toString().orEmpty())
                        // The clear icon is shown only while the typed text has a non-space
                        // character. For example, "  " hides it and "a" shows it.
                        binding.imageView.isVisible = s.toString().isNotBlank()
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onKeyboardToggle?.invoke(KeyboardToggleData(binding.itemPurchaseName, false))
                }
                // Returning false leaves the Done action unconsumed, so the editor's default
                // handling for it still runs after the hide request.
                false
            }
        }

        binding.imageView.setOnClickListener {
            // Clearing here runs the TextWatcher with suppression off. So onNameChanged receives
            // "" and the icon hides before onSelected fires.
            binding.itemPurchaseName.setText("")
            // This throws if the icon is tapped before setModel has supplied a model.
            onSelected?.invoke(requireNotNull(model))
        }
    }

    private fun setupSearchHeader(model: PurchaseUM) = with(binding) {
        val name = model.name

        swipeLayout.setLockDrag(true)
        imageView.setImageResource(R.drawable.ic_close_gray)
        imageView.isVisible = name.isNotBlank()
        iconView.isVisible = true
        iconView.isActivated = false
        iconView.isEnabled = false

        // Clearing and appending each fire afterTextChanged. The flag keeps both edits from being
        // reported as user input.
        suppressCallbacks = true
        itemPurchaseName.text?.clear()
        itemPurchaseName.append(name)
        // Puts the cursor after the name. For "milk", the selection lands at index 4.
        itemPurchaseName.setSelection(name.length)
        suppressCallbacks = false

        itemPurchaseName.isEnabled = true
        // Clears only the strike-through bit and keeps every other paint flag.
        itemPurchaseName.paintFlags = itemPurchaseName.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        itemPurchaseName.setTextColorRes(R.color.black50)
        actionIcon.isInvisible = true
        // Because the time row is always gone after setup, the height checks in setModel always
        // resolve to purchase_item_height.
        itemPurchaseTimeRemaining.isGone = true
    }

    @ModelProp
    fun setModel(model: PurchaseUM) {
        this.model = model
        binding.swipeLayout.setLockDrag(true)
        binding.swipeLayout.close(false)
        binding.iconView.isEnabled = false

        setupSearchHeader(model)

        binding.contentFrame.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(
                        if (binding.itemPurchaseTimeRemaining.isVisible) R.dimen.purchase_item_height_with_title
                        else R.dimen.purchase_item_height
                )
        )

        binding.contentLayout.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(
                        if (binding.itemPurchaseTimeRemaining.isVisible) R.dimen.purchase_item_height_with_title
                        else R.dimen.purchase_item_height
                )
        )

        // Focus and a show request happen once per session id. Moving from 3 to 4 triggers them,
        // and rebinding with 4 again does nothing.
        if (model.addingSessionId != boundId) {
            boundId = model.addingSessionId
            // Posting defers the focus request to a later turn of the main thread's queue, after
            // this bind returns.
            binding.itemPurchaseName.post { binding.itemPurchaseName.requestFocus() }
            onKeyboardToggle?.invoke(
                    KeyboardToggleData(
                            binding.itemPurchaseName,
                            true
                    )
            )
        }

    }

    /**
     * Each handler is read when its event fires, so a replacement or a null set here takes effect
     * on the next event.
     */
    @CallbackProp
    fun setOnKeyboardToggleCallback(callback: ((KeyboardToggleData) -> Unit)?) {
        onKeyboardToggle = callback
    }

    @CallbackProp
    fun setOnNameChangedCallback(callback: ((String) -> Unit)?) {
        onNameChanged = callback
    }

    @CallbackProp
    fun setOnSelectedCallback(callback: ((PurchaseUM) -> Unit)?) {
        onSelected = callback
    }

    companion object {
        const val NO_INDEX = 0
    }
}
