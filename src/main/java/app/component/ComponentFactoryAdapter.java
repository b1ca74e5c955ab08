/*
 * A Firebase ComponentFactory whose create method dispatches on type. Type 0 hands the stored
 * Component to ComponentMonitor under the given name. Any other type passes a library version
 * extractor to LibraryVersionComponent. Because source is cast only inside create, a type and
 * source that do not match are accepted by the constructor but throw ClassCastException when the
 * container first builds the component.
 */
package app.component;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.tracing.ComponentMonitor;

public final class ComponentFactoryAdapter implements ComponentFactory {

    public final int type;
    public final String name;
    /**
     * Its expected class depends on type: a Component for type 0, a VersionExtractor for every
     * other type.
     */
    public final Object source;

    public ComponentFactoryAdapter(int type, String name, Object source) {
        this.type = type;
        this.name = name;
        this.source = source;
    }

    @Override
    public Object create(ComponentContainer container) {
        // Any type other than 0 takes the version-extractor path, not just type 1.
        switch (type) {
            case 0:
                // source is a component whose creation is traced under the given name
                return ComponentMonitor.a(name, ((Component<?>) source), container);
            default:
                // source extracts the version of the named library
                return LibraryVersionComponent.a(name, ((LibraryVersionComponent.VersionExtractor<?>) source), container);
        }
    }
}
