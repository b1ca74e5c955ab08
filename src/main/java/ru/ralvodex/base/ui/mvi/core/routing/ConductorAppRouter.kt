package ru.ralvodex.base.ui.mvi.core.routing

import android.app.Activity
import android.view.ViewGroup
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import javax.inject.Inject
import ru.ralvodex.base.core.annotations.RouterScreenFactory
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.R
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import timber.log.Timber
import com.bluelinelabs.conductor.Router as ConductorRouter

/**
 * [Router] over the Conductor router of the activity. Each route becomes a controller through
 * screenKeyFactory; the controller's transaction is tagged with the route's path, so the back
 * stack can be searched by route.
 *
 * Every navigation method returns a command: nothing happens until it is invoked, on the main
 * thread, after [attach].
 */
class ConductorAppRouter @Inject constructor(
    @RouterScreenFactory private val screenKeyFactory: (Route) -> ScreenKey
) : Router<Route, RouteContext> {

    lateinit var conductorRouter: ConductorRouter
        private set

    /**
     * Route path of each controller opened through this router, by controller instance id.
     */
    val routeNames = mutableMapOf<String, String>()

    val routeObservers = mutableListOf<RouteObserver>()

    /**
     * Attaches to the content frame of the activity's layout (inside the frame that takes the
     * window insets). A router left from before a configuration change is found again by
     * Conductor, with its back stack.
     */
    fun attach(activity: Activity) {
        conductorRouter = Conductor.attachRouter(
            activity,
            activity.findViewById<ViewGroup>(R.id.content)!!,
            null
        )
        conductorRouter.addChangeListener(object : ControllerChangeHandler.ControllerChangeListener {
            override fun onChangeStarted(
                to: Controller?,
                from: Controller?,
                isPush: Boolean,
                container: ViewGroup,
                handler: ControllerChangeHandler
            ) {
                val fromPath = from?.let { routeNames[it.instanceId] }
                val toPath = to?.let { routeNames[it.instanceId] }
                routeObservers.forEach { it.onRouteChanged(fromPath, toPath) }
            }

            override fun onChangeCompleted(
                to: Controller?,
                from: Controller?,
                isPush: Boolean,
                container: ViewGroup,
                handler: ControllerChangeHandler
            ) {
                // Names of controllers that left the back stack are no longer needed
                val ids = conductorRouter.backstack.map { it.controller.instanceId }
                routeNames.keys.retainAll(ids)
            }
        })
    }

    /**
     * Path of the route on top of the back stack, or null when it is empty.
     */
    fun currentRouteKey(): String? = conductorRouter.backstack.lastOrNull()?.tag()

    /**
     * Builds the route's controller under the parent scope of context. With animated, the
     * transition of context (horizontal when there is no context) is used for push and pop.
     */
    fun createTransaction(route: Route, context: RouteContext?, animated: Boolean): RouterTransaction {
        val controller = screenKeyFactory(route).buildController(context?.parentScopeName)
        val transaction = RouterTransaction.with(controller).tag(pathOf(route))
        val transitionType = context?.transitionType ?: RouterTransitionType.Horizontal
        if (animated && transitionType == RouterTransitionType.Horizontal) {
            transaction
                .pushChangeHandler(HorizontalChangeHandler())
                .popChangeHandler(HorizontalChangeHandler())
        }
        return transaction
    }

    /**
     * Unless force, a route already on top is not pushed again (a double click).
     */
    override fun push(route: Route, context: RouteContext?, force: Boolean): () -> Unit = {
        val path = pathOf(route)
        if (force || currentRouteKey() != path) {
            val transaction = createTransaction(route, context, true)
            routeNames[transaction.controller.instanceId] = path
            conductorRouter.pushController(transaction)
        } else {
            Timber.i("Probably has been double click, ignoring 'push' for path $path")
        }
    }

    override fun replace(route: Route, context: RouteContext?): () -> Unit = {
        val transaction = createTransaction(route, context, true)
        routeNames[transaction.controller.instanceId] = pathOf(route)
        conductorRouter.replaceTopController(transaction)
    }

    /**
     * Clears the back stack and opens route; ignored when route is already on top.
     */
    override fun setRoot(route: Route, context: RouteContext?): () -> Unit = {
        val path = pathOf(route)
        if (currentRouteKey() != path) {
            val transaction = createTransaction(route, context, true)
            routeNames[transaction.controller.instanceId] = path
            conductorRouter.setRoot(transaction)
        } else {
            Timber.i("Probably has been double click, ignoring 'setRoot' for path $path")
        }
    }

    /**
     * Pops back to the last screen of route's path; when there is none (a screen opened as the
     * root), route opens as the root, so leaving a flow still reaches where it leads.
     */
    override fun popTo(route: Route): () -> Unit = {
        val backstack = conductorRouter.backstack.dropLastWhile { it.tag() != pathOf(route) }
        if (backstack.isNotEmpty()) {
            conductorRouter.setBackstack(backstack, HorizontalChangeHandler(200, true))
        } else {
            Timber.d("popTo(${route.javaClass.simpleName}): no such route found, opening it as the root")
            setRoot(route, null).invoke()
        }
    }

    override fun popToRoot(): () -> Unit = {
        val backstack = conductorRouter.backstack
        if (backstack.isNotEmpty()) {
            conductorRouter.setBackstack(backstack.take(1), HorizontalChangeHandler(200, true))
        } else {
            Timber.d("failed to popToRoot")
        }
    }

    /**
     * Closes the whole flow at once: the signed-in home, on its card tab, becomes the only screen.
     */
    fun closeFlow() = setRoot(SparRoute.AuthorizedTabs, null).invoke()

    /**
     * Closes the top screen; the root screen is never popped.
     */
    override fun back(): () -> Unit = {
        if (conductorRouter.backstackSize > 1) {
            conductorRouter.popCurrentController()
        }
    }

    /**
     * Cuts the back stack after its last screen whose path passes popToLastPathWhere (all of it
     * when none does) and pushes route on what is left.
     */
    fun openRoute(route: Route, popToLastPathWhere: (String) -> Boolean): () -> Unit =
        openRoutes(listOf(RouteData(route, null)), popToLastPathWhere)

    /**
     * As [openRoute], pushing the routes in their order; the last one's transition is shown.
     */
    fun openRoutes(
        routes: List<RouteData<Route, RouteContext>>,
        popToLastPathWhere: (String) -> Boolean
    ): () -> Unit = {
        val transactions = routes.map { (route, context) ->
            createTransaction(route, context, true).also {
                routeNames[it.controller.instanceId] = pathOf(route)
            }
        }
        val backstack = conductorRouter.backstack.dropLastWhile { !popToLastPathWhere(it.tag()!!) }
        conductorRouter.setBackstack(backstack + transactions, transactions.last().pushChangeHandler())
    }

    override fun navigationCommand(route: Route, removeWhere: (String) -> Boolean): () -> Unit = {
        val transaction = createTransaction(route, null, true)
        routeNames[transaction.controller.instanceId] = pathOf(route)
        val backstack = conductorRouter.backstack.filterNot { removeWhere(it.tag()!!) }
        conductorRouter.setBackstack(backstack + transaction, transaction.pushChangeHandler())
    }

    override fun hasRoute(route: Route): Boolean =
        conductorRouter.backstack.any { it.tag() == pathOf(route) }

    private fun pathOf(route: Route): String = (route as SparRoute).path
}
