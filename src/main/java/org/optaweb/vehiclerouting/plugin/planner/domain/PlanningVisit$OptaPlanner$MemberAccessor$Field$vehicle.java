/*
 * Reads and writes PlanningVisit's vehicle field, the anchor shadow variable that holds the
 * vehicle at the head of the visit's chain. Reflection runs only in the constructor, to record the
 * field's generic type and annotations. Get and set then touch the field directly, which needs
 * this class to be in PlanningVisit's package.
 */
package org.optaweb.vehiclerouting.plugin.planner.domain;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Type;

import org.optaplanner.core.impl.domain.common.accessor.gizmo.AbstractReadWriteGizmoMemberAccessor;

/**
 * Reads and writes PlanningVisit's field vehicle, as OptaPlanner's Gizmo member accessors do.
 */
public final class PlanningVisit$OptaPlanner$MemberAccessor$Field$vehicle extends AbstractReadWriteGizmoMemberAccessor {

    final Type genericType;

    final AnnotatedElement annotatedElement;

    public PlanningVisit$OptaPlanner$MemberAccessor$Field$vehicle() {
        try {
            Field field = PlanningVisit.class.getDeclaredField("vehicle");
            genericType = field.getGenericType();
            annotatedElement = field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException("Unable to find field (vehicle) in class (" + PlanningVisit.class + ").");
        }
    }

    @Override
    public Class<?> getDeclaringClass() {
        return PlanningVisit.class;
    }

    @Override
    public Class<?> getType() {
        // The type is the concrete PlanningVehicle, unlike the Standstill interface used for
        // previousStandstill.
        return PlanningVehicle.class;
    }

    @Override
    public Type getGenericType() {
        return genericType;
    }

    @Override
    public String getName() {
        return "vehicle";
    }

    @Override
    public Object executeGetter(Object bean) {
        return ((PlanningVisit) bean).vehicle;
    }

    /**
     * Null clears the anchor; any value that is not a PlanningVehicle throws ClassCastException.
     */
    @Override
    public void executeSetter(Object bean, Object value) {
        ((PlanningVisit) bean).vehicle = (PlanningVehicle) value;
    }

    @Override
    public <T extends Annotation> T getAnnotation(Class<T> annotationClass) {
        // Finds @AnchorShadowVariable on the field.
        return annotatedElement.getAnnotation(annotationClass);
    }
}
