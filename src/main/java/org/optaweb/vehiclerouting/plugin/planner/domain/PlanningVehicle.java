package org.optaweb.vehiclerouting.plugin.planner.domain;

import org.optaplanner.core.api.domain.lookup.PlanningId;

/**
 * The anchor of a chain: a vehicle with its capacity, starting from and returning to its depot.
 */
public class PlanningVehicle implements Standstill {

    @PlanningId
    long id;
    int capacity;
    PlanningDepot depot;
    PlanningVisit nextVisit;

    PlanningVehicle() {
    }

    public PlanningVehicle(long id, int capacity, PlanningDepot depot) {
        this.id = id;
        this.capacity = capacity;
        this.depot = depot;
    }

    public int getCapacity() {
        return capacity;
    }

    @Override
    public PlanningLocation getLocation() {
        return depot.getLocation();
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
