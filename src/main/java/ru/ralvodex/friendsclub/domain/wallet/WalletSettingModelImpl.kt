/*
 * Holds wallet settings state and turns requests into state changes. Public commands call
 * scheduleRequest. act then maps each request to a stream of actions, mostly by reaching into the
 * concrete repository, its persistences and its schedulers. reduce copies each action's fields
 * into a new WalletSettingsState. Observer methods read one nullable field at a time from
 * responses, drop nulls and repeats, and hand the result out. What each method emits or triggers
 * is fixed by its body and its wiring below.
 */
package ru.ralvodex.friendsclub.domain.wallet

import io.reactivex.Observable
import java.util.Calendar
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.core.util.app.AppInfo
import ru.ralvodex.base.domain.core.util.device.DeviceInfo
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.storage.persistence.WalletInfoPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.WalletNeedUpdatePersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.WalletPhonePersistenceImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.core.util.completableToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.wallet.FUNDING
import ru.ralvodex.friendsclub.domain.entities.wallet.KdPayProfile
import ru.ralvodex.friendsclub.domain.entities.wallet.KdPayProfileDetails
import ru.ralvodex.friendsclub.domain.entities.wallet.RegistrationProgress
import ru.ralvodex.friendsclub.domain.entities.wallet.Snack
import ru.ralvodex.friendsclub.domain.entities.wallet.UserInfo
import ru.ralvodex.friendsclub.domain.entities.wallet.VersionInfo
import ru.ralvodex.friendsclub.repository.wallet.WalletSettingsRepository
import ru.ralvodex.friendsclub.repository.wallet.WalletSettingsRepositoryImpl
import ru.ralvodex.friendsclub.repository.datamappers.wallet.toKdPayProfile
import ru.ralvodex.friendsclub.repository.datamappers.wallet.toKdPayProfileDetails
import ru.ralvodex.friendsclub.util.AndroidDeviceInfo
import ru.ralvodex.friendsclub.util.DefaultAppSchedulers

