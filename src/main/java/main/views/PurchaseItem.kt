/*
 * Swipeable list row for one purchase, driven by Epoxy through setModel and the callback
 * properties. setModel either blanks the row for a stub or hands off to setupItem. setupItem
 * styles the name by purchased and hidden state and, through setupSale, shows a sale countdown and
 * icon. The row height is then chosen by whether the countdown ended up visible. A text watcher
 * swaps the sale icon for a done icon on the first edit that differs from the model's name.
 */
package main.views

import android.content.Context
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import app.purchases.views.PurchaseItemClickListener
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import app.ui.listeners.ViewEditorActionListener
import app.shopcart.FocusChangeHandler
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit
import ru.ralvodex.friendsclub.ui.core.utils.setTextColorRes
import ru.ralvodex.friendsclub.ui.purchases.mvi.R
import ru.ralvodex.friendsclub.ui.purchases.mvi.databinding.ItemPurchaseBinding
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.PurchasesScreen
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.items.PurchaseUM

@ModelView
class PurchaseItem constructor(context: Context) : FrameLayout(context, null, 0) {

  @ModelProp
  fun setModel(value: PurchaseUM) {
    // The model is stored before any setText below, so the watcher compares against the new name.
    // Clearing ignoreTextChanges re-arms the watcher for the rebound row.
    model = value
    ignoreTextChanges = false

    with(binding) {
      swipeLayout.setLockDrag(value.isStub)
      swipeLayout.close(false)
      with(iconView) {
        isEnabled = !value.isStub
        when {
          // A stub row cannot be dragged and its icon is disabled. Its name and countdown are
          // cleared and the sale views hidden.
          value.isStub -> {
            isActivated = false
            itemPurchaseName.setText(null)
            itemPurchaseTimeRemaining.text = null

            itemPurchaseSaleIcon.visibility = View.INVISIBLE
            itemPurchaseTimeRemaining.visibility = View.GONE
          }
          else -> setupItem(value)
        }
      }
    }

    // Must run after the branches above, since they decide the countdown's visibility. A row with
    // a visible countdown gets the taller height.
    val heightRes = when {
      binding.itemPurchaseTimeRemaining.visibility == View.VISIBLE -> R.dimen.purchases_list_item_height_with_sale_info
      else -> R.dimen.purchases_list_item_height
    }

    binding.contentFrame.layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      resources.getDimensionPixelSize(heightRes)
    )
    binding.contentLayout.layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      resources.getDimensionPixelSize(heightRes)
    )
  }

  /**
   * Changes only through setModel.
   */
  lateinit var model: PurchaseUM
    private set
  @set:CallbackProp
  var onDeleteCallback: ((PurchaseUM) -> Unit)? = null

  @set:CallbackProp
  var onCheckedCallback: ((PurchaseUM) -> Unit)? = null

  @set:CallbackProp
  var onNameChangedCallback: ((PurchasesScreen.RenameData) -> Unit)? = null

  @set:CallbackProp
  var onFocusChangedCallback: ((PurchasesScreen.KeyboardToggleData) -> Unit)? = null

  var ignoreTextChanges = false

  // Swaps the sale icon for the done icon once the name differs from the model
  private val textWatcher = object : TextWatcher {
    override fun afterTextChanged(s: Editable?) = with(binding) {
      // After the first differing edit the flag stays set, so later edits do nothing until the
      // next setModel clears it.
      if (ignoreTextChanges) return@with
      val changed = s.toString() != model.name
      if (changed) {
        ignoreTextChanges = true
        itemPurchaseSaleIcon.visibility = View.INVISIBLE
        imageView.visibility = View.VISIBLE
      }
    }

    override fun beforeTextChanged(seq: CharSequence?, start: Int, count: Int, after: Int) =
      Unit

    override fun onTextChanged(seq: CharSequence?, start: Int, before: Int, count: Int) =
      Unit
  }

  val binding = ItemPurchaseBinding.inflate(LayoutInflater.from(context), this)

  init {
    binding.contentFrame.setOnClickListener(PurchaseItemClickListener(this, 0))
    binding.iconView.setOnClickListener(PurchaseItemClickListener(this, 1))
    with(binding.itemPurchaseName) {
      setOnEditorActionListener(ViewEditorActionListener(this@PurchaseItem, 3))
      onFocusChangeListener = FocusChangeHandler(this@PurchaseItem, 8)
      addTextChangedListener(textWatcher)
    }
  }

  /**
   * Views are recycled, so every state here is reset before being set from value. The done image
   * is hidden again, drag is unlocked and strike-through is cleared first.
   */
  private fun setupItem(value: PurchaseUM) {
    with(binding) {
      swipeLayout.setLockDrag(false)
      imageView.visibility = View.GONE
      imageView.setImageResource(R.drawable.ic_done)

      iconView.apply {
        val purchased = value.isPurchased
        isActivated = purchased
      }
      itemPurchaseName.apply {
        val purchased = value.isPurchased
        val hidden = value.isHidden
        setText(value.name)
        isEnabled = !purchased
        paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        setTextColorRes(R.color.viewText_help_textColor)
        when {
          // Purchased names take the purchased colour, but get strike-through only when not
          // hidden.
          purchased -> {
            setTextColorRes(R.color.product_purchased_color)
            if (!hidden) paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
          }
        }
        // Hidden items never show sale details, even when they have sale info.
        if (!hidden && value.hasSaleInfo) {
          setupSale(value)
        } else {
          itemPurchaseSaleIcon.visibility = View.INVISIBLE
          itemPurchaseTimeRemaining.visibility = View.GONE
        }
      }

    }
  }

  private fun setupSale(item: PurchaseUM) {

    //if model has sale information — then show it.
    val saleInfo = item.saleInfo ?: return

    val soon = 3
    // Counts whole days until the sale ends, truncated. An end 1 day 23 hours away gives 1, and a
    // date already past gives a negative number.
    val dateDiff = LocalDateTime.now().until(saleInfo.saleEndDate, ChronoUnit.DAYS).toInt()
    val salePromoText =
      when {
        //negative diff. The date is gone
        dateDiff < 0 -> resources.getString(R.string.purchases_sale_expired)
        // the sale ends within `soon` days
        dateDiff in 0..soon -> {
          binding.itemPurchaseTimeRemaining.visibility = View.VISIBLE
          when (dateDiff) {
            0 -> resources.getString(R.string.purchases_sale_expires_today)
            else ->
              resources.getQuantityString(
                R.plurals.purchases_sale_expires, dateDiff, dateDiff
              )
          }
        }
        // the sale ends later
        else -> {
          ""
        }
      }
    with(binding) {
      // With dateDiff 2, the plural text for 2 is shown and the countdown and icon are visible.
      // With -1, the expired text shows and the icon is gone. With 5, the text is empty, the
      // countdown is gone and the icon is visible.
      itemPurchaseTimeRemaining.visibility = if (soon >= dateDiff) View.VISIBLE else View.GONE
      itemPurchaseTimeRemaining.text = salePromoText
      itemPurchaseSaleIcon.visibility = if (dateDiff >= 0) View.VISIBLE else View.GONE
      @DrawableRes
      val drawableRes: Int = when (saleInfo.saleType) {
        1 -> R.drawable.ic_discount
        2 -> R.drawable.ic_cash_bag
        else -> R.drawable.icn_products
      }
      itemPurchaseSaleIcon.setImageResource(drawableRes)
    }
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }
}
