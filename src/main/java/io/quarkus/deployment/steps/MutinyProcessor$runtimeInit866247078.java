/*
 * Configures Mutiny's infrastructure at startup with an executor, the shutdown context and a
 * context handler, all read from values that earlier tasks placed in the StartupContext.
 */
package io.quarkus.deployment.steps;

import io.quarkus.mutiny.runtime.MutinyInfrastructure;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.concurrent.ExecutorService;

import org.jboss.threads.ContextHandler;

public class MutinyProcessor$runtimeInit866247078 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        {
            startupContext.setCurrentBuildStepName("MutinyProcessor.runtimeInit");
            Object[] __ret = $quarkus$createArray();
            deploy_0(startupContext, __ret);
            return;
        }
    }

    public void deploy_0(StartupContext startupContext, Object[] __ret) {
        MutinyInfrastructure infrastructure = new MutinyInfrastructure();
        // "proxykey38" is the same key the context propagation step reads its executor from, so
        // both steps work with the same executor object.
        Object executor = startupContext.getValue("proxykey38");
        Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        Object contextHandler = startupContext.getValue("proxykey29");
        // Each Object is cast to its expected type here; a stored value of the wrong type makes
        // the cast throw ClassCastException before any configuration happens.
        infrastructure.configureMutinyInfrastructure((ExecutorService) executor,
                (ShutdownContext) shutdownContext, (ContextHandler) contextHandler);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
