/*
 * Sets up HTTP basic authentication at startup from the HTTP runtime and build-time configuration,
 * then stores the result in the StartupContext under "proxykey36", where later tasks read it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

public class HttpSecurityProcessor$initBasicAuth1881575400 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        {
            startupContext.setCurrentBuildStepName("HttpSecurityProcessor.initBasicAuth");
            Object[] __ret = $quarkus$createArray();
            deploy_0(startupContext, __ret);
            return;
        }
    }

    public void deploy_0(StartupContext startupContext, Object[] __ret) {
        HttpConfiguration configuration = Config.HttpConfiguration;
        HttpBuildTimeConfig buildTimeConfig = Config.HttpBuildTimeConfig;
        // The runtime configuration is wrapped in a RuntimeValue because the recorder constructor
        // takes it in that form, while the build-time configuration is passed in directly.
        RuntimeValue runtimeConfig = new RuntimeValue(configuration);
        HttpSecurityRecorder recorder = new HttpSecurityRecorder(runtimeConfig, buildTimeConfig);
        {
            // Config.HttpBuildTimeConfig is read again here, so the same build-time object goes
            // both to the constructor and to setupBasicAuth.
            Object basicAuth = recorder.setupBasicAuth(
                    Config.HttpBuildTimeConfig);
            startupContext.putValue("proxykey36", basicAuth);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
