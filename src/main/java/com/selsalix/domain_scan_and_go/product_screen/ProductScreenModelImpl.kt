/*
 * Holds the product screen's bucket data as reactive state. Each Request goes to act, which calls
 * the repository's api and turns results into Actions. reduce then folds each Action into a State
 * that has two separate load states: one for the items of a bucket and one for the user's buckets.
 * Observers read each part through filtered, deduplicated views of responses. Write calls emit
 * nothing on success, turn failures into error actions on draneVanList, and some chain a reload.
 * Shop and bucket ids go to app preferences, reached by casting through the repository.
 */
package com.selsalix.domain_scan_and_go.product_screen

import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModelImpl.Action.DoNothing
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModelImpl.Action.GetAllUserBuckets
import com.selsalix.domain_scan_and_go.product_screen.ProductScreenModelImpl.Action.GetProductFromBucket
import com.selsalix.repository_scan_and_go.product_screen.ProductScreenRepositoryImpl
import io.reactivex.Observable
import javax.inject.Inject
import persistence.calsalio.product_bucket.ScanGoDraneVanInfoPersistenceImpl
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.domain.core.util.completableToLceState
import ru.ralvodex.friendsclub.domain.core.util.singleToLceState
import ru.ralvodex.friendsclub.domain.entities.calsalio.DraneVan
import calsalio.DraneVanItem
import ru.ralvodex.friendsclub.repository.datamappers.calsalio.toDomain

/**
 * Both parts of the state start as null, so observers get nothing until the first load. Every api
 * or preferences call casts repository to ProductScreenRepositoryImpl, so any other
 * ProductScreenRepository implementation throws ClassCastException on its first request.
 */
