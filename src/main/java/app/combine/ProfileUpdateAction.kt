/*
 * Acts as one function object whose behaviour depends on which constructor built it: both
 * constructors take the same two arguments, and only their order tells them apart. Branch 0 takes
 * an update-profile network response, checks that it carries a value, and folds the held Profile
 * into the repository's cached profile. Branch 1 takes a list of profile cards, writes them into
 * the cached profile and saves the first one as a Card. Both branches read and replace
 * repository.accountPersistence.cachedProfile, so the results depend on which one runs last.
 */
package app.combine

import ru.ralvodex.friendsclub.data.storage.persistence.CardPersistenceImpl
import ru.ralvodex.friendsclub.data.network.models.profile.UpdateProfileResponseNM
import ru.ralvodex.friendsclub.domain.entities.profile.Card
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.profile.UpdateProfileResult
import ru.ralvodex.friendsclub.repository.datamappers.requireField
import ru.ralvodex.friendsclub.repository.profile.ProfileRepositoryImpl
import ru.ralvodex.friendsclub.repository.profile.toCard

// id 0 merges a profile update into the cached profile, id 1 stores the loaded cards.
class ProfileUpdateAction : (Any?) -> Any? {
  /**
   * Putting the repository first is what selects branch 0; swapping the two arguments silently
   * selects branch 1.
   */
  constructor (repository: ProfileRepositoryImpl, update: Profile) {
    this.id = 0
    this.repository = repository
    this.update = update
  }

  constructor (update: Profile, repository: ProfileRepositoryImpl) {
    this.id = 1
    this.update = update
    this.repository = repository
  }

  private val repository: ProfileRepositoryImpl
  private val update: Profile
  private val id: Int

  override fun invoke(p1: Any?): Any? =
      when (id) {
        0 -> {
          val value = (p1 as UpdateProfileResponseNM).value
          requireField(value, "value (user id)")
          // A null value throws here at the latest, before the cache write below, so a response
          // without a value never reaches the cached profile.
          UpdateProfileResult(value!!)
          // Fields missing from the update keep their cached values; a blank balance keeps the cached one.
          repository.accountPersistence.cachedProfile = repository.accountPersistence.cachedProfile?.let {
            // When nothing is cached, let is skipped and the cache stays null; the update is not
            // stored on its own. For the balance, a cached "120" with an update balance of ""
            // stays "120", while an update balance of "50" replaces it.
            it.copy(update.id ?: it.id, update.firstName ?: it.firstName, update.secondName ?: it.secondName, update.birthday ?: it.birthday,
                update.gender ?: it.gender, update.email ?: it.email, update.phone ?: it.phone, if (update.balance.isNullOrBlank()) { it.balance } else { update.balance }, update.status ?: it.status,
                update.discount ?: it.discount, update.cards ?: it.cards, update.levelExternalId ?: it.levelExternalId, update.allowPelmeDor ?: it.allowPelmeDor)
          }
          // Branch 0 returns Unit, not the response value.
          Unit
        }
        else -> (p1 as List<Profile.ProfileCard>).run { 
                // An empty list still replaces the cached cards, with an empty list.
                repository.accountPersistence.cachedProfile = repository.accountPersistence.cachedProfile?.copy(cards = this)
                // Only the first card is converted and saved. An empty list saves nothing and
                // yields Card.EMPTY. The cast throws if cardPersistence is of another class.
                this.firstOrNull()?.let { it.toCard(update) }?.also((repository.cardPersistence as CardPersistenceImpl)::saveCard) ?: Card.EMPTY
              }
      }
}
