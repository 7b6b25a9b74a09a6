package com.eviware.soapui.impl.support.schema;

import com.eviware.soapui.config.SchemaConfig;
import com.eviware.soapui.config.SchemaTypeConfig;
import com.eviware.soapui.impl.messagedrivenservice.BaseMessageDrivenOperation;
import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenChannel;
import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenService;
import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.StringUtils;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

/**
 * The message schemas of a project, kept in the project's config and shared by the operations
 * that name them by id. The id of a schema is computed from its content, so one content is kept
 * once.
 */
public class SchemasCache {

    private final WsdlProject project;

    public SchemasCache(WsdlProject project) {
        this.project = project;
    }

    public String calculateSchemaIdByContent(String content) {
        return UUID.nameUUIDFromBytes(content.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public boolean isSchemaExistsInConfig(String schemaId) {
        return getSchemaConfig(schemaId) != null;
    }

    /**
     * Null when the project keeps no schema of that id.
     */
    public SchemaConfig getSchemaConfig(String schemaId) {
        for (SchemaConfig schema : project.getConfig().getSchemaList()) {
            if (schemaId.equals(schema.getId())) {
                return schema;
            }
        }
        return null;
    }

    public void addSchemaToConfig(String schemaId, String content, SchemaTypeConfig.Enum type) {
        SchemaConfig schema = project.getConfig().addNewSchema();
        schema.setId(schemaId);
        schema.setContent(content);
        schema.setType(type);
    }

    /**
     * Removes the schema from the project unless an operation other than the given one still
     * uses it as its message or key schema. A null id removes nothing.
     */
    public void removeUnusedSchema(String schemaId, String operationId) {
        if (!StringUtils.hasContent(schemaId) || isSchemaUsed(schemaId, operationId)) {
            return;
        }
        List<SchemaConfig> schemas = project.getConfig().getSchemaList();
        for (int i = 0; i < schemas.size(); i++) {
            if (schemaId.equals(schemas.get(i).getId())) {
                project.getConfig().removeSchema(i);
                return;
            }
        }
    }

    private boolean isSchemaUsed(String schemaId, String exceptOperationId) {
        for (AbstractInterface<?, ?> iface : project.getInterfaceList()) {
            if (!(iface instanceof MessageDrivenService service)) {
                continue;
            }
            for (MessageDrivenChannel channel : service.getOperationList()) {
                for (BaseMessageDrivenOperation<?> operation : channel.getOperationList()) {
                    if (!operation.getId().equals(exceptOperationId) && (schemaId.equals(operation.getSchemaId())
                            || schemaId.equals(operation.getKeySchemaId()))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
