/*
 * Covers the program's startup end to end. It checks over HTTP and through the Arc container what
 * that startup sets up: static files with CORS, the Mutiny executor, the basic-auth mechanism, the
 * managed executor and the solver configuration. A small routing problem with a hand-worked
 * optimum checks that the solver beans reach the best score and leave consistent chains. Settings
 * go in as system properties before start, and every test uses the same started instance.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.Arc;
import io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism;
import io.smallrye.mutiny.infrastructure.Infrastructure;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.eclipse.microprofile.context.ManagedExecutor;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.optaplanner.core.api.score.buildin.hardsoftlong.HardSoftLongScore;
import org.optaplanner.core.api.solver.SolverJob;
import org.optaplanner.core.api.solver.SolverManager;
import org.optaplanner.core.config.solver.SolverConfig;
import org.optaplanner.core.config.solver.SolverManagerConfig;
import org.optaweb.vehiclerouting.plugin.planner.domain.PlanningDepot;
import org.optaweb.vehiclerouting.plugin.planner.domain.PlanningLocation;
import org.optaweb.vehiclerouting.plugin.planner.domain.PlanningVehicle;
import org.optaweb.vehiclerouting.plugin.planner.domain.PlanningVisit;
import org.optaweb.vehiclerouting.plugin.planner.domain.Standstill;
import org.optaweb.vehiclerouting.plugin.planner.domain.VehicleRoutingSolution;

/**
 * Starts the program in-process once, on a free port given as a system property, and checks what it serves and
 * holds; the last test stops it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ApplicationImplTest {

    private static final HttpClient CLIENT = HttpClient.newHttpClient();
    private static ApplicationImpl application;
    private static int port;

    @BeforeAll
    static void start() throws IOException {
        // Port 0 lets the operating system pick a free port. The socket is closed at once so the
        // program can bind the port itself.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The port reaches the openSocket task through Config: every request below depends on it.
        System.setProperty("quarkus.http.port", String.valueOf(port));
        // Turns on CORS, which the preflight assertions depend on.
        System.setProperty("quarkus.http.cors", "true");
        // This realm shows up in the basic-auth challenge checked below.
        System.setProperty("quarkus.http.auth.realm", "routing-realm");
        application = new ApplicationImpl();
        application.start(new String[0]);
    }

    @AfterAll
    static void clearSettings() {
        System.clearProperty("quarkus.http.port");
        System.clearProperty("quarkus.http.cors");
        System.clearProperty("quarkus.http.auth.realm");
    }

    /**
     * Joins the path onto localhost and the chosen port and reads the body as a string; the
     * caller's builder supplies the method and headers.
     */
    private static HttpResponse<String> send(HttpRequest.Builder request, String path) throws Exception {
        return CLIENT.send(request.uri(URI.create("http://localhost:" + port + path)).build(),
                HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void servesWebContentWithCorsOnTheConfiguredPort() throws Exception {
        HttpResponse<String> file = send(HttpRequest.newBuilder(), "/hello.txt");
        assertEquals(200, file.statusCode());
        assertEquals("Hello from the default route.\n", file.body());

        // A path with no file behind it gives 404.
        assertEquals(404, send(HttpRequest.newBuilder(), "/no/such/file").statusCode());

        // An OPTIONS request carrying Origin and Access-Control-Request-Method is a CORS
        // preflight. The response is expected to echo that origin and allow GET.
        HttpResponse<String> preflight = send(HttpRequest.newBuilder()
                .method("OPTIONS", HttpRequest.BodyPublishers.noBody())
                .header("Origin", "http://other.example")
                .header("Access-Control-Request-Method", "GET"), "/hello.txt");
        assertEquals(200, preflight.statusCode());
        assertEquals("http://other.example",
                preflight.headers().firstValue("access-control-allow-origin").orElse(null));
        assertEquals("GET", preflight.headers().firstValue("access-control-allow-methods").orElse(null));
    }

    @Test
    void mutinyRunsOnTheSharedExecutor() throws Exception {
        CompletableFuture<String> threadName = new CompletableFuture<>();
        Infrastructure.getDefaultExecutor().execute(() -> threadName.complete(Thread.currentThread().getName()));
        // The thread name doubles as the failure message, so a mismatch shows which thread ran the
        // task.
        assertTrue(threadName.get(10, TimeUnit.SECONDS).startsWith("executor-thread-"), threadName.get());
    }

    @Test
    void containerHoldsTheBeansThatTheTasksPublish() throws Exception {
        BasicAuthenticationMechanism basicAuth = Arc.container().instance(BasicAuthenticationMechanism.class).get();
        // The Uni returned by getChallenge is awaited without a time limit; the realm is the one
        // set in start.
        assertEquals("basic realm=\"routing-realm\"", basicAuth.getChallenge(null).await().indefinitely().headerContent);
        // A second lookup gives the same instance, so the bean is not created per lookup.
        assertSame(basicAuth, Arc.container().instance(BasicAuthenticationMechanism.class).get());

        ManagedExecutor managedExecutor = Arc.container().instance(ManagedExecutor.class).get();
        // Running a task through it shows the executor works, not just that it is registered.
        assertEquals("done", managedExecutor.supplyAsync(() -> "done").get(10, TimeUnit.SECONDS));
    }

    /**
     * Visits at 1, 2, 3 and 4 on a line from the depot at 0, with demands 1, 2, 2 and 1, and two vehicles of capacity
     * 3. One route through all would be 8 long but carry 6; the shortest feasible routes are 0-1-2-0 (4) and 0-3-4-0
     * (8), so 12 in all.
     */
    @Test
    void solvesThroughTheProgramsSolverConfiguration() throws Exception {
        // Each location gets its distance to every position 0 to 4, itself included at 0, as the
        // absolute difference of positions.
        List<PlanningLocation> locations = new ArrayList<>();
        for (long x = 0; x <= 4; x++) {
            Map<Long, Long> distances = new HashMap<>();
            for (long other = 0; other <= 4; other++) {
                distances.put(other, Math.abs(other - x));
            }
            locations.add(new PlanningLocation(x, distances));
        }
        PlanningDepot depot = new PlanningDepot(locations.get(0));
        // Index 0 is never read: visits take demands[1] to demands[4].
        int[] demands = { 0, 1, 2, 2, 1 };
        List<PlanningVisit> visits = new ArrayList<>();
        for (int x = 1; x <= 4; x++) {
            visits.add(new PlanningVisit(x, locations.get(x), demands[x]));
        }
        // Total demand 6 equals total capacity 6, so each vehicle carries exactly 3. The splits
        // {1,2} and {3,4} cost 4 + 8 = 12, while {1,3} and {2,4} cost 6 + 8 = 14, so 12 is the
        // best.
        VehicleRoutingSolution problem = new VehicleRoutingSolution(List.of(depot),
                List.of(new PlanningVehicle(1, 3, depot), new PlanningVehicle(2, 3, depot)), visits);

        // Both configurations come from the container, so the solve goes through what the
        // program's startup registered.
        SolverConfig solverConfig = Arc.container().instance(SolverConfig.class).get();
        SolverManagerConfig solverManagerConfig = Arc.container().instance(SolverManagerConfig.class).get();
        HardSoftLongScore shortest = HardSoftLongScore.of(0, -12);
        try (SolverManager<VehicleRoutingSolution, Long> solverManager =
                SolverManager.create(solverConfig, solverManagerConfig)) {
            CompletableFuture<VehicleRoutingSolution> optimum = new CompletableFuture<>();
            // Problem id 1. Each new best solution is offered to the listener, which completes the
            // future only once the score reaches 0 hard and -12 soft.
            SolverJob<VehicleRoutingSolution, Long> job = solverManager.solveAndListen(1L, id -> problem, best -> {
                if (best.getScore().compareTo(shortest) >= 0) {
                    optimum.complete(best);
                }
            });
            // If that score never arrives within 60 seconds, get throws TimeoutException and the
            // test fails.
            VehicleRoutingSolution best = optimum.get(60, TimeUnit.SECONDS);
            // Stops the job once the needed best solution is in hand, instead of waiting for the
            // solver's own termination.
            job.terminateEarly();

            assertEquals(shortest, best.getScore());
            // Every visit must be assigned, and its previous standstill's nextVisit must point
            // back at it. Its vehicle must equal the vehicle that starts the chain or the previous
            // visit's vehicle.
            for (PlanningVisit visit : best.getVisitList()) {
                Standstill previous = visit.getPreviousStandstill();
                assertNotNull(previous);
                assertSame(visit, previous.getNextVisit());
                assertSame(visit.getVehicle(), previous instanceof PlanningVehicle ? previous
                        : ((PlanningVisit) previous).getVehicle());
            }
        }
    }

    /**
     * Integer.MAX_VALUE is above the default order that the unannotated tests get, so this test
     * runs last.
     */
    @Test
    @Order(Integer.MAX_VALUE)
    void stopClosesThePort() {
        application.stop();
        // With nothing listening, the connection is refused, which Socket reports as an
        // IOException.
        assertThrows(IOException.class, () -> new Socket("localhost", port).close());
    }
}
