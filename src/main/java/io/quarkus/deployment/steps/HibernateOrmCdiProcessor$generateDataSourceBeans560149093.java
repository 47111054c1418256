/*
 * Registers, at startup, a fixed table of Hibernate proxy classes for six persistent types and
 * publishes session suppliers built from that table. deploy names the current step on the shared
 * StartupContext and then hands off to deploy_0. deploy_0 builds one ProxyClassDetailsHolder per
 * type and gathers them into a map keyed by each type's fully qualified name. It wraps that map in
 * PreGeneratedProxies and passes it to a HibernateOrmRecorder. The recorder's session-factory and
 * session suppliers are stored in the context under two string keys, and later tasks look them up
 * by the same keys.
 */
package io.quarkus.deployment.steps;

import io.quarkus.hibernate.orm.runtime.HibernateOrmRecorder;
import io.quarkus.hibernate.orm.runtime.proxies.PreGeneratedProxies;
import io.quarkus.hibernate.orm.runtime.proxies.PreGeneratedProxies.ProxyClassDetailsHolder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class HibernateOrmCdiProcessor$generateDataSourceBeans560149093 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        {
            startupContext.setCurrentBuildStepName("HibernateOrmCdiProcessor.generateDataSourceBeans");
            Object[] __ret = $quarkus$createArray();
            deploy_0(startupContext, __ret);
            return;
        }
    }

    public void deploy_0(StartupContext startupContext, Object[] __ret) {
        PreGeneratedProxies proxies = new PreGeneratedProxies();
        // Keys are fully qualified type names and values are holders. A repeated key would replace
        // the earlier holder; the six keys put here are all distinct.
        Map proxyMap = new HashMap<>();
        ProxyClassDetailsHolder distanceEntityHolder = new ProxyClassDetailsHolder();
        {
            // A TreeSet keeps interface names sorted. Here each set holds exactly one name, the
            // HibernateProxy interface, so every type below gets the same single proxy interface.
            TreeSet interfaces = new TreeSet<>();
            interfaces.add("org.hibernate.proxy.HibernateProxy");
            distanceEntityHolder.setProxyInterfaces((Set) interfaces);
        }
        // The proxy class name is the type name plus a HibernateProxy segment and a fixed suffix.
        // The code takes the whole string as given and does not load or check the class here.
        distanceEntityHolder.setClassName(
                "org.optaweb.vehiclerouting.plugin.persistence.DistanceEntity$HibernateProxy$EeZML5pK");
        proxyMap.put(
                "org.optaweb.vehiclerouting.plugin.persistence.DistanceEntity", distanceEntityHolder);
        ProxyClassDetailsHolder locationEntityHolder = new ProxyClassDetailsHolder();
        {
            TreeSet interfaces = new TreeSet<>();
            interfaces.add("org.hibernate.proxy.HibernateProxy");
            locationEntityHolder.setProxyInterfaces((Set) interfaces);
        }
        locationEntityHolder.setClassName(
                "org.optaweb.vehiclerouting.plugin.persistence.LocationEntity$HibernateProxy$TM4ktEBW");
        proxyMap.put(
                "org.optaweb.vehiclerouting.plugin.persistence.LocationEntity", locationEntityHolder);
        ProxyClassDetailsHolder vehicleEntityHolder = new ProxyClassDetailsHolder();
        {
            TreeSet interfaces = new TreeSet<>();
            interfaces.add("org.hibernate.proxy.HibernateProxy");
            vehicleEntityHolder.setProxyInterfaces((Set) interfaces);
        }
        vehicleEntityHolder.setClassName(
                "org.optaweb.vehiclerouting.plugin.persistence.VehicleEntity$HibernateProxy$HSarhR4z");
        proxyMap.put(
                "org.optaweb.vehiclerouting.plugin.persistence.VehicleEntity", vehicleEntityHolder);
        ProxyClassDetailsHolder distanceKeyHolder = new ProxyClassDetailsHolder();
        {
            TreeSet interfaces = new TreeSet<>();
            interfaces.add("org.hibernate.proxy.HibernateProxy");
            distanceKeyHolder.setProxyInterfaces((Set) interfaces);
        }
        distanceKeyHolder.setClassName(
                "org.optaweb.vehiclerouting.plugin.persistence.DistanceKey$HibernateProxy$Y994BCCc");
        proxyMap.put("org.optaweb.vehiclerouting.plugin.persistence.DistanceKey",
                distanceKeyHolder);
        // Framework base types get holders the same way as the application entities and go into
        // the same map.
        ProxyClassDetailsHolder panacheEntityBaseHolder = new ProxyClassDetailsHolder();
        {
            TreeSet interfaces = new TreeSet<>();
            interfaces.add("org.hibernate.proxy.HibernateProxy");
            panacheEntityBaseHolder.setProxyInterfaces((Set) interfaces);
        }
        panacheEntityBaseHolder.setClassName(
                "io.quarkus.hibernate.orm.panache.PanacheEntityBase$HibernateProxy$U9EqcpGy");
        proxyMap.put("io.quarkus.hibernate.orm.panache.PanacheEntityBase", panacheEntityBaseHolder);
        ProxyClassDetailsHolder panacheEntityHolder = new ProxyClassDetailsHolder();
        {
            TreeSet interfaces = new TreeSet<>();
            interfaces.add("org.hibernate.proxy.HibernateProxy");
            panacheEntityHolder.setProxyInterfaces((Set) interfaces);
        }
        panacheEntityHolder.setClassName(
                "io.quarkus.hibernate.orm.panache.PanacheEntity$HibernateProxy$dyHUVn4Y");
        proxyMap.put("io.quarkus.hibernate.orm.panache.PanacheEntity", panacheEntityHolder);
        // The map must be complete before setProxies and before the recorder is built from
        // proxies, because everything after this line works from this one PreGeneratedProxies
        // object.
        proxies.setProxies(proxyMap);
        HibernateOrmRecorder recorder = new HibernateOrmRecorder(proxies);
        // Both suppliers are requested for the name "<default>". The session factory supplier is
        // stored under "proxykey69" and the session supplier under "proxykey73", and readers must
        // use exactly these keys.
        startupContext.putValue("proxykey69", recorder.sessionFactorySupplier("<default>"));
        startupContext.putValue("proxykey73", recorder.sessionSupplier("<default>"));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
