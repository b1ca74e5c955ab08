package ru.ralvodex.friendsclub.domain.onboardings

import app.onboarding.load.OnboardingLoadCallable
import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.friendsclub.data.storage.persistence.EMailChecksPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.EMailChecksPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.OnboardingPersistence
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
  override fun getOnboardings(): Single<Int> = Single.fromCallable(OnboardingLoadCallable(this, 0)).map { it as Int }

  /**
   * 255 when the main onboarding was never shown, 1 when it was shown for an older version, else 0.
   */
  override fun getCurrentOnboardingState(): Single<Int> =
      Single.fromCallable(OnboardingLoadCallable(this, 2)).map { it as Int }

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
