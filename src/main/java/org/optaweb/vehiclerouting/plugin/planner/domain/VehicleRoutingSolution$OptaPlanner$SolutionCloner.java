/*
 * Makes the planning clone that OptaPlanner works on. The solution, its vehicle and visit lists,
 * and every entity in them are new objects, while the depot list, locations, ids, demands,
 * capacities, depots and score are shared with the original. One identity map, created per
 * cloneSolution call, is passed through every helper. Each original is registered with its clone
 * before its references are followed, so a chain that leads back, such as vehicle to first visit
 * and back through previousStandstill, finds the clone already made instead of recursing again.
 */
package org.optaweb.vehiclerouting.plugin.planner.domain;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.optaplanner.core.api.domain.solution.cloner.SolutionCloner;

/**
 * Planning clone of a VehicleRoutingSolution, as OptaPlanner's Gizmo solution cloners make it: a new solution with new
 * entity lists and entities, every reference between entities pointed at the clones, facts and score shared.
 */
public final class VehicleRoutingSolution$OptaPlanner$SolutionCloner implements SolutionCloner<VehicleRoutingSolution> {

    @Override
    public VehicleRoutingSolution cloneSolution(VehicleRoutingSolution original) {
        // IdentityHashMap keys by reference, so two distinct entities that compare equal still get
        // separate clones.
        return cloneSolutionRun(original, new IdentityHashMap<>());
    }

    private static VehicleRoutingSolution cloneSolutionRun(VehicleRoutingSolution original,
            Map<Object, Object> createdCloneMap) {
        if (original == null) {
            return null;
        }
        Object maybeClone = createdCloneMap.get(original);
        if (maybeClone != null) {
            return (VehicleRoutingSolution) maybeClone;
        }
        VehicleRoutingSolution clone = new VehicleRoutingSolution();
        createdCloneMap.put(original, clone);
        clone.depotList = original.depotList;
        clone.score = original.score;
        // Vehicles are cloned first, and each vehicle's clone pulls in its whole chain of visits
        // through nextVisit. Visits on a vehicle's chain are therefore map hits when visitList is
        // cloned next, while the new list keeps the original's order.
        clone.vehicleList = deepCloneList(original.vehicleList, createdCloneMap);
        clone.visitList = deepCloneList(original.visitList, createdCloneMap);
        return clone;
    }

    private static <E extends Standstill> List<E> deepCloneList(List<E> original, Map<Object, Object> createdCloneMap) {
        if (original == null) {
            return null;
        }
        List<E> clone = new ArrayList<>(original.size());
        for (E entity : original) {
            clone.add((E) deepCloneStandstill(entity, createdCloneMap));
        }
        return clone;
    }

    private static Standstill deepCloneStandstill(Standstill original, Map<Object, Object> createdCloneMap) {
        // A null reference is routed to the visit helper, which returns null. Any Standstill other
        // than a PlanningVisit or a PlanningVehicle is rejected with IllegalArgumentException.
        if (original == null || original instanceof PlanningVisit) {
            return deepClonePlanningVisit((PlanningVisit) original, createdCloneMap);
        }
        if (original instanceof PlanningVehicle) {
            return deepClonePlanningVehicle((PlanningVehicle) original, createdCloneMap);
        }
        throw new IllegalArgumentException("Failed to create clone: encountered (" + original.getClass()
                + ") which is not a known subclass of the entity class (" + Standstill.class + ").");
    }

    private static PlanningVisit deepClonePlanningVisit(PlanningVisit original, Map<Object, Object> createdCloneMap) {
        if (original == null) {
            return null;
        }
        Object maybeClone = createdCloneMap.get(original);
        if (maybeClone != null) {
            return (PlanningVisit) maybeClone;
        }
        PlanningVisit clone = new PlanningVisit();
        // Registered before following previousStandstill, vehicle and nextVisit. With a chain
        // vehicle, A, B, cloning A reaches B, and B's previousStandstill is A again, which must
        // find this clone.
        createdCloneMap.put(original, clone);
        clone.id = original.id;
        clone.location = original.location;
        clone.demand = original.demand;
        clone.previousStandstill = deepCloneStandstill(original.previousStandstill, createdCloneMap);
        clone.vehicle = deepClonePlanningVehicle(original.vehicle, createdCloneMap);
        clone.nextVisit = deepClonePlanningVisit(original.nextVisit, createdCloneMap);
        return clone;
    }

    private static PlanningVehicle deepClonePlanningVehicle(PlanningVehicle original,
            Map<Object, Object> createdCloneMap) {
        if (original == null) {
            return null;
        }
        Object maybeClone = createdCloneMap.get(original);
        if (maybeClone != null) {
            return (PlanningVehicle) maybeClone;
        }
        PlanningVehicle clone = new PlanningVehicle();
        createdCloneMap.put(original, clone);
        clone.id = original.id;
        clone.capacity = original.capacity;
        // The depot is a problem fact and stays shared; only nextVisit leads to another entity
        // that needs cloning.
        clone.depot = original.depot;
        clone.nextVisit = deepClonePlanningVisit(original.nextVisit, createdCloneMap);
        return clone;
    }
}
