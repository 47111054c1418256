/*
 * Gives OptaPlanner direct read and write access to PlanningVehicle's package-private id field,
 * which is why this class sits in the same package. Reflection is used only once, in the
 * constructor, to capture the field's generic type and its annotations.
 */
package org.optaweb.vehiclerouting.plugin.planner.domain;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Type;

import org.optaplanner.core.impl.domain.common.accessor.gizmo.AbstractReadWriteGizmoMemberAccessor;

/**
 * Reads and writes PlanningVehicle's field id, as OptaPlanner's Gizmo member accessors do.
 */
public final class PlanningVehicle$OptaPlanner$MemberAccessor$Field$id extends AbstractReadWriteGizmoMemberAccessor {

    final Type genericType;

    final AnnotatedElement annotatedElement;

    public PlanningVehicle$OptaPlanner$MemberAccessor$Field$id() {
        // If PlanningVehicle has no id field, construction fails with IllegalStateException.
        try {
            Field field = PlanningVehicle.class.getDeclaredField("id");
            genericType = field.getGenericType();
            annotatedElement = field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException("Unable to find field (id) in class (" + PlanningVehicle.class + ").");
        }
    }

    @Override
    public Class<?> getDeclaringClass() {
        return PlanningVehicle.class;
    }

    @Override
    public Class<?> getType() {
        return long.class;
    }

    @Override
    public Type getGenericType() {
        return genericType;
    }

    @Override
    public String getName() {
        return "id";
    }

    @Override
    public Object executeGetter(Object bean) {
        // The long is boxed to a Long.
        return ((PlanningVehicle) bean).id;
    }

    /**
     * The value must be a Long: null fails the unboxing with NullPointerException, and any other
     * type fails the cast.
     */
    @Override
    public void executeSetter(Object bean, Object value) {
        ((PlanningVehicle) bean).id = (Long) value;
    }

    @Override
    public <T extends Annotation> T getAnnotation(Class<T> annotationClass) {
        // Reads from the field captured in the constructor, so it finds the @PlanningId
        // annotation.
        return annotatedElement.getAnnotation(annotationClass);
    }
}
