/*
 * Starts the HTTP server at startup. It builds an HTTP recorder over the static HTTP config and
 * calls startServer with the Vert.x supplier, the shutdown context and the IO-thread supplier, all
 * read from the startup context. Any throwable from startServer, checked or not, leaves through
 * rethrow$ without wrapping.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupTask;

import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket1866188241 implements StartupTask {

    @Override
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] $quarkus_aggregatedParams) {
        io.quarkus.vertx.http.runtime.HttpBuildTimeConfig buildTimeConfig = io.quarkus.runtime.generated.Config.HttpBuildTimeConfig;
        io.quarkus.vertx.http.runtime.HttpConfiguration configuration = io.quarkus.runtime.generated.Config.HttpConfiguration;
        RuntimeValue runtimeConfig = new RuntimeValue(configuration);
        io.quarkus.vertx.http.runtime.VertxHttpRecorder recorder = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(
                buildTimeConfig, runtimeConfig);
        // Empty list passed as startServer's list argument.
        List list = new java.util.ArrayList();
        Object supplier = context.getValue("proxykey50");
        // The shutdown context is looked up with its class name as the key, unlike the other
        // values, which use proxykey keys.
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        Object launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        Object ioThreads = context.getValue("proxykey27");
        try {
            // The false, true, false flags and the NORMAL mode are fixed values passed in the
            // positions shown.
            recorder.startServer((Supplier) supplier, (ShutdownContext) shutdownContext, (LaunchMode) launchMode, false, true,
                    (Supplier) ioThreads, list, false);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new Object[] {};
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so the compiler treats the throw as unchecked while the
        // original throwable propagates; the declared RuntimeException is never returned.
        throw (T) thrown;
    }

}
