/*
 * Runs the router-finishing startup step. It builds an HTTP recorder over the static build-time
 * and runtime HTTP config and stores the recorder's graceful shutdown handler in the startup
 * context. It then passes that handler, a one-filter list and values that earlier steps stored in
 * the context to finalizeRouter. The context is the only state shared with the other tasks. The
 * routers read under proxykey59 and proxykey60 are the ones
 * VertxHttpProcessor$preinitializeRouter1141331088 puts there, so that task has to run first.
 */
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

public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        // Sets the step name first, so it is in place for everything deploy_0 does.
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] $quarkus_aggregatedParams) {
        io.quarkus.vertx.http.runtime.HttpBuildTimeConfig buildTimeConfig = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        io.quarkus.vertx.http.runtime.HttpConfiguration configuration = io.quarkus.runtime.generated.Config.HttpConfiguration;
        RuntimeValue runtimeConfig = new RuntimeValue(configuration);
        io.quarkus.vertx.http.runtime.VertxHttpRecorder recorder = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(
                buildTimeConfig, runtimeConfig);
        // Stored under proxykey115 and read back a few lines below as gracefulShutdownFilter; the
        // cast at the call requires this value to be a GracefulShutdownFilter.
        context.putValue("proxykey115", recorder.createGracefulShutdownHandler());
        io.quarkus.vertx.http.runtime.HandlerConsumer consumer = new io.quarkus.vertx.http.runtime.HandlerConsumer();
        consumer.setHandler((io.vertx.core.Handler) context.getValue("proxykey113"));
        List list = new java.util.ArrayList(1);
        // The list carries exactly one filter, with priority 300, wrapping the handler found under
        // proxykey31; the ArrayList is sized 1 for that single entry.
        io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter simpleFilter = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
        simpleFilter.setHandler((io.vertx.core.Handler) context.getValue("proxykey31"));
        simpleFilter.setPriority(300);
        list.add(simpleFilter);
        LiveReloadConfig liveReloadConfig = io.quarkus.runtime.generated.Config.LiveReloadConfig;
        // The empty Optional, the NORMAL launch mode, the "/" path, false and null are fixed
        // values handed straight to finalizeRouter in the positions shown.
        Optional optional = java.util.Optional.empty();
        ShutdownConfig shutdownConfig = io.quarkus.runtime.generated.Config.ShutdownConfig;
        Object beanContainer = context.getValue("proxykey98");
        Object vertx = context.getValue("proxykey50");
        Object router = context.getValue("proxykey59");
        Object mutinyRouter = context.getValue("proxykey60");
        Object launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        Object gracefulShutdownFilter = context.getValue("proxykey115");
        Object executor = context.getValue("proxykey38");
        // Each raw Object from the context is cast to the type finalizeRouter declares, so a value
        // of the wrong type under any key fails here with ClassCastException; the argument order
        // has to match the recorder's parameter list.
        recorder.finalizeRouter((BeanContainer) beanContainer, (Consumer) consumer, list, (Supplier) vertx,
                liveReloadConfig, optional, (RuntimeValue) router,
                (RuntimeValue) mutinyRouter, "/", (LaunchMode) launchMode, false, null,
                (GracefulShutdownFilter) gracefulShutdownFilter, shutdownConfig, (Executor) executor);
    }

    /**
     * Always returns an empty array; deploy passes it to deploy_0, which never reads it.
     */
    public java.lang.Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
