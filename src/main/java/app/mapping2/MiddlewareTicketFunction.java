/*
 * A Kotlin Function1 with two constructors, each of which fixes its index: the TicketType
 * constructor sets 1 and the tag-string constructor sets 0. On invoke, the TicketType form asks
 * the middleware server for one showcase page using the stored offset and limit and returns the
 * server's result; the auth state argument is not read.
 */
package app.mapping2;

import kotlin.jvm.functions.Function1;

import ru.ralvodex.friendsclub.data.network.servers.MiddlewareServerImpl;
import ru.ralvodex.friendsclub.domain.entities.common.AuthState;
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType;

public final class MiddlewareTicketFunction implements Function1 {

    public MiddlewareTicketFunction(MiddlewareServerImpl server, int offset, int limit, TicketType ttype) {
        super();
        this.index = 1;
        this.server = server;
        this.offset = offset;
        this.limit = limit;
        this.typeOrTag = ttype;
    }

    public MiddlewareTicketFunction(MiddlewareServerImpl server, String tagstr, int offset, int limit) {
        super();
        this.index = 0;
        this.server = server;
        this.typeOrTag = tagstr;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object authState) {
        switch (this.index) {
            case 0:
                throw new UnsupportedOperationException("the server has no favourites page by tag");
            default:
                // typeOrTag is cast to TicketType here, which holds only for objects built with
                // the TicketType constructor.
                return server.fetchShowcase(offset, limit, (TicketType) typeOrTag);
        }
    }

    public final int index;
    public final MiddlewareServerImpl server;
    public final int offset;
    public final int limit;
    // A tag string for index 0, a TicketType otherwise
    public final Object typeOrTag;
}
