/*
 * Lazy proxy for PanacheEntity. Each overridden method, whether it comes from Object,
 * PanacheEntity, PanacheEntityBase or HibernateProxy, calls
 * ProxyConfiguration.InterceptorDispatcher.intercept. The call passes the matching reflective
 * Method, the arguments packed into an array, a default value and the interceptor field. The
 * Method objects are resolved once, in the static initializer. The interceptor is set only through
 * $$_hibernate_set_interceptor, so a call made before that passes null. Any throwable from a
 * forwarded call is rethrown unwrapped.
 */
package io.quarkus.hibernate.orm.panache;

import java.lang.reflect.Method;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.LazyInitializer;
import org.hibernate.proxy.ProxyConfiguration;

public class PanacheEntity$HibernateProxy$dyHUVn4Y extends PanacheEntity
        implements HibernateProxy, ProxyConfiguration {

    /**
     * The interceptor that every forwarding method hands to intercept; starts as null and is
     * written only by $$_hibernate_set_interceptor.
     */
    private ProxyConfiguration.Interceptor $$_hibernate_interceptor;

    /**
     * One Method per forwarded call, resolved once in the static block; the Method passed to
     * intercept identifies which call is being made.
     */
    private static final Method persistMethod;

    private static final Method getHibernateLazyInitializerMethod;

    private static final Method toStringMethod;

    private static final Method equalsMethod;

    private static final Method getIdMethod;

    private static final Method cloneMethod;

    private static final Method persistAndFlushMethod;

    private static final Method isPersistentMethod;

    private static final Method writeIdMethod;

    private static final Method setIdMethod;

    private static final Method readIdMethod;

    private static final Method writeReplaceMethod;

    private static final Method deleteMethod;

    private static final Method hashCodeMethod;

    static {
        try {
            // getMethod finds only public methods, so each lookup uses a type that exposes the
            // method publicly; clone is protected on Object, hence getDeclaredMethod below.
            persistMethod = PanacheEntityBase.class.getMethod("persist");
            getHibernateLazyInitializerMethod = HibernateProxy.class.getMethod("getHibernateLazyInitializer");

            toStringMethod = PanacheEntity.class.getMethod("toString");
            equalsMethod = Object.class.getMethod("equals", Object.class);
            getIdMethod = PanacheEntity.class.getMethod("getId");
            cloneMethod = Object.class.getDeclaredMethod("clone");
            hashCodeMethod = Object.class.getMethod("hashCode");
            isPersistentMethod = PanacheEntityBase.class.getMethod("isPersistent");
            // The Long.class parameter type must match the declared signature, or getMethod throws
            // NoSuchMethodException.
            writeIdMethod = PanacheEntity.class.getMethod("$$_hibernate_write_id", Long.class);
            setIdMethod = PanacheEntity.class.getMethod("setId", Long.class);
            persistAndFlushMethod = PanacheEntityBase.class.getMethod("persistAndFlush");
            readIdMethod = PanacheEntity.class.getMethod("$$_hibernate_read_id");
            writeReplaceMethod = HibernateProxy.class.getMethod("writeReplace");
            deleteMethod = PanacheEntityBase.class.getMethod("delete");
        } catch (Throwable e) {
            // A failed lookup is thrown out of the static block, so the class fails to initialize
            // instead of leaving a final Method unset.
            throw rethrow(e);
        }
    }

    @Override
    public int hashCode() {
        try {
            // Primitive results get 0 or false as the default argument, and reference or void
            // results get null; the cast unboxes intercept's result, so a null coming back here
            // would throw NullPointerException.
            return (int) ProxyConfiguration.InterceptorDispatcher.intercept(this, hashCodeMethod, new Object[0], 0,
                    $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public boolean equals(Object param0) {
        try {
            // The single argument is wrapped in the array, so the interceptor receives the
            // compared object.
            return (boolean) ProxyConfiguration.InterceptorDispatcher.intercept(this, equalsMethod, new Object[] { param0 },
                    false, $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        try {
            return ProxyConfiguration.InterceptorDispatcher.intercept(this, cloneMethod, new Object[0], null,
                    $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void persist() {
        try {
            // Void methods ignore whatever intercept returns.
            ProxyConfiguration.InterceptorDispatcher.intercept(this, persistMethod, new Object[0], null,
                    $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void persistAndFlush() {
        try {
            ProxyConfiguration.InterceptorDispatcher.intercept(this, persistAndFlushMethod, new Object[0], null,
                    $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void delete() {
        try {
            ProxyConfiguration.InterceptorDispatcher.intercept(this, deleteMethod, new Object[0], null,
                    $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public boolean isPersistent() {
        try {
            return (boolean) ProxyConfiguration.InterceptorDispatcher.intercept(this, isPersistentMethod, new Object[0],
                    false, $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public String toString() {
        try {
            return (String) ProxyConfiguration.InterceptorDispatcher.intercept(this, toStringMethod, new Object[0], null,
                    $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public Long getId() {
        try {
            // getId and $$_hibernate_read_id both return the id through intercept, but each passes
            // its own Method, so the interceptor receives a different Method for each.
            return (Long) ProxyConfiguration.InterceptorDispatcher.intercept(this, getIdMethod, new Object[0], null,
                    $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void setId(Long param0) {
        try {
            ProxyConfiguration.InterceptorDispatcher.intercept(this, setIdMethod, new Object[] { param0 }, null,
                    $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public Long $$_hibernate_read_id() {
        try {
            return (Long) ProxyConfiguration.InterceptorDispatcher.intercept(this, readIdMethod, new Object[0], null,
                    $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void $$_hibernate_write_id(Long param0) {
        try {
            // The new id goes in the argument array; nothing is assigned on the proxy itself.
            ProxyConfiguration.InterceptorDispatcher.intercept(this, writeIdMethod, new Object[] { param0 }, null,
                    $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public Object writeReplace() {
        try {
            // Java serialization calls writeReplace, so serializing this proxy writes whatever
            // object intercept returns instead of the proxy.
            return ProxyConfiguration.InterceptorDispatcher.intercept(this, writeReplaceMethod, new Object[0], null,
                    $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public LazyInitializer getHibernateLazyInitializer() {
        try {
            return (LazyInitializer) ProxyConfiguration.InterceptorDispatcher.intercept(this,
                    getHibernateLazyInitializerMethod, new Object[0], null, $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void $$_hibernate_set_interceptor(ProxyConfiguration.Interceptor param0) {
        // The one method that is not forwarded; the assignment replaces the interceptor for every
        // later call on this proxy.
        this.$$_hibernate_interceptor = param0;
    }

    // Rethrows any throwable unchecked, so the static initializer can propagate it unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
