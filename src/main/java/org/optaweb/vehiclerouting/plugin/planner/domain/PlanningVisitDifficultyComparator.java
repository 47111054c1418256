package org.optaweb.vehiclerouting.plugin.planner.domain;

import java.util.Comparator;

/**
 * Orders visits from the easiest to place to the hardest, the hardest being the one with the largest demand, for the
 * construction heuristic that places the hardest first.
 */
public class PlanningVisitDifficultyComparator implements Comparator<PlanningVisit> {

    private static final Comparator<PlanningVisit> COMPARATOR =
            Comparator.comparingInt(PlanningVisit::getDemand).thenComparingLong(PlanningVisit::getId);

    @Override
    public int compare(PlanningVisit a, PlanningVisit b) {
        return COMPARATOR.compare(a, b);
    }
}
