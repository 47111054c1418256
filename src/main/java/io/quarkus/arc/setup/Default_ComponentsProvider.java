/*
 * Builds the bean list that the container starts from. Most beans are singletons that, when first
 * created, look up ArcRecorder.supplierMap under their own id and take the instance that supplier
 * gives. Two beans compute their instance directly: one from the generated Config, one from a new
 * context propagation provider. Every bean is resolved through the active Singleton context, so
 * its supplier runs once and later lookups get the stored instance.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Arc;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider;
import io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

import org.eclipse.microprofile.context.ManagedExecutor;
import org.eclipse.microprofile.context.ThreadContext;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.optaplanner.core.config.solver.SolverConfig;
import org.optaplanner.core.config.solver.SolverManagerConfig;
import org.optaplanner.quarkus.config.OptaPlannerRuntimeConfig;

/**
 * The beans of the container: one singleton per supplier that the startup tasks publish, its instance taken from
 * {@link ArcRecorder#supplierMap} under the bean's id, and the two beans those suppliers look up.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    @Override
    public Components getComponents() {
        // These ids must match the keys ApplicationImpl passes to initStaticSupplierBeans and
        // initRuntimeSupplierBeans; List.of makes the list immutable.
        List<InjectableBean<?>> beans = List.of(
                supplied("basic-auth", BasicAuthenticationMechanism.class),
                supplied("managed-executor", ManagedExecutor.class),
                supplied("session-factory", SessionFactory.class),
                supplied("session", Session.class),
                supplied("solver-config", SolverConfig.class),
                supplied("solver-manager-config", SolverManagerConfig.class),
                new SupplierBean<>("optaplanner-runtime-config", OptaPlannerRuntimeConfig.class,
                        () -> Config.OptaPlannerRuntimeConfig),
                new SupplierBean<>("thread-context", ThreadContext.class,
                        () -> new SmallRyeContextPropagationProvider().getAllThreadContext()));
        // Only the bean list is filled; the other three arguments are empty.
        return new Components(beans, List.of(), List.of(), Map.of());
    }

    /**
     * The lambda captures the id, not a supplier, so the map is read only when the bean is
     * created, not when this list is built. That lets basic-auth, which ApplicationImpl publishes
     * only after initContainer, work as long as it is first requested after that. If no supplier
     * is under the id by then, get(id) returns null and creation throws NullPointerException.
     */
    private static <T> SupplierBean<T> supplied(String id, Class<T> type) {
        return new SupplierBean<>(id, type, () -> ArcRecorder.supplierMap.get(id).get());
    }

    /**
     * A singleton bean of one type whose instance comes from a supplier.
     */
    static final class SupplierBean<T> implements InjectableBean<T> {

        private final String id;
        private final Class<T> type;
        private final Supplier<?> supplier;

        SupplierBean(String id, Class<T> type, Supplier<?> supplier) {
            this.id = id;
            this.type = type;
            this.supplier = supplier;
        }

        @Override
        public String getIdentifier() {
            return id;
        }

        @Override
        public Set<Type> getTypes() {
            // A lookup matches only the declared type or Object, not the type's supertypes or
            // other interfaces.
            return Set.of(type, Object.class);
        }

        @Override
        public Class<?> getBeanClass() {
            return type;
        }

        @Override
        public Class<Singleton> getScope() {
            return Singleton.class;
        }

        @Override
        public T create(CreationalContext<T> creationalContext) {
            // type.cast throws ClassCastException if the supplier returns another type, and passes
            // null through.
            return type.cast(supplier.get());
        }

        @Override
        public T get(CreationalContext<T> creationalContext) {
            return Arc.container().getActiveContext(Singleton.class).get(this, creationalContext);
        }
    }
}
