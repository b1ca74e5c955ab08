package mapping

import androidx.paging.PagingSource
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.ralvodex.friendsclub.data.network.models.pagination.PageableNM
import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewareShowcaseResponseNM

class MappingFunctionTest {

    /**
     * A showcase page names its neighbours for the pager: none before the first page and none
     * after the last one (45 items at 20 a page make 3 pages).
     */
    @Test
    fun showcasePageKeysStopAtTheFirstAndTheLastPage() {
        val response = MiddlewareShowcaseResponseNM(emptyList(), PageableNM(1, 20, 45))

        val first = MappingFunction(1, 4)(response) as PagingSource.LoadResult.Page<*, *>
        val last = MappingFunction(3, 4)(response) as PagingSource.LoadResult.Page<*, *>

        assertEquals(null to 2, first.prevKey to first.nextKey)
        assertEquals(2 to null, last.prevKey to last.nextKey)
    }
}
