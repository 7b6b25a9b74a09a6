/*
 * Keeps a list of parameter dispatch rules in step with the rule entries of a config container,
 * wrapping each entry in a ParameterDispatcherRule that shares one dispatcher context. Adding,
 * removing and reordering change the list and the config at the same position, so list index i and
 * config entry i describe one rule. hasRuleFor tests request parameters against the rules, while
 * createRuleFor derives a new rule from a live request and then re-sorts and rebuilds the list
 * from the config.
 */
package com.eviware.soapui.impl.wsdl.mock.dispatch;

import com.eviware.soapui.config.ParameterDispatcherRuleConfig;
import com.eviware.soapui.config.ParameterDispatcherRuleContainerConfig;
import com.eviware.soapui.impl.rest.mock.RestMockRequest;
import com.eviware.soapui.impl.rest.mock.RestMockResponse;
import com.eviware.soapui.support.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.xmlbeans.XmlObject;

public class DefaultParameterRuleEngine implements ParameterRuleEngine {
    List<ParameterRule> parameterRuleList;
    ParameterDispatcherContext dispatcherContext;

    public DefaultParameterRuleEngine(ParameterDispatcherRuleContainerConfig config, ParameterDispatcherContext dispatcherContext) {
        this.config = config;
        this.dispatcherContext = dispatcherContext;
        initRuleList(config);
    }

    /**
     * Replaces any existing wrappers with a fresh list built in config order.
     */
    private void initRuleList(ParameterDispatcherRuleContainerConfig config) {
        parameterRuleList = new ArrayList<>();
        for (ParameterDispatcherRuleConfig ruleConfig : config.getParameterDispatcherRuleList()) {
            ParameterRule rule = new ParameterDispatcherRule(ruleConfig, dispatcherContext);
            parameterRuleList.add(rule);
        }
    }

    @Override
    public ParameterRule addRule(String ruleName) {
        ParameterDispatcherRuleConfig ruleConfig = config.addNewParameterDispatcherRule();
        ruleConfig.setRuleName(ruleName);
        ParameterRule rule = new ParameterDispatcherRule(ruleConfig, dispatcherContext);
        parameterRuleList.add(rule);
        return rule;
    }

    @Override
    public void removeRule(ParameterRule parameterRule) {
        // The list index is reused to delete the config entry, which depends on both sequences
        // being aligned.
        int ix = parameterRuleList.indexOf(parameterRule);
        parameterRuleList.remove(ix);
        config.removeParameterDispatcherRule(ix);
    }

    @Override
    public List<ParameterRule> getRuleList() {
        // Returns the live list, so sorting it, as createRuleFor does, reorders the engine's
        // rules.
        return parameterRuleList;
    }

    @Override
    public void reorderRulePosition(int currentPosition, int desiredPosition) {
        // The entry is copied before removal so its content survives; insertion then uses
        // desiredPosition counted after the removal, e.g. moving 0 to 2 in [A,B,C] gives [B,C]
        // then [B,C,A].
        XmlObject oldRuleConfigAtCurrentPosition = config.getParameterDispatcherRuleArray(currentPosition).copy();
        parameterRuleList.remove(currentPosition);
        config.removeParameterDispatcherRule(currentPosition);
        ParameterDispatcherRuleConfig newRuleConfigAtDesiredPosition = config.insertNewParameterDispatcherRule(desiredPosition);
        newRuleConfigAtDesiredPosition.set(oldRuleConfigAtCurrentPosition);
        parameterRuleList.add(desiredPosition, new ParameterDispatcherRule(newRuleConfigAtDesiredPosition, dispatcherContext));
    }

    @Override
    public ParameterDispatcherContext getDispatcherContext() {
        return dispatcherContext;
    }

    @Override
    public boolean hasRuleFor(Map parameterMap) {
        for (ParameterRule parameterRule : getRuleList()) {
            List<ParameterCondition> conditions = parameterRule.getConditionList();
            List<String> parametersMatched = conditions.stream().map(ParameterCondition::getParameterName).collect(Collectors.toList());
            // A rule matches only if every condition equals a single request value and the
            // condition names cover every request key. With conditions on a and b,
            // {a:["1"],b:["2"]} matches, but adding c:["3"] fails because c is uncovered. Matching
            // compares values by equality whatever the condition's operation.
            boolean ruleMatchesParameters = conditions.stream().allMatch(condition -> conditionMatchesParameters(condition, parameterMap)) && parametersMatched.containsAll(parameterMap.keySet());
            if (ruleMatchesParameters) {
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized void createRuleFor(RestMockRequest mockRequest, RestMockResponse mockResponse) {
        final Map<String, String[]> parameters = mockRequest.getHttpRequest().getParameterMap();
        final String queryString = mockRequest.getHttpRequest().getQueryString();
        // The rule is named after the raw query string.
        ParameterDispatcherRule rule = (ParameterDispatcherRule) addRule(queryString);
        for (Map.Entry<String,String[]> paramEntry : parameters.entrySet()){
            final String[] paramValues = paramEntry.getValue();
            // Parameters with several values get no condition.
            if(paramValues.length==1){
                String parameterValue = paramValues[0];
                // An empty value becomes EXISTS, anything else EQUALS; for ?a=1&b= that gives a
                // EQUALS "1" and b EXISTS.
                ParameterOperation operation = StringUtils.hasContent(parameterValue) ? ParameterOperation.EQUALS : ParameterOperation.EXISTS;
                rule.addCondition(ParameterType.QUERY, paramEntry.getKey(), parameterValue, operation);
            }
        }
        // With no single-valued parameter the rule remains, but has no conditions and no response
        // name.
        if (!rule.getConditionList().isEmpty()) {
            final String responseName = "For " + queryString;
            mockResponse.setName(responseName);
            rule.setReturnResponseName(responseName);
            // Sorts the rules by restrictiveness, in the list and in the config alike, so both stay
            // aligned. This happens only when the rule gained a condition.
            Collections.sort(getRuleList(), new RuleRestrictivenessComparator());
            config.setParameterDispatcherRuleArray(getRuleList().stream()
                    .map(r -> (ParameterDispatcherRuleConfig) ((ParameterDispatcherRule) r).getConfig().copy())
                    .toArray(ParameterDispatcherRuleConfig[]::new));
            // Re-wrapping the rewritten config entries means rule objects obtained before this
            // call, including the one returned by addRule, are no longer in the list.
            initRuleList(config);
        }
    }

    private boolean conditionMatchesParameters(ParameterCondition condition, Map parameterMap){
        // A missing key or a multi-valued parameter counts as no match.
        String[] parameterValues = (String[])parameterMap.get(condition.getParameterName());
        if(parameterValues != null && parameterValues.length ==1){
            String singleValue = parameterValues[0];
            return singleValue.equals(condition.getParameterValue());
        }
        return false;
    }

    ParameterDispatcherRuleContainerConfig config;
}
