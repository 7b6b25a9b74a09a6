/*
 * Reads each part of a condition from its config entry on every call, turning the stored type and
 * operation names back into enum constants.
 */
package com.eviware.soapui.impl.wsdl.mock.dispatch;

import com.eviware.soapui.config.ParameterConditionConfig;

/**
 * One condition of a dispatch rule, kept in its config entry.
 */
public class ParameterCondition {
    private final ParameterConditionConfig config;

    public ParameterCondition(ParameterConditionConfig config) {
        this.config = config;
    }

    public ParameterType getParameterType() {
        // Enum.valueOf throws IllegalArgumentException when the stored name matches no constant.
        return ParameterType.valueOf(config.getParameterType());
    }

    public String getParameterName() {
        return config.getParameterName();
    }

    public String getParameterValue() {
        return config.getParameterValue();
    }

    public ParameterOperation getOperation() {
        return ParameterOperation.valueOf(config.getOperation());
    }
}
