package util.task

import com.airbnb.epoxy.paging3.PagedListModelCache
import java.util.concurrent.Executor

class HandlerExecutor(
    val extra: PagedListModelCache<*>,
    val type: Int
) : Executor {

    /**
     * Every type posts the command through extra.modelBuildingHandler, so type never changes
     * behaviour.
     */
    override fun execute(command: Runnable) {
        when (type) {
            0 -> extra.modelBuildingHandler.post(command)
            else -> extra.modelBuildingHandler.post(command)
        }
    }
}
