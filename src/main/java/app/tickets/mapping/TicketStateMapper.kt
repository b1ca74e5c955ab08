/*
 * Converts ticket and showcase data into what TicketScreen renders: a barcode-backed ticket
 * stream, error-localized states, a list of short showcase items, or a partner ticket view model.
 * Resources come from the presenter's resourceReader and barcodes from its barcodeRenderer. Both
 * are cast to their concrete implementations, so a presenter holding another implementation makes
 * those branches throw.
 */
package app.tickets.mapping

import app.auth.TicketCallbackAdapter
import app.card.listeners.TicketUiMapper
import com.google.zxing.BarcodeFormat
import io.reactivex.internal.operators.single.SingleMap
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.tickets.Showcase
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TicketPresenter
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TicketScreen
import ru.ralvodex.friendsclub.ui.core.tickets.entities.PartnerTicketUi
import ru.ralvodex.friendsclub.ui.core.utils.BarcodeRendererImpl
import ru.ralvodex.friendsclub.ui.core.utils.formatDate
import ru.ralvodex.friendsclub.ui.core.utils.localizeErrorState
import ru.ralvodex.friendsclub.util.AndroidResourceReader
import org.threeten.bp.LocalDate

/**
 * Maps tickets-related data to the [TicketScreen] view state; [variant] selects the mapping.
 */
internal class TicketStateMapper(val presenter: TicketPresenter, val variant: Int) : (Any?) -> Any? {

  override fun invoke(o: Any?): Any? {
    return when (variant) {
      0 -> {
        val model = o as TicketModel
        // ticket type 1 is rendered as CODE_128, any other as EAN_13
        val (widthRes, heightRes, format) = if (model.TicketType == 1) {
          Triple(2131166102, 2131166100, BarcodeFormat.CODE_128)
        } else {
          Triple(2131166101, 2131166099, BarcodeFormat.EAN_13)
        }
        // Renders the ticket Number in the chosen format and size. Its items must be Bitmaps,
        // because TicketCallbackAdapter variant 11 casts them before passing them to a
        // TicketUiMapper built with this same model.
        val single = (presenter.barcodeRenderer as BarcodeRendererImpl).render(format, widthRes, heightRes, model.Number)
        // toObservable turns the single mapped result into an Observable, so this branch returns a
        // stream rather than a finished value.
        SingleMap(single, TicketCallbackAdapter(TicketUiMapper(model, 1), 11)).toObservable()
      }
      // Variants 1, 2, 4, 5 and 6 behave the same way: the state's error is localized through the
      // presenter's resource reader.
      1 -> (o as LceState<*>).localizeErrorState(presenter.resourceReader)
      2 -> (o as LceState<*>).localizeErrorState(presenter.resourceReader)
      3 -> {
        val resourceReader = presenter.resourceReader
        val state = o as LceState<*>
        val content = state.content
        // A state without content keeps null as its list, so loading and error states pass
        // through. Present content must be a List whose items are all Showcase, or the cast
        // throws.
        val list = if (content != null) {
          (content as List<*>).map { item ->
            val showcase = item as Showcase
            // A showcase without actualEnd is treated as ending today: a null end gives the
            // current local date before formatting.
            val endDate = showcase.actualEnd?.toLocalDate() ?: LocalDate.now()
            // A null title becomes "". A label color that already starts with '#' is kept as is;
            // any other non-null value is prefixed with "#" and null stays null. The flag is true only
            // when couponType equals a localized resource string.
            TicketScreen.ShowcaseShortItem(
              showcase.id,
              showcase.title ?: "",
              showcase.price,
              (resourceReader as AndroidResourceReader).getFormattedString(
                2131953410,
                endDate.formatDate().toString()
              ),
              if (showcase.labelColor?.startsWith('#') == true) {
                showcase.labelColor
              } else showcase.labelColor?.let { "#" + it },
              showcase.bonusText,
              showcase.couponType == (resourceReader as AndroidResourceReader).getString(2131953143),
              showcase.notifyAction
            )
          }
        } else null
        // The rebuilt state keeps the original loading flag and error and replaces only the
        // content with the mapped list.
        LceStateGeneric(state.isLoading, list, state.error)
      }
      4 -> (o as LceState<*>).localizeErrorState(presenter.resourceReader)
      5 -> (o as LceState<*>).localizeErrorState(presenter.resourceReader)
      6 -> (o as LceState<*>).localizeErrorState(presenter.resourceReader)
      else -> {
        // Any variant outside 0 to 6, including negative ones, builds the partner ticket view from
        // the ticket's Number, Name and Description plus two localized strings.
        val model = o as TicketModel
        val resourceReader = presenter.resourceReader
        PartnerTicketUi(
          model.Number,
          model.Name,
          model.Description,
          (resourceReader as AndroidResourceReader).getString(2131952890),
          (resourceReader as AndroidResourceReader).getString(2131951857)
        )
      }
    }
  }
}
