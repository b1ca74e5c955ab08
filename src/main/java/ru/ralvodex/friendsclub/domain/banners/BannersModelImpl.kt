/*
 * Loads banners of one request type and exposes them as a stream of load states. A FetchBanners
 * request goes through act, which refreshes and reads the repository, removes duplicate banners
 * and wraps each load state in UpdateBannersState. reduce stores that state in State.bannersList,
 * and observeBanners reads it back from the model's responses.
 */
package ru.ralvodex.friendsclub.domain.banners

import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.banners.BannerModel
import ru.ralvodex.friendsclub.repository.banners.BannersRepository

class BannersModelImpl @Inject constructor(
  appSchedulers: AppSchedulers,
  private val repository: BannersRepository
) : ReactiveModel<BannersModelImpl.State, BannersModelImpl.Request, BannersModelImpl.Action>(
    State(bannersList = null),
    appSchedulers
), BannersModel {
  sealed class Action {
    data class UpdateBannersState(val result: LceStateGeneric<List<BannerModel>, Throwable>) : Action()
  }

  sealed class Request {
    data class FetchBanners(val bannerType: BannerRequestType) : Request()
  }

  data class State(val bannersList: LceStateGeneric<List<BannerModel>, Throwable>?)

  /**
   * FetchBanners is the only request, so this when covers every case. The banner type's value keys
   * both repository calls, so the fetch and the read use the same banner set.
   */
  override fun act(request: Request, state: State): Observable<Action> = when (request) {
    is Request.FetchBanners -> {
      val bannerType = request.bannerType.value
      // refresh the banners first, then read them
      repository.fetchBanners(bannerType)
          .andThen(repository.getBanners(bannerType))
          .map { banners -> banners.distinct() }
          .flatMap { banners -> Single.just(banners) }
          .singleToLceState { Action.UpdateBannersState(it) }
    }
  }

  override fun reduce(state: State, action: Action): State = when (action) {
    is Action.UpdateBannersState -> state.copy(bannersList = action.result)
  }

  /**
   * The filter drops the initial State(bannersList = null), so subscribers see nothing until the
   * first result arrives. distinctUntilChanged skips a result that equals the one before it.
   */
  val state: Observable<LceStateGeneric<List<BannerModel>, Throwable>>
    get() = this.responses
        .filter { it.bannersList != null }
        .map { it.bannersList!! }
        .distinctUntilChanged()

  override fun observeBanners(): Observable<LceStateGeneric<List<BannerModel>, Throwable>> = state
}
