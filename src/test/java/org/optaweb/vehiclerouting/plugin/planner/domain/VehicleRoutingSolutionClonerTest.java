/*
 * Builds a one-vehicle route with two visits by setting the package-private fields directly, then
 * clones it with the solution cloner. The test checks which objects are new, which are shared, and
 * that every link in the clone points at clones.
 */
package org.optaweb.vehiclerouting.plugin.planner.domain;

import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.optaplanner.core.api.score.buildin.hardsoftlong.HardSoftLongScore;

class VehicleRoutingSolutionClonerTest {

    @Test
    void planningCloneHasNewEntitiesLinkedToEachOtherAndSharesFacts() {
        PlanningLocation location = new PlanningLocation(0, Map.of());
        PlanningDepot depot = new PlanningDepot(location);
        PlanningVehicle vehicle = new PlanningVehicle(1, 10, depot);
        PlanningVisit first = new PlanningVisit(1, location, 1);
        PlanningVisit second = new PlanningVisit(2, location, 1);
        first.previousStandstill = vehicle;
        first.vehicle = vehicle;
        vehicle.nextVisit = first;
        second.previousStandstill = first;
        second.vehicle = vehicle;
        first.nextVisit = second;
        VehicleRoutingSolution original = new VehicleRoutingSolution(List.of(depot), List.of(vehicle),
                List.of(second, first));
        original.score = HardSoftLongScore.of(0, -5);

        // Vehicles go first: the vehicle reaches first, first reaches second through nextVisit,
        // and second's previousStandstill finds first already in the map. Cloning the visit list
        // then only looks up existing clones.
        VehicleRoutingSolution clone = new VehicleRoutingSolution$OptaPlanner$SolutionCloner().cloneSolution(original);

        assertNotSame(original, clone);
        // The depot list and the score are shared by reference, not copied.
        assertSame(original.depotList, clone.depotList);
        assertSame(original.score, clone.score);
        assertNotSame(original.vehicleList, clone.vehicleList);
        assertNotSame(original.visitList, clone.visitList);
        PlanningVehicle vehicleClone = clone.vehicleList.get(0);
        PlanningVisit secondClone = clone.visitList.get(0);
        PlanningVisit firstClone = clone.visitList.get(1);
        assertNotSame(vehicle, vehicleClone);
        assertNotSame(first, firstClone);
        assertNotSame(second, secondClone);
        assertSame(depot, vehicleClone.depot);
        assertSame(location, firstClone.location);
        assertSame(firstClone, vehicleClone.nextVisit);
        assertSame(vehicleClone, firstClone.previousStandstill);
        assertSame(vehicleClone, firstClone.vehicle);
        assertSame(secondClone, firstClone.nextVisit);
        assertSame(firstClone, secondClone.previousStandstill);
        assertSame(vehicleClone, secondClone.vehicle);

        // Rewiring a link in the clone leaves the original chain as it was.
        secondClone.previousStandstill = vehicleClone;
        assertSame(first, second.previousStandstill);
    }
}
