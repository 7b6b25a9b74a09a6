package com.eviware.soapui.impl.rest;

import com.eviware.soapui.config.RestServiceConfig;
import com.eviware.soapui.impl.rest.actions.support.specification.SpecificationListener;
import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionContext;
import com.eviware.soapui.impl.swagger.OpenAPIv3DefinitionContext;
import com.eviware.soapui.impl.swagger.SwaggerDefinitionContext;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.StringUtils;

/**
 * The REST service that the interface type "rest" builds. Its definition type names the kind of
 * document its definition URL holds, and that kind chooses the context that loads it.
 */
public class RestServiceEx extends RestService {

    public static final String SWAGGER_1X_DEFINITION_TYPE = "https://swagger.io/swagger1/specification";
    public static final String SWAGGER_2_DEFINITION_TYPE = "https://swagger.io/swagger2/specification";
    public static final String OPENAPI_3_DEFINITION_TYPE = "https://swagger.io/openapiv3/specification";

    private SpecificationListener specificationListener;

    public RestServiceEx(WsdlProject project, RestServiceConfig config) {
        super(project, config);
    }

    public String getDefinitionType() {
        return getConfig().getWadlVersion();
    }

    /**
     * A change of the type is told to the specification listener.
     */
    public void setDefinitionType(String definitionType) {
        boolean changed = !StringUtils.sameString(getDefinitionType(), definitionType);
        getConfig().setWadlVersion(definitionType);
        if (changed && specificationListener != null) {
            specificationListener.updateView();
        }
    }

    /**
     * The one listener told of changes to the type of the definition, or null for none.
     */
    public void setSpecificationListener(SpecificationListener specificationListener) {
        this.specificationListener = specificationListener;
    }

    /**
     * A service without a context gets one for its definition URL when its definition is a Swagger
     * (1.x or 2.0) or an OpenAPI 3 document; other services have none.
     */
    @Override
    public AbstractDefinitionContext<?, ?, ?> getDefinitionContext() {
        String url = getDefinition();
        if (super.getDefinitionContext() == null && StringUtils.hasContent(url)) {
            String type = getDefinitionType();
            if (OPENAPI_3_DEFINITION_TYPE.equals(type)) {
                setDefinitionContext(new OpenAPIv3DefinitionContext(url, this));
            } else if (SWAGGER_2_DEFINITION_TYPE.equals(type) || SWAGGER_1X_DEFINITION_TYPE.equals(type)) {
                setDefinitionContext(new SwaggerDefinitionContext(url, this));
            }
        }
        return super.getDefinitionContext();
    }
}
