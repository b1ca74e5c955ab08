/*
 * Adapts two unrelated callbacks to one Function1. The constructor used fixes kind, and invoke
 * forwards the argument, along with the stored target, index and payload, to a static method of
 * the matching class. Kind 0 passes a paging load error to the data source, and kind 1 passes an
 * auth state to the server request.
 */
package app.settings.ui;

import androidx.paging.PagingSource;

import kotlin.jvm.functions.Function1;

import ru.ralvodex.friendsclub.data.network.datasource.ShowcaseDataSource;
import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServerImpl;
import ru.ralvodex.friendsclub.domain.entities.common.AuthState;

public final class LoadErrorHandler implements Function1 {
	/**
	 * Set to 0 by the paging-source constructor and 1 by the server constructor; invoke treats any
	 * value other than 0 as the server case.
	 */
	public final int kind;
	public final Object target;
	public final int index;
	/**
	 * Holds the paging LoadParams for kind 0 and a String for kind 1, and invoke casts it by kind,
	 * so the two must stay paired.
	 */
	public final Object payload;

	public LoadErrorHandler(ShowcaseDataSource target, int index, PagingSource.LoadParams payload) {
		this.kind = 0;
		this.target = target;
		this.index = index;
		this.payload = payload;
	}

	@Override
	public final Object invoke(Object value) {
		switch (kind) {
			case 0:
				ShowcaseDataSource source = (ShowcaseDataSource) this.target;
				PagingSource.LoadParams params = (PagingSource.LoadParams) this.payload;
				// The incoming value must be a Throwable here and an AuthState in the default
				// branch, or the cast throws ClassCastException.
				Throwable error = (Throwable) value;
				return ShowcaseDataSource.handleLoadError(source, index, params, error);
			default:
				return MiddlewareServerImpl.requestServiceEvaluation((MiddlewareServerImpl) this.target, (String) this.payload, index, (AuthState) value);
		}
	}

	public LoadErrorHandler(MiddlewareServerImpl target, String payload, int index) {
		this.kind = 1;
		this.target = target;
		this.payload = payload;
		this.index = index;
	}
}
