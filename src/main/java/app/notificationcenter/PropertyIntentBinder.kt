/*
 * Casts the view to a type chosen by index, reads the given property from it by reflection, and
 * returns that value as Observable<Any>. Index ranges map to view types: 0 notification center,
 * 1-2 information message, 3-4 transactional notification, 5-20 delivery, 21-22 success, 23-24
 * unread, and any other index delivery contact.
 */
package app.notificationcenter

import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable
import kotlin.reflect.KProperty1
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.center.NotificationCenterView
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.message.InformationMesssageView
import ru.ralvodex.friendsclub.ui.shared.accounts.notifications.transactional.TransactionalNotificationView
import ru.ralvodex.friendsclub.ui.shared.accounts.success.SuccessView
import ru.ralvodex.friendsclub.ui.shared.accounts.unread.UnreadScreen
import ru.ralvodex.friendsclub.ui.shop.mvi.delivery.DeliveryScreen
import ru.ralvodex.friendsclub.ui.shop.mvi.deliverycontact.DeliveryContactScreen

/**
 * Reads the intent observable of [property] from the view; [index] selects the expected view type.
 */
class PropertyIntentBinder(val property: KProperty1<*, *>, val index: Int):(MvpView) -> Observable<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: MvpView): Observable<Any> {
        // Branches are tried in order, so index 7 lands in 5..20 and -1 or 30 falls to the else
        // branch; the final cast fails unless the value read is an Observable.
        return when(index){
            // The view cast is checked and throws on a mismatch; the property cast is not checked.
            0-> (property as KProperty1<NotificationCenterView.View, *>).invoke(view as NotificationCenterView.View)
            1, 2-> (property as KProperty1<InformationMesssageView.View, *>).invoke(view as InformationMesssageView.View)
            3, 4-> (property as KProperty1<TransactionalNotificationView.View, *>).invoke(view as TransactionalNotificationView.View)
            in 5..20-> (property as KProperty1<DeliveryScreen.View, *>).invoke(view as DeliveryScreen.View)
            21, 22-> (property as KProperty1<SuccessView.View, *>).invoke(view as SuccessView.View)
            23, 24-> (property as KProperty1<UnreadScreen.View, *>).invoke(view as UnreadScreen.View)
            else->(property as KProperty1<DeliveryContactScreen.View, *>).invoke(view as DeliveryContactScreen.View)
        } as Observable<Any>
    }
}
