/*
 * Sets up context propagation at startup. It configures the runtime with the shared executor and
 * the shutdown context, then builds a managed executor on that same executor and stores it under
 * "proxykey47".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        {
            startupContext.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
            Object[] __ret = $quarkus$createArray();
            deploy_0(startupContext, __ret);
            return;
        }
    }

    public void deploy_0(StartupContext startupContext, Object[] __ret) {
        SmallRyeContextPropagationRecorder recorder = new SmallRyeContextPropagationRecorder();
        Object executor = startupContext.getValue("proxykey38");
        Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        // configureRuntime is called before initializeManagedExecutor, and the order of the calls
        // in this method fixes that sequence.
        recorder.configureRuntime((ExecutorService) executor,
                (ShutdownContext) shutdownContext);
        // "proxykey38" is read a second time here, so both calls, like the Mutiny step, receive
        // the executor stored under that one key.
        startupContext.putValue("proxykey47", recorder
                .initializeManagedExecutor((ExecutorService) startupContext.getValue("proxykey38")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
