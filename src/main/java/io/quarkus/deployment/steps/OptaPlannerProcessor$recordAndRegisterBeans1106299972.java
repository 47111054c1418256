/*
 * Builds the solver configuration for a vehicle routing model at startup and publishes solver and
 * solver-manager suppliers through the StartupContext. deploy_0 first creates ten accessor and
 * cloner objects, wraps each in a RuntimeValue and stores it under its own key, from "proxykey75"
 * to "proxykey84". It then assembles a SolverConfig naming the solution class, the constraint
 * provider, two entity classes and a two-phase search. Next it reads the stored values back to
 * fill two maps keyed by class name. The recorder combines the config and maps into a supplier
 * stored under "proxykey86", and a default solver manager config is stored under "proxykey87".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.optaplanner.core.api.domain.common.DomainAccessType;
import org.optaplanner.core.config.constructionheuristic.ConstructionHeuristicPhaseConfig;
import org.optaplanner.core.config.constructionheuristic.ConstructionHeuristicType;
import org.optaplanner.core.config.heuristic.selector.move.composite.UnionMoveSelectorConfig;
import org.optaplanner.core.config.heuristic.selector.move.generic.ChangeMoveSelectorConfig;
import org.optaplanner.core.config.heuristic.selector.move.generic.SwapMoveSelectorConfig;
import org.optaplanner.core.config.heuristic.selector.move.generic.chained.SubChainChangeMoveSelectorConfig;
import org.optaplanner.core.config.heuristic.selector.move.generic.chained.SubChainSwapMoveSelectorConfig;
import org.optaplanner.core.config.localsearch.LocalSearchPhaseConfig;
import org.optaplanner.core.config.localsearch.decider.acceptor.LocalSearchAcceptorConfig;
import org.optaplanner.core.config.localsearch.decider.forager.LocalSearchForagerConfig;
import org.optaplanner.core.config.score.director.ScoreDirectorFactoryConfig;
import org.optaplanner.core.config.solver.SolverConfig;
import org.optaplanner.core.config.solver.SolverManagerConfig;
import org.optaplanner.quarkus.OptaPlannerRecorder;
import org.optaweb.vehiclerouting.plugin.planner.domain.PlanningVehicle$OptaPlanner$MemberAccessor$Field$id;
import org.optaweb.vehiclerouting.plugin.planner.domain.PlanningVisit$OptaPlanner$MemberAccessor$Field$id;
import org.optaweb.vehiclerouting.plugin.planner.domain.PlanningVisit$OptaPlanner$MemberAccessor$Field$previousStandstill;
import org.optaweb.vehiclerouting.plugin.planner.domain.PlanningVisit$OptaPlanner$MemberAccessor$Field$vehicle;
import org.optaweb.vehiclerouting.plugin.planner.domain.Standstill$OptaPlanner$MemberAccessor$Method$nextVisit;
import org.optaweb.vehiclerouting.plugin.planner.domain.VehicleRoutingSolution$OptaPlanner$MemberAccessor$Field$depotList;
import org.optaweb.vehiclerouting.plugin.planner.domain.VehicleRoutingSolution$OptaPlanner$MemberAccessor$Field$score;
import org.optaweb.vehiclerouting.plugin.planner.domain.VehicleRoutingSolution$OptaPlanner$MemberAccessor$Field$vehicleList;
import org.optaweb.vehiclerouting.plugin.planner.domain.VehicleRoutingSolution$OptaPlanner$MemberAccessor$Field$visitList;
import org.optaweb.vehiclerouting.plugin.planner.domain.VehicleRoutingSolution$OptaPlanner$SolutionCloner;

public class OptaPlannerProcessor$recordAndRegisterBeans1106299972 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        {
            // The step name is set first so it is in place while the whole body, including the
            // class loading below, runs.
            startupContext.setCurrentBuildStepName("OptaPlannerProcessor.recordAndRegisterBeans");
            Object[] __ret = $quarkus$createArray();
            deploy_0(startupContext, __ret);
            return;
        }
    }

    public void deploy_0(StartupContext startupContext, Object[] __ret) {
        // Class.forName declares the checked ClassNotFoundException. Catching every Throwable lets
        // deploy_0 do without a throws clause, and rethrow$ passes the throwable on unchanged.
        try {
            OptaPlannerRecorder recorder = new OptaPlannerRecorder();
            VehicleRoutingSolution$OptaPlanner$MemberAccessor$Field$visitList visitListAccessor = new VehicleRoutingSolution$OptaPlanner$MemberAccessor$Field$visitList();
            // Each object is stored before it is read back further down. Each later read uses the
            // key its object was stored under: for example, visitList at "proxykey75" and the
            // solution cloner at "proxykey84".
            startupContext.putValue("proxykey75", new RuntimeValue(visitListAccessor));
            PlanningVisit$OptaPlanner$MemberAccessor$Field$previousStandstill previousStandstillAccessor = new PlanningVisit$OptaPlanner$MemberAccessor$Field$previousStandstill();
            startupContext.putValue("proxykey76", new RuntimeValue(previousStandstillAccessor));
            PlanningVisit$OptaPlanner$MemberAccessor$Field$id visitIdAccessor = new PlanningVisit$OptaPlanner$MemberAccessor$Field$id();
            startupContext.putValue("proxykey77", new RuntimeValue(visitIdAccessor));
            VehicleRoutingSolution$OptaPlanner$MemberAccessor$Field$vehicleList vehicleListAccessor = new VehicleRoutingSolution$OptaPlanner$MemberAccessor$Field$vehicleList();
            startupContext.putValue("proxykey78", new RuntimeValue(vehicleListAccessor));
            VehicleRoutingSolution$OptaPlanner$MemberAccessor$Field$score scoreAccessor = new VehicleRoutingSolution$OptaPlanner$MemberAccessor$Field$score();
            startupContext.putValue("proxykey79", new RuntimeValue(scoreAccessor));
            PlanningVehicle$OptaPlanner$MemberAccessor$Field$id vehicleIdAccessor = new PlanningVehicle$OptaPlanner$MemberAccessor$Field$id();
            startupContext.putValue("proxykey80", new RuntimeValue(vehicleIdAccessor));
            Standstill$OptaPlanner$MemberAccessor$Method$nextVisit nextVisitAccessor = new Standstill$OptaPlanner$MemberAccessor$Method$nextVisit();
            startupContext.putValue("proxykey81", new RuntimeValue(nextVisitAccessor));
            PlanningVisit$OptaPlanner$MemberAccessor$Field$vehicle vehicleAccessor = new PlanningVisit$OptaPlanner$MemberAccessor$Field$vehicle();
            startupContext.putValue("proxykey82", new RuntimeValue(vehicleAccessor));
            VehicleRoutingSolution$OptaPlanner$MemberAccessor$Field$depotList depotListAccessor = new VehicleRoutingSolution$OptaPlanner$MemberAccessor$Field$depotList();
            startupContext.putValue("proxykey83", new RuntimeValue(depotListAccessor));
            VehicleRoutingSolution$OptaPlanner$SolutionCloner solutionCloner = new VehicleRoutingSolution$OptaPlanner$SolutionCloner();
            startupContext.putValue("proxykey84", new RuntimeValue(solutionCloner));
            SolverConfig solverConfig = new SolverConfig();
            // Passing true initializes the loaded class, which is loaded through the current
            // thread's context class loader. A missing class throws ClassNotFoundException, which
            // the catch below rethrows.
            solverConfig.setSolutionClass(Class.forName(
                            "org.optaweb.vehiclerouting.plugin.planner.domain.VehicleRoutingSolution",
                            true, Thread.currentThread().getContextClassLoader()));
            solverConfig.setDaemon(true);
            // GIZMO is looked up by its exact enum constant name; valueOf throws
            // IllegalArgumentException for any other spelling.
            solverConfig.setDomainAccessType(DomainAccessType.valueOf("GIZMO"));
            ScoreDirectorFactoryConfig scoreDirectorFactoryConfig = new ScoreDirectorFactoryConfig();
            // The initializing score trend is given as a string rather than as a typed value.
            scoreDirectorFactoryConfig.setInitializingScoreTrend("ONLY_DOWN");
            // The raw Class cast lets the Class<?> from Class.forName pass to
            // setConstraintProviderClass, which is declared with a narrower class type; the cast
            // is unchecked.
            scoreDirectorFactoryConfig.setConstraintProviderClass((Class) Class.forName(
                            "org.optaweb.vehiclerouting.plugin.planner.VehicleRoutingConstraintProvider",
                            true, Thread.currentThread().getContextClassLoader()));
            solverConfig.setScoreDirectorFactoryConfig(scoreDirectorFactoryConfig);
            // Capacity 2 matches the two entity classes added below, Standstill first and then
            // PlanningVisit.
            ArrayList entityClassList = new ArrayList<>(2);
            Class standstillClass = Class.forName(
                            "org.optaweb.vehiclerouting.plugin.planner.domain.Standstill", true,
                            Thread.currentThread().getContextClassLoader());
            ((Collection) entityClassList).add(standstillClass);
            Class planningVisitClass = Class.forName(
                            "org.optaweb.vehiclerouting.plugin.planner.domain.PlanningVisit",
                            true, Thread.currentThread().getContextClassLoader());
            ((Collection) entityClassList).add(planningVisitClass);
            solverConfig.setEntityClassList((List) entityClassList);
            // Phases are added in order: the construction heuristic first, then local search.
            // Capacity 2 matches these two.
            ArrayList phaseConfigList = new ArrayList<>(2);
            ConstructionHeuristicPhaseConfig constructionHeuristicConfig = new ConstructionHeuristicPhaseConfig();
            // FIRST_FIT_DECREASING is looked up by exact enum name, just as GIZMO is above.
            constructionHeuristicConfig.setConstructionHeuristicType(
                    ConstructionHeuristicType.valueOf("FIRST_FIT_DECREASING"));
            ((Collection) phaseConfigList).add(constructionHeuristicConfig);
            LocalSearchPhaseConfig localSearchConfig = new LocalSearchPhaseConfig();
            UnionMoveSelectorConfig unionMoveSelectorConfig = new UnionMoveSelectorConfig();
            // The four move selectors added below (change, swap, sub-chain change and sub-chain
            // swap) are combined under one union selector for the local search phase; capacity 4
            // matches them.
            ArrayList moveSelectorList = new ArrayList<>(4);
            ChangeMoveSelectorConfig changeMoveSelectorConfig = new ChangeMoveSelectorConfig();
            ((Collection) moveSelectorList).add(changeMoveSelectorConfig);
            SwapMoveSelectorConfig swapMoveSelectorConfig = new SwapMoveSelectorConfig();
            ((Collection) moveSelectorList).add(swapMoveSelectorConfig);
            SubChainChangeMoveSelectorConfig subChainChangeMoveSelectorConfig = new SubChainChangeMoveSelectorConfig();
            // Both sub-chain selectors also select reversing moves, while the plain change and
            // swap selectors keep their default settings.
            subChainChangeMoveSelectorConfig.setSelectReversingMoveToo(true);
            ((Collection) moveSelectorList).add(subChainChangeMoveSelectorConfig);
            SubChainSwapMoveSelectorConfig subChainSwapMoveSelectorConfig = new SubChainSwapMoveSelectorConfig();
            subChainSwapMoveSelectorConfig.setSelectReversingMoveToo(true);
            ((Collection) moveSelectorList).add(subChainSwapMoveSelectorConfig);
            unionMoveSelectorConfig.setMoveSelectorConfigList((List) moveSelectorList);
            unionMoveSelectorConfig.setMoveSelectorList((List) moveSelectorList);
            localSearchConfig.setMoveSelectorConfig(unionMoveSelectorConfig);
            LocalSearchAcceptorConfig acceptorConfig = new LocalSearchAcceptorConfig();
            // Late acceptance with size 200 compares a candidate move's score against the score
            // from 200 steps earlier. The forager below ends each step after a single accepted
            // move.
            acceptorConfig.setLateAcceptanceSize(200);
            localSearchConfig.setAcceptorConfig(acceptorConfig);
            LocalSearchForagerConfig foragerConfig = new LocalSearchForagerConfig();
            foragerConfig.setAcceptedCountLimit(1);
            localSearchConfig.setForagerConfig(foragerConfig);
            ((Collection) phaseConfigList).add(localSearchConfig);
            solverConfig.setPhaseConfigList((List) phaseConfigList);
            // Each entry maps an accessor's fully qualified class name to the RuntimeValue read
            // back from the context. For example, the visitList accessor's class name maps to the
            // value stored under "proxykey75".
            HashMap memberAccessorMap = new HashMap<>();
            Object visitListValue = startupContext.getValue("proxykey75");
            ((Map) memberAccessorMap).put(
                    "org.optaweb.vehiclerouting.plugin.planner.domain.VehicleRoutingSolution$OptaPlanner$MemberAccessor$Field$visitList",
                    visitListValue);
            Object previousStandstillValue = startupContext.getValue("proxykey76");
            ((Map) memberAccessorMap).put(
                    "org.optaweb.vehiclerouting.plugin.planner.domain.PlanningVisit$OptaPlanner$MemberAccessor$Field$previousStandstill",
                    previousStandstillValue);
            Object visitIdValue = startupContext.getValue("proxykey77");
            ((Map) memberAccessorMap).put(
                    "org.optaweb.vehiclerouting.plugin.planner.domain.PlanningVisit$OptaPlanner$MemberAccessor$Field$id",
                    visitIdValue);
            Object vehicleListValue = startupContext.getValue("proxykey78");
            ((Map) memberAccessorMap).put(
                    "org.optaweb.vehiclerouting.plugin.planner.domain.VehicleRoutingSolution$OptaPlanner$MemberAccessor$Field$vehicleList",
                    vehicleListValue);
            Object scoreValue = startupContext.getValue("proxykey79");
            ((Map) memberAccessorMap).put(
                    "org.optaweb.vehiclerouting.plugin.planner.domain.VehicleRoutingSolution$OptaPlanner$MemberAccessor$Field$score",
                    scoreValue);
            Object vehicleIdValue = startupContext.getValue("proxykey80");
            ((Map) memberAccessorMap).put(
                    "org.optaweb.vehiclerouting.plugin.planner.domain.PlanningVehicle$OptaPlanner$MemberAccessor$Field$id",
                    vehicleIdValue);
            Object nextVisitValue = startupContext.getValue("proxykey81");
            ((Map) memberAccessorMap).put(
                    "org.optaweb.vehiclerouting.plugin.planner.domain.Standstill$OptaPlanner$MemberAccessor$Method$nextVisit",
                    nextVisitValue);
            Object vehicleValue = startupContext.getValue("proxykey82");
            ((Map) memberAccessorMap).put(
                    "org.optaweb.vehiclerouting.plugin.planner.domain.PlanningVisit$OptaPlanner$MemberAccessor$Field$vehicle",
                    vehicleValue);
            Object depotListValue = startupContext.getValue("proxykey83");
            ((Map) memberAccessorMap).put(
                    "org.optaweb.vehiclerouting.plugin.planner.domain.VehicleRoutingSolution$OptaPlanner$MemberAccessor$Field$depotList",
                    depotListValue);
            // One cloner is registered, for the solution class, under the cloner's class name.
            HashMap solutionClonerMap = new HashMap<>();
            Object solutionClonerValue = startupContext.getValue("proxykey84");
            ((Map) solutionClonerMap).put(
                    "org.optaweb.vehiclerouting.plugin.planner.domain.VehicleRoutingSolution$OptaPlanner$SolutionCloner",
                    solutionClonerValue);
            // solverConfigSupplier receives the finished config and both maps, so every setter and
            // map entry above must be in place before this call.
            startupContext.putValue("proxykey86",
                    recorder.solverConfigSupplier(solverConfig, (Map) memberAccessorMap, (Map) solutionClonerMap));
            // The solver manager config is a new default instance, with no settings changed here.
            startupContext.putValue("proxykey87", recorder.solverManagerConfig(new SolverManagerConfig()));
        } catch (Throwable undeclared$) {
            // rethrow$ never returns normally; the throw keyword only lets this path end without a
            // return value.
            throw rethrow$(undeclared$);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable propagates
        // as it is, checked or not.
        throw (T) thrown;
    }
}
