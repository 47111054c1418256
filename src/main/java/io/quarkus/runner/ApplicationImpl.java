/*
 * Starts the application in two phases over a single StartupContext. Static init sets up context
 * propagation, runs the Hibernate and OptaPlanner tasks, publishes four suppliers to ArcRecorder
 * and builds the bean container. Runtime init then sets up logging, the shared executor, Mutiny,
 * Vert.x and HTTP, opening the socket last. Steps pass values only through the context's keys, so
 * a putValue must come before any task that reads that key, and a getValue must come after the
 * task that stores it. doStop closes the context that doStart created.
 */
package io.quarkus.runner;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.HibernateOrmCdiProcessor$generateDataSourceBeans560149093;
import io.quarkus.deployment.steps.HttpSecurityProcessor$initBasicAuth1881575400;
import io.quarkus.deployment.steps.LoggingResourceProcessor$setupLoggingRuntimeInit1724968330;
import io.quarkus.deployment.steps.MutinyProcessor$runtimeInit866247078;
import io.quarkus.deployment.steps.OptaPlannerProcessor$recordAndRegisterBeans1106299972;
import io.quarkus.deployment.steps.ShutdownListenerBuildStep$setupShutdown1209845420;
import io.quarkus.deployment.steps.SmallRyeContextPropagationProcessor$build1300494616;
import io.quarkus.deployment.steps.VertxHttpProcessor$finalizeRouter1136011590;
import io.quarkus.deployment.steps.VertxHttpProcessor$openSocket1866188241;
import io.quarkus.deployment.steps.VertxHttpProcessor$preinitializeRouter1141331088;
import io.quarkus.deployment.steps.VertxProcessor$build609260703;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;
import io.vertx.ext.web.handler.StaticHandler;

import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ExecutorService;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.eclipse.microprofile.context.spi.ContextManagerExtension;
import org.eclipse.microprofile.context.spi.ThreadContextProvider;
import org.eclipse.microprofile.config.ConfigProvider;
import org.jboss.threads.ContextHandler;

/**
 * The application that Quarkus runs: reads the configuration, runs the startup tasks in the order their values need,
 * writing between them the values that no task writes, and closes the startup context when stopped.
 */
public class ApplicationImpl extends Application {

    private StartupContext startupContext;

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected void doStart(String[] args) {
        try {
            Timing.staticInitStarted(false);
            // Fills the Config fields that later steps read, such as ThreadPoolConfig and
            // VertxConfiguration; they are null until this call.
            Config.readConfig();
            StartupContext context = new StartupContext();
            // Kept in a field so that doStop can close this same context.
            startupContext = context;
            context.setCommandLineArguments(args);
            // This one shutdown context is handed to the container and to the executor and Vert.x
            // setup below.
            ShutdownContext shutdown = (ShutdownContext) context.getValue(ShutdownContext.class.getName());

            // Static init: the context propagation manager, the published suppliers, the bean container.
            new SmallRyeContextPropagationRecorder().configureStaticInit(load(ThreadContextProvider.class),
                    load(ContextManagerExtension.class));
            new HibernateOrmCdiProcessor$generateDataSourceBeans560149093().deploy(context);
            new OptaPlannerProcessor$recordAndRegisterBeans1106299972().deploy(context);
            ArcRecorder arc = new ArcRecorder();
            // Map.of rejects null values, so startup fails here with NullPointerException unless
            // all four keys hold a value; a value that is not a Supplier fails the cast instead.
            arc.initStaticSupplierBeans(Map.of("session-factory", (Supplier<?>) context.getValue("proxykey69"),
                    "session", (Supplier<?>) context.getValue("proxykey73"),
                    "solver-config", (Supplier<?>) context.getValue("proxykey86"),
                    "solver-manager-config", (Supplier<?>) context.getValue("proxykey87")));
            // The container is built only after the static suppliers are published, and it is
            // stored for the tasks that run after it.
            context.putValue("proxykey98", arc.initBeanContainer(arc.initContainer(shutdown, null), List.of()));

            // Runtime init: logging, the shared executor, Mutiny, context propagation, Vert.x, then HTTP.
            new LoggingResourceProcessor$setupLoggingRuntimeInit1724968330().deploy(context);
            VertxCoreRecorder vertxCore = new VertxCoreRecorder();
            // Stored first because the next statement reads it back from the context.
            context.putValue("proxykey29", vertxCore.executionContextHandler());
            ExecutorService executor = new ExecutorRecorder(Config.ThreadPoolConfig).setupRunTime(shutdown,
                    LaunchMode.NORMAL, vertxCore.createThreadFactory(LaunchMode.NORMAL),
                    (ContextHandler<Object>) context.getValue("proxykey29"));
            context.putValue("proxykey38", executor);
            new MutinyProcessor$runtimeInit866247078().deploy(context);
            new SmallRyeContextPropagationProcessor$build1300494616().deploy(context);
            context.putValue("proxykey50",
                    vertxCore.configureVertx(Config.VertxConfiguration, LaunchMode.NORMAL, shutdown, List.of(), executor));
            context.putValue("proxykey27", vertxCore.calculateEventLoopThreads(Config.VertxConfiguration));
            new VertxProcessor$build609260703().deploy(context);
            new HttpSecurityProcessor$initBasicAuth1881575400().deploy(context);
            // These two suppliers are published only after the basic auth and context propagation
            // tasks, and the same null rule as the static map applies. A bean created from one of
            // these ids before this call would find no supplier.
            arc.initRuntimeSupplierBeans(Map.of("basic-auth", (Supplier<?>) context.getValue("proxykey36"),
                    "managed-executor", (Supplier<?>) context.getValue("proxykey47")));
            new VertxHttpProcessor$preinitializeRouter1141331088().deploy(context);
            context.putValue("proxykey31", new CORSRecorder(Config.HttpConfiguration).corsHandler());
            // The CORS and static resource handlers are in place before finalizeRouter runs.
            context.putValue("proxykey113", StaticHandler.create("META-INF/resources"));
            new VertxHttpProcessor$finalizeRouter1136011590().deploy(context);
            new ShutdownListenerBuildStep$setupShutdown1209845420().deploy(context);
            new VertxHttpProcessor$openSocket1866188241().deploy(context);

            Timing.printStartupTime(getName(),
                    ConfigProvider.getConfig().getOptionalValue("quarkus.application.version", String.class).orElse(null),
                    "2.12.3.Final", "cdi, hibernate-orm-panache, mutiny, optaplanner, smallrye-context-propagation, vertx",
                    "prod", false, false);
        } catch (Throwable thrown) {
            // rethrow never returns; the throw only marks this path as ending here, and the
            // original throwable reaches the caller unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    protected void doStop() {
        // startupContext is set only in doStart, so calling stop without a prior start throws
        // NullPointerException.
        startupContext.close();
    }

    @Override
    public String getName() {
        return ConfigProvider.getConfig().getOptionalValue("quarkus.application.name", String.class).orElse(null);
    }

    private static <T> List<T> load(Class<T> type) {
        // Instantiates every provider found at once. A provider that fails to load throws
        // ServiceConfigurationError, which doStart's catch rethrows.
        return ServiceLoader.load(type).stream().map(ServiceLoader.Provider::get).collect(Collectors.toList());
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure turns this into a cast to Throwable, so it never fails. T is inferred as
        // RuntimeException at the call site, which lets checked throwables pass without a throws
        // clause.
        throw (T) thrown;
    }
}
