/*
 * Holds the separate profile-repository steps that the Rx chains in this package plug in through
 * ProfileRxAdapter. The id picks the step, and p1 must be that step's input type. Some steps build
 * further singles from the repository, and others write account, profile, card or status data to
 * storage as a side effect. Steps 3 and 4 work as a pair: 3 stores a successful profile, and 4
 * replays it when a later fetch fails.
 */
package app.combine

import app.mvi.callbacks.ControllerAction
import io.reactivex.Single
import ru.ralvodex.friendsclub.data.network.api.SparApi
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareFeedbackRequestNM
import ru.ralvodex.friendsclub.data.network.models.profile.MiddlewareProfileStatusInfoNM
import ru.ralvodex.friendsclub.data.network.models.profile.UserNM
import ru.ralvodex.friendsclub.data.storage.db.models.ProfileInfoDB
import ru.ralvodex.friendsclub.data.storage.persistence.CardPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.account.AccountDB
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.toStatusCode
import ru.ralvodex.friendsclub.repository.datamappers.requireField
import ru.ralvodex.friendsclub.repository.profile.ProfileRepositoryImpl
import ru.ralvodex.friendsclub.repository.profile.toCard
import ru.ralvodex.friendsclub.repository.profile.toProfileInfo
import ru.ralvodex.friendsclub.repository.profile.toProfileInfoDB
import ru.ralvodex.friendsclub.repository.shared.accounts.toAccountDB

class ProfileStepMapper(val repository: ProfileRepositoryImpl, val id: Int) : Function1<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any {
        when (id) {
            0 -> {
                val rows = p1 as List<ProfileInfoDB>
                // Only the first cached row is used. When there are no rows, the status comes from
                // repository.getProfileStatus() instead.
                return if (rows.isNotEmpty()) {
                    val firstRow = rows.first()
                    val single = Single.just(firstRow.toProfileInfo())
                    single
                } else repository.getProfileStatus()
            }

            1 -> {
                val statusCode = p1 as Profile.CardStatusCode
                // The fetched profile passes through a ControllerAction built with the incoming
                // status code, and adapter id 13 requires a CardStatusCode back.
                val single = repository.getProfile(false)
                    .map(ProfileRxAdapter(ControllerAction(statusCode, 21), 13))
                return single
            }

            2 -> {
                val user = p1 as UserNM
                // Account data is written before the cards are mapped. An absent account stores a
                // blank AccountDB, and a null unread count stores 0.
                repository.accountPersistence.apply {
                    this.account = user.account?.toAccountDB() ?: AccountDB()
                    this.unreadNotificationsCount = user.unread_notifications ?: 0
                }
                val isSingle = user.account?.state == "SINGLE"
                val cards = user.cards ?: emptyList()
                // The balance depends on account state: with state "SINGLE" the card's
                // ActiveBalance is used, otherwise MasterActiveBalance. transferBonuses is true
                // only when the flag equals 1, so null gives false. StatusCode is parsed from
                // text: "7" becomes 7, and a non-numeric value becomes null before it reaches
                // requireField.
                return cards.map { card ->
                    val transferBonuses = user.available_features?.transfer_bonuses == 1
                    val number = card.Number.requireField("Number")
                    val isVirtual = card.IsVirtual.requireField("IsVirtual")
                    val statusCode = card.StatusCode?.toIntOrNull().requireField("statusCode")
                    val status = statusCode.toStatusCode()
                    val cardId = card.Id.requireField("Id")
                    Profile.ProfileCard(
                        number,
                        isVirtual,
                        status,
                        cardId,
                        if (isSingle) card.ActiveBalance else card.MasterActiveBalance,
                        transferBonuses,
                        card.Balance
                    )
                }
            }

            3 -> {
                val profile = p1 as Profile
                repository.accountPersistence.cachedProfile = profile
                val card = profile.cards?.firstOrNull()
                if (card != null) {
                    (repository.cardPersistence as CardPersistenceImpl).saveCard(card.toCard(profile))
                }
                return Unit
            }

            4 -> {
                @Suppress("UNUSED_VARIABLE")
                val throwable = p1 as Throwable

                // Error fallback: the throwable is ignored, and whatever step 3 last cached is
                // emitted again.
                return repository.accountPersistence.cachedProfile.let { it ->
                    Single.just(it)
                }
            }

            5 -> {
                val request = p1 as MiddlewareFeedbackRequestNM
                return repository.middlewareServer.sendFeedback(request)
            }

            6 -> {
                val profile = p1 as Profile
                // Cards are reloaded through ProfileStreamFactory step 0 behind onlyAuthorized and
                // then merged with the given profile by ProfileUpdateAction. Because of type
                // erasure, the cast to a Kotlin function type checks only Function2 at runtime.
                return repository.sparApiGate.onlyAuthorized(ProfileStreamFactory(repository, 0) as (AuthorizedState, SparApi) -> Single<Any>).map(ProfileRxAdapter(ProfileUpdateAction(profile, repository), 12))
            }

            else -> {
                val statusInfo = p1 as MiddlewareProfileStatusInfoNM
                repository.appDatabase.apply {
                    // Clearing first keeps the table at one row, which is the row that step 0
                    // later reads back.
                    profileStatusInfos.clear()
                    profileStatusInfos.add(statusInfo.toProfileInfoDB())
                }
                return statusInfo.toProfileInfoDB().toProfileInfo()
            }
        }
    }
}
