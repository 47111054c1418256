package org.optaweb.vehiclerouting.plugin.planner.domain;

import java.util.Map;

/**
 * A place that routes are measured between: its id and the distance from it to each other location, keyed by that
 * location's id.
 */
public class PlanningLocation {

    private final long id;
    private final Map<Long, Long> distanceMap;

    public PlanningLocation(long id, Map<Long, Long> distanceMap) {
        this.id = id;
        this.distanceMap = distanceMap;
    }

    /**
     * Distance from this location to the other one; zero to itself.
     */
    public long distanceTo(PlanningLocation other) {
        if (other.id == id) {
            return 0L;
        }
        return distanceMap.get(other.id);
    }
}
