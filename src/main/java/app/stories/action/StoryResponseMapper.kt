/*
 * Post-processes responses according to kind, reading target as a different object for each kind.
 * Kind 0 is a side effect that returns Unit. Kind 1 returns a Single of the purchase list, and
 * kind 2 returns a CatalogSearchResponse. In the catalog case, shouldCache does not mean storing:
 * true keeps only the response's own products, while false puts the already loaded products in
 * front of them.
 */
package app.stories.action

import io.reactivex.Single
import ru.ralvodex.friendsclub.data.network.models.story.StoryDataNM
import ru.ralvodex.friendsclub.data.storage.db.models.StoryDB
import ru.ralvodex.friendsclub.domain.entities.catalog.search.CatalogSearchResponse
import ru.ralvodex.friendsclub.domain.entities.purchases.FuturePurchaseList
import ru.ralvodex.friendsclub.domain.purchases.PurchasesModelImpl
import ru.ralvodex.friendsclub.repository.datamappers.story.toStory
import ru.ralvodex.friendsclub.repository.purchases.PurchasesRepositoryImpl
import ru.ralvodex.friendsclub.repository.stories.StoriesRepositoryImpl

/**
 * Обработчик ответов:
 * 0 — сохранение story в базу,
 * 1 — будущие покупки,
 * 2 — склейка результатов поиска по каталогу с уже загруженными товарами.
 */
class StoryResponseMapper(
    private val kind: Int,
    private val target: Any?,
    private val shouldCache : Boolean
) : (Any?) -> Any? {

    /**
     * Catalog-case constructor: kind 2, with the products loaded so far as target. A null list is
     * read as empty in invoke.
     */
    constructor(products: List<*>?, shouldCache: Boolean) : this(2, products, shouldCache)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val storiesRepository = target as StoriesRepositoryImpl
                val storyData = p1 as StoryDataNM
                // The StoryDB row is keyed by the story id taken from the response. Nothing is
                // written when shouldCache is false, and Unit is returned either way.
                if(shouldCache)storiesRepository.appDatabase.stories.add(StoryDB(storyData.data.story.id,storyData.toStory()))
                Unit
            }
            1 -> {
                val purchasesModel = target as PurchasesModelImpl
                val list = p1 as FuturePurchaseList
                // toSingleDefault emits the same list once the push completes, so both branches
                // yield a Single of the list. A failed push fails the Single.
                if (shouldCache) (purchasesModel.repository as PurchasesRepositoryImpl).pushPurchaseList(list).toSingleDefault(list)
                else Single.just(list)
            }
            else -> {
                val previousProducts = (target as List<*>?).orEmpty()
                var newCatalogSearchResponse = p1 as CatalogSearchResponse
                val products = newCatalogSearchResponse.content.products ?: emptyList()
                // Example: previous products [a, b] and a new page [c] give a response whose
                // products are [a, b, c], with the new response's categories kept. A null products
                // list counts as empty.
                if (!shouldCache) {
                    val content = newCatalogSearchResponse.content
                    newCatalogSearchResponse = newCatalogSearchResponse.copy(
                        content.copy(newCatalogSearchResponse.content.categories, (previousProducts + products) as List<Nothing>)
                    )
                }
                newCatalogSearchResponse
            }
        }
    }
}
