/*
 * Checks a parameter rule engine whose rule list is mirrored in a rule container config. The tests
 * cover matching a parameter map against a rule's conditions, building a rule from a recorded
 * request and its response, and reordering and removing rules. Each test gets a fresh config and
 * engine from the instance fields, so rules never carry over between tests. The helpers build
 * ordered parameter maps, stub requests, and name lists from both the engine and the config, so a
 * test can assert that the two stay in the same order.
 */
package com.eviware.soapui.impl.wsdl.mock.dispatch;

import com.eviware.soapui.config.ParameterDispatcherRuleConfig;
import com.eviware.soapui.config.ParameterDispatcherRuleContainerConfig;
import com.eviware.soapui.config.RestMockResponseConfig;
import com.eviware.soapui.impl.rest.mock.RestMockRequest;
import com.eviware.soapui.impl.rest.mock.RestMockResponse;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DefaultParameterRuleEngineTest {

    private final ParameterDispatcherRuleContainerConfig config = ParameterDispatcherRuleContainerConfig.Factory.newInstance();
    /**
     * The engine wraps the same config object that configNames reads back, so any drift between
     * the rule list and the config shows up in the assertions.
     */
    private final DefaultParameterRuleEngine engine = new DefaultParameterRuleEngine(config, null);

    /**
     * Reads the arguments in pairs: a String name, then its String[] values. LinkedHashMap keeps
     * them in call order. An odd count fails with ArrayIndexOutOfBoundsException at
     * nameAndValues[i + 1], and a wrongly typed argument fails with ClassCastException.
     */
    private static Map<String, String[]> params(Object... nameAndValues) {
        Map<String, String[]> map = new LinkedHashMap<>();
        for (int i = 0; i < nameAndValues.length; i += 2) {
            map.put((String) nameAndValues[i], (String[]) nameAndValues[i + 1]);
        }
        return map;
    }

    private static RestMockRequest request(String queryString, Map<String, String[]> parameters) {
        // A dynamic proxy answers only getQueryString and getParameterMap and returns null for
        // every other method. A method with a primitive return type would therefore throw
        // NullPointerException when the proxy unboxes the null.
        HttpServletRequest httpRequest = (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
                new Class<?>[] {HttpServletRequest.class}, (proxy, method, args) -> switch (method.getName()) {
                    case "getQueryString" -> queryString;
                    case "getParameterMap" -> parameters;
                    default -> null;
                });
        return new RestMockRequest(httpRequest, null);
    }

    private List<String> ruleNames() {
        return engine.getRuleList().stream().map(ParameterRule::getRuleName).toList();
    }

    private List<String> configNames() {
        return config.getParameterDispatcherRuleList().stream().map(ParameterDispatcherRuleConfig::getRuleName).toList();
    }

    @Test
    void hasRuleForNeedsEveryConditionAndEveryParameterNamed() {
        ((ParameterDispatcherRule) engine.addRule("a=1")).addCondition(ParameterType.QUERY, "a", "1", ParameterOperation.EQUALS);

        // A single value equal to the condition's value matches.
        assertTrue(engine.hasRuleFor(params("a", new String[] {"1"})));
        assertFalse(engine.hasRuleFor(params("a", new String[] {"2"})));
        // The extra parameter b is named by no condition, so the rule no longer covers the map
        // even though a still matches.
        assertFalse(engine.hasRuleFor(params("a", new String[] {"1"}, "b", new String[] {"2"})));
        // Two values for a, even if equal, do not match the single EQUALS condition.
        assertFalse(engine.hasRuleFor(params("a", new String[] {"1", "1"})));
    }

    @Test
    void createRuleForAddsConditionsRenamesTheResponseAndSortsRules() {
        // The first rule, for x=1, gets a throwaway response; only the second response is
        // inspected.
        engine.createRuleFor(request("x=1", params("x", new String[] {"1"})), new RestMockResponse(RestMockResponseConfig.Factory.newInstance(), null));
        RestMockResponse response = new RestMockResponse(RestMockResponseConfig.Factory.newInstance(), null);
        // a has a value, b is present but empty, and c has two values, which covers all three
        // cases the rule builder meets.
        engine.createRuleFor(request("a=1&b=&c=1&c=2", params("a", new String[] {"1"}, "b", new String[] {""}, "c", new String[] {"1", "2"})), response);

        // The rule for the later request comes first in the expected order, and the config must
        // list the rules in that same order.
        assertEquals(List.of("a=1&b=&c=1&c=2", "x=1"), ruleNames());
        assertEquals(ruleNames(), configNames());
        ParameterRule rule = engine.getRuleList().get(0);
        // The response is renamed "For " plus the request's query string, and the rule returns it
        // by that name.
        assertEquals("For a=1&b=&c=1&c=2", response.getName());
        assertEquals(response.getName(), rule.getReturnResponseName());
        List<ParameterCondition> conditions = rule.getConditionList();
        // Only a and b get conditions; c, with two values, gets none. The empty b becomes EXISTS
        // and the valued a becomes EQUALS.
        assertEquals(List.of("a", "b"), conditions.stream().map(ParameterCondition::getParameterName).toList());
        assertEquals(List.of(ParameterOperation.EQUALS, ParameterOperation.EXISTS), conditions.stream().map(ParameterCondition::getOperation).toList());
        assertTrue(engine.hasRuleFor(params("a", new String[] {"1"}, "b", new String[] {""})));

        // Removing the rule must also drop its config entry, leaving only x=1.
        engine.removeRule(rule);
        assertEquals(List.of("x=1"), configNames());
    }

    @Test
    void reorderAndRemoveKeepListAndConfigAligned() {
        engine.addRule("r1");
        engine.addRule("r2");
        engine.addRule("r3");

        // Moving index 0 to index 2 turns [r1, r2, r3] into [r2, r3, r1].
        engine.reorderRulePosition(0, 2);
        assertEquals(List.of("r2", "r3", "r1"), ruleNames());
        assertEquals(ruleNames(), configNames());

        // Index 1 is r3 after the move, so [r2, r1] remains.
        engine.removeRule(engine.getRuleList().get(1));
        assertEquals(List.of("r2", "r1"), ruleNames());
        assertEquals(ruleNames(), configNames());
    }
}
