/*
 * Adapts a reflected property into a function that, given a view, returns that property's
 * Observable. An integer index chooses which of seven screen view interfaces the view is cast to.
 * The cast runs before the property is read, so a view of the wrong type fails with a
 * ClassCastException before the property is reached.
 */
package mvi.bindings

import com.hannesdorfmann.mosby3.mvp.MvpView

import io.reactivex.Observable

import kotlin.reflect.KProperty1

import ru.ralvodex.friendsclub.ui.gaming.mvi.home.GamingScreen.View as GamingScreenView
import ru.ralvodex.friendsclub.ui.shared.accounts.accept.AcceptInvitationScreen.View as AcceptInvitationScreenView
import ru.ralvodex.friendsclub.ui.shared.accounts.invitation.InvitationScreen.View as InvitationScreenView
import ru.ralvodex.friendsclub.ui.shared.accounts.invitations.InvitationsScreen.View as InvitationsScreenView
import ru.ralvodex.friendsclub.ui.shared.accounts.invitee.InviteeScreen.View as InviteeScreenView
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.NotificationCenterView.View as NotificationCenterViewView
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.confirm.ConfirmAuthScreen.View as ConfirmAuthScreenView

/**
 * Implements the plain function type (MvpView) -> Observable<Any>, so an instance can be passed
 * wherever such a function is expected.
 */
class PropertyIntentBinder(
  val property: KProperty1<Any, Observable<Any>>,
  val index: Int
) : (MvpView) -> Observable<Any> {

  /**
   * Every branch reads the same property; only the cast target differs. For example, index 7
   * requires a ConfirmAuthScreen view.
   */
  override fun invoke(view: MvpView) = when (index) {
    0 -> property.invoke(view as GamingScreenView)
    1 -> property.invoke(view as GamingScreenView)
    2 -> property.invoke(view as GamingScreenView)
    3 -> property.invoke(view as GamingScreenView)
    4 -> property.invoke(view as GamingScreenView)
    // Index 5 is the only index bound to the accept-invitation view.
    5 -> property.invoke(view as AcceptInvitationScreenView)
    6 -> property.invoke(view as ConfirmAuthScreenView)
    7 -> property.invoke(view as ConfirmAuthScreenView)
    8 -> property.invoke(view as ConfirmAuthScreenView)
    9 -> property.invoke(view as ConfirmAuthScreenView)
    10 -> property.invoke(view as ConfirmAuthScreenView)
    11 -> property.invoke(view as ConfirmAuthScreenView)
    12 -> property.invoke(view as ConfirmAuthScreenView)
    13 -> property.invoke(view as ConfirmAuthScreenView)
    14 -> property.invoke(view as ConfirmAuthScreenView)
    15 -> property.invoke(view as InvitationScreenView)
    16 -> property.invoke(view as InvitationScreenView)
    17 -> property.invoke(view as InvitationScreenView)
    18 -> property.invoke(view as InvitationsScreenView)
    19 -> property.invoke(view as InvitationsScreenView)
    20 -> property.invoke(view as InvitationsScreenView)
    // Index 21 alone maps to the invitee view.
    21 -> property.invoke(view as InviteeScreenView)
    22 -> property.invoke(view as NotificationCenterViewView)
    23 -> property.invoke(view as NotificationCenterViewView)
    24 -> property.invoke(view as NotificationCenterViewView)
    25 -> property.invoke(view as NotificationCenterViewView)
    26 -> property.invoke(view as NotificationCenterViewView)
    27 -> property.invoke(view as NotificationCenterViewView)
    // Indices 22 to 28 cast to the notification center view, and so does every other value through
    // the else branch, including negatives.
    28 -> property.invoke(view as NotificationCenterViewView)
    else -> property.invoke(view as NotificationCenterViewView)
  }
}
