/*
 * Reads and writes VehicleRoutingSolution's depotList field directly from the same package. The
 * constructor keeps the field's annotations and its generic type, which carries any element type
 * the field declares, unlike the raw List.class that getType returns. The get and set methods then
 * skip reflection.
 */
package org.optaweb.vehiclerouting.plugin.planner.domain;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.List;

import org.optaplanner.core.impl.domain.common.accessor.gizmo.AbstractReadWriteGizmoMemberAccessor;

/**
 * Reads and writes VehicleRoutingSolution's field depotList, as OptaPlanner's Gizmo member accessors do.
 */
public final class VehicleRoutingSolution$OptaPlanner$MemberAccessor$Field$depotList extends AbstractReadWriteGizmoMemberAccessor {

    final Type genericType;

    final AnnotatedElement annotatedElement;

    public VehicleRoutingSolution$OptaPlanner$MemberAccessor$Field$depotList() {
        try {
            Field field = VehicleRoutingSolution.class.getDeclaredField("depotList");
            genericType = field.getGenericType();
            annotatedElement = field;
        } catch (NoSuchFieldException e) {
            // A VehicleRoutingSolution without a depotList field makes construction throw
            // IllegalStateException.
            throw new IllegalStateException("Unable to find field (depotList) in class (" + VehicleRoutingSolution.class + ").");
        }
    }

    @Override
    public Class<?> getDeclaringClass() {
        return VehicleRoutingSolution.class;
    }

    @Override
    public Class<?> getType() {
        return List.class;
    }

    @Override
    public Type getGenericType() {
        return genericType;
    }

    @Override
    public String getName() {
        return "depotList";
    }

    @Override
    public Object executeGetter(Object bean) {
        return ((VehicleRoutingSolution) bean).depotList;
    }

    /**
     * The cast is to the raw List, so any list is stored without its elements being checked. A
     * value that is not a List throws ClassCastException, and null is stored as is.
     */
    @Override
    public void executeSetter(Object bean, Object value) {
        ((VehicleRoutingSolution) bean).depotList = (List) value;
    }

    @Override
    public <T extends Annotation> T getAnnotation(Class<T> annotationClass) {
        return annotatedElement.getAnnotation(annotationClass);
    }
}