class ProductScreenModelImpl @Inject constructor(
    schedulers: AppSchedulers,
    val repository: ProductScreenRepository
) : ReactiveModel<ProductScreenModelImpl.State, ProductScreenModelImpl.Request, ProductScreenModelImpl.Action>(
    ProductScreenModelImpl.State(null, null),
    schedulers
),
    ProductScreenModel {

    /**
     * Each field stays null until an action for it arrives, and afterwards it only ever holds the
     * latest load state for its part.
     */
    data class State(
        val draneVanList: LceStateGeneric<List<DraneVanItem>, Throwable>?,
        val draneVanInfo: LceStateGeneric<List<DraneVan>, Throwable>?
    ) {
        // bucketId, productId, weight and code are never set in this state
        override fun toString(): String =
            "State(bucketId=null, productId=null, weight=null, code=null, draneVanList=" + draneVanList +
                ", draneVanInfo=" + draneVanInfo + ")"
    }

    /**
     * AddedInfo and DeletedInfo reload the bucket afterwards, and CreateBucket reloads the bucket
     * list. ClearBucket and BlockBucket chain no reload.
     */
    sealed class Request {
        /**
         * weight may be null and is passed to addItemToBucket unchanged.
         */
        data class AddedInfo(
            val bucketId: Long,
            val productId: Long,
            val weight: Double?,
            val code: String
        ) : Request()

        data class GetBucket(val bucketId: Long) : Request()
        data class ClearBucket(val bucketId: Long) : Request()
        object GetAllUserBuckets : Request()
        /**
         * id is the item within bucketId. It goes to deleteItemFromBucket as the second argument,
         * after bucketId, which is the reverse of the declaration order.
         */
        data class DeletedInfo(val id: Long, val bucketId: Long) : Request()
        /**
         * shopId is sent to createNewBucket, and the created bucket only shows up through the
         * following bucket list reload.
         */
        data class CreateBucket(val shopId: Long) : Request()
        data class BlockBucket(val bucketId: Long) : Request()
    }

    sealed class Action {
        object DoNothing : Action()
        data class GetAllUserBuckets(
            val product: LceStateGeneric<List<DraneVan>, Throwable>
        ) : Action()

        data class GetProductFromBucket(
            val product: LceStateGeneric<List<DraneVanItem>, Throwable>
        ) : Action()
    }


    /**
     * Each case copies previousState and replaces one field only. For example, GetAllUserBuckets
     * leaves draneVanList as it was, so the two parts never overwrite each other.
     */
    override fun reduce(
        previousState: State,
        action: Action
    ): State {
        // The when covers a sealed class with no else branch, so adding an Action fails to compile
        // until it is handled here.
        return when (action) {
            is Action.GetProductFromBucket -> previousState.copy(
                draneVanList = action.product
            )
            DoNothing -> previousState
            is Action.GetAllUserBuckets -> previousState.copy(
                draneVanInfo = action.product
            )
        }
    }

    /**
     * state is not read here; it is only handed on to the recursive act calls that build the
     * chained reloads.
     */
    override fun act(
        request: Request,
        state: State
    ): Observable<Action> {
        return when (request) {
            is Request.AddedInfo -> (repository as ProductScreenRepositoryImpl).api.addItemToBucket(
                request.bucketId,
                request.productId,
                request.weight,
                request.code
            )
                .toObservable<Action>()
                .onErrorReturn {
                    // Success completes without emitting, so the state stays as it was. A failure
                    // is stored in draneVanList, wrapped in a new Throwable whose cause is
                    // the original error.
                    GetProductFromBucket(
                        LceStateGeneric.error(
                            Throwable(
                                it
                            )
                        )
                    )
                }
                // The bucket is read once the change has landed, not beside it.
                .concatWith(act(Request.GetBucket(request.bucketId), state))

            is Request.DeletedInfo ->
                (repository as ProductScreenRepositoryImpl).api.deleteItemFromBucket(
                    request.bucketId,
                    request.id
                )
                    .toObservable<Action>()
                    .onErrorReturn {
                        // onErrorReturn ends the stream normally, so the concatenated GetBucket
                        // reload still runs after a failure, and its actions can replace this
                        // error in draneVanList.
                        GetProductFromBucket(
                            LceStateGeneric.error(
                                Throwable(
                                    it
                                )
                            )
                        )
                    }
                    .concatWith(act(Request.GetBucket(request.bucketId), state))

            is Request.CreateBucket -> (repository as ProductScreenRepositoryImpl).api.createNewBucket(
                request.shopId
            )
                .toObservable<Action>()
                .onErrorReturn {
                    // A failure to create a bucket is reported in draneVanList, not in
                    // draneVanInfo.
                    GetProductFromBucket(
                        LceStateGeneric.error(
                            Throwable(
                                it
                            )
                        )
                    )
                }
                // The bucket list is read once the creation has landed, not beside it.
                .concatWith(act(Request.GetAllUserBuckets, state))


            is Request.GetBucket -> (repository as ProductScreenRepositoryImpl).api.getAllItemsFromBucket(request.bucketId)
                .map { it.toDomain() }
                .singleToLceState(::GetProductFromBucket)

            is Request.ClearBucket -> {
                (repository as ProductScreenRepositoryImpl).api.clearBucket(request.bucketId)
                    .toObservable<Action>()
                    .onErrorReturn {
                        // With no reload chained, the item list shown before clearing stays in
                        // draneVanList until a GetBucket request is made.
                        GetProductFromBucket(
                            LceStateGeneric.error(
                                Throwable(
                                    it
                                )
                            )
                        )
                    }
            }
            is Request.GetAllUserBuckets -> (repository as ProductScreenRepositoryImpl).api.findAllBucketByUser()
                .map { it.toDomain() }
                .singleToLceState(
                    ::GetAllUserBuckets
                )

            is Request.BlockBucket -> (repository as ProductScreenRepositoryImpl).api.blockingBucket(
                request.bucketId
            )
                .toObservable<Action>()
                .onErrorReturn {
                    // Like ClearBucket, a failure lands in draneVanList and nothing is reloaded on
                    // success.
                    GetProductFromBucket(
                        LceStateGeneric.error(
                            Throwable(
                                it
                            )
                        )
                    )
                }
        }
    }

    /**
     * States are emitted on any change. distinctUntilChanged stops a change to draneVanInfo
     * from re-sending the same list here. Nulls are skipped, so nothing arrives before the first
     * result.
     */
    override fun observeDraneVanList(): Observable<LceStateGeneric<List<DraneVanItem>, Throwable>> {
        return responses
            .filter { it.draneVanList != null }
            .map { it.draneVanList!! }
            .distinctUntilChanged()
    }

    /**
     * Skips nulls and repeats like observeDraneVanList. A new state from a bucket-item
     * request alone emits nothing here.
     */
    override fun observeDraneVanInfo(): Observable<LceStateGeneric<List<DraneVan>, Throwable>> {
        return responses
            .filter { it.draneVanInfo != null }
            .map { it.draneVanInfo!! }
            .distinctUntilChanged()
    }

    /**
     * The result arrives through observeDraneVanInfo.
     */
    override fun loadAllUserBuckets() {
        scheduleRequest(Request.GetAllUserBuckets)
    }

    /**
     * This writes under "INFO_ABOUT_PRODUCT_BUCKET_ID". The cast chain through repository,
     * persistence and preferences throws ClassCastException if any link is a different type.
     */
    override fun saveDraneVanId(bucketId: Long) =
        (((repository as ProductScreenRepositoryImpl).persistence as ScanGoDraneVanInfoPersistenceImpl).preferences as AndroidAppPreferencesImpl)
            .putLong(bucketId, "INFO_ABOUT_PRODUCT_BUCKET_ID")

    /**
     * 0L is passed to getLongSafe together with the key that saveShopId writes.
     */
    override fun getShopId() =
        (((repository as ProductScreenRepositoryImpl).persistence as ScanGoDraneVanInfoPersistenceImpl).preferences as AndroidAppPreferencesImpl)
            .getLongSafe(0L, "INFO_ABOUT_SHOP_ID")

    /**
     * This writes the key that getShopId reads.
     */
    override fun saveShopId(shopId: Long) =
        (((repository as ProductScreenRepositoryImpl).persistence as ScanGoDraneVanInfoPersistenceImpl).preferences as AndroidAppPreferencesImpl)
            .putLong(shopId, "INFO_ABOUT_SHOP_ID")

}
