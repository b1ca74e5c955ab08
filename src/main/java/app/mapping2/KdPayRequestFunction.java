/*
 * A Kotlin Function1 that stores a server plus the date, limit and two text arguments for
 * getStories, and issues that call each time it is invoked.
 */
package app.mapping2;

import kotlin.jvm.functions.Function1;

import ru.ralvodex.friendsclub.data.network.servers.KdPayServerImpl;
import ru.ralvodex.friendsclub.domain.entities.common.AuthState;

public final class KdPayRequestFunction implements Function1 {

    public KdPayRequestFunction(KdPayServerImpl server, String date, int limit, String firstText, String secondText) {
        super();
        this.server = server;
        this.date = date;
        this.limit = limit;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public final Object invoke(Object obj) {
        // The invoke argument is ignored. The stored values are passed as date, firstText, limit,
        // secondText, an order that differs from the constructor's.
        return server.getStories(
                date, firstText, limit, secondText);
    }

    public final KdPayServerImpl server;
    public final String date;
    public final int limit;
    public final String firstText;
    public final String secondText;
}
