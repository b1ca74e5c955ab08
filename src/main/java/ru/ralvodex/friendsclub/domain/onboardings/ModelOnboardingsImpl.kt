package ru.ralvodex.friendsclub.domain.onboardings

import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.friendsclub.data.storage.persistence.EMailChecksPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.EMailChecksPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.OnboardingPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.OnboardingPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl

/**
 * The flag starts as null, meaning not yet fetched.
 */
class ModelOnboardingsImpl @Inject constructor(
  appSchedulers: AppSchedulers,
  val onboardingPersistence: OnboardingPersistence,
  private val eMailChecksPersistence: EMailChecksPersistence
) : ReactiveModel<ModelOnboardingsImpl.State, ModelOnboardingsImpl.Request, ModelOnboardingsImpl.Action>(State(null), appSchedulers),
    ModelOnboardings {

  /**
   * Null flags are filtered before the !!, so that unwrap never throws; repeated values are
   * dropped.
   */
  val pelmeDorNeverShowAgainStateChanges: Observable<Boolean> =
      responses.filter { it.isPelmeDorNeverShowAgainState != null }.map { it.isPelmeDorNeverShowAgainState!! }.distinctUntilChanged()

  /**
   * 1 when this version's onboarding has not been shown yet, 0 after that.
   */
  override fun getOnboardings(): Single<Int> = Single.fromCallable {
    // A missing key reads as 0, so a never-stored marker and one below 174 both give 1. The
    // marker is overwritten before the result is returned, so later calls give 0.
    val preferences = onboardingPreferences()
    val storedVersion = preferences.getIntSafe(0, "PARAM_KD_AGREEMENT_ONBOARDING")
    preferences.putInt(174, "PARAM_KD_AGREEMENT_ONBOARDING")
    if (storedVersion < 174) 1 else 0
  }

  /**
   * 255 when the main onboarding was never shown, 1 when it was shown for an older version, else 0.
   */
  override fun getCurrentOnboardingState(): Single<Int> = Single.fromCallable {
    val preferences = onboardingPreferences()
    val storedVersion = preferences.getIntSafe(0, "PARAM_MAIN_ONBOARDING")
    // The write happens before the result is returned, so a second call reads 172 and gives 0.
    preferences.putInt(172, "PARAM_MAIN_ONBOARDING")
    when {
      storedVersion == 0 -> 255
      storedVersion < 172 -> 1
      else -> 0
    }
  }

  /**
   * True when the main onboarding of this version was already shown; reading it marks it shown.
   */
  override fun isOnboardingShown(): Single<Boolean> = getCurrentOnboardingState().map { it == 0 }

  /**
   * Works only with the Impl types; other bound implementations throw ClassCastException.
   */
  private fun onboardingPreferences() =
      (onboardingPersistence as OnboardingPersistenceImpl).preferences as AndroidAppPreferencesImpl

  override fun act(request: Request, state: State): Observable<Action> = when (request) {
    is Request.FetchPelmeDorNeverShowAgainState -> {
      // Works only with the Impl types; other bound implementations throw ClassCastException.
      val impl = eMailChecksPersistence as EMailChecksPersistenceImpl
      val stored = (impl.preferences as AndroidAppPreferencesImpl).getBooleanOrNull("is_email_checks_never_show_again")
      // A stored preference wins; when none is stored, the in-session flag is used.
      Observable.just(stored ?: impl.emailChecked)
          .map<Action> { Action.SetPelmeDorNeverShowAgainState(it) }
    }
    is Request.UpdatePelmeDorNeverShowAgainState -> {
      ((eMailChecksPersistence as EMailChecksPersistenceImpl).preferences as AndroidAppPreferencesImpl)
          .putBoolean("is_email_checks_never_show_again", request.state)
      // Writing leaves State unchanged; a later fetch is needed to see the new value.
      Observable.just<Action>(Action.PelmeDorNeverShowAgainStateUpdated)
    }
    is Request.SetPelmeDorShowInSession -> {
      (eMailChecksPersistence as EMailChecksPersistenceImpl).emailChecked = true
      // Nothing is written to preferences, yet the state becomes true for this session.
      Observable.just<Action>(Action.SetPelmeDorNeverShowAgainState(true))
    }
  }

  override fun reduce(previousState: State, action: Action): State {
    return when (action) {
      is Action.SetPelmeDorNeverShowAgainState -> {
        State(action.isPelmeDorNeverShowAgain)
      }
      is Action.PelmeDorNeverShowAgainStateUpdated -> {
        previousState
      }
    }
  }

  data class State(val isPelmeDorNeverShowAgainState: Boolean?)

  sealed class Request {
    object FetchPelmeDorNeverShowAgainState : Request()
    object SetPelmeDorShowInSession : Request()
    data class UpdatePelmeDorNeverShowAgainState(val state: Boolean) : Request()
  }

  sealed class Action {
    data class SetPelmeDorNeverShowAgainState(val isPelmeDorNeverShowAgain: Boolean) : Action()

    object PelmeDorNeverShowAgainStateUpdated : Action()
  }
}
