/*
 * Checks that two Hibernate proxy classes for Panache entities hand each call to whatever
 * interceptor is set on them. The recording interceptor captures the receiving instance, the
 * Method and the arguments of the last call, and answers with a preset value or throws a preset
 * throwable. The shared helper walks both proxies through Object and PanacheEntityBase methods.
 * The second test adds the id accessors that only the PanacheEntity proxy has.
 */
package io.quarkus.hibernate.orm.panache;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.lang.reflect.Method;

import org.hibernate.proxy.ProxyConfiguration;
import org.junit.jupiter.api.Test;

class HibernateProxyTest {

    /** Records the last call and answers with a preset value, or throws a preset throwable. */
    static class RecordingInterceptor implements ProxyConfiguration.Interceptor {
        /**
         * Overwritten on every call, so each assertion must come before the next call on the
         * proxy.
         */
        Object instance;
        Method method;
        Object[] arguments;
        Object answer;
        Throwable failure;

        @Override
        public Object intercept(Object instance, Method method, Object[] arguments) throws Throwable {
            this.instance = instance;
            this.method = method;
            this.arguments = arguments;
            // Once a failure is set it takes precedence over the answer for every later call,
            // which is why the helper switches to a fresh interceptor afterwards.
            if (failure != null) {
                throw failure;
            }
            return answer;
        }
    }

    private static RecordingInterceptor interceptorOf(ProxyConfiguration proxy) {
        RecordingInterceptor interceptor = new RecordingInterceptor();
        // Installs the interceptor on the proxy, replacing any set before; the last assertion of
        // the helper relies on that replacement.
        proxy.$$_hibernate_set_interceptor(interceptor);
        return interceptor;
    }

    /** The calls that both proxies forward: a primitive return, an argument, a failure and a replaced interceptor. */
    private static void assertForwardsCommonCalls(PanacheEntityBase proxy) throws Exception {
        RecordingInterceptor interceptor = interceptorOf((ProxyConfiguration) proxy);
        interceptor.answer = 42;
        // The Integer answer 42 comes back as the int result of hashCode.
        assertEquals(42, proxy.hashCode());
        assertSame(proxy, interceptor.instance);
        assertEquals(Object.class.getMethod("hashCode"), interceptor.method);
        // A method without parameters arrives with an empty array, not null.
        assertArrayEquals(new Object[0], interceptor.arguments);

        Object other = new Object();
        interceptor.answer = true;
        assertTrue(proxy.equals(other));
        assertEquals(Object.class.getMethod("equals", Object.class), interceptor.method);
        assertArrayEquals(new Object[] { other }, interceptor.arguments);

        // persist returns nothing, so only the recorded method is checked.
        proxy.persist();
        assertEquals(PanacheEntityBase.class.getMethod("persist"), interceptor.method);

        interceptor.answer = false;
        assertFalse(proxy.isPersistent());
        assertEquals(PanacheEntityBase.class.getMethod("isPersistent"), interceptor.method);

        IOException failure = new IOException("from the interceptor");
        interceptor.failure = failure;
        // The IOException reaches the caller as the very same object, not wrapped in another
        // exception.
        assertSame(failure, assertThrows(IOException.class, proxy::delete));
        assertEquals(PanacheEntityBase.class.getMethod("delete"), interceptor.method);

        RecordingInterceptor replacement = interceptorOf((ProxyConfiguration) proxy);
        replacement.answer = "replaced";
        assertEquals("replaced", proxy.toString());
        assertEquals("toString", replacement.method.getName());
        // The replaced interceptor sees no more calls.
        assertEquals(PanacheEntityBase.class.getMethod("delete"), interceptor.method);
    }

    @Test
    void panacheEntityBaseProxyForwardsEveryCallToItsInterceptor() throws Exception {
        // This proxy gets only the common calls.
        assertForwardsCommonCalls(new PanacheEntityBase$HibernateProxy$U9EqcpGy());
    }

    @Test
    void panacheEntityProxyForwardsEveryCallToItsInterceptor() throws Exception {
        PanacheEntity$HibernateProxy$dyHUVn4Y proxy = new PanacheEntity$HibernateProxy$dyHUVn4Y();
        assertForwardsCommonCalls(proxy);

        // Replaces the interceptor the helper left, which answers with a String, so the id getters
        // here receive a Long.
        RecordingInterceptor interceptor = interceptorOf(proxy);
        interceptor.answer = 7L;
        assertEquals(7L, proxy.getId());
        assertEquals(PanacheEntity.class.getMethod("getId"), interceptor.method);
        // The id read accessor goes through the interceptor too and gets the same 7.
        assertEquals(7L, proxy.$$_hibernate_read_id());
        assertEquals(PanacheEntity.class.getMethod("$$_hibernate_read_id"), interceptor.method);

        proxy.setId(9L);
        assertEquals(PanacheEntity.class.getMethod("setId", Long.class), interceptor.method);
        assertArrayEquals(new Object[] { 9L }, interceptor.arguments);
        proxy.$$_hibernate_write_id(11L);
        assertEquals(PanacheEntity.class.getMethod("$$_hibernate_write_id", Long.class), interceptor.method);
        assertArrayEquals(new Object[] { 11L }, interceptor.arguments);
        // The id went to the interceptor, not into the proxy's own field.
        assertEquals(null, proxy.id);
    }
}
