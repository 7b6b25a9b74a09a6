package com.eviware.soapui.impl.rest.refactoring.definition.model.project;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * A parameter of a refactoring resource or method; its style is QUERY, HEADER, TEMPLATE, MATRIX
 * or PLAIN.
 */
public class RestRefactoringParameter {

    private final String name;
    private String style;
    private QName type;
    private String description;
    private String defaultValue;
    private boolean required;
    private List<String> options = new ArrayList<>();

    public RestRefactoringParameter(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public QName getType() {
        return type;
    }

    public void setType(QName type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = new ArrayList<>(options);
    }
}
