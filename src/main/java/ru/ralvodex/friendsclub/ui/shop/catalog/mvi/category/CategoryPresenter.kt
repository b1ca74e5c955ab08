/*
 * Runs the shop catalog category screen as an MVI presenter. getIntents turns model streams into
 * ScreenAction values: the profile and age-verification state, shopping cart changes and live
 * updates, and the category loading state. It also turns view events into actions. reduce folds
 * each action into a new CategoryScreen.ViewState and returns it paired with an optional
 * side-effect lambda. Those lambdas push or pop routes, record the user's majority, mark the
 * camera permission as asked, write cart updates back or schedule a category refresh, and every
 * one of them returns null. The age validation state held in the view state decides whether an
 * alcohol category opens at once or shows the age restriction dialog first.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.mergeWithAction
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseDispatchingMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistence
import ru.ralvodex.friendsclub.data.storage.persistence.PermissionsPersistenceImpl
import ru.ralvodex.friendsclub.data.storage.persistence.UserMajority
import ru.ralvodex.friendsclub.domain.entities.catalog.CatalogScreenContext
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.main.MainCategoryList
import ru.ralvodex.friendsclub.domain.profile.ProfileModel
import ru.ralvodex.friendsclub.domain.shop.catalog.category.CategoryModel
import ru.ralvodex.friendsclub.domain.shop.catalog.category.CategoryModelImpl
import ru.ralvodex.friendsclub.domain.shop.catalog.category.CategoryRequest
import ru.ralvodex.friendsclub.domain.shop.shoppingcart.product.ShoppingCartCatalogModel
import ru.ralvodex.friendsclub.ui.core.utils.SingleEvent
import ru.ralvodex.friendsclub.ui.core.utils.fixedDecimalFormat
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog.state.AlcoholAgeRestrictionDialogState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserProfileAndMajorityToUiTransformer
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Receives its models, resource reader and router by injection. The scheduler set is handed
 * straight to the base presenter. reduce reaches these collaborators through
 * actionsReducer.presenter rather than through its own properties.
 */
