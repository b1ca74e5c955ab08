/*
 * Maps one value to another, with kind choosing the conversion. Many kinds test whether an auth
 * state is not a guest. Others unwrap response lists, turn login and password responses into
 * domain results, wrap UI inputs into ticket-page events or state, or test ticket fields. Each
 * branch casts its input, so the kind must match the value's type.
 */
package app.mapping2

import ru.ralvodex.friendsclub.domain.entities.common.GuestState
import ru.ralvodex.friendsclub.data.network.models.authentification.LoginResponseNM
import ru.ralvodex.friendsclub.data.network.models.authentification.NewPasswordResponseNM
import ru.ralvodex.friendsclub.data.network.models.authentification.PasswordRecoverySmsResponseNM
import ru.ralvodex.friendsclub.data.network.models.invitations.InvitationsResponseNM
import ru.ralvodex.friendsclub.data.network.models.profile.MiddlewareProfileLevelsResponseNM
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServerImpl
import ru.ralvodex.friendsclub.domain.entities.DeeplinkData
import ru.ralvodex.friendsclub.domain.entities.authentication.LoginResult
import ru.ralvodex.friendsclub.domain.entities.authentication.NewPasswordResult
import ru.ralvodex.friendsclub.domain.entities.authentication.RestorePasswordResult
import ru.ralvodex.friendsclub.domain.entities.common.AuthState
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType
import ru.ralvodex.friendsclub.repository.datamappers.requireField
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.CardState
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.DeeplinkEvent
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.OpenShowcaseItem
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.OpenSparTicket
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.PurchaseCouponResultDialogDismissed
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.RefreshShowcase
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TicketDialogButton
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TicketPromoDialogDoNotShowAgain
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.UpdateShowcase
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.UpdateTickets
import ru.ralvodex.friendsclub.ui.core.tickets.entities.TicketUi
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import tickets.entities.ShowcaseUi

 class ResultMapper(val kind: Int) : (Any)->Any {
    override fun invoke(any: Any): Any {
        // Any kind above 28 falls to the else branch, which returns the Boolean second element of
        // a Pair.
        return when (kind) {
            // True for any auth state other than GuestState; kinds 0 to 2, 4 to 10, 12 and 13 all
            // compute this same test.
            0 -> (any as AuthState) !is GuestState
            1 -> (any as AuthState) !is GuestState
            2 -> (any as AuthState) !is GuestState
            // The !! throws NullPointerException when the response has no invitations list.
            3 -> (any as InvitationsResponseNM).invitations!!
            4 -> (any as AuthState) !is GuestState
            5 -> (any as AuthState) !is GuestState
            6 -> (any as AuthState) !is GuestState
            7 -> (any as AuthState) !is GuestState
            8 -> (any as AuthState) !is GuestState
            9 -> (any as AuthState) !is GuestState
            10 -> (any as AuthState) !is GuestState
            // A missing levels list becomes an empty list rather than null.
            11 -> (any as MiddlewareProfileLevelsResponseNM).list ?: listOf<Any>()
            12 -> (any as AuthState) !is GuestState
            13 -> (any as AuthState) !is GuestState
            14 -> {
        // SessionId and Id each pass through requireField before use, and the !! unwraps below
        // still throw if either one is null.
        val nm = any as NewPasswordResponseNM
        val sessionId = nm.SessionId
        sessionId.requireField("SessionId")
        val id = nm.Id
        id.requireField("Id")
        NewPasswordResult(sessionId!!, id!!)
    }
            15 -> {
        val valueToken = (any as PasswordRecoverySmsResponseNM).value
        valueToken.requireField("value (token)")
        RestorePasswordResult(valueToken!!)
    }
            // Same steps as kind 14, but builds a LoginResult from the login response.
            16 -> {
        val nm = any as LoginResponseNM
        val sessionId = nm.SessionId
        sessionId.requireField("SessionId")
        val id = nm.Id
        id.requireField("Id")
        LoginResult(sessionId!!, id!!)
    }
            // Kinds 17 to 28 wrap raw UI values into ticket-page events or state; kinds 18 and 23
            // ignore their input and return a fixed object.
            17 -> TicketPromoDialogDoNotShowAgain(any as Boolean)
            18 -> PurchaseCouponResultDialogDismissed
            19 -> TicketDialogButton(any as String)
            20 -> OpenShowcaseItem(any as ShowcaseUi)
            21 -> DeeplinkEvent(any as DeeplinkData)
            22 -> OpenSparTicket(any as TicketUi)
            23 -> RefreshShowcase
            24 -> UpdateTickets(any as LceState<List<TicketUi>>)
            25 -> UpdateShowcase(any as LceState<ShowcaseUi>)
            26 -> (any as TicketModel).StatusType == 3
            27 -> (any as TicketModel).Type == TicketType.Partner
            // Generics are erased, so the casts in kinds 24 and 25 check only for LceState, not
            // for its content type; kind 28 accepts any LceState.
            28 -> CardState(any as LceState<*>)
            else -> (any as Pair<*, Boolean>).second
        }
    }
}
