/*
 * Builds the rows for a paged Epoxy list. It wraps the paged models with optional top models, adds
 * a loading or error row at the end, and can swap in a placeholder that replaces the paged
 * content. Each setter stores its flag or list and calls requestModelBuild, so addModels runs
 * again with the new state. onRetry exposes retry events from eventsRelay as Unit.
 */
package ru.ralvodex.friendsclub.ui.core.epoxy

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.coroutines.ObsoleteCoroutinesApi
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.friendsclub.ui.core.views.pagination.ErrorModelViewModel_
import ru.ralvodex.friendsclub.ui.core.views.pagination.ProgressModelView_

@ObsoleteCoroutinesApi
abstract class PagingEpoxyController<T : Any> : PagingDataEpoxyController<T>() {
  private var isError = false
  private var isLoading = false
  private var topModels: List<EpoxyModel<*>>? = null
  private var contentPlaceholder: List<EpoxyModel<*>>? = null
  private var clearContentModel = false
  val eventsRelay = PublishRelay.create<Pair<Int, Any>>()

  override fun addModels(modelsWithoutSpecial: List<EpoxyModel<*>>) {
    var models = modelsWithoutSpecial

    // Loading wins over error, so when both flags are set only the progress row is added.
    if (isLoading) {
      models = models + ProgressModelView_().id("progress")
    } else if (isError) {
      models = models + ErrorModelViewModel_()
        .id("error")
        .retryClickListener { retry() }
    }

    // Top models always come first. For example, top [A], paged [p1, p2] and loading give [A, p1,
    // p2, progress]. With placeholder [P] set, the result is [A, P], which drops the paged rows
    // and the status row.
    models = if (contentPlaceholder != null) {
      topModels?.plus(contentPlaceholder!!) ?: contentPlaceholder!!
    } else {
      topModels?.plus(models) ?: models
    }

    if (contentPlaceholder != null && clearContentModel) {
      models = models.filterNot { model -> contentPlaceholder!!.any { it.id() == model.id() } }
      contentPlaceholder = null
      clearContentModel = false
    }

    super.addModels(models)
  }

  fun onRetry(): Observable<Unit> = eventsRelay.filterMap(EVENT_RETRY).map { Unit }

  fun setLoading(loading: Boolean) {
    isLoading = loading
    requestModelBuild()
  }

  fun setError(error: Boolean) {
    isError = error
    requestModelBuild()
  }

  fun setTopModels(models: List<EpoxyModel<*>>?) {
    this.topModels = models
    requestModelBuild()
  }

  fun setContentModel(contentPlaceholder: List<EpoxyModel<*>>?) {
    this.contentPlaceholder = contentPlaceholder
    requestModelBuild()
  }

  companion object {
    private const val EVENT_RETRY = 99999999
  }
}
