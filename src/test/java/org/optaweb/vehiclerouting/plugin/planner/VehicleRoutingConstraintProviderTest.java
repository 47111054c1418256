/*
 * Tests three constraints of VehicleRoutingConstraintProvider one at a time with
 * ConstraintVerifier on hand-built routes. Locations lie on a line at 0, 1 and 2, and chain links
 * vehicles and visits in both directions. Each expected penalty can therefore be worked out by
 * hand from distances and demands.
 */
package org.optaweb.vehiclerouting.plugin.planner;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.optaplanner.test.api.score.stream.ConstraintVerifier;
import org.optaweb.vehiclerouting.plugin.planner.domain.PlanningDepot;
import org.optaweb.vehiclerouting.plugin.planner.domain.PlanningLocation;
import org.optaweb.vehiclerouting.plugin.planner.domain.PlanningVehicle;
import org.optaweb.vehiclerouting.plugin.planner.domain.PlanningVisit;
import org.optaweb.vehiclerouting.plugin.planner.domain.Standstill;
import org.optaweb.vehiclerouting.plugin.planner.domain.VehicleRoutingSolution;

class VehicleRoutingConstraintProviderTest {

    /**
     * Built from the provider and the solution class, naming Standstill and PlanningVisit as the
     * entity classes.
     */
    private final ConstraintVerifier<VehicleRoutingConstraintProvider, VehicleRoutingSolution> constraintVerifier =
            ConstraintVerifier.build(new VehicleRoutingConstraintProvider(), VehicleRoutingSolution.class,
                    Standstill.class, PlanningVisit.class);

    // Depot at 0, visits at 1 and 2 on a line, so the distances are 1 between neighbours and 2 from depot to 2.
    private final PlanningLocation depotLocation = new PlanningLocation(0, Map.of(1L, 1L, 2L, 2L));
    private final PlanningLocation location1 = new PlanningLocation(1, Map.of(0L, 1L, 2L, 1L));
    private final PlanningLocation location2 = new PlanningLocation(2, Map.of(0L, 2L, 1L, 1L));
    private final PlanningDepot depot = new PlanningDepot(depotLocation);

    /**
     * Links visits in argument order after the vehicle. Each visit gets its previous standstill
     * and its vehicle, and that standstill's nextVisit points to it, so both directions of the
     * chain agree.
     */
    private static void chain(PlanningVehicle vehicle, PlanningVisit... visits) {
        Standstill previous = vehicle;
        for (PlanningVisit visit : visits) {
            visit.setPreviousStandstill(previous);
            visit.setVehicle(vehicle);
            previous.setNextVisit(visit);
            previous = visit;
        }
    }

    @Test
    void vehicleCapacity() {
        // Demands 2 and 3 fill capacity 5 exactly and cost nothing, so only load above capacity is
        // penalized.
        PlanningVehicle exactlyMet = new PlanningVehicle(1, 5, depot);
        PlanningVisit visitA = new PlanningVisit(1, location1, 2);
        PlanningVisit visitB = new PlanningVisit(2, location2, 3);
        chain(exactlyMet, visitA, visitB);
        constraintVerifier.verifyThat(VehicleRoutingConstraintProvider::vehicleCapacity)
                .given(exactlyMet, visitA, visitB)
                .penalizesBy(0);

        // The same demands, 5 in all, on capacity 3: the penalty is the excess, 5 - 3 = 2.
        PlanningVehicle exceeded = new PlanningVehicle(2, 3, depot);
        PlanningVisit visitC = new PlanningVisit(3, location1, 2);
        PlanningVisit visitD = new PlanningVisit(4, location2, 3);
        chain(exceeded, visitC, visitD);
        constraintVerifier.verifyThat(VehicleRoutingConstraintProvider::vehicleCapacity)
                .given(exceeded, visitC, visitD)
                .penalizesBy(2);
    }

    @Test
    void distanceFromPreviousStandstill() {
        PlanningVehicle vehicle = new PlanningVehicle(1, 10, depot);
        // Given with no visits, to show that an unused vehicle contributes no distance.
        PlanningVehicle idleVehicle = new PlanningVehicle(2, 10, depot);
        PlanningVisit visitA = new PlanningVisit(1, location2, 1);
        PlanningVisit visitB = new PlanningVisit(2, location1, 1);
        chain(vehicle, visitA, visitB);
        // depot -> 2 is 2, then 2 -> 1 is 1; the idle vehicle adds nothing.
        constraintVerifier.verifyThat(VehicleRoutingConstraintProvider::distanceFromPreviousStandstill)
                .given(vehicle, idleVehicle, visitA, visitB)
                .penalizesBy(3);
        constraintVerifier.verifyThat(VehicleRoutingConstraintProvider::distanceFromPreviousStandstill)
                .given(idleVehicle)
                .penalizesBy(0);
    }

    @Test
    void distanceFromLastVisitToDepot() {
        PlanningVehicle vehicle = new PlanningVehicle(1, 10, depot);
        PlanningVehicle idleVehicle = new PlanningVehicle(2, 10, depot);
        // The order is reversed from the previous test, so the route ends at 2, the location
        // farther from the depot.
        PlanningVisit visitA = new PlanningVisit(1, location1, 1);
        PlanningVisit visitB = new PlanningVisit(2, location2, 1);
        chain(vehicle, visitA, visitB);
        // Only the last visit, at 2, returns to the depot.
        constraintVerifier.verifyThat(VehicleRoutingConstraintProvider::distanceFromLastVisitToDepot)
                .given(vehicle, idleVehicle, visitA, visitB)
                .penalizesBy(2);
        constraintVerifier.verifyThat(VehicleRoutingConstraintProvider::distanceFromLastVisitToDepot)
                .given(idleVehicle)
                .penalizesBy(0);
    }
}