class CategoryPresenter @Inject constructor(
  schedulers: AppSchedulers,
  val profileModel: ProfileModel,
  val userProfileAndMajorityToUiTransformer: UserProfileAndMajorityToUiTransformer,
  val shoppingCartModel: ShoppingCartCatalogModel,
  val permissionsPersistence: PermissionsPersistence,
  val categoryModel: CategoryModel,
  val resourceReader: ResourceReader,
  val router: Router<SparRoute, RouteContext>
) : BaseDispatchingMviPresenter<CategoryScreen.View, CategoryScreen.ViewState, ScreenAction>(schedulers) {

  /**
   * Keeps only profile states that are content with a non-null content value, then unwraps them.
   * combineLatest in getIntents emits nothing until every source has emitted, so no
   * UserAgeValidationStateChanged is produced before a loaded profile arrives.
   */
  val profileObservable = profileModel.profileState
    .filter { it.isContent && it.content != null }
    .map { it.content!! }

  /**
   * Built with this presenter as its argument. reduce reads the models, the reader and the router
   * from its presenter property.
   */
  val actionsReducer = ActionsReducer(this)

  /**
   * The screen starts in loading with no content, a grid layout, a cart total of "0" without a
   * placeholder, a hidden age dialog, age validation Minor and no error. isPermissionDialogVisible
   * stays null until a barcode search is requested.
   */
  override fun initialState(): CategoryScreen.ViewState {
    val shoppingCartState = CategoryScreen.ShoppingCartState("0", false)
    val categoryHeaderState = CategoryScreen.CategoryHeaderState(false, null)
    val alcoholAgeDialogState = AlcoholAgeRestrictionDialogState.HIDDEN
    val ageValidationState = UserAgeValidationState.Minor
    val errorState = CategoryScreen.ErrorState.EMPTY
    return CategoryScreen.ViewState(
      isLoading = true,
      isContent = false,
      error = errorState,
      newsError = null,
      shoppingCartState = shoppingCartState,
      isGridCategoryListView = true,
      categoryHeaderState = categoryHeaderState,
      categoryState = null,
      alcoholAgeRestrictionDialogState = alcoholAgeDialogState,
      ageValidationState = ageValidationState,
      isPermissionDialogVisible = null,
      isCameraPermissionSettingsDialogVisible = false
    )
  }

  override fun getIntents(): List<Observable<out ScreenAction>> {
    // The three-way combineLatest emits whenever the profile, the majority or the
    // passed-verification flag changes, once all three have emitted. mergeWithAction attaches a
    // call to updateUserPassedAgeVerificationState. The categories stream is paired with a
    // scheduled Refresh request. The camera-denied intent takes the latest permissionStream value
    // through withLatestFrom, so denials that arrive before that stream's first value are dropped.
    return listOf(
      Observable
        .combineLatest(
          profileObservable,
          profileModel.userMajorityState,
          profileModel.userPassedAgeVerificationState,
          Function3 { profile, majority, passedAgeVerification ->
            userProfileAndMajorityToUiTransformer.transform(profile, majority, passedAgeVerification)
          })
        .map(::UserAgeValidationStateChanged)
        .mergeWithAction { profileModel.updateUserPassedAgeVerificationState() },
      shoppingCartModel.shoppingCartChanges
        .map(::ShoppingCartUpdated),
      (categoryModel as CategoryModelImpl).categories
        .map(::CategoryState)
        .mergeWithAction { categoryModel.scheduleRequest(CategoryRequest.Refresh) },
      shoppingCartModel.shoppingCartUpdates
        .map(::ShoppingCartLiveUpdated),
      intent(CategoryScreen.View::categoryClicks)
        .map(::OpenCategory),
      intent(CategoryScreen.View::shoppingCartClicks)
        .map { OpenShoppingCart },
      intent(CategoryScreen.View::searchClicks)
        .map { SearchClicked },
      intent(CategoryScreen.View::refreshClicks)
        .map { Refresh },
      intent(CategoryScreen.View::newsErrorClearClicks)
        .map { NewsErrorClear },
      intent(CategoryScreen.View::categoryViewTypeChanges)
        .map { CategoryViewTypeChange },
      intent { it.dialogsDismissed() }
        .map { DialogsDismissed },
      intent { it.back() }
        .map { Back },
      intent { it.ageVerificationDialogPositiveClicks() }
        .map { AgeVerificationDialogPositiveButton },
      intent { it.ageVerificationDialogNegativeClicks() }
        .map { AgeVerificationDialogNegativeButton },
      intent { it.sectionUnavailablePositiveClicks() }
        .map { SectionUnavailablePositiveButton },
      intent { it.barcodeSearchClicks() }
        .map { BarcodeSearchClicked },
      intent { it.cameraPermissionGranted() }
        .map { CameraPermissionGranted },
      intent { it.cameraPermissionDenied() }
        .withLatestFrom((permissionsPersistence as PermissionsPersistenceImpl).permissionStream,
          BiFunction<Unit, Boolean, ScreenAction> { _, permissionGranted -> CameraPermissionDenied(permissionGranted) }),
      intent { it.cameraPermissionDialogDismissed() }
        .map { CameraPermissionDialogDismissed }
    )
  }

  /**
   * Each branch returns the next state and either null or a lambda to run as a side effect. Router
   * calls such as push, back and popTo are made while reducing and return functions. The lambdas
   * only invoke those functions, so navigation happens when the side effect runs.
   */
  override fun reduce(
    previousState: CategoryScreen.ViewState,
    action: ScreenAction
  ): Pair<CategoryScreen.ViewState, (() -> ScreenAction?)?> {
    val presenter = actionsReducer.presenter
    val reader = presenter.resourceReader
    val appRouter = presenter.router
    return when (action) {
      is AgeVerificationDialogNegativeButton -> {
        // Clears the whole dialog state back to HIDDEN. The side effect then records the user as
        // MINOR and asks the profile model to update its passed-verification state, without
        // navigating.
        val newState = previousState.copy(
          alcoholAgeRestrictionDialogState = AlcoholAgeRestrictionDialogState.HIDDEN
        )
        newState to {
          presenter.profileModel.setUserMajority(UserMajority.MINOR)
          presenter.profileModel.updateUserPassedAgeVerificationState()
          null
        }
      }
      is AgeVerificationDialogPositiveButton -> {
        // The state change matches the negative button, but the side effect records ADULT and then
        // navigates to the category the dialog was shown for.
        val newState = previousState.copy(
          alcoholAgeRestrictionDialogState = AlcoholAgeRestrictionDialogState.HIDDEN
        )
        newState to {
          presenter.profileModel.setUserMajority(UserMajority.ADULT)
          presenter.profileModel.updateUserPassedAgeVerificationState()
          // Reads the category context and id from previousState, because newState has already
          // reset the dialog to Hidden. They are set when OpenCategory shows the dialog through
          // its 2, 3 branch.
          val (_, _, _, _, _, _, categoryContext) = previousState.alcoholAgeRestrictionDialogState
          // itemId is only filled by the OpenCategory dialog branch that passes the category
          // context and id. Otherwise it keeps whatever the previous dialog state held.
          val categoryId = previousState.alcoholAgeRestrictionDialogState.itemId
          // PROMOTION and PRODUCT open the product list with the promotion flag; for example,
          // PROMOTION with id 42 gives ShopProductList(42, true). Every other context, including
          // NONE and ADD_PRODUCT, opens ShopSubCategory here.
          val route = when (categoryContext) {
            CatalogScreenContext.PROMOTION,
            CatalogScreenContext.PRODUCT ->
              SparRoute.ShopProductList(categoryId, categoryContext == CatalogScreenContext.PROMOTION)
            else -> SparRoute.ShopSubCategory(categoryId)
          }
          appRouter.push(route).invoke()
          null
        }
      }
      is Back -> {
        // back() is called during reduce and the state stays unchanged. Only the returned function
        // runs later, in the side effect.
        val routerWrapper = appRouter.back()
        previousState to {
          routerWrapper.invoke()
          null
        }
      }
      is BarcodeSearchClicked ->
        previousState.copy(isPermissionDialogVisible = SingleEvent(true)) to null
      is CameraPermissionDenied -> {
        // The flag comes from permissionStream in getIntents. While it is false, a denial leaves
        // the state as it is and only marks the permission as asked. Once it is true, the next
        // denial shows the settings dialog instead.
        if (!action.isCameraPermissionAsked) {
          previousState to {
            (presenter.permissionsPersistence as PermissionsPersistenceImpl).markCameraPermissionAsked()
            null
          }
        } else {
          previousState.copy(isCameraPermissionSettingsDialogVisible = true) to null
        }
      }
      is CameraPermissionDialogDismissed ->
        previousState.copy(isCameraPermissionSettingsDialogVisible = false) to null
      is CameraPermissionGranted -> {
        // Closes the settings dialog and navigates to barcode search for the online shop. The
        // route function is created now and invoked in the side effect.
        val newState = previousState.copy(isCameraPermissionSettingsDialogVisible = false)
        val route = appRouter.push(SparRoute.BarcodeSearch(SparRoute.BarcodeSearch.ShopId.online))
        newState to {
          route.invoke()
          null
        }
      }
      is CategoryState -> {
        val state = action.state
        // This is a nullable cast, so missing content gives a null viewModel rather than an
        // exception.
        val viewModel = state.content as MainCategoryList?
        val newState = when {
          // Loading takes precedence over the other cases. It clears both the error and the
          // category list, so the view shows only the loading state.
          state.isLoading -> previousState.copy(
            isLoading = true,
            isContent = false,
            error = CategoryScreen.ErrorState.EMPTY,
            categoryState = null
          )
          // Both the content flag and a non-null viewModel are required. A content state without a
          // MainCategoryList falls through to the error branch below. On success, the grid
          // setting, switcher visibility and title all come from the model.
          state.isContent && viewModel != null -> previousState.copy(
            isLoading = false,
            isContent = true,
            error = CategoryScreen.ErrorState.EMPTY,
            isGridCategoryListView = viewModel.isGridListView,
            categoryHeaderState = CategoryScreen.CategoryHeaderState(
              isSwitcherVisible = viewModel.isSwitcherVisible,
              title = viewModel.title
            ),
            categoryState = CategoryScreen.CategoryState(
              categoryList = viewModel.categories,
              categoryPromo = viewModel.promo
            )
          )
          else -> {
            // Uses the throwable's message when the error is a Throwable with a non-null message.
            // In every other case it uses the fallback resource string.
            val errorMessage = (state.error as? Throwable)?.message ?: reader.getString(2131953589)
            previousState
              .copy(
                isLoading = false,
                isContent = false,
                error = CategoryScreen.ErrorState(
                  isError = true,
                  errorMessage = errorMessage
                ),
                categoryState = null
              )
          }
        }
        // Category state changes never trigger a side effect.
        newState to null
      }
      is CategoryViewTypeChange ->
        previousState.copy(isGridCategoryListView = !previousState.isGridCategoryListView) to null
      is DialogsDismissed ->
        previousState.copy(
          alcoholAgeRestrictionDialogState = previousState.alcoholAgeRestrictionDialogState.copy(
            isVisible = false
          )
        ) to null
      is NewsErrorClear ->
        previousState.copy(newsError = null) to null
      is OpenCategory -> {
        val category = action.category
        // Picks the navigation lambda from the category context. NONE and ADD_PRODUCT give null,
        // so tapping such a category changes nothing and navigates nowhere. The route is pushed
        // only if that lambda is later returned and run.
        val invokeFunction: (() -> ScreenAction?)? = when (category.context) {
          CatalogScreenContext.SUBCATEGORY -> {
            val route = appRouter.push(SparRoute.ShopSubCategory(category.id))
            val command: () -> ScreenAction? = {
              route.invoke()
              null
            }
            command
          }
          CatalogScreenContext.PROMOTION,
          CatalogScreenContext.PRODUCT -> {
            val isPromotion = category.context == CatalogScreenContext.PROMOTION
            val route = appRouter.push(SparRoute.ShopProductList(category.id, isPromotion))
            val command: () -> ScreenAction? = {
              route.invoke()
              null
            }
            command
          }
          CatalogScreenContext.NONE,
          CatalogScreenContext.ADD_PRODUCT -> null
        }
        if (category.isAlcohol) {
          // copy keeps every dialog field that is not passed positionally, so unspecified fields
          // carry over from the previous dialog state.
          val alcoholDialogState = previousState.alcoholAgeRestrictionDialogState
          // Ordinal 0 opens the category; the other ordinals show the age restriction dialog instead
          when (previousState.ageValidationState.ordinal) {
            0 -> previousState to invokeFunction
            // Shows the dialog using only the first five positional fields. The category context
            // and itemId are not passed, so they stay as they were in the previous dialog state,
            // and no navigation lambda is returned.
            1 ->
              previousState.copy(
                alcoholAgeRestrictionDialogState = alcoholDialogState.copy(
                  true,
                  AlcoholAgeRestrictionDialogState.Type.AgeRestriction,
                  reader.getString(2131952266),
                  reader.getString(2131952264),
                  reader.getString(2131952265)
                )
              ) to null
            // Fills all seven fields, including the category context and id. The positive-button
            // branch reads these from the previous state to choose its route.
            2, 3 ->
              previousState.copy(
                alcoholAgeRestrictionDialogState = alcoholDialogState.copy(
                  true,
                  AlcoholAgeRestrictionDialogState.Type.AgeRestriction,
                  reader.getString(2131952254),
                  reader.getString(2131952251),
                  reader.getString(2131952253),
                  reader.getString(2131952252),
                  category.context,
                  category.id
                )
              ) to null
            else -> throw NoWhenBranchMatchedException()
          }
        } else {
          // Non-alcohol categories use the navigation lambda chosen above directly. It is null for
          // NONE and ADD_PRODUCT.
          previousState to invokeFunction
        }
      }
      is OpenShoppingCart -> {
        // Opens the shopping cart route with a null argument. The route function is created during
        // reduce and invoked in the side effect.
        val invokeFunction = appRouter.push(SparRoute.ShoppingCart(null))
        previousState to {
          invokeFunction.invoke()
          null
        }
      }
      is Refresh ->
        previousState to {
          (presenter.categoryModel as CategoryModelImpl).scheduleRequest(CategoryRequest.Refresh)
          null
        }
      is SearchClicked -> {
        // If a Search route is already on the stack, the router pops back to it, so repeated
        // search clicks do not stack several search screens. Otherwise it pushes a new one.
        val search = SparRoute.Search(null)
        val function = if (appRouter.hasRoute(search)) {
          appRouter.popTo(SparRoute.Search(null))
        } else {
          appRouter.push(SparRoute.Search(null))
        }
        previousState to {
          function.invoke()
          null
        }
      }
      is SectionUnavailablePositiveButton -> {
        // Unlike DialogsDismissed, which only clears isVisible and keeps the stored context and
        // id, this resets the whole dialog state to HIDDEN.
        val newState = previousState.copy(
          alcoholAgeRestrictionDialogState = AlcoholAgeRestrictionDialogState.HIDDEN
        )
        newState to null
      }
      is ShoppingCartLiveUpdated ->
        previousState to {
          // The view state is left as it is. The live cart is only handed back to the shopping
          // cart model through its updateShoppingCartState method.
          presenter.shoppingCartModel.updateShoppingCartState(action.shoppingCart)
          null
        }
      is ShoppingCartUpdated -> {
        val shoppingCart = action.shoppingCart
        // Missing amounts count as zero. For example, a total of 1500 with a discount of 200 gives
        // 1300, which is passed to fixedDecimalFormat.
        val totalPrice = shoppingCart.totalPrice?.amount ?: BigDecimal.ZERO
        val totalDiscount = shoppingCart.discountTotalPrice?.amount ?: BigDecimal.ZERO
        val subtotal = totalPrice.subtract(totalDiscount)
        // Only the formatted total changes. showPlaceholder is carried over, and since it starts
        // as false and no branch here sets it, it stays false within this presenter.
        previousState.copy(
          shoppingCartState = CategoryScreen.ShoppingCartState(
            totalPrice = fixedDecimalFormat.format(subtotal),
            showPlaceholder = previousState.shoppingCartState.showPlaceholder
          )
        ) to null
      }
      is UserAgeValidationStateChanged ->
        previousState.copy(ageValidationState = action.userAgeValidationState) to null
    }
  }

}
