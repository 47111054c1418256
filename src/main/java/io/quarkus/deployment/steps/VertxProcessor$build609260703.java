/*
 * Configures and then starts Vert.x at startup. The recorder configures the supplier read under
 * proxykey50, passing empty consumer and codec maps, the NORMAL mode and the shutdown context. The
 * result of forceStart on the same supplier is stored under proxykey90. The HTTP tasks read that
 * same proxykey50 supplier.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] $quarkus_aggregatedParams) {
        io.quarkus.vertx.runtime.VertxRecorder recorder = new io.quarkus.vertx.runtime.VertxRecorder();
        // Both maps stay empty, so configureVertx gets no message consumer configurations and no
        // codecs by class.
        Map messageConsumerConfigurations = new HashMap();
        Map codecByClass = new HashMap();
        Object supplier = context.getValue("proxykey50");
        Object launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        recorder.configureVertx((Supplier) supplier, messageConsumerConfigurations, (LaunchMode) launchMode,
                (ShutdownContext) shutdownContext, codecByClass);
        // Runs after configureVertx, so forceStart works on the supplier as already configured;
        // the key is read from the context again rather than reusing the local variable.
        context.putValue("proxykey90",
                recorder.forceStart((Supplier) context.getValue("proxykey50")));
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
