/*
 * Turns a PurchaseAmountProgressUi into an ordered Epoxy list. Each visible widget first passes
 * through manageSeparators, which may add a blank spacer based on that widget and the one before
 * it. It then goes to a builder for its type, and may get a trailing bottom space. The header and
 * change-month rows read the two listener properties only when clicked, so those properties can be
 * assigned before or after models are built.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.common.list

import com.airbnb.epoxy.TypedEpoxyController
import ru.ralvodex.friendsclub.ui.core.items.BlankSpaceModelViewModel_
import ru.ralvodex.friendsclub.ui.core.items.Divider1ModelSecondaryColor_
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.PurchaseAmountProgressUi
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model.ProgressAccumulatedCashbackViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model.ProgressBannerViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model.ProgressChangeMonthViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model.ProgressCurentLevelViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model.ProgressHeaderViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model.ProgressNextLevelRemainsViewModel_
import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model.ProgressViewModel_
import timber.log.Timber

class PurchaseAmountProgressEpoxyController : TypedEpoxyController<PurchaseAmountProgressUi>() {

  /**
   * Called when the header row is clicked; set it directly or through onButtonListener(). While it
   * is null, clicks do nothing.
   */
  var onButtonListener: (() -> Unit)? = null
  var onChangeMonthListener: (() -> Unit)? = null

  override fun buildModels(data: PurchaseAmountProgressUi?) {
    // Null data builds no models, so the list ends up empty.
    data ?: return
    // A widget is dropped only when it is collapsable and the data is collapsed. For example,
    // collapsable=true with isCollapsed=true removes it, while non-collapsable widgets always
    // stay. A null widget list builds nothing.
    val widgets = data.widgets?.filter { !it.collapsable || !data.isCollapsed } ?: return

    widgets.forEachIndexed { index, widget ->
      val previousWidget = if (index > 0) widgets[index - 1] else null

      // The spacer is added before the widget's own models. previousWidget comes from the filtered
      // list, so hidden widgets don't affect spacing.
      manageSeparators(widget, previousWidget)

      when (widget) {
        is PurchaseAmountProgressUi.Widget.Header -> createHeader(widget)
        is PurchaseAmountProgressUi.Widget.Progress -> createProgress(widget)
        is PurchaseAmountProgressUi.Widget.AccumulatedCashback -> createAccumulatedCashback(widget)
        is PurchaseAmountProgressUi.Widget.Banner -> createBanner(widget)
        is PurchaseAmountProgressUi.Widget.ChangeMonth -> createChangeMonth(widget)
        is PurchaseAmountProgressUi.Widget.CurrentLevel -> createCurrentLevel(widget)
        is PurchaseAmountProgressUi.Widget.NextLeverRemains -> createProgressNextLevelRemains(widget)
      }

      // && binds tighter than ||. Bottom space follows the last widget unless it is ChangeMonth,
      // and it also follows a Banner placed right after a Header. For [Header, Banner] both
      // clauses match, but only one spacer is added.
      if (!(widget is PurchaseAmountProgressUi.Widget.ChangeMonth) && index == widgets.size - 1
        || previousWidget is PurchaseAmountProgressUi.Widget.Header && widget is PurchaseAmountProgressUi.Widget.Banner
      ) {
        BlankSpaceModelViewModel_()
          .apply {
            id("bottom_space_${widget.id}")
            // dimen resource id
            heightResId(2131165354)
          }
          .addTo(this)
      }
    }
  }

  /**
   * Has the same effect as assigning onButtonListener; passing null turns off header clicks.
   */
  fun onButtonListener(listener: (() -> Unit)?) {
    onButtonListener = listener
  }

  fun onChangeMonthClicked(listener: (() -> Unit)?) {
    onChangeMonthListener = listener
  }

  // Height arguments below are dimen resource ids
  private fun manageSeparators(
    currentWidget: PurchaseAmountProgressUi.Widget,
    previousWidget: PurchaseAmountProgressUi.Widget?
  ) {
    // This is the only branch that spaces a CurrentLevel that follows NextLeverRemains, and it
    // uses a height different from the other two branches.
    if (currentWidget is PurchaseAmountProgressUi.Widget.CurrentLevel
      && previousWidget is PurchaseAmountProgressUi.Widget.NextLeverRemains
    ) {
      BlankSpaceModelViewModel_()
        .apply {
          id("spacing_${currentWidget.id}")
          heightResId(2131165378)
        }
        .addTo(this)
    } else if (currentWidget !is PurchaseAmountProgressUi.Widget.Header
        && currentWidget !is PurchaseAmountProgressUi.Widget.CurrentLevel
        && previousWidget !is PurchaseAmountProgressUi.Widget.Header
        && previousWidget !is PurchaseAmountProgressUi.Widget.ChangeMonth) {
      // In the general case a spacer is added unless the current widget is a Header or
      // CurrentLevel, or the previous one is a Header or ChangeMonth. For the first widget
      // previousWidget is null, which passes both !is checks. So a leading Progress gets a top
      // spacer, while a leading Header does not.
      BlankSpaceModelViewModel_()
        .apply {
          id("spacing_${currentWidget.id}")
          heightResId(2131165354)
        }
        .addTo(this)
    } else if (previousWidget is PurchaseAmountProgressUi.Widget.AccumulatedCashback
      && currentWidget is PurchaseAmountProgressUi.Widget.CurrentLevel) {
      // Reached only for CurrentLevel, which the general case skips. A CurrentLevel after
      // AccumulatedCashback gets the standard spacer here.
      BlankSpaceModelViewModel_()
        .apply {
          id("spacing_${currentWidget.id}")
          heightResId(2131165354)
        }
        .addTo(this)
    }
  }

  private fun createHeader(widget: PurchaseAmountProgressUi.Widget.Header) {
    val id = widget.id
    val buttonState = widget.buttonState
    ProgressHeaderViewModel_()
      .apply {
        id(id)
        title(widget.title)
        state(buttonState)
        // Timber.tag applies only to the next log call, so it has to stay directly before
        // Timber.i.
        Timber.tag("buttonStateIs")
        Timber.i("Button state is ${buttonState::class.simpleName}")
        clickListener { _ -> onButtonListener?.invoke() }
      }
      .addTo(this)
  }

  private fun createProgress(widget: PurchaseAmountProgressUi.Widget.Progress) {
    ProgressViewModel_()
      .apply {
        id(widget.id)
        progressBars(widget.items)
      }
      .addTo(this)
  }

  private fun createProgressNextLevelRemains(widget: PurchaseAmountProgressUi.Widget.NextLeverRemains) {
    ProgressNextLevelRemainsViewModel_()
      .apply {
        id(widget.id)
        title(widget.title)
        value(widget.value)
      }
      .addTo(this)
  }

  private fun createAccumulatedCashback(widget: PurchaseAmountProgressUi.Widget.AccumulatedCashback) {
    ProgressAccumulatedCashbackViewModel_()
      .apply {
        id(widget.id)
        title(widget.title)
        value(widget.value)
      }
      .addTo(this)
  }

  private fun createBanner(widget: PurchaseAmountProgressUi.Widget.Banner) {
    ProgressBannerViewModel_()
      .apply {
        id(widget.id)
        title(widget.title)
        description(widget.description)
        percent(widget.percent)
        bannerBackground(widget.backgroundUrl)
      }
      .addTo(this)
  }

  private fun createChangeMonth(widget: PurchaseAmountProgressUi.Widget.ChangeMonth) {
    // The divider comes before the row. Its prefixed id keeps it from clashing with the row's own
    // id.
    Divider1ModelSecondaryColor_()
      .apply { id("divider_${widget.id}") }
      .addTo(this)

    ProgressChangeMonthViewModel_()
      .apply {
        id(widget.id)
        forward(widget.isIconForward)
        title(widget.title)
        clickListener { _ -> onChangeMonthListener?.invoke() }
      }
      .addTo(this)
  }

  private fun createCurrentLevel(widget: PurchaseAmountProgressUi.Widget.CurrentLevel) {
    ProgressCurentLevelViewModel_()
      .apply {
        id(widget.id)
        cashback(widget.cashbackTitleToValue)
        percent(widget.percentTitleToValue)
      }
      .addTo(this)
  }
}
