/*
 * Builds the attached-picture list from a file list and an optional chooser tile, and turns taps
 * into (index, payload) pairs on eventRelay: 15 with the picture position, and 16 for the chooser
 * tile. pictureItemClicked and pictureSelectClicked filter those indices through filterMapDebounce
 * with 325L for the controller's intents.
 */
package ru.ralvodex.friendsclub.ui.help.mvi.sendmessage

import com.airbnb.epoxy.Typed2EpoxyController
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import java.io.File

import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.help.mvi.sendmessage.models.SelectImageModelViewModel_

class SendMessageEpoxyController : Typed2EpoxyController<List<File>?, SendMessageScreen.ChoseImage?>() {
  val eventRelay: PublishRelay<Pair<Int, Any>> = PublishRelay.create()
  fun pictureItemClicked(): Observable<Int> {
    return eventRelay.filterMapDebounce(15, 325L).map { it as Int }
  }

  fun pictureSelectClicked(): Observable<Unit> {
    return eventRelay.filterMapDebounce(16, 325L).map { Unit }
  }

  /**
   * Picture models use their list position as id. The chooser tile uses its text as id and is
   * added only when isVisible is true.
   */
  override fun buildModels(imageList: List<File>?, choseImageUi: SendMessageScreen.ChoseImage?) {
    imageList?.forEachIndexed { index, file ->
      SelectImageModelViewModel_()
        .id(index)
        .model(file.name)
        .itemClickListener(KeyedClickListener(index) {
          eventRelay.accept(
            15 to index
          )
        })
        .addTo(this)
    }
    choseImageUi?.let { (text, isVisible) ->
      if (isVisible) {
        SelectImageModelViewModel_()
          .id(text)
          .model(text)
          .itemClickListener(KeyedClickListener(101) {
            eventRelay.accept(16 to Unit)
          })
          .addTo(this)
      }
    }
  }
}
