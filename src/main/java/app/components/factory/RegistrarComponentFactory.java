/*
 * Builds a component for a component container by handing the container to one static registrar
 * method, chosen by an integer fixed at construction. Each instance keeps a single selector for
 * its lifetime, so the same class can back several registrations.
 */
package app.components.factory;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;

// One factory shared by several registrars; the selector picks which component to build.
public final class RegistrarComponentFactory implements ComponentFactory {
    /**
     * Values 0 to 8 map to distinct registrar methods; any other value, including a negative one,
     * falls to the default branch.
     */
    public final int selector;

    public RegistrarComponentFactory(int selector) {
        this.selector = selector;
    }

    @Override
    public Object create(ComponentContainer container) {
        // Example: selector 4 passes the container to ExecutorsRegistrar.e and returns whatever
        // that call builds, unchanged.
        switch (selector) {
            case 0: return TransportRegistrar.c(container);
            case 1: return TransportRegistrar.b(container);
            case 2: return TransportRegistrar.a(container);
            case 3: return ExecutorsRegistrar.g(container);
            case 4: return ExecutorsRegistrar.e(container);
            case 5: return ExecutorsRegistrar.a(container);
            case 6: return ExecutorsRegistrar.d(container);
            case 7: return FirebaseDynamicLinkRegistrar.a(container);
            case 8: return FirebaseInstallationsRegistrar.a(container);
            default: return DefaultUserAgentPublisher.a(container);
        }
    }
}
