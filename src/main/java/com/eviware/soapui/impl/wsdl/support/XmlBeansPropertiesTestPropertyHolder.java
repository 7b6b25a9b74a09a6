/*
 * Backs a TestPropertyHolder with the property elements of a config element. Every lookup walks
 * the element list and matches names with Objects.equals, so a null name is matched too and the
 * first of two equal names wins. Setting a value adds a missing property, while adding a name that
 * exists throws.
 */
package com.eviware.soapui.impl.wsdl.support;

import com.eviware.soapui.config.PropertiesTypeConfig;
import com.eviware.soapui.config.PropertyConfig;
import com.eviware.soapui.model.TestPropertyHolder;

import java.util.Objects;

/**
 * Properties kept in a properties config element, in their order there. A property added without
 * a value reads as null.
 */
public class XmlBeansPropertiesTestPropertyHolder implements TestPropertyHolder {

    private final Object owner;
    private final PropertiesTypeConfig config;

    /**
     * The owner is the item that the properties belong to.
     */
    public XmlBeansPropertiesTestPropertyHolder(Object owner, PropertiesTypeConfig config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public String[] getPropertyNames() {
        // The array is built anew on each call, in element order.
        return config.getPropertyList().stream().map(PropertyConfig::getName).toArray(String[]::new);
    }

    @Override
    public String getPropertyValue(String name) {
        PropertyConfig property = find(name);
        return property == null ? null : property.getValue();
    }

    /**
     * Adds the property when there is none of that name.
     */
    @Override
    public void setPropertyValue(String name, String value) {
        PropertyConfig property = find(name);
        if (property == null) {
            property = config.addNewProperty();
            property.setName(name);
        }
        property.setValue(value);
    }

    @Override
    public void addProperty(String name) {
        if (find(name) != null) {
            throw new IllegalArgumentException("A property named [" + name + "] exists already in " + owner);
        }
        config.addNewProperty().setName(name);
    }

    @Override
    public void removeProperty(String name) {
        // Only the first element with the name is removed; a name that is not present changes
        // nothing.
        for (int i = 0; i < config.sizeOfPropertyArray(); i++) {
            if (Objects.equals(config.getPropertyArray(i).getName(), name)) {
                config.removeProperty(i);
                return;
            }
        }
    }

    @Override
    public boolean renameProperty(String name, String newName) {
        PropertyConfig property = find(name);
        // Renaming to the same name returns true; renaming a to b fails when b exists or when a
        // does not.
        if (property == null || (!Objects.equals(name, newName) && find(newName) != null)) {
            return false;
        }
        property.setName(newName);
        return true;
    }

    private PropertyConfig find(String name) {
        for (PropertyConfig property : config.getPropertyList()) {
            if (Objects.equals(property.getName(), name)) {
                return property;
            }
        }
        return null;
    }
}
