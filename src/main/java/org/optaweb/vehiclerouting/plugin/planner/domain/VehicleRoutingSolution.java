/*
 * Holds the routing problem in the shape OptaPlanner reads. Depots are problem facts. Vehicles and
 * visits are planning entities that also supply the value ranges vehicleRange and visitRange. The
 * score field holds the result of the solve. Fields are package-private, so the accessors and the
 * cloner in this package reach them directly.
 */
package org.optaweb.vehiclerouting.plugin.planner.domain;

import java.util.List;

import org.optaplanner.core.api.domain.solution.PlanningEntityCollectionProperty;
import org.optaplanner.core.api.domain.solution.PlanningScore;
import org.optaplanner.core.api.domain.solution.PlanningSolution;
import org.optaplanner.core.api.domain.solution.ProblemFactCollectionProperty;
import org.optaplanner.core.api.domain.valuerange.ValueRangeProvider;
import org.optaplanner.core.api.score.buildin.hardsoftlong.HardSoftLongScore;

/**
 * The vehicle routing problem and, once solved, its routes: each visit chained after a vehicle or another visit.
 */
@PlanningSolution
public class VehicleRoutingSolution {

    @ProblemFactCollectionProperty
    List<PlanningDepot> depotList;

    @PlanningEntityCollectionProperty
    @ValueRangeProvider(id = "vehicleRange")
    List<PlanningVehicle> vehicleList;

    @PlanningEntityCollectionProperty
    @ValueRangeProvider(id = "visitRange")
    List<PlanningVisit> visitList;

    @PlanningScore
    HardSoftLongScore score;

    /**
     * Used by the cloner, which then sets every field itself.
     */
    VehicleRoutingSolution() {
    }

    /**
     * Leaves the score null; only the solver or a clone of a scored solution sets it.
     */
    public VehicleRoutingSolution(List<PlanningDepot> depotList, List<PlanningVehicle> vehicleList,
            List<PlanningVisit> visitList) {
        this.depotList = depotList;
        this.vehicleList = vehicleList;
        this.visitList = visitList;
    }

    public List<PlanningVisit> getVisitList() {
        return visitList;
    }

    public HardSoftLongScore getScore() {
        return score;
    }
}
