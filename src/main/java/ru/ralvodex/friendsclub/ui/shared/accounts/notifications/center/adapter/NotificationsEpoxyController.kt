/*
 * Turns a list of progress-wrapped notifications into Epoxy rows: a header whenever the read flag
 * changes, one typed row per notification and a thin divider after each. Row click listeners push
 * pairs of an event code and a payload into eventRelay, which the caller supplies. Codes 1001,
 * 1002, 2002 and 2003 carry the notification itself, while 3003 carries only its id. List order
 * decides the grouping, since a header is added only where neighbouring items differ in their read
 * flag.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.adapter

import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.friendsclub.domain.entities.notifications.INotification
import ru.ralvodex.friendsclub.domain.entities.notifications.NotificationType
import ru.ralvodex.friendsclub.ui.core.items.ThinDividerModel_
import ru.ralvodex.friendsclub.ui.shared.accounts.shared.Progressable
import ru.ralvodex.friendsclub.ui.shared.accounts.views.InformationNotificationViewModel_
import ru.ralvodex.friendsclub.ui.shared.accounts.views.InvitationViewModel_
import ru.ralvodex.friendsclub.ui.shared.accounts.views.MessageViewModel_
import ru.ralvodex.friendsclub.ui.shared.accounts.views.NotificationHeaderViewModel_
import ru.ralvodex.friendsclub.ui.shared.accounts.views.ShopViewModel_
import ru.ralvodex.friendsclub.ui.shared.accounts.views.TransactionalNotificationViewModel_
import ru.ralvodex.friendsclub.ui.shared.accounts.views.UpdateRequiredViewModel_

class NotificationsEpoxyController(
  val eventRelay: PublishRelay<Pair<Int, Any>>
) : TypedEpoxyController<List<Progressable<INotification>>>() {

  /**
   * A null list builds no models. Rows use the notification id as their Epoxy id, so the same
   * notification keeps the same row across rebuilds.
   */
  override fun buildModels(data: List<Progressable<INotification>>?) {
    // Starts as null, so the first item with a non-null read flag always gets a header.
    var groupType: Boolean? = null
    data?.forEach {
      val model = it.model
      // Example: read flags false, false, true give headers before items one and three only, while
      // an unsorted list such as false, true, false produces a second header with the id "header
      // false".
      if (model.read != groupType) {
        groupType = model.read
        val headerModel = NotificationHeaderViewModel_()
        headerModel.id("header $groupType")
        headerModel.header(model.read)
        add(headerModel)
      }
      when (model.type) {
        // Unknown types get no row but still get the divider added below.
        NotificationType.UNKNOWN -> {
        }
        NotificationType.UPDATE_REQUIRED -> {
          val updateRequiredModel = UpdateRequiredViewModel_()
          updateRequiredModel.id(model.id)
          updateRequiredModel.model(model.id)
          // Update rows send 2002 with the whole notification, even though their model is given
          // only the id.
          updateRequiredModel.actionClickListener(View.OnClickListener { eventRelay.accept(2002 to model) })
          updateRequiredModel.deleteClickListener(View.OnClickListener { eventRelay.accept(3003 to model.id) })
          add(updateRequiredModel)
        }
        NotificationType.INVITATION -> {
          val invitationModel = InvitationViewModel_()
          invitationModel.id(model.id)
          // Only invitations receive the loading flag, rewrapped around the same notification, so
          // they alone can show progress.
          invitationModel.model(Progressable(model, it.loading))
          invitationModel.actionClickListener(View.OnClickListener { eventRelay.accept(1001 to model) })
          // Invitations are the only rows with a second button, reported under 1002.
          invitationModel.markClickListener(View.OnClickListener { eventRelay.accept(1002 to model) })
          invitationModel.deleteClickListener(View.OnClickListener { eventRelay.accept(3003 to model.id) })
          add(invitationModel)
        }
        NotificationType.MESSAGE -> {
          val messageModel = MessageViewModel_()
          messageModel.id(model.id)
          messageModel.model(model)
          messageModel.actionClickListener(View.OnClickListener { eventRelay.accept(2003 to model) })
          messageModel.deleteClickListener(View.OnClickListener { eventRelay.accept(3003 to model.id) })
          add(messageModel)
        }
        NotificationType.INFORMATION -> {
          val informationModel = InformationNotificationViewModel_()
          informationModel.id(model.id)
          informationModel.model(model)
          informationModel.actionClickListener(View.OnClickListener { eventRelay.accept(2003 to model) })
          informationModel.deleteClickListener(View.OnClickListener { eventRelay.accept(3003 to model.id) })
          add(informationModel)
        }
        NotificationType.TRANSACTIONAL -> {
          val transactionalModel = TransactionalNotificationViewModel_()
          transactionalModel.id(model.id)
          transactionalModel.model(model)
          transactionalModel.actionClickListener(View.OnClickListener { eventRelay.accept(2003 to model) })
          transactionalModel.deleteClickListener(View.OnClickListener { eventRelay.accept(3003 to model.id) })
          add(transactionalModel)
        }
        NotificationType.SHOP -> {
          val shopModel = ShopViewModel_()
          shopModel.id(model.id)
          shopModel.model(model)
          shopModel.actionClickListener(View.OnClickListener { eventRelay.accept(2003 to model) })
          shopModel.deleteClickListener(View.OnClickListener { eventRelay.accept(3003 to model.id) })
          add(shopModel)
        }
      }
      val dividerModel = ThinDividerModel_()
      // The suffix keeps the divider id apart from the row id of the same notification.
      dividerModel.id("${model.id}_divider")
      add(dividerModel)
    }
  }
}
