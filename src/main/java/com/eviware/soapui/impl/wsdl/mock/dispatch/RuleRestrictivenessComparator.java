package com.eviware.soapui.impl.wsdl.mock.dispatch;

import java.util.Comparator;

/**
 * Orders the most restrictive rules first, so that they are tried before looser ones: a rule with
 * more conditions comes first, and with as many, the one with more EQUALS conditions.
 */
public class RuleRestrictivenessComparator implements Comparator<ParameterRule> {

    @Override
    public int compare(ParameterRule rule1, ParameterRule rule2) {
        int bySize = Integer.compare(rule2.getConditionList().size(), rule1.getConditionList().size());
        return bySize != 0 ? bySize : Long.compare(countEquals(rule2), countEquals(rule1));
    }

    private static long countEquals(ParameterRule rule) {
        return rule.getConditionList().stream().filter(c -> c.getOperation() == ParameterOperation.EQUALS).count();
    }
}
