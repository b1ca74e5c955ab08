/*
 * Builds the help list and turns item clicks into intent streams. Each row's listener pushes its
 * index paired with Unit into the shared relay (0 call, 1 write message, 2 about app), and the
 * matching intent method keeps that index, debounces and maps it to Unit. The call and email rows
 * are always built; the about-app row appears only in guest mode.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.main

import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.friendsclub.ui.core.items.iconText
import ru.ralvodex.friendsclub.ui.help.mvi.R

internal class HelpEpoxyController(
  @JvmField val eventsRelay: PublishRelay<Pair<Int, Any>>
) : TypedEpoxyController<HelpScreen.EpoxyListState>() {

  fun callIntent(): Observable<Unit> = eventsRelay.filterMap(0).debounceEvents().map { Unit }

  fun writeMessageIntent(): Observable<Unit> = eventsRelay.filterMap(1).debounceEvents().map { Unit }

  fun showAboutAppIntent(): Observable<Unit> = eventsRelay.filterMap(2).debounceEvents().map { Unit }

  override fun buildModels(data: HelpScreen.EpoxyListState) {
    iconText {
      id("call")
      textRes(R.string.help_call_to_friends_club)
      iconRes(R.drawable.ic_call_24px)
      clickListener { emitCallEvent() }
    }

    iconText {
      id("write_email")
      textRes(R.string.help_text_to_email)
      iconRes(R.drawable.ic_message_black_24px)
      clickListener { emitWriteMessageEvent() }
    }

    // Example: EpoxyListState(false) gives two rows, EpoxyListState(true) gives three.
    if (data.isGuestMode) {
      iconText {
        id("about_app")
        textRes(R.string.button_about_app)
        iconRes(R.drawable.ic_info_24px)
        clickListener { emitAboutAppEvent() }
      }
    }
  }

  private fun emitCallEvent() {
    eventsRelay.accept(0 to Unit)
  }

  private fun emitWriteMessageEvent() {
    eventsRelay.accept(1 to Unit)
  }

  private fun emitAboutAppEvent() {
    eventsRelay.accept(2 to Unit)
  }
}
