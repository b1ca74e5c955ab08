/*
 * Keeps a list of future purchases and its templates as reactive state. act turns each Request
 * into an Observable of Actions, reduce folds those into State, and listChanges and
 * templatesChanges publish the results. Most edits follow one path: take the loaded list from the
 * state, change it, save it, fetch it again and emit the fetch as ListUpdated. If no list content
 * is loaded, an edit emits NothingToUpdate and saves nothing.
 */
package ru.ralvodex.friendsclub.domain.purchases

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import org.threeten.bp.LocalDateTime
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseList
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurshase
import ru.ralvodex.friendsclub.repository.purchases.PurchasesRepository
import ru.ralvodex.friendsclub.repository.purchases.PurchasesRepositoryImpl

/**
 * The initial state holds neither list nor templates, so every edit yields NothingToUpdate until
 * FetchPurchaseList delivers content.
 */
class PurchasesModelImpl @Inject constructor(
        schedulers: AppSchedulers,
        val repository: PurchasesRepository
) : ReactiveModel<State, Request, Action>(State(null, null), schedulers), PurchasesModel {



    override fun act(request: Request, state: State): Observable<Action> = when (request) {
        is Request.FetchPurchaseList -> repository.fetchPurchaseList(request.cacheOnly)
                .singleToLceState<FuturePurchaseList, Action> { Action.ListUpdated(it) }

        is Request.FetchTemplates -> repository.fetchTemplates()
                .singleToLceState<List<FuturePurshase>, Action> { Action.TemplatesUpdated(it) }
        // The new purchase goes to the top of the list.
        is Request.AddPurchase -> updateList(state, request.addedToSale) {
            // request.addedToSale is passed on as the reload's cacheOnly argument.
            it.copy(purchases = (listOf(FuturePurshase(name = request.name, updated = LocalDateTime.now(), saleInfo = request.saleInfo)) + it.purchases).toMutableList())
        }
        is Request.ChangeName -> updateList(state) { it.apply { purchases.find { p -> p.id == request.id }?.name = request.newName } }

        is Request.HidePurchased -> updateList(state) {
            // onEach mutates the existing items, so the copy shares its purchase objects with the
            // current state; only the list container is new.
            it.copy(
                    purchases = it.purchases
                            .onEach { p -> if (p.isPurchased) p.isHidden = true }
                            .toMutableList()
            )
        }

        is Request.SetPuchased -> updateList(state) {
            it.copy(
                    purchases = it.purchases.onEach { p ->
                        if (p.id == request.id) {
                            p.isPurchased = request.purchased
                            // Unmarking a purchase also unhides it.
                            if (!p.isPurchased) p.isHidden = false
                        }
                    }.toMutableList()
            )
        }
        is Request.ClearHidden ->
            state.list?.content
                    ?.let {
                        // ClearHidden, SetListName and RemovePurchase all edit the list held in
                        // the current state directly, and only then save and reload it.
                        it.purchases.removeAll { p -> p.isHidden }
                        persistAndLoadList(it)
                    }
                    ?: Observable.just(Action.NothingToUpdate)

        is Request.SetListName ->
            state.list?.content
                    ?.let {
                        it.name = request.name
                        persistAndLoadList(it)
                    }
                    ?: Observable.just(Action.NothingToUpdate)

        is Request.Save -> {
            // Errors are dropped by onErrorComplete and completion emits no Action, so Save never
            // changes state; with no list the stream is empty.
            state.list?.content?.let { (repository as PurchasesRepositoryImpl).pushPurchaseList(it).onErrorComplete().toObservable<Action>() }
                    ?: Observable.empty()
        }

        is Request.ExchangePurchase -> updateList(state) {
            // A null payload leaves the list unchanged, but updateList still saves and reloads it.
            request.payload?.let { p ->
                val newPurchase = FuturePurshase(name = p.name, updated = LocalDateTime.now(), saleInfo = p.saleInfo)
                // With no index, the new purchase is appended at the end.
                if (request.index != null) {
                    val newList = it.purchases.toMutableList()
                    val old = newList.removeAt(request.index!!)
                    // The index must lie within the list. For [A, B, C] and index 1, an
                    // unpurchased B gives [A, N, C], while a purchased B gives [A, C, N] with N
                    // marked purchased.
                    if (old.isPurchased) newList.add(newPurchase.apply { isPurchased = true }) else newList.add(index = request.index!!, element = newPurchase)
                    it.copy(purchases = newList)
                } else it.copy(purchases = (it.purchases + newPurchase).toMutableList())
            } ?: it
        }

        is Request.RemovePurchase ->
            state.list?.content
                    ?.let {
                        it.purchases.removeAll { p -> p.id == request.id }
                        persistAndLoadList(it)
                    }
                    ?: Observable.just(Action.NothingToUpdate)


        is Request.RemovePurchaseFromSale ->
            state.list?.content
                    ?.let {
                        it.purchases.removeAll { p -> p.saleInfo?.saleId == request.saleId }
                        // Every purchase with a matching saleInfo.saleId is dropped, and the
                        // reload runs with cacheOnly true.
                        persistAndLoadList(it, true)
                    }
                    ?: Observable.just(Action.NothingToUpdate)
    }

    /**
     * Only the part named by the action is replaced; NothingToUpdate returns the same state
     * object.
     */
    override fun reduce(previousState: State, action: Action): State = when (action) {
        is Action.ListUpdated -> previousState.copy(list = action.list)
        is Action.NothingToUpdate -> previousState
        is Action.TemplatesUpdated -> previousState.copy(templates = action.items)
    }

    /**
     * transform runs only when the state holds list content; shouldCache becomes the reload's
     * cacheOnly argument.
     */
    private fun updateList(state: State, shouldCache: Boolean = false, transform: (FuturePurchaseList) -> FuturePurchaseList): Observable<Action> {
        return state.list?.content?.let {
            persistAndLoadList(transform(it), shouldCache)
        } ?: Observable.just(Action.NothingToUpdate)
    }

    // Saves the list, then reloads it and emits the loading state as ListUpdated actions
    private fun persistAndLoadList(list: FuturePurchaseList, shouldCache: Boolean = false) : Observable<Action>  {
        // The fetch starts only after savePurchaseList succeeds, and a save error skips the fetch.
        return repository
                .savePurchaseList(list)
                .flatMap { repository.fetchPurchaseList(shouldCache) }
                .singleToLceState<FuturePurchaseList, Action> { Action.ListUpdated(it) }
    }


    /**
     * Emits non-null templates from responses and skips a value equal to the previous one, so list
     * updates and NothingToUpdate emit nothing here.
     */
    val templatesChanges = responses
            .filter { it.templates != null }
            .map { it.templates!! }
            .distinctUntilChanged()

    /**
     * Filters the list loading state the same way, so template updates do not re-emit the list.
     */
    val listChanges = responses
            .filter { it.list != null }
            .map { it.list!! }
            .distinctUntilChanged()
}
