/*
 * Drives profile updates, profile status, benefits and the advantage offer for a reactive model.
 * act turns each Request into an Rx stream, and completableToLceState or singleToLceState wraps
 * its result in an Action. reduce folds each Action into exactly one field of State. The stream
 * properties then expose each field from the inherited responses, skipping nulls and repeats.
 * UpdateProfile saves the notification time range locally and sends the sleep settings to the
 * middleware server at the same time, and only after both finish does it update the profile.
 */
package ru.ralvodex.friendsclub.domain.profile

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.TimeZone
import javax.inject.Inject
import org.threeten.bp.LocalTime
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.core.util.app.AppInfo
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.models.middleware.MiddlewareUserSettingRequestNM
import ru.ralvodex.friendsclub.data.storage.persistence.PushPersistenceImpl
import ru.ralvodex.friendsclub.domain.core.util.completableToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.middleware.MiddlewareUserSetting
import ru.ralvodex.friendsclub.domain.entities.profile.Advantage
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileBenefits
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo
import ru.ralvodex.friendsclub.repository.datamappers.timezone.toOffsetHoursString
import ru.ralvodex.friendsclub.repository.main.RProcRepository
import ru.ralvodex.friendsclub.repository.main.RProcRepositoryImpl
import ru.ralvodex.friendsclub.repository.middleware.MiddlewareRepositoryImpl
import ru.ralvodex.friendsclub.repository.profile.ProfileRepository
import ru.ralvodex.friendsclub.repository.profile.ProfileRepositoryImpl
import ru.ralvodex.friendsclub.repository.profile.toAdvantage
import ru.ralvodex.friendsclub.repository.profile.toBenefits
import ru.ralvodex.friendsclub.repository.profile.toProfileInfo
import ru.ralvodex.friendsclub.repository.pushsetting.PushsettingRepository
import ru.ralvodex.friendsclub.repository.pushsetting.PushsettingRepositoryImpl
import ru.ralvodex.friendsclub.repository.pushsetting.formatTime
import ru.ralvodex.friendsclub.util.AndroidAppInfo
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers

/**
 * The initial State has all five fields null, meaning no request has produced an action yet. The
 * streams below skip those nulls.
 */
