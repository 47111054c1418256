/*
 * Registers shutdown listeners at startup. It builds a one-element list from the value an earlier
 * task stored under "proxykey115" and hands that list to a ShutdownRecorder created with the
 * shutdown configuration.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ShutdownListenerBuildStep$setupShutdown1209845420 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        {
            startupContext.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
            Object[] __ret = $quarkus$createArray();
            deploy_0(startupContext, __ret);
            return;
        }
    }

    public void deploy_0(StartupContext startupContext, Object[] __ret) {
        ShutdownConfig shutdownConfig = Config.ShutdownConfig;
        ShutdownRecorder recorder = new ShutdownRecorder(shutdownConfig);
        // Capacity 1 matches the single listener added. The value is added exactly as read from
        // the context, with no null check or type check here.
        ArrayList listeners = new ArrayList<>(1);
        Object listener = startupContext.getValue("proxykey115");
        ((Collection) listeners).add(listener);
        recorder.setListeners((List) listeners);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
