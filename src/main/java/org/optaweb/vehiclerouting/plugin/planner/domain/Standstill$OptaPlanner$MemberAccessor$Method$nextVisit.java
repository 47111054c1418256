/*
 * Gives OptaPlanner read and write access to nextVisit through Standstill's getNextVisit and
 * setNextVisit rather than a field, because the interface declares it as a getter. Calls go
 * through the interface, so they reach PlanningVehicle or PlanningVisit, whichever the bean is.
 */
package org.optaweb.vehiclerouting.plugin.planner.domain;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import org.optaplanner.core.impl.domain.common.accessor.gizmo.AbstractReadWriteGizmoMemberAccessor;

/**
 * Reads and writes Standstill's getter getNextVisit (with its setter), as OptaPlanner's Gizmo member accessors do.
 */
public final class Standstill$OptaPlanner$MemberAccessor$Method$nextVisit extends AbstractReadWriteGizmoMemberAccessor {

    final Type genericType;

    final AnnotatedElement annotatedElement;

    public Standstill$OptaPlanner$MemberAccessor$Method$nextVisit() {
        try {
            // The method's generic return type and its annotations, including
            // @InverseRelationShadowVariable, are captured once here.
            Method method = Standstill.class.getDeclaredMethod("getNextVisit");
            genericType = method.getGenericReturnType();
            annotatedElement = method;
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("Unable to find method (getNextVisit) in class (" + Standstill.class + ").");
        }
    }

    @Override
    public Class<?> getDeclaringClass() {
        return Standstill.class;
    }

    @Override
    public Class<?> getType() {
        return PlanningVisit.class;
    }

    @Override
    public Type getGenericType() {
        return genericType;
    }

    @Override
    public String getName() {
        return "nextVisit";
    }

    @Override
    public Object executeGetter(Object bean) {
        // The bean must implement Standstill, or the cast throws ClassCastException.
        return ((Standstill) bean).getNextVisit();
    }

    /**
     * A null value clears the link; a value that is not a PlanningVisit throws ClassCastException.
     */
    @Override
    public void executeSetter(Object bean, Object value) {
        ((Standstill) bean).setNextVisit((PlanningVisit) value);
    }

    @Override
    public <T extends Annotation> T getAnnotation(Class<T> annotationClass) {
        return annotatedElement.getAnnotation(annotationClass);
    }
}
