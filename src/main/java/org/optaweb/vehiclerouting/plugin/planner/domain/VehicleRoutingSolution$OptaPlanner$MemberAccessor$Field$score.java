/*
 * Gives OptaPlanner read and write access to a solution's score. The constructor looks the field
 * up once by reflection, keeping its generic type and the field itself for annotation lookups. The
 * getter and setter then read and assign the package-private field directly with a cast. The
 * reported type is fixed as HardSoftLongScore.
 */
package org.optaweb.vehiclerouting.plugin.planner.domain;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Type;

import org.optaplanner.core.api.score.buildin.hardsoftlong.HardSoftLongScore;
import org.optaplanner.core.impl.domain.common.accessor.gizmo.AbstractReadWriteGizmoMemberAccessor;

/**
 * Reads and writes VehicleRoutingSolution's field score, as OptaPlanner's Gizmo member accessors do.
 */
public final class VehicleRoutingSolution$OptaPlanner$MemberAccessor$Field$score extends AbstractReadWriteGizmoMemberAccessor {

    /**
     * Taken from the field at construction; the field is not parameterized, so this is the
     * HardSoftLongScore class itself.
     */
    final Type genericType;

    final AnnotatedElement annotatedElement;

    /**
     * Throws IllegalStateException when VehicleRoutingSolution declares no field named score, so
     * renaming that field makes construction fail here rather than at a later read or write.
     */
    public VehicleRoutingSolution$OptaPlanner$MemberAccessor$Field$score() {
        try {
            Field field = VehicleRoutingSolution.class.getDeclaredField("score");
            genericType = field.getGenericType();
            annotatedElement = field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException("Unable to find field (score) in class (" + VehicleRoutingSolution.class + ").");
        }
    }

    @Override
    public Class<?> getDeclaringClass() {
        return VehicleRoutingSolution.class;
    }

    @Override
    public Class<?> getType() {
        return HardSoftLongScore.class;
    }

    @Override
    public Type getGenericType() {
        return genericType;
    }

    @Override
    public String getName() {
        return "score";
    }

    @Override
    public Object executeGetter(Object bean) {
        // The cast throws ClassCastException for any bean that is not a VehicleRoutingSolution; a
        // solution built through the public constructor and not yet scored yields null.
        return ((VehicleRoutingSolution) bean).score;
    }

    @Override
    public void executeSetter(Object bean, Object value) {
        ((VehicleRoutingSolution) bean).score = (HardSoftLongScore) value;
    }

    @Override
    public <T extends Annotation> T getAnnotation(Class<T> annotationClass) {
        return annotatedElement.getAnnotation(annotationClass);
    }
}
