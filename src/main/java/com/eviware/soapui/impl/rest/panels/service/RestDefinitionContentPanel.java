/*
 * Shows a REST service's JSON or YAML definition and fills the base panel's inspection tree from
 * it. The content is parsed as JSON when its trimmed text starts with a brace and as YAML
 * otherwise. Each field name becomes a tree node, down to three levels. Subclasses supply only the
 * help link and the view name.
 */
package com.eviware.soapui.impl.rest.panels.service;

import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.impl.support.panels.AbstractDefinitionContentPanel;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;

import javax.swing.tree.DefaultMutableTreeNode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The JSON or YAML definition of a REST service: its inspection tree shows the fields of the
 * document three levels deep, such as paths, their methods and the methods' fields.
 */
abstract class RestDefinitionContentPanel extends AbstractDefinitionContentPanel<RestServiceEx> {

    private static final Logger log = LoggerFactory.getLogger(RestDefinitionContentPanel.class);
    private static final ObjectMapper JSON_MAPPER = new ObjectMapper();
    private static final ObjectMapper YAML_MAPPER = new ObjectMapper(new YAMLFactory());
    private static final int TREE_DEPTH = 3;

    RestDefinitionContentPanel(RestServiceEx service) {
        super(service, null);
    }

    @Override
    protected boolean isResetCaretPosition() {
        return false;
    }

    @Override
    protected void initInspectionTree(String url, String content) {
        try {
            JsonNode document = (content.trim().startsWith("{") ? JSON_MAPPER : YAML_MAPPER).readTree(content);
            addFieldNodes(rootNode, document, TREE_DEPTH);
            // The tree is reloaded once, after every node has been added, so the view shows the
            // whole new subtree under the root.
            treeModel.reload(rootNode);
        } catch (Exception e) {
            // Content that fails to parse is only logged. The tree keeps its earlier state, and
            // the user sees no error.
            log.warn("Could not read the definition at [{}] for its inspection tree", url, e);
        }
    }

    private static void addFieldNodes(DefaultMutableTreeNode parent, JsonNode node, int depth) {
        // Depth counts the levels still to add. With TREE_DEPTH 3, the root gets the top-level
        // fields, their fields, and those fields' fields. Arrays and scalar values have no fields,
        // so they add no children.
        if (depth == 0 || node == null) {
            return;
        }
        node.fields().forEachRemaining(field -> {
            DefaultMutableTreeNode child = new DefaultMutableTreeNode(field.getKey());
            addFieldNodes(child, field.getValue(), depth - 1);
            parent.add(child);
        });
    }
}
