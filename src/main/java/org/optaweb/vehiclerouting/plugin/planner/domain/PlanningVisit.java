/*
 * The solver moves these visits, and a visit's place in a route is set only through
 * previousStandstill. Vehicle and nextVisit are shadow values that OptaPlanner derives from it:
 * vehicle is the anchor at the head of the chain, and nextVisit is the inverse declared on
 * Standstill.
 */
package org.optaweb.vehiclerouting.plugin.planner.domain;

import org.optaplanner.core.api.domain.entity.PlanningEntity;
import org.optaplanner.core.api.domain.lookup.PlanningId;
import org.optaplanner.core.api.domain.variable.AnchorShadowVariable;
import org.optaplanner.core.api.domain.variable.PlanningVariable;
import org.optaplanner.core.api.domain.variable.PlanningVariableGraphType;

/**
 * A location to visit with a demand, placed in a vehicle's chain after its previous standstill.
 */
@PlanningEntity(difficultyComparatorClass = PlanningVisitDifficultyComparator.class)
public class PlanningVisit implements Standstill {

    @PlanningId
    long id;
    PlanningLocation location;
    int demand;

    /**
     * The two ranges let a visit follow a vehicle, as the first in its chain, or follow another
     * visit.
     */
    @PlanningVariable(valueRangeProviderRefs = { "vehicleRange", "visitRange" },
            graphType = PlanningVariableGraphType.CHAINED)
    Standstill previousStandstill;

    /**
     * Kept equal to the vehicle heading the chain, so it changes whenever a move changes any
     * earlier link.
     */
    @AnchorShadowVariable(sourceVariableName = "previousStandstill")
    PlanningVehicle vehicle;

    /**
     * Null for the last visit of a chain; the constraint provider uses that to add the leg back to
     * the depot.
     */
    PlanningVisit nextVisit;

    PlanningVisit() {
    }

    public PlanningVisit(long id, PlanningLocation location, int demand) {
        this.id = id;
        this.location = location;
        this.demand = demand;
    }

    public long getId() {
        return id;
    }

    @Override
    public PlanningLocation getLocation() {
        return location;
    }

    public int getDemand() {
        return demand;
    }

    public Standstill getPreviousStandstill() {
        return previousStandstill;
    }

    public void setPreviousStandstill(Standstill previousStandstill) {
        this.previousStandstill = previousStandstill;
    }

    public PlanningVehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(PlanningVehicle vehicle) {
        this.vehicle = vehicle;
    }

    @Override
    public PlanningVisit getNextVisit() {
        return nextVisit;
    }

    @Override
    public void setNextVisit(PlanningVisit nextVisit) {
        this.nextVisit = nextVisit;
    }
}
