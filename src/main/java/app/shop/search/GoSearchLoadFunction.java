/*
 * Starts a data load for GoSearchPresenter when invoked. Code 0 queues a category fetch on the
 * catalog model, and any other code runs a query search through the search model. Both branches
 * return Unit.INSTANCE.
 */
package app.shop.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.domain.shop.catalog.main.Request;
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl;
import ru.ralvodex.friendsclub.domain.shop.search.main.SearchMainModelImpl;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.search.GoSearchPresenter;

public final class GoSearchLoadFunction implements Function0 {
  public final GoSearchPresenter presenter;
  public final int code;

  public GoSearchLoadFunction(GoSearchPresenter presenter, int code) {
    this.code = code;
    this.presenter = presenter;
  }

  @Override
  public final Object invoke() {
    switch (code) {
      case 0:
        SparGoCatalogModelImpl sparGoCatalogModel = (SparGoCatalogModelImpl) presenter.sparGoCatalogModel;

        // FetchCategories is a singleton request, so every call queues the same object.
        Request instance2 = Request.FetchCategories.INSTANCE;
        sparGoCatalogModel.scheduleRequest(instance2);

        return Unit.INSTANCE;

      default:
        GoSearchPresenter presenter = this.presenter;
        String text = presenter.params.getQuery();
        // A null query from params skips the search entirely. An empty string is not filtered out
        // and is still searched, with 1 as the first argument.
        if (text != null) {
          SearchMainModelImpl searchMainModel = (SearchMainModelImpl) presenter.searchMainModel;
          searchMainModel.searchByQuery(1, text);
        }

        return Unit.INSTANCE;
    }
  }
}
