/*
 * Lazy proxy for PanacheEntityBase. Each overridden method from Object, PanacheEntityBase or
 * HibernateProxy calls ProxyConfiguration.InterceptorDispatcher.intercept with its reflective
 * Method, its arguments, a default value and the interceptor field. The Method objects are
 * resolved once, in the static block. The interceptor is stored only by
 * $$_hibernate_set_interceptor, so calls made before that pass null. Unlike the PanacheEntity
 * proxy, this one forwards no id methods, and toString resolves to Object's.
 */
package io.quarkus.hibernate.orm.panache;

import java.lang.reflect.Method;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.LazyInitializer;
import org.hibernate.proxy.ProxyConfiguration;

public class PanacheEntityBase$HibernateProxy$U9EqcpGy extends PanacheEntityBase
        implements HibernateProxy, ProxyConfiguration {

    /**
     * Interceptor handed to every forwarding call; null until $$_hibernate_set_interceptor runs.
     */
    private ProxyConfiguration.Interceptor $$_hibernate_interceptor;

    /**
     * One Method per forwarded call, resolved once in the static block and used to tell intercept
     * which call it receives.
     */
    private static final Method toStringMethod;

    private static final Method persistMethod;

    private static final Method getHibernateLazyInitializerMethod;

    private static final Method equalsMethod;

    private static final Method writeReplaceMethod;

    private static final Method cloneMethod;

    private static final Method persistAndFlushMethod;

    private static final Method hashCodeMethod;

    private static final Method deleteMethod;

    private static final Method isPersistentMethod;

    static {
        try {
            // Lookups use only Object, PanacheEntityBase and HibernateProxy; getMethod sees public
            // methods alone.
            toStringMethod = Object.class.getMethod("toString");
            persistMethod = PanacheEntityBase.class.getMethod("persist");
            getHibernateLazyInitializerMethod = HibernateProxy.class.getMethod("getHibernateLazyInitializer");

            equalsMethod = Object.class.getMethod("equals", Object.class);
            writeReplaceMethod = HibernateProxy.class.getMethod("writeReplace");
            // clone is protected on Object, so getMethod would not find it; getDeclaredMethod
            // does.
            cloneMethod = Object.class.getDeclaredMethod("clone");
            hashCodeMethod = Object.class.getMethod("hashCode");
            persistAndFlushMethod = PanacheEntityBase.class.getMethod("persistAndFlush");
            deleteMethod = PanacheEntityBase.class.getMethod("delete");
            isPersistentMethod = PanacheEntityBase.class.getMethod("isPersistent");
        } catch (Throwable e) {
            // A failed lookup is thrown out of the static block, so the class fails to initialize.
            throw rethrow(e);
        }
    }

    @Override
    public int hashCode() {
        try {
            // 0 and false serve as the default arguments for primitive results, null otherwise;
            // unboxing a null result would throw NullPointerException.
            return (int) ProxyConfiguration.InterceptorDispatcher.intercept(this, hashCodeMethod, new Object[0], 0,
                    $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public boolean equals(Object param0) {
        try {
            // The compared object travels in the argument array to the interceptor.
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
    public String toString() {
        try {
            return (String) ProxyConfiguration.InterceptorDispatcher.intercept(this, toStringMethod, new Object[0], null,
                    $$_hibernate_interceptor);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void persist() {
        try {
            // The result of intercept is ignored for void methods.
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
    public Object writeReplace() {
        try {
            // Java serialization calls writeReplace, so serializing the proxy writes intercept's
            // result instead.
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
        // Not forwarded; the stored interceptor applies to every later call on this proxy.
        this.$$_hibernate_interceptor = param0;
    }

    // Rethrows any throwable unchecked, so the static initializer can propagate it unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
