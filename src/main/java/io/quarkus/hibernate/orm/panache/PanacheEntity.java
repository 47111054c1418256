package io.quarkus.hibernate.orm.panache;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * The library's PanacheEntity as Quarkus's build leaves it once enhanced: its generated {@code id} with the accessors
 * that Panache adds and the id read and write methods that Hibernate's enhancement adds, which the proxy overrides.
 */
@MappedSuperclass
public abstract class PanacheEntity extends PanacheEntityBase {

    @Id
    @GeneratedValue
    public Long id;

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "<" + id + ">";
    }

    public Long getId() {
        return $$_hibernate_read_id();
    }

    public void setId(Long id) {
        $$_hibernate_write_id(id);
    }

    public Long $$_hibernate_read_id() {
        return id;
    }

    public void $$_hibernate_write_id(Long id) {
        this.id = id;
    }
}
