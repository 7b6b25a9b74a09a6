// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.models;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * One node of the data model: a view over one value of the document's Jackson tree. Getters read
 * the tree when they are called. Child nodes exist only for JSON objects; any other value in their
 * place reads as absent.
 */
public abstract class Node {

    protected final JsonNode json;

    protected Node(JsonNode json) {
        this.json = json;
    }

    /**
     * Returns the property when it is a string, otherwise null.
     */
    protected String getString(String name) {
        JsonNode value = json.get(name);
        return value != null && value.isTextual() ? value.textValue() : null;
    }

    /**
     * Returns the property as it is in the tree, or null when it is missing or JSON null.
     */
    protected JsonNode getValue(String name) {
        JsonNode value = json.get(name);
        return value == null || value.isNull() ? null : value;
    }

    protected <T> T getNode(String name, Function<? super JsonNode, ? extends T> factory) {
        JsonNode value = json.get(name);
        return value != null && value.isObject() ? factory.apply(value) : null;
    }

    /**
     * Returns null when the property is not an array. Elements that are not objects are skipped.
     */
    protected <T> List<T> getList(String name, Function<? super JsonNode, ? extends T> factory) {
        JsonNode value = json.get(name);
        if (value == null || !value.isArray()) {
            return null;
        }
        List<T> list = new ArrayList<>();
        for (JsonNode item : value) {
            if (item.isObject()) {
                list.add(factory.apply(item));
            }
        }
        return list;
    }

    /**
     * Returns null when the property is not an object. Entries that are not objects are skipped;
     * the others keep their document order.
     */
    protected <T> Map<String, T> getMap(String name, Function<? super JsonNode, ? extends T> factory) {
        JsonNode value = json.get(name);
        if (value == null || !value.isObject()) {
            return null;
        }
        Map<String, T> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonNode> entry : value.properties()) {
            if (entry.getValue().isObject()) {
                map.put(entry.getKey(), factory.apply(entry.getValue()));
            }
        }
        return map;
    }

    /**
     * For nodes that are maps themselves (servers, channels, operations): the names of the entries
     * that are objects, in document order.
     */
    protected List<String> getPropertyNames() {
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, JsonNode> entry : json.properties()) {
            if (entry.getValue().isObject()) {
                names.add(entry.getKey());
            }
        }
        return names;
    }
}
