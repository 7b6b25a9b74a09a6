/*
 * Reads and writes a dispatch rule directly in its config entry: the name and response name pass
 * through, and conditions are appended as new condition elements and read back wrapped as
 * ParameterCondition objects.
 */
package com.eviware.soapui.impl.wsdl.mock.dispatch;

import com.eviware.soapui.config.ParameterConditionConfig;
import com.eviware.soapui.config.ParameterDispatcherRuleConfig;

import java.util.List;

/**
 * A dispatch rule kept in its config entry; its conditions are the entry's condition elements.
 */
public class ParameterDispatcherRule implements ParameterRule {
    private final ParameterDispatcherRuleConfig config;

    /**
     * The context is the engine's; a rule reads only its own config.
     */
    public ParameterDispatcherRule(ParameterDispatcherRuleConfig config, ParameterDispatcherContext dispatcherContext) {
        this.config = config;
    }

    public ParameterDispatcherRuleConfig getConfig() {
        return config;
    }

    @Override
    public String getRuleName() {
        return config.getRuleName();
    }

    @Override
    public String getReturnResponseName() {
        return config.getReturnResponseName();
    }

    public void setReturnResponseName(String responseName) {
        config.setReturnResponseName(responseName);
    }

    @Override
    public List<ParameterCondition> getConditionList() {
        // Each call wraps the current condition elements anew in an unmodifiable list, so
        // conditions are added through addCondition and not through this list.
        return config.getConditionList().stream().map(ParameterCondition::new).toList();
    }

    public void addCondition(ParameterType type, String name, String value, ParameterOperation operation) {
        ParameterConditionConfig conditionConfig = config.addNewCondition();
        // Type and operation are stored as their enum names, the form that ParameterCondition
        // turns back with valueOf.
        conditionConfig.setParameterType(type.name());
        conditionConfig.setParameterName(name);
        conditionConfig.setParameterValue(value);
        conditionConfig.setOperation(operation.name());
    }
}
