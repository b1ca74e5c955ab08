/*
 * Checks how ModelSharedAccountImpl handles an InviteRequest against an in-memory
 * SharedAccountsRepository. sendInvite records the phone and card it receives and answers with the
 * current answer. fetchMembers counts its calls. The other members return empty or completed
 * values, and getInvitation never emits. With trampoline schedulers each request runs to its end
 * inside scheduleRequest. The recorded invites, the member count and the last invite state can
 * therefore be checked right after it.
 */
package ru.ralvodex.friendsclub.domain.shared.accounts

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.friendsclub.data.network.models.invitations.InvitationSendResponseNM
import ru.ralvodex.friendsclub.data.network.models.invitations.SharedAccountMemberNM
import ru.ralvodex.friendsclub.data.storage.persistence.account.AccountDB
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationError
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel
import ru.ralvodex.friendsclub.domain.entities.invitations.InviteMode
import ru.ralvodex.friendsclub.domain.entities.notifications.INotification
import ru.ralvodex.friendsclub.repository.shared.accounts.SharedAccountsRepository

/**
 * Inviting into the shared account: who is invited, and what the server's answer turns into.
 */
@RunWith(RobolectricTestRunner::class)
class ModelSharedAccountImplTest {

    /**
     * Each sendInvite call is recorded as a (phone, card) pair. The field the invite mode does not
     * use arrives empty.
     */
    private val invites = mutableListOf<Pair<String, String>>()
    /**
     * The answer sendInvite returns; a test may replace it before sending. The default carries id
     * "inv-1" and no error text.
     */
    private var answer = InvitationSendResponseNM("0", "inv-1", null)
    /**
     * Counts fetchMembers calls, showing whether the model refreshes the members after an invite.
     */
    private var membersFetched = 0

    private val repository = object : SharedAccountsRepository {
        override fun sendInvite(phone: String, card: String): Single<InvitationSendResponseNM> {
            invites += phone to card
            return Single.just(answer)
        }
        override fun fetchMembers(): Single<List<SharedAccountMemberNM>> {
            membersFetched++
            return Single.just(emptyList())
        }
        override fun acceptInvitation(id: String, code: String) = Completable.complete()
        override fun getOutgoingInvitations(): Single<List<InvitationModel?>> = Single.just(emptyList())
        override fun getIncomingInvitations(): Single<List<InvitationModel?>> = Single.just(emptyList())
        override fun getInvitation(id: String): Single<InvitationModel> = Single.never()
        override fun setViewChecks(show: Boolean) = Completable.complete()
        override fun checkLimits() = Completable.complete()
        override fun checkInviteeLimits(phone: String, card: String) = Completable.complete()
        override fun removeAccount() = Completable.complete()
        override fun getSharedAccount() = AccountDB()
        override fun getAccount(): Single<AccountDB> = Single.just(AccountDB())
        override fun getNotifications(): Single<List<INotification?>> = Single.just(emptyList())
        override fun removeNotification(id: String) = Completable.complete()
        override fun cancelPendingCompletion() {}
        override fun markNotificationRead(id: String) = Completable.complete()
        override fun markNotificationsAsRead() = Completable.complete()
        override fun getUnreadNotificationsCount(): Observable<Int> = Observable.just(0)
    }

    private val model = ModelSharedAccountImpl(
        object : AppSchedulers {
            override val ioScheduler = Schedulers.trampoline()
            override val computationScheduler = Schedulers.trampoline()
            override val mainThreadScheduler = Schedulers.trampoline()
        },
        repository
    )

    @Test
    fun invitingByPhoneSendsItsDigitsAndRefreshesTheMembers() {
        val states = model.responses.map { it.inviteState!! }.test()

        // In phone mode, "+7 (900) 12-34" is sent as "+79001234", with spaces, brackets and dashes
        // dropped and the plus kept. The card is sent empty.
        model.scheduleRequest(ModelSharedAccountImpl.Request.InviteRequest(InviteMode.PHONE, "+7 (900) 12-34"))

        assertEquals(listOf("+79001234" to ""), invites)
        val result = states.values().last().requireContent()
        assertEquals("inv-1", result.id)
        // The result's name keeps the text as typed, not the cleaned digits.
        assertEquals("+7 (900) 12-34", result.name)
        // A successful invite is followed by exactly one members fetch.
        assertEquals(1, membersFetched)
    }

    @Test
    fun anErrorTextFromTheServerFailsTheInvite() {
        // This answer carries the error text "limit reached" and no id.
        answer = InvitationSendResponseNM("1", null, "limit reached")
        // Responses without an invite state are filtered out before the !!, so only invite states
        // are collected.
        val states = model.responses.filter { it.inviteState != null }.map { it.inviteState!! }.test()

        model.scheduleRequest(ModelSharedAccountImpl.Request.InviteRequest(InviteMode.CARD, "7000 1234"))

        // In card mode, "7000 1234" is sent as card "70001234", with the space dropped and an
        // empty phone.
        assertEquals(listOf("" to "70001234"), invites)
        val error = states.values().last().error
        assertTrue(error is InvitationError)
        // The server's text becomes the message of the InvitationError.
        assertEquals("limit reached", error!!.message)
        // A failed invite does not refresh the members.
        assertEquals(0, membersFetched)
    }
}
