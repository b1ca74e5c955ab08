/*
 * Builds the profile screen's list from a DorsaNiaState and turns taps on its rows into event
 * streams. Every click listener pushes a (code, payload) pair into one shared relay, and each
 * public stream picks out the pairs with its own code. The list is built in a fixed order: the
 * phone row, any banners, the user-data section, then the FAQ and logout rows, which are always
 * added.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.profile.list

import android.content.res.Resources
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.ui.core.items.divider1
import ru.ralvodex.friendsclub.ui.core.items.dividerModel
import ru.ralvodex.friendsclub.ui.core.items.settingsButtonLoadingModelView
import ru.ralvodex.friendsclub.ui.core.items.settingsButtonModelView
import ru.ralvodex.friendsclub.ui.core.items.settingsPhoneLoadingModelView
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.profile.DorsaNiaScreen
import ru.ralvodex.friendsclub.ui.wallet.mvi.profile.list.model.userInfoItemModel
import ru.ralvodex.friendsclub.ui.wallet.mvi.settings.list.model.settingsPhoneModelView
import ru.ralvodex.friendsclub.ui.wallet.mvi.utils.addWalletBanners

class DorsaNiaEpoxyController(
    val resources: Resources
) : TypedEpoxyController<DorsaNiaScreen.DorsaNiaState>() {

    /**
     * A PublishRelay does not replay, so taps made before a stream is subscribed to are lost.
     * Subscribe to the streams before the first data is set.
     */
    private val eventRelay: PublishRelay<Pair<Int, Any>> = PublishRelay.create()

    fun expandCollapseUserInfo(): Observable<Unit> = eventRelay.filterMapByIndex(EXPAND_USER_INFO_CLICK)
    fun onFaq(): Observable<Unit> = eventRelay.filterMapByIndex(DATA_FAQ_CLICK)
    fun onLogout(): Observable<Unit> = eventRelay.filterMapByIndex(LOGOUT_CLICK)
    /**
     * Banner clicks carry the tapped banner's id and pass through a 325 ms debounce, so a burst of
     * taps yields a single event.
     */
    fun onBannerClicked(): Observable<Int> = eventRelay.filterMapDebounce(BANNER_CLICK, 325L).map { it as Int }

    /**
     * Reports a tap on the banner with this id, as the banners' own click listener does.
     */
    fun handleItemClick(id: Int) = eventRelay.accept(BANNER_CLICK to id)

    public override fun buildModels(data: DorsaNiaScreen.DorsaNiaState) {
        // In the Error state the phone row is left out entirely, with no placeholder.
        when (val userProfileState = data.userProfile) {
            is DorsaNiaScreen.UserProfileState.Content -> {
                settingsPhoneModelView {
                    id("phone_number")
                    hint(data.phoneHint)
                    phone(userProfileState.phoneNumber.orEmpty())
                }
            }
            is DorsaNiaScreen.UserProfileState.Loading -> {
                settingsPhoneLoadingModelView {
                    id("loading_phone")
                }
            }
            DorsaNiaScreen.UserProfileState.Error -> Unit
        }

        // Null banners add nothing. Otherwise each banner's click sends its id under BANNER_CLICK.
        data.banners?.let {
            addWalletBanners(
                walletBannersModel = it,
                resources = resources,
                horizontalPadding = R.dimen.text_padding_side,
                bannerClickListener = { banner ->
                    eventRelay.accept(BANNER_CLICK to banner.id)
                }
            )
        }

        // Empty and Error both leave out the whole user-data section.
        when (val userDataProfileState = data.userData) {
            DorsaNiaScreen.UserDataState.Empty -> Unit
            DorsaNiaScreen.UserDataState.Error -> Unit
            is DorsaNiaScreen.UserDataState.Collapsed -> {
                // Collapsed and Expanded share the id "user_data". Epoxy therefore treats a toggle
                // as an update of one item rather than a remove and add.
                settingsButtonModelView {
                    id("user_data")
                    iconRes(R.drawable.ic_user_info)
                    expandedState(false)
                    title(userDataProfileState.title)
                    clickListener { _ ->
                        eventRelay.accept(EXPAND_USER_INFO_CLICK to Unit)
                    }
                }
            }
            is DorsaNiaScreen.UserDataState.Expanded -> {
                settingsButtonModelView {
                    id("user_data")
                    iconRes(R.drawable.ic_user_info)
                    expandedState(true)
                    title(userDataProfileState.title)
                    clickListener { _ ->
                        eventRelay.accept(EXPAND_USER_INFO_CLICK to Unit)
                    }
                }

                // A divider goes before every item except the first. For three items the order is
                // user_info_0, content_divider_1, user_info_1, content_divider_2, user_info_2.
                userDataProfileState.userInfo.forEachIndexed { index, item ->
                    if (index != 0) {
                        dividerModel {
                            id("content_divider_${index}")
                            height(R.dimen.divider_first_square_square)
                            horizontalPadding(R.dimen.text_padding_side)
                            color(R.color.divider)
                        }
                    }

                    userInfoItemModel {
                        id("user_info_${index}")
                        title(item.first)
                        value(item.second)
                    }
                }
            }
            is DorsaNiaScreen.UserDataState.Loading -> {
                settingsButtonLoadingModelView {
                    id("loading_item")
                }
            }
        }

        // The FAQ and logout rows do not depend on either state, so they appear in every build.
        divider1 { id("divider_0") }
        settingsButtonModelView {
            id("faq")
            iconRes(R.drawable.ic_question)
            title(data.faqTitle)
            clickListener { _ ->
                eventRelay.accept(DATA_FAQ_CLICK to Unit)
            }
        }
        divider1 { id("divider_1") }
        settingsButtonModelView {
            id("logout")
            iconRes(R.drawable.ic_logout)
            title(data.exitTitle)
            clickListener { _ ->
                eventRelay.accept(LOGOUT_CLICK to Unit)
            }
        }
    }

    private companion object {
        /**
         * The codes must stay distinct. They are the only thing that separates the event kinds on
         * the shared relay.
         */
        const val DATA_FAQ_CLICK = 1002
        const val LOGOUT_CLICK = 1001
        const val EXPAND_USER_INFO_CLICK = 1003
        const val BANNER_CLICK = 1004
    }
}
