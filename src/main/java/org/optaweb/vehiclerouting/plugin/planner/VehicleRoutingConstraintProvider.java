/*
 * Scores a plan on two levels. Each vehicle loaded past its capacity gets a hard penalty. Total
 * driving distance is the soft penalty: each visit's leg from its previous standstill, plus the
 * leg from each chain's last visit back to its depot. Any hard penalty outweighs every soft one.
 */
package org.optaweb.vehiclerouting.plugin.planner;

import static org.optaplanner.core.api.score.stream.ConstraintCollectors.sum;

import org.optaplanner.core.api.score.buildin.hardsoftlong.HardSoftLongScore;
import org.optaplanner.core.api.score.stream.Constraint;
import org.optaplanner.core.api.score.stream.ConstraintFactory;
import org.optaplanner.core.api.score.stream.ConstraintProvider;
import org.optaweb.vehiclerouting.plugin.planner.domain.PlanningVisit;

/**
 * The rules of capacitated vehicle routing: no vehicle carries more than its capacity, and the routes are as short as
 * possible, each ending back at its vehicle's depot.
 */
public class VehicleRoutingConstraintProvider implements ConstraintProvider {

    @Override
    public Constraint[] defineConstraints(ConstraintFactory constraintFactory) {
        return new Constraint[] {
                vehicleCapacity(constraintFactory),
                distanceFromPreviousStandstill(constraintFactory),
                distanceFromLastVisitToDepot(constraintFactory)
        };
    }

    Constraint vehicleCapacity(ConstraintFactory constraintFactory) {
        // Groups visits by vehicle and sums their demand. With capacity 10 and demands 4, 5 and 3
        // the sum is 12, so the vehicle is penalized 12 - 10 = 2 hard; a vehicle at or under
        // capacity is filtered out.
        return constraintFactory.forEach(PlanningVisit.class)
                .groupBy(PlanningVisit::getVehicle, sum(PlanningVisit::getDemand))
                .filter((vehicle, demand) -> demand > vehicle.getCapacity())
                .penalizeLong("vehicle capacity", HardSoftLongScore.ONE_HARD,
                        (vehicle, demand) -> demand - vehicle.getCapacity());
    }

    Constraint distanceFromPreviousStandstill(ConstraintFactory constraintFactory) {
        // The previous standstill is either the vehicle, whose location is its depot's, or the
        // visit before; forEach passes only visits whose previousStandstill is set.
        return constraintFactory.forEach(PlanningVisit.class)
                .penalizeLong("distance from previous standstill", HardSoftLongScore.ONE_SOFT,
                        visit -> visit.getPreviousStandstill().getLocation().distanceTo(visit.getLocation()));
    }

    Constraint distanceFromLastVisitToDepot(ConstraintFactory constraintFactory) {
        // A null nextVisit marks the last visit of a chain, so a vehicle with no visits adds
        // nothing here.
        return constraintFactory.forEach(PlanningVisit.class)
                .filter(visit -> visit.getNextVisit() == null)
                .penalizeLong("distance from last visit to depot", HardSoftLongScore.ONE_SOFT,
                        visit -> visit.getLocation().distanceTo(visit.getVehicle().getLocation()));
    }
}
