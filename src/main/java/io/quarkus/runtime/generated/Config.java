/*
 * Holds each config root in a public static volatile field that startup code reads directly. Every
 * field is null until readConfig builds and installs the configuration and then fills each root
 * from it. Volatile makes those writes visible to threads that read the fields later. Calling
 * readConfig again rebuilds the configuration and replaces every root.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

import org.optaplanner.quarkus.config.OptaPlannerRuntimeConfig;

/**
 * The config roots that the startup tasks read, under the names they read them by, filled from
 * application.properties, system properties and the environment.
 */
public final class Config {

    public static volatile HttpConfiguration HttpConfiguration;

    public static volatile HttpBuildTimeConfig HttpBuildTimeConfig;

    public static volatile ConsoleRuntimeConfig ConsoleRuntimeConfig;

    public static volatile LogConfig LogConfig;

    public static volatile LogBuildTimeConfig LogBuildTimeConfig;

    public static volatile ShutdownConfig ShutdownConfig;

    public static volatile LiveReloadConfig LiveReloadConfig;

    /**
     * Passed by ApplicationImpl to the ExecutorRecorder that builds the shared executor.
     */
    public static volatile ThreadPoolConfig ThreadPoolConfig;

    public static volatile VertxConfiguration VertxConfiguration;

    /**
     * Read by the optaplanner-runtime-config bean in Default_ComponentsProvider only when that
     * bean is created.
     */
    public static volatile OptaPlannerRuntimeConfig OptaPlannerRuntimeConfig;

    /**
     * The class has only static members, so no instance is ever made.
     */
    private Config() {
    }

    /**
     * Builds the configuration, installs it as the application's, and reads every root from it.
     */
    public static void readConfig() {
        // The configuration is installed first, before any root is filled below.
        QuarkusConfigFactory.setConfig(ConfigUtils.configBuilder(true, LaunchMode.NORMAL).build());
        // Each field has the same simple name as its class and hides that class inside this file,
        // so every constructor reference uses the fully qualified name.
        HttpConfiguration = ConfigInstantiator.handleObject(io.quarkus.vertx.http.runtime.HttpConfiguration::new);
        HttpBuildTimeConfig = ConfigInstantiator.handleObject(io.quarkus.vertx.http.runtime.HttpBuildTimeConfig::new);
        ConsoleRuntimeConfig = ConfigInstantiator.handleObject(io.quarkus.runtime.console.ConsoleRuntimeConfig::new);
        LogConfig = ConfigInstantiator.handleObject(io.quarkus.runtime.logging.LogConfig::new);
        LogBuildTimeConfig = ConfigInstantiator.handleObject(io.quarkus.runtime.logging.LogBuildTimeConfig::new);
        ShutdownConfig = ConfigInstantiator.handleObject(io.quarkus.runtime.shutdown.ShutdownConfig::new);
        LiveReloadConfig = ConfigInstantiator.handleObject(io.quarkus.runtime.LiveReloadConfig::new);
        ThreadPoolConfig = ConfigInstantiator.handleObject(io.quarkus.runtime.ThreadPoolConfig::new);
        VertxConfiguration = ConfigInstantiator.handleObject(io.quarkus.vertx.core.runtime.config.VertxConfiguration::new);
        OptaPlannerRuntimeConfig = ConfigInstantiator
                .handleObject(org.optaplanner.quarkus.config.OptaPlannerRuntimeConfig::new);
    }
}
