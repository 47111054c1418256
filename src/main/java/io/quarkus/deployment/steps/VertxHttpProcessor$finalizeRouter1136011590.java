package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Startup task that finishes the HTTP router from values earlier tasks stored in the context under
 * "proxykey" names. If any of those values has a different type, the casts below throw
 * ClassCastException.
 */
public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] $quarkus_aggregatedParams) {
        io.quarkus.vertx.http.runtime.HttpBuildTimeConfig config = (io.quarkus.vertx.http.runtime.HttpBuildTimeConfig) io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        io.quarkus.vertx.http.runtime.HttpConfiguration config0 = (io.quarkus.vertx.http.runtime.HttpConfiguration) io.quarkus.runtime.generated.Config.HttpConfiguration;
        io.quarkus.runtime.RuntimeValue config1 = (io.quarkus.runtime.RuntimeValue) new io.quarkus.runtime.RuntimeValue(config0);
        io.quarkus.vertx.http.runtime.VertxHttpRecorder recorder = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(
                config, (RuntimeValue) config1);
        // The handler is stored under "proxykey115" and read back further down as the graceful
        // shutdown filter, so this put must come before that read.
        context.putValue("proxykey115", recorder.createGracefulShutdownHandler());
        io.quarkus.vertx.http.runtime.HandlerConsumer consumer = new io.quarkus.vertx.http.runtime.HandlerConsumer();
        consumer.setHandler((io.vertx.core.Handler) context.getValue("proxykey113"));
        // Sized for the single filter added below.
        List list = new java.util.ArrayList(1);
        io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter filters$SimpleFilter = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        filters$SimpleFilter.setHandler((io.vertx.core.Handler) context.getValue("proxykey31"));
        // Priority 300 sets where this filter runs relative to other router filters.
        filters$SimpleFilter.setPriority(300);
        ((java.util.Collection) list).add(filters$SimpleFilter);
        io.quarkus.runtime.LiveReloadConfig config2 = (io.quarkus.runtime.LiveReloadConfig) io.quarkus.runtime.generated.Config.LiveReloadConfig;
        Optional optional = java.util.Optional.empty();
        io.quarkus.runtime.shutdown.ShutdownConfig config3 = (io.quarkus.runtime.shutdown.ShutdownConfig) io.quarkus.runtime.generated.Config.ShutdownConfig;
        Object supplier = context.getValue("proxykey98");
        Object supplier0 = context.getValue("proxykey50");
        // "proxykey59" and "proxykey60" are the router and Mutiny router stored by the
        // preinitializeRouter task, so that task must run before this one.
        Object runtimeValue = context.getValue("proxykey59");
        Object runtimeValue0 = context.getValue("proxykey60");
        Object launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        Object gracefulShutdownFilter = context.getValue("proxykey115");
        Object executor = context.getValue("proxykey38");
        // Arguments are positional, so their order must match the recorder's finalizeRouter
        // signature exactly. The literal "/", false and null are passed as they stand.
        recorder.finalizeRouter((BeanContainer) supplier, (Consumer) consumer, (List) list, (Supplier) supplier0,
                (LiveReloadConfig) config2, (Optional) optional, (RuntimeValue) runtimeValue,
                (RuntimeValue) runtimeValue0, (String) "/", (LaunchMode) launchMode, false, null,
                (GracefulShutdownFilter) gracefulShutdownFilter, (ShutdownConfig) config3, (Executor) executor);
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
