/*
 * Creates the Vert.x router and its Mutiny wrapper at startup. The router is built from the Vert.x
 * supplier under proxykey50 and stored under proxykey59, then read back, wrapped and stored under
 * proxykey60. The finalizeRouter task reads both keys.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupTask;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] $quarkus_aggregatedParams) {
        io.quarkus.vertx.http.runtime.HttpBuildTimeConfig buildTimeConfig = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        io.quarkus.vertx.http.runtime.HttpConfiguration configuration = io.quarkus.runtime.generated.Config.HttpConfiguration;
        RuntimeValue runtimeConfig = new RuntimeValue(configuration);
        io.quarkus.vertx.http.runtime.VertxHttpRecorder recorder = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(
                buildTimeConfig, runtimeConfig);
        // This has to come before the next put, because createMutinyRouter reads proxykey59 from
        // the context; swapping the two would leave it without this router.
        context.putValue("proxykey59", recorder.initializeRouter((Supplier) context.getValue("proxykey50")));
        context.putValue("proxykey60",
                recorder.createMutinyRouter((RuntimeValue) context.getValue("proxykey59")));
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
