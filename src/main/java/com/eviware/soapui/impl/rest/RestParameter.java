/*
 * Gives a typed view of a RestParameterConfig: every getter and setter reads or writes the config
 * directly and keeps no state of its own, so two wrappers over one config see each other's
 * changes. The setters for default value and description ignore null rather than clearing the
 * stored value.
 */
package com.eviware.soapui.impl.rest;

import com.eviware.soapui.config.RestParameterConfig;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * A parameter of a resource or method. Its style names where it goes: QUERY, HEADER, TEMPLATE,
 * MATRIX or PLAIN.
 */
public class RestParameter {

    private final RestParameterConfig config;

    RestParameter(RestParameterConfig config) {
        this.config = config;
    }

    public String getName() {
        return config.getName();
    }

    public void setName(String name) {
        config.setName(name);
    }

    public String getStyle() {
        return config.getStyle();
    }

    public void setStyle(String style) {
        config.setStyle(style);
    }

    /**
     * The schema type of the value, xs:string when none is set.
     */
    public QName getType() {
        // The fallback is created anew on each call and never written back, so the config still
        // holds no type.
        return config.getType() == null ? new QName("http://www.w3.org/2001/XMLSchema", "string") : config.getType();
    }

    public void setType(QName type) {
        config.setType(type);
    }

    public boolean isRequired() {
        return config.getRequired();
    }

    public void setRequired(boolean required) {
        config.setRequired(required);
    }

    public String getDefaultValue() {
        return config.getDefaultValue();
    }

    public void setDefaultValue(String defaultValue) {
        // Null is skipped, so once a default value is set it cannot be cleared through this
        // setter.
        if (defaultValue != null) {
            config.setDefaultValue(defaultValue);
        }
    }

    public String getDescription() {
        return config.getDescription();
    }

    public void setDescription(String description) {
        if (description != null) {
            config.setDescription(description);
        }
    }

    public List<String> getOptions() {
        return config.getOptionList();
    }

    public void setOptions(List<String> options) {
        config.setOptionArray(options.toArray(new String[0]));
    }
}
