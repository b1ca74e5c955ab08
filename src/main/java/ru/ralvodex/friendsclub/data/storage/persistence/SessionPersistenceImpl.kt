/*
 * Derives the auth state from the session_id and user_id preference entries, mirrors it to
 * analytics, and publishes it through a relay. updateAuthState writes or clears those entries. On
 * a non-authorized state it also wipes card keys, the stored purchase list and favourite sales,
 * then re-reads preferences and emits the result. Card and purchase data are reached by casting
 * the injected persistences to their concrete classes.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import com.jakewharton.rxrelay2.BehaviorRelay

import db.AppDatabase

import io.reactivex.Observable

import javax.inject.Inject

import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences
import ru.ralvodex.friendsclub.domain.entities.common.AuthState
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.domain.entities.common.GuestState
import ru.ralvodex.friendsclub.lib.analytics.services.AnalyticsService

import timber.log.Timber

class SessionPersistenceImpl @Inject constructor(
  private val preferences: AppPreferences,
  private val analyticsService: AnalyticsService,
  private val cardPersistence: CardPersistence,
  private val purchaseListPersistence: PurshaseListPersistence,
  private val appDatabase: AppDatabase) : SessionPersistence {


  /**
   * Runs once at construction: it loads the stored state, sets the analytics identity from it and
   * seeds the relay, so analytics match the first emitted value.
   */
  val authStateRelay: BehaviorRelay<AuthState> = {
    val state = loadAuthState()
    analyticsService.setUserId(state.contactId)
    analyticsService.setUserProperty("user_session_id", state.sessionId)
    analyticsService.setUserProperty("signed-in", (state is AuthorizedState).toString())
    BehaviorRelay.createDefault<AuthState>(state)
  } ()

  /**
   * Returns the relay itself, not a hidden view.
   */
  override val authState: Observable<AuthState>
    get() = authStateRelay


  fun loadAuthState(): AuthState {
    val androidPreferences = preferences as AndroidAppPreferencesImpl
    val sessionId = androidPreferences.getString("session_id")
    val userId = androidPreferences.getString("user_id")

    // Both values must be non-null and non-blank; if either one is missing, the user is a guest.
    if (!sessionId.isNullOrBlank() && !userId.isNullOrBlank()) {
      return AuthorizedState(userId, sessionId)
    } else {
      return GuestState()
    }
  }

  override fun updateAuthState(authState: AuthState) {
    val isAuthorized = authState is AuthorizedState
    val androidPreferences = preferences as AndroidAppPreferencesImpl
    if (isAuthorized) {
      val state = authState as AuthorizedState
      androidPreferences.putString("user_id", state.contactId)
      androidPreferences.putString("session_id", authState.sessionId)
    } else {
      androidPreferences.remove("user_id")
      androidPreferences.remove("session_id")
      // Card entries live in CardPersistenceImpl's own preferences object, so they are removed
      // through it rather than through this class's preferences.
      val cardPreferences = (cardPersistence as CardPersistenceImpl).preferences as AndroidAppPreferencesImpl
      cardPreferences.remove("card_number")
      cardPreferences.remove("card_balance")
      cardPreferences.remove("card_status")
      cardPreferences.remove("card_level_external")
      cardPreferences.remove("card_discount")
      cardPreferences.remove("card_virtual")
      cardPreferences.remove("card_code_state")
      cardPreferences.remove("card_id")
      cardPreferences.remove("bonuses_transfer")
      ((purchaseListPersistence as PurchaseListPersistenceImpl).preferences as AndroidAppPreferencesImpl)
          .remove("KEY_PURCHASES")
      appDatabase.sales.clearFavourites()
    }

    // The emitted state is rebuilt from preferences rather than taken from the argument, so
    // subscribers always get what loadAuthState would return next.
    val newState = loadAuthState()
    Timber.tag("SessionPersistence").d("authenticated state changed: newState=$newState")
    //analytics
    val phone = newState.contactId
    analyticsService.setUserId(phone)
    analyticsService.setUserProperty("user_session_id", newState.sessionId)
    analyticsService.setUserProperty("signed-in", (newState is AuthorizedState).toString())
    // Emitted last, after preferences and analytics have been updated.
    authStateRelay.accept(newState)
  }
}
