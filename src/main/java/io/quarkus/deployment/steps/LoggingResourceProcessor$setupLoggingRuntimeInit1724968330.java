/*
 * Initializes logging at startup from the console, runtime and build-time log configuration,
 * adding no extra categories, handlers or formatters. It passes in a banner supplier that an
 * earlier task stored under "proxykey33" and runs in NORMAL launch mode.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LoggingResourceProcessor$setupLoggingRuntimeInit1724968330 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        {
            startupContext.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
            Object[] __ret = $quarkus$createArray();
            deploy_0(startupContext, __ret);
            return;
        }
    }

    public void deploy_0(StartupContext startupContext, Object[] __ret) {
        ConsoleRuntimeConfig consoleConfig = Config.ConsoleRuntimeConfig;
        RuntimeValue consoleConfigValue = new RuntimeValue(consoleConfig);
        LoggingSetupRecorder recorder = new LoggingSetupRecorder(consoleConfigValue);
        LogConfig logConfig = Config.LogConfig;
        LogBuildTimeConfig buildTimeConfig = Config.LogBuildTimeConfig;
        // The category map and the four lists are all created empty, so initializeLogging receives
        // no extra entries from this step. The LinkedHashMap would keep insertion order if entries
        // were added.
        LinkedHashMap categoryMap = new LinkedHashMap<>();
        ArrayList handlers = new ArrayList<>();
        ArrayList namedHandlers = new ArrayList<>();
        ArrayList consoleFormatters = new ArrayList<>();
        ArrayList fileFormatters = new ArrayList<>();
        // This value is cast to RuntimeValue in the call below; if the stored value has another
        // type, the cast throws ClassCastException before initializeLogging runs.
        Object bannerSupplier = startupContext.getValue("proxykey33");
        // Enum valueOf needs the exact constant name and throws IllegalArgumentException for any
        // other string.
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        // The argument order must match initializeLogging's parameters: the literal false and null
        // sit between the category map and the handler lists.
        recorder.initializeLogging(logConfig,
                buildTimeConfig, (Map) categoryMap, false, null,
                (List) handlers, (List) namedHandlers,
                (List) consoleFormatters, (List) fileFormatters,
                (RuntimeValue) bannerSupplier, launchMode);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