class ProfileUpdateModelImpl @Inject constructor(
    schedulers: AppSchedulers,
    val profileRepository: ProfileRepository,
    val rProcRepository: RProcRepository,
    val pushSettingsRepository: PushsettingRepository,
    val appInfo: AppInfo
) : ReactiveModel<ProfileUpdateModelImpl.State, ProfileUpdateModelImpl.Request, ProfileUpdateModelImpl.Action>(
    ProfileUpdateModelImpl.State(null, null, null, null, null),
    schedulers
),
    ProfileUpdateModel {

  /**
   * Exposes the push repository's settingChanges as they are. The cast means construction fails
   * with ClassCastException unless the injected repository is a PushsettingRepositoryImpl.
   */
  val notificationTimeRelay = (pushSettingsRepository as PushsettingRepositoryImpl).settingChanges

  override fun act(request: Request, state: State): Observable<Action> = when (request) {
    is Request.UpdateProfile -> {
      val pushRepository = pushSettingsRepository as PushsettingRepositoryImpl
      val range = request.range
      val middlewareRepository = pushRepository.middlewareRepository as MiddlewareRepositoryImpl
      // The setting is built when act runs, not on subscription, so the notifications flag and the
      // time zone offset are read at request time. range.first becomes the sleep start and
      // range.second the sleep end.
      val setting = MiddlewareUserSetting(
          formatTime(range.first),
          formatTime(range.second),
          (pushRepository.pushPersistence as PushPersistenceImpl).isNotificationsEnabled,
          TimeZone.getDefault().toOffsetHoursString()
      )
      // mergeWith runs the local save and the server call at the same time. andThen starts
      // updateProfile only after both complete, so an error in either skips the profile update and
      // goes straight to completableToLceState.
      Completable.fromCallable { pushRepository.saveTimeRange(range) }
          .mergeWith(middlewareRepository.withToken { token: String ->
            middlewareRepository.server.setting(
                MiddlewareUserSettingRequestNM(
                    token,
                    setting.sleepStart,
                    setting.sleepEnd,
                    if (setting.allowNotifications) 1 else 0,
                    setting.timeZone
                )
            )
          })
          .andThen((profileRepository as ProfileRepositoryImpl).updateProfile(request.profile))
          .completableToLceState(Action::SetUpdateProfileState)
    }

    is Request.GetNotificationTime -> {
      val pushRepository = pushSettingsRepository as PushsettingRepositoryImpl
      // fromAction delays syncSettings until subscription. reduce returns the previous State for
      // GetNotificationTime, so this request changes no State field.
      Completable.fromAction { pushRepository.syncSettings() }
          .completableToLceState(Action::GetNotificationTime)
    }

    is Request.UpdateNotificationTime -> throw NullPointerException()

    is Request.FetchProfileStatus -> {
      // When several status rows are stored, only the first is mapped to ProfileInfo.
      val repository = profileRepository as ProfileRepositoryImpl
      // Reads the stored status first; only an empty table fetches it from the server. The whole
      // chain runs on the io scheduler.
      repository.appDatabase
          .profileStatusInfos
          .get()
          .flatMap { stored ->
            if (stored.isNotEmpty()) Single.just(stored.first().toProfileInfo())
            else repository.getProfileStatus()
          }
          .subscribeOn((repository.appSchedulers as DefaultAppSchedulers).ioScheduler)
          .singleToLceState(Action::UpdateProfileStatus)
    }

    is Request.SyncProfileStatus -> (profileRepository as ProfileRepositoryImpl).getProfileStatus()
        .ignoreElement()
        .completableToLceState(Action::UpdateSyncState)

    is Request.FetchBenefits -> (profileRepository as ProfileRepositoryImpl).middlewareServer.fetchBenefits()
        .map { it.toBenefits() }
        .singleToLceState(Action::UpdateBenefits)

    is Request.GetAdvantage -> {
      val androidAppInfo = appInfo as AndroidAppInfo
      val repository = rProcRepository as RProcRepositoryImpl
      // Arguments are passed by position, so their order must match getAdvantage. The status comes
      // from the request and is "kd_premium" unless the caller overrides it.
      repository.kdPayServer.getAdvantage(
          "1.6.0",
          androidAppInfo.getAppVersion(true),
          "android",
          androidAppInfo.describeDisplayMetrics(),
          request.status
      )
          .map { it.toAdvantage() }
          .subscribeOn((repository.schedulers as DefaultAppSchedulers).ioScheduler)
          .singleToLceState(Action::UpdateAdvantageState)
    }
  }

  /**
   * copy replaces one field and keeps the rest. A result from one kind of request therefore never
   * clears another's. The when is exhaustive over the sealed Action, so each new Action subclass
   * needs a branch here.
   */
  override fun reduce(previousState: State, action: Action): State =
    when (action) {
      is Action.UpdateAdvantageState -> previousState.copy(advantageState = action.state)
      is Action.UpdateProfileStatus -> previousState.copy(profileState = action.state)
      is Action.UpdateBenefits -> previousState.copy(benefitsState = action.state)
      is Action.SetUpdateProfileState -> previousState.copy(updateProfileState = action.state)
      is Action.UpdateSyncState -> previousState.copy(syncState = action.state)
      is Action.GetNotificationTime -> previousState
      is Action.UpdateNotificationTime -> previousState
    }

  /**
   * Emits benefitsState only once it has been set. distinctUntilChanged drops emissions caused by
   * changes to other fields while this one stays equal.
   */
  val benefitsStream = responses
      .filter { r -> r.benefitsState != null }
      .map { r -> r.benefitsState!! }
      .distinctUntilChanged()

  /**
   * Same filtering for the profile status set by FetchProfileStatus.
   */
  val profileStream = responses
      .filter { r -> r.profileState != null }
      .map { r -> r.profileState!! }
      .distinctUntilChanged()

  /**
   * Same filtering for the advantage state set by GetAdvantage.
   */
  val advantageStream = responses
      .filter { r -> r.advantageState != null }
      .map { r -> r.advantageState!! }
      .distinctUntilChanged()

  /**
   * Same filtering for the state set by SyncProfileStatus.
   */
  val syncProfileStatusState = responses
      .filter { r -> r.syncState != null }
      .map { r -> r.syncState!! }
      .distinctUntilChanged()

  /**
   * Each field belongs to one request kind and stays null until that request's first action is
   * reduced.
   */
  data class State(
      val updateProfileState: LceStateGeneric<out Unit, out Throwable>?,
      val profileState: LceStateGeneric<out ProfileInfo, out Throwable>?,
      val benefitsState: LceStateGeneric<out ProfileBenefits, out Throwable>?,
      val syncState: LceStateGeneric<out Unit, out Throwable>?,
      val advantageState: LceStateGeneric<out Advantage, out Throwable>?
  )

  sealed class Request {
    data class UpdateProfile(
        val profile: Profile,
        val range: Pair<LocalTime, LocalTime>
    ) : Request()

    object GetNotificationTime : Request()
    object UpdateNotificationTime : Request()

    // FetchProfileStatus uses the stored status when there is one. SyncProfileStatus always calls
    // getProfileStatus and drops the value, reporting only completion or error.
    object FetchProfileStatus : Request()
    object SyncProfileStatus : Request()

    object FetchBenefits : Request()

    // When the caller omits status, "kd_premium" is sent to getAdvantage.
    data class GetAdvantage(val status: String = "kd_premium") : Request()
  }

  sealed class Action {
    /**
     * Uses Unit as its content type because it wraps a Completable that produces no value.
     */
    data class SetUpdateProfileState(val state: LceStateGeneric<out Unit, out Throwable>) : Action()
    data class GetNotificationTime(val state: LceStateGeneric<out Unit, out Throwable>) : Action()
    object UpdateNotificationTime : Action()
    data class UpdateProfileStatus(val state: LceStateGeneric<out ProfileInfo, out Throwable>) : Action()
    data class UpdateBenefits(val state: LceStateGeneric<out ProfileBenefits, out Throwable>) : Action()
    data class UpdateAdvantageState(val state: LceStateGeneric<out Advantage, out Throwable>) : Action()

    data class UpdateSyncState(val state: LceStateGeneric<out Unit, out Throwable>) : Action()
  }

}