class WalletSettingModelImpl @Inject constructor(
  schedulers: AppSchedulers,
  private val walletSettingsRepository: WalletSettingsRepository,
  private val deviceInfo: DeviceInfo,
  private val appInfo: AppInfo
) :
  ReactiveModel<WalletSettingsState, WalletSettingsRequest, WalletSettingsAction>(
    WalletSettingsState(),
    schedulers
  ),
  WalletSettingsModel {

  /**
   * Each change stream below follows one pattern. It keeps only responses where the field is set,
   * unwraps it, and suppresses consecutive equal values, so an update that touches only other
   * fields emits nothing here. This phone stream feeds isAuthorized.
   */
  private val phoneChanges: Observable<String> = responses
    .filter { it.phone != null }
    .map { it.phone!! }
    .distinctUntilChanged()

  private val storiesStateChanges: Observable<Boolean> = responses
    .filter { it.storiesState != null }
    .map { it.storiesState!! }
    .distinctUntilChanged()

  private val qr4x4EnabledStateChanges: Observable<Boolean> = responses
    .filter { it.qr4x4EnabledState != null }
    .map { it.qr4x4EnabledState!! }
    .distinctUntilChanged()

  private val bonusesTransferEnabledStateChanges: Observable<Boolean> = responses
    .filter { it.bonusesTransferEnabledState != null }
    .map { it.bonusesTransferEnabledState!! }
    .distinctUntilChanged()

  private val fundingStateChanges: Observable<Boolean> = responses
    .filter { it.fundingState != null }
    .map { it.fundingState!! }
    .distinctUntilChanged()

  private val termsIsAgreedChanges: Observable<Boolean> = responses
    .filter { it.termsIsAgreed != null }
    .map { it.termsIsAgreed!! }
    .distinctUntilChanged()

  private val versionInfoChanges: Observable<VersionInfo> = responses
    .filter { it.versionInfo != null }
    .map { it.versionInfo!! }
    .distinctUntilChanged()

  private val needUpdateShowInSessionChanges: Observable<Boolean> = responses
    .filter { it.isNeedUpdateShowInSession != null }
    .map { it.isNeedUpdateShowInSession!! }
    .distinctUntilChanged()

  private val walletInfoIsShownChanges: Observable<Boolean> = responses
    .filter { it.walletInfoIsShown != null }
    .map { it.walletInfoIsShown!! }
    .distinctUntilChanged()

  /**
   * Emits the profile load state whenever it differs from the last one. Nothing comes until a
   * FetchProfile request, scheduled by requestSnacks, has produced an UpdateProfile action.
   */
  override fun observeTermsAgreed(): Observable<LceStateGeneric<KdPayProfile, Throwable>> {
    return responses
      .filter { it.profile != null }
      .map { it.profile!! }
      .distinctUntilChanged()
  }

  /**
   * Emits the funding flag. Here only the UserExperiments request produces UpdateFundingState.
   */
  override fun observeFundingState(): Observable<Boolean> {
    return fundingStateChanges
  }

  /**
   * Emits user info once GetUserInfo, scheduled by requestUserInfo, has produced a GetUserInfo
   * action; repeats are judged by UserInfo equality.
   */
  override fun getUserInfo(): Observable<UserInfo> {
    return responses
      .filter { it.userInfo != null }
      .map { it.userInfo!! }
      .distinctUntilChanged()
  }

  /**
   * Emits the profile details load state, filled by FetchProfileDetails, which dismissVersionInfo
   * schedules.
   */
  override fun observePhoneNumber(): Observable<LceStateGeneric<KdPayProfileDetails, Throwable>> {
    return responses
      .filter { it.profileDetails != null }
      .map { it.profileDetails!! }
      .distinctUntilChanged()
  }

  /**
   * Emits version info loaded by the VersionInfo request; logout is the method here that schedules
   * it.
   */
  override fun observeStories(): Observable<VersionInfo> {
    return versionInfoChanges
  }

  /**
   * Emits the storiesState field of the state.
   */
  override fun observeProfile(): Observable<Boolean> {
    return storiesStateChanges
  }

  /**
   * Emits walletInfoIsShown, set to true by refresh and re-read from persistence by
   * markVersionInfoShown.
   */
  override fun observeProfileDetails(): Observable<Boolean> {
    return walletInfoIsShownChanges
  }

  /**
   * Emits the bonuses transfer flag, which UserExperiments sets to true unless
   * EXPERIMENT_BET_HIDDEN is among the experiments.
   */
  override fun observeSnacks(): Observable<Boolean> {
    return bonusesTransferEnabledStateChanges
  }

  /**
   * Emits termsIsAgreed as last set through setTermsAgreed.
   */
  override fun observeVersionInfo(): Observable<Boolean> {
    return termsIsAgreedChanges
  }

  /**
   * Emits the same need-update flag as isUpdateDismissed.
   */
  override fun observeWalletInfoShown(): Observable<Boolean> {
    return needUpdateShowInSessionChanges
  }

  /**
   * Emits qr4x4EnabledState, true when EXPERIMENT_QR4X4 is among the fetched experiments.
   */
  override fun observeOperations(): Observable<Boolean> {
    return qr4x4EnabledStateChanges
  }

  /**
   * Shares versionInfoChanges with observeStories.
   */
  override fun versionInfo(): Observable<VersionInfo> {
    return versionInfoChanges
  }

  /**
   * Emits isNeedUpdateShowInSession: true once the update prompt was dismissed in this session.
   */
  override fun isUpdateDismissed(): Observable<Boolean> {
    return needUpdateShowInSessionChanges
  }

  override fun setUpdateDismissed(dismissed: Boolean) {
    // Only a dismissal is stored; the flag is reset with the session.
    if (dismissed) scheduleRequest(WalletSettingsRequest.SetNeedUpdateShownInSession())
  }

  /**
   * Emits whether a wallet phone is saved, that is whether the user has logged in to the wallet.
   * Each subscription reads the saved phone afresh.
   */
  override fun isAuthorized(): Observable<Boolean> {
    return phoneChanges.map { it.isNotEmpty() }
      .mergeWithAction { scheduleRequest(WalletSettingsRequest.FetchPhoneNumber) }
  }

  /**
   * Emits the registration progress of the loaded wallet profile, when it has one.
   */
  override fun registrationProgress(): Observable<RegistrationProgress> {
    // The safe-call chain in the filter makes the forced unwraps in map hold: a profile without
    // content or progress is skipped.
    return responses
      .filter { it.profile?.content?.registrationProgress != null }
      .map { it.profile!!.content!!.registrationProgress!! }
      .distinctUntilChanged()
  }

  /**
   * Persists the wallet-info-shown flag for the session and sets walletInfoIsShown to true.
   */
  override fun refresh() {
    scheduleRequest(WalletSettingsRequest.SetWalletInfoShownInSession())
  }

  override fun setTermsAgreed(isAgree: Boolean) {
    scheduleRequest(WalletSettingsRequest.TermsIsAgreed(isAgree))
  }

  /**
   * Reads the stored wallet-info flag back into walletInfoIsShown without writing it.
   */
  override fun markVersionInfoShown() {
    scheduleRequest(WalletSettingsRequest.GetWalletInfoShow)
  }

  override fun markSnacksShown(snacks: List<Snack>) {
    scheduleRequest(WalletSettingsRequest.NotifySnackShown(snacks))
  }

  /**
   * Copies the persisted need-update flag into isNeedUpdateShowInSession without writing it.
   */
  override fun markWalletInfoShown() {
    scheduleRequest(WalletSettingsRequest.GetNeedUpdateShowInSession)
  }

  override fun updateUserExperiments(phone: String, loyaltyId: String) {
    scheduleRequest(WalletSettingsRequest.UserExperiments(phone, loyaltyId))
  }

  override fun requestUserInfo() {
    scheduleRequest(WalletSettingsRequest.GetUserInfo)
  }

  /**
   * Resends snacks that were saved after a failed shown-notification, if any exist.
   */
  override fun toggleFunding() {
    scheduleRequest(WalletSettingsRequest.NotifyAboutSnacksIfNecessary)
  }

  /**
   * Same request as setUpdateDismissed(true): it marks the update prompt as shown for this
   * session.
   */
  override fun toggleStories() {
    scheduleRequest(WalletSettingsRequest.SetNeedUpdateShownInSession())
  }

  /**
   * Loads profile details; the result reaches observePhoneNumber.
   */
  override fun dismissVersionInfo() {
    scheduleRequest(WalletSettingsRequest.FetchProfileDetails)
  }

  /**
   * Loads the wallet profile; the result reaches observeTermsAgreed and registrationProgress.
   */
  override fun requestSnacks() {
    scheduleRequest(WalletSettingsRequest.FetchProfile)
  }

  /**
   * Loads version info into state; the result reaches observeStories and versionInfo.
   */
  override fun logout() {
    scheduleRequest(WalletSettingsRequest.VersionInfo)
  }

  /**
   * Runs for each scheduled request with the current state and returns the actions that reduce
   * folds in. Every branch except TermsIsAgreed casts the repository to
   * WalletSettingsRepositoryImpl, and some also cast its persistences, schedulers or the device
   * info, so any other injected type throws ClassCastException there. Synchronous branches read or
   * write persistence at the moment act runs.
   */
  override fun act(
    request: WalletSettingsRequest,
    state: WalletSettingsState
  ): Observable<WalletSettingsAction> {
    return when (request) {
      is WalletSettingsRequest.TermsIsAgreed -> {
        Observable.just(WalletSettingsAction.TermsIsAgreeUpdated(isAgree = request.isAgree))
      }
      is WalletSettingsRequest.NotifySnackShown -> {
        // All snacks get one timestamp, the current time in milliseconds. associateBy keeps one
        // entry per id, so duplicate ids collapse; snacks a and b at time t give {a=t, b=t}.
        val calendar = Calendar.getInstance()
        val snacks = request.snacks.associateBy({ it.id }, { calendar.time.time })
        val repository = walletSettingsRepository as WalletSettingsRepositoryImpl
        val repositorySchedulers = repository.schedulers as DefaultAppSchedulers
        // If the server call fails, the same map is saved locally on the io scheduler before the
        // error continues. NotifyAboutSnacksIfNecessary later sends those saved snacks.
        repository.wallet.notifySnacksShown(snacks)
          .observeOn(repositorySchedulers.ioScheduler)
          .doOnError { repository.saveShownSnacks(snacks) }
          .observeOn(repositorySchedulers.mainThreadScheduler)
          .ignoreElement()
          .completableToLceState { WalletSettingsAction.DoNothing }
      }
      is WalletSettingsRequest.SetNeedUpdateShownInSession -> {
        // Writes the session flag before emitting, so a later GetNeedUpdateShowInSession also
        // reads true.
        val repository = walletSettingsRepository as WalletSettingsRepositoryImpl
        (repository.walletNeedUpdatePersistence as WalletNeedUpdatePersistenceImpl).isShownInSession = true
        Observable.just(WalletSettingsAction.SetNeedUpdateShowInSession(true))
      }
      WalletSettingsRequest.FetchProfile -> {
        val repository = walletSettingsRepository as WalletSettingsRepositoryImpl
        val repositorySchedulers = repository.schedulers as DefaultAppSchedulers
        // The fetch is subscribed on the io scheduler and delivered on the main thread.
        // singleToLceState turns the result into an observable of UpdateProfile actions.
        repository.wallet.getProfile()
          .observeOn(repositorySchedulers.mainThreadScheduler)
          .subscribeOn(repositorySchedulers.ioScheduler)
          .map { it.toKdPayProfile() }
          .singleToLceState { WalletSettingsAction.UpdateProfile(it) }
      }
      WalletSettingsRequest.FetchProfileDetails -> {
        val repository = walletSettingsRepository as WalletSettingsRepositoryImpl
        val repositorySchedulers = repository.schedulers as DefaultAppSchedulers
        // Same threading as FetchProfile; the mapped details are wrapped in UpdateProfileDetails.
        repository.wallet.getProfileDetails()
          .observeOn(repositorySchedulers.mainThreadScheduler)
          .subscribeOn(repositorySchedulers.ioScheduler)
          .map { it.toKdPayProfileDetails() }
          .singleToLceState { WalletSettingsAction.UpdateProfileDetails(it) }
      }
      WalletSettingsRequest.FetchPhoneNumber -> {
        val repository = walletSettingsRepository as WalletSettingsRepositoryImpl
        // Reads the saved phone synchronously under the key wallet_phone. A missing value becomes
        // an empty string, which isAuthorized maps to false.
        val preferences = (repository.phonePersistence as WalletPhonePersistenceImpl).preferences as AndroidAppPreferencesImpl
        Observable.just(
          WalletSettingsAction.PhoneNumberUpdated(phone = preferences.getString("wallet_phone") ?: "")
        )
      }
      // The explicit type argument widens the mapped value to WalletSettingsAction so the Single
      // converts to the branch's return type.
      WalletSettingsRequest.VersionInfo ->
        (walletSettingsRepository as WalletSettingsRepositoryImpl).getVersionInfo()
          .map<WalletSettingsAction> { WalletSettingsAction.UpdateVersionInfo(state = it) }
          .toObservable()
      is WalletSettingsRequest.SetWalletInfoShownInSession -> {
        // Persists the wallet-info session flag first, so GetWalletInfoShow later reads true, then
        // mirrors it into state.
        val repository = walletSettingsRepository as WalletSettingsRepositoryImpl
        (repository.walletInfoPersistence as WalletInfoPersistenceImpl).isShownInSession = true
        Observable.just(WalletSettingsAction.UpdateWalletInfoShowInSession(show = true))
      }
      WalletSettingsRequest.GetNeedUpdateShowInSession -> {
        val repository = walletSettingsRepository as WalletSettingsRepositoryImpl
        // Takes a snapshot of the persisted flag when act runs; later writes need another request
        // to reach the state.
        Observable.just((repository.walletNeedUpdatePersistence as WalletNeedUpdatePersistenceImpl).isShownInSession)
          .map { WalletSettingsAction.SetNeedUpdateShowInSession(it) }
      }
      WalletSettingsRequest.NotifyAboutSnacksIfNecessary -> {
        val repository = walletSettingsRepository as WalletSettingsRepositoryImpl
        val repositorySchedulers = repository.schedulers as DefaultAppSchedulers
        // Continues only when hasShownSnacks reports true; the saved snacks are then read and
        // sent. Completion maps to DoNothing, so the state is untouched.
        repository.hasShownSnacks()
          .filter { it }
          .flatMapSingle { repository.getShownSnacks() }
          .flatMapCompletable { repository.notifyAboutSnacks(it) }
          .observeOn(repositorySchedulers.mainThreadScheduler)
          .subscribeOn(repositorySchedulers.ioScheduler)
          .completableToLceState { WalletSettingsAction.DoNothing }
      }
      // Snapshot of the persisted wallet-info flag, copied into walletInfoIsShown.
      WalletSettingsRequest.GetWalletInfoShow -> {
        val repository = walletSettingsRepository as WalletSettingsRepositoryImpl
        Observable.just((repository.walletInfoPersistence as WalletInfoPersistenceImpl).isShownInSession)
          .map { WalletSettingsAction.UpdateWalletInfoShowInSession(show = it) }
      }
      WalletSettingsRequest.GetUserInfo -> {
        (walletSettingsRepository as WalletSettingsRepositoryImpl).getUserInfo()
          .map<WalletSettingsAction> { WalletSettingsAction.GetUserInfo(it) }
          .toObservable()
      }
      is WalletSettingsRequest.UserExperiments -> {
        val repository = walletSettingsRepository as WalletSettingsRepositoryImpl
        // Passes the phone, the app version name, the Android id, the loyalty id and 3600 to the
        // experiments call, on the io scheduler. An experiment set holding only EXPERIMENT_QR4X4
        // and FUNDING yields bonuses true, qr4x4 true and funding true. An empty set yields true,
        // false and false, emitted as two actions in that order.
        repository.wallet.getUserExperiments(
          request.phone,
          AppInfo.getVersionName(appInfo),
          (deviceInfo as AndroidDeviceInfo).getAndroidId(),
          request.loyaltyId,
          3600L
        )
          .subscribeOn((repository.schedulers as DefaultAppSchedulers).ioScheduler)
          .flatMapObservable<WalletSettingsAction> { experiments ->
            Observable.just(
              WalletSettingsAction.UpdateExperimentsEnabledState(
                bonusesEnabledState = WalletSettingsRepositoryImpl.EXPERIMENT_BET_HIDDEN !in experiments,
                qr4x4EnabledState = WalletSettingsRepositoryImpl.EXPERIMENT_QR4X4 in experiments
              ),
              // The funding experiment lets a bank pick go to funding instead of binding.
              WalletSettingsAction.UpdateFundingState(FUNDING in experiments)
            )
          }
          // A failed request leaves the flags as they were.
          .onErrorReturn { WalletSettingsAction.DoNothing }
      }
    }
  }

  /**
   * Each action copies only its own fields into a new state and leaves the rest unchanged.
   * DoNothing returns the previous instance itself, so no change stream emits.
   */
  override fun reduce(
    previousState: WalletSettingsState,
    action: WalletSettingsAction
  ): WalletSettingsState {
    return when (action) {
      is WalletSettingsAction.PhoneNumberUpdated -> previousState.copy(phone = action.phone)
      is WalletSettingsAction.TermsIsAgreeUpdated -> previousState.copy(termsIsAgreed = action.isAgree)
      is WalletSettingsAction.UpdateExperimentsEnabledState -> {
        previousState.copy(
          bonusesTransferEnabledState = action.bonusesEnabledState,
          qr4x4EnabledState = action.qr4x4EnabledState
        )
      }
      is WalletSettingsAction.UpdateVersionInfo -> {
        previousState.copy(
          versionInfo = action.state
        )
      }
      is WalletSettingsAction.SetNeedUpdateShowInSession -> {
        // The stored value is whatever the action carried: true from SetNeedUpdateShownInSession,
        // or the persisted flag from GetNeedUpdateShowInSession.
        previousState.copy(
          isNeedUpdateShowInSession = action.isVersionInfoNeverShowAgain
        )
      }
      WalletSettingsAction.DoNothing -> previousState
      is WalletSettingsAction.GetUserInfo -> previousState.copy(userInfo = action.userInfo)
      is WalletSettingsAction.UpdateWalletInfoShowInSession ->
        previousState.copy(walletInfoIsShown = action.show)
      is WalletSettingsAction.UpdateStoriesState ->
        previousState.copy(storiesState = action.isStories)
      is WalletSettingsAction.UpdateFundingState ->
        previousState.copy(fundingState = action.isFunding)
      is WalletSettingsAction.UpdateProfile ->
        previousState.copy(profile = action.state)
      is WalletSettingsAction.UpdateProfileDetails ->
        previousState.copy(profileDetails = action.state)
    }
  }
}
