package org.optaweb.vehiclerouting.plugin.planner.domain;

import org.optaplanner.core.api.domain.entity.PlanningEntity;
import org.optaplanner.core.api.domain.variable.InverseRelationShadowVariable;

/**
 * A place in a vehicle's chain, the vehicle itself or one of its visits.
 */
@PlanningEntity
public interface Standstill {

    /**
     * The location that the distance to the next visit is measured from.
     */
    PlanningLocation getLocation();

    @InverseRelationShadowVariable(sourceVariableName = "previousStandstill")
    PlanningVisit getNextVisit();

    void setNextVisit(PlanningVisit nextVisit);
}
