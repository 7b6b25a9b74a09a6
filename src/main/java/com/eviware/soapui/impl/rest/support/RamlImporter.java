/*
 * Imports a RAML document from a URL into a RestRefactoringService model. importDefinition parses
 * the document with RamlDocumentBuilder, and getRamlService then sets the base path and endpoint
 * and walks the top-level resources. loadResource recurses through nested resources and turns each
 * action into a method. Each method gets query and header parameters, request bodies whose form
 * fields also become query-style parameters, and one response element per status code. RAML
 * parameter types are mapped to XmlBeans schema type names. Apart from constants the importer
 * keeps no state, and each load creates its own document builder.
 */
package com.eviware.soapui.impl.rest.support;

import com.eviware.soapui.impl.rest.RestRepresentation;
import com.eviware.soapui.impl.rest.RestRequestInterface;
import com.eviware.soapui.impl.rest.refactoring.definition.model.project.RestRefactoringMethod;
import com.eviware.soapui.impl.rest.refactoring.definition.model.project.RestRefactoringParameter;
import com.eviware.soapui.impl.rest.refactoring.definition.model.project.RestRefactoringRepresentationElement;
import com.eviware.soapui.impl.rest.refactoring.definition.model.project.RestRefactoringResource;
import com.eviware.soapui.impl.rest.refactoring.definition.model.project.RestRefactoringService;
import com.eviware.soapui.impl.support.DefinitionImporter;
import com.eviware.soapui.impl.support.params.BaseImportParams;
import com.eviware.soapui.support.StringUtils;

import java.io.File;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlDate;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlInteger;
import org.apache.xmlbeans.XmlString;
import org.raml.model.Action;
import org.raml.model.ActionType;
import org.raml.model.MimeType;
import org.raml.model.ParamType;
import org.raml.model.Raml;
import org.raml.model.Resource;
import org.raml.model.Response;
import org.raml.model.parameter.AbstractParam;
import org.raml.model.parameter.FormParameter;
import org.raml.parser.visitor.RamlDocumentBuilder;

public class RamlImporter implements
        DefinitionImporter<RestRefactoringService, BaseImportParams> {
    /**
     * Style strings passed to setStyle on each generated parameter.
     */
    private static final String PARAM_STYLE_HEADER = "HEADER";
    private static final String PARAM_STYLE_QUERY = "QUERY";

    /**
     * For file URLs, the file's parent directory is passed to the builder as a second argument;
     * for example "file:/apis/shop.raml" strips the five-character prefix to "/apis/shop.raml" and
     * passes a file URL for "/apis". Any other URL is parsed from its stream alone.
     */
    private Raml loadRamlParser(String url) throws Exception {
        RamlDocumentBuilder builder = new RamlDocumentBuilder();
        Raml raml;
        // The prefix test ignores case, while substring(5) removes exactly the five prefix
        // characters.
        if (url.toLowerCase().startsWith("file:")) {
            String parent = new File(url.substring(5)).getParentFile().toURI()
                    .toURL().toString();

            raml = builder.build(new URL(url).openStream(), parent);
        } else {
            raml = builder.build(new URL(url).openStream());
        }
        return raml;
    }

    private String getResourceName(Resource res) {
        String name = res.getDisplayName();
        // Falls back to the relative URI when there is no display name, so a resource with no
        // displayName and relativeUri "/orders" is named "/orders".
        if (StringUtils.isNullOrEmpty(name)) {
            name = res.getRelativeUri();
        }
        return name;
    }

    /**
     * The parameter is named by its display name, or by the map key when that is null or empty;
     * options are set only when an enumeration exists.
     */
    private RestRefactoringParameter generateParameter(String paramName,
                                                       AbstractParam param, String paramStyle) {
        RestRefactoringParameter newParam = new RestRefactoringParameter(
                StringUtils.isNullOrEmpty(param.getDisplayName()) ? paramName
                        : param.getDisplayName());
        newParam.setStyle(paramStyle);
        newParam.setDescription(param.getDescription());
        newParam.setDefaultValue(param.getDefaultValue());
        newParam.setRequired(param.isRequired());
        if (param.getEnumeration() != null) {
            newParam.setOptions(param.getEnumeration());
        }
        // The type defaults to the string schema type; NUMBER maps to double, INTEGER to integer,
        // DATE to date and BOOLEAN to boolean, and any other RAML type keeps string.
        newParam.setType(XmlString.type.getName());
        if (param.getType() == ParamType.NUMBER) {
            newParam.setType(XmlDouble.type.getName());
        } else if (param.getType() == ParamType.INTEGER) {
            newParam.setType(XmlInteger.type.getName());
        } else if (param.getType() == ParamType.DATE) {
            newParam.setType(XmlDate.type.getName());
        } else if (param.getType() == ParamType.BOOLEAN) {
            newParam.setType(XmlBoolean.type.getName());
        }
        return newParam;
    }

    /**
     * Generic so one loop serves both the query-parameter and header maps; each entry becomes one
     * parameter with the given style, in map iteration order.
     */
    private <T extends AbstractParam> void addAllParameters(
            RestRefactoringMethod method, Map<String, T> parametersMap,
            String paramStyle) {
        for (Map.Entry<String, T> curParam : parametersMap.entrySet()) {
            method.addParameter(generateParameter(curParam.getKey(),
                    curParam.getValue(), paramStyle));
        }
    }

    private void addAllBodyInfo(RestRefactoringMethod method,
                                Map<String, MimeType> bodyMap) {
        // An action without a body adds no request representations.
        if (bodyMap == null)
            return;
        for (Map.Entry<String, MimeType> curBody : bodyMap.entrySet()) {
            // Each media type under the body becomes its own REQUEST representation on the method.
            RestRefactoringRepresentationElement repr = new RestRefactoringRepresentationElement();
            repr.setType(RestRepresentation.Type.REQUEST);
            MimeType mimeType = curBody.getValue();
            repr.setMediaType(mimeType.getType());
            // Exact string comparison, so only these two form media types have their fields
            // extracted.
            if (repr.getMediaType().equals("application/x-www-form-urlencoded")
                    || repr.getMediaType().equals("multipart/form-data")) {
                Map<String, List<FormParameter>> formParamMap = mimeType
                        .getFormParameters();
                for (Map.Entry<String, List<FormParameter>> formParam : formParamMap
                        .entrySet()) {
                    // Only the first FormParameter in each field's list is used, and the field is
                    // added to the method as a QUERY-style parameter, not to the representation.
                    RestRefactoringParameter newParam = generateParameter(
                            formParam.getKey(), formParam.getValue().get(0),
                            PARAM_STYLE_QUERY);
                    method.addParameter(newParam);
                }
            }
            // The example is set as sample content for every media type, form or not.
            repr.setSampleContent(mimeType.getExample());
            method.addRepresentationElement(repr);
        }
    }

    private void addAllRepresentationElements(RestRefactoringMethod method,
                                              Map<String, Response> responseMap) {
        // Each status key, such as "200", gives one RESPONSE element with that code and the
        // response description; media type and sample stay unset when the response has no body.
        for (Map.Entry<String, Response> response : responseMap.entrySet()) {
            String statusCode = response.getKey();
            Response resp = response.getValue();
            RestRefactoringRepresentationElement reprElem = new RestRefactoringRepresentationElement();
            reprElem.setType(RestRepresentation.Type.RESPONSE);
            reprElem.setStatusCode(statusCode);
            reprElem.setDescription(resp.getDescription());
            if (resp.hasBody()) {
                Map<String, MimeType> bodyMap = resp.getBody();
                // only the first body of the response is used
                for (Iterator iterator = bodyMap.entrySet().iterator(); iterator
                        .hasNext(); ) {
                    Map.Entry<String, MimeType> bodyElem = (Map.Entry<String, MimeType>) iterator
                            .next();
                    MimeType mt = bodyElem.getValue();
                    reprElem.setMediaType(mt.getType());
                    reprElem.setSampleContent(mt.getExample());
                    break;
                }
            }
            method.addRepresentationElement(reprElem);
        }
    }

    private RestRefactoringResource loadResource(String path, Resource res,
                                                 RestRefactoringService service) {
        // Methods and child resources hang off this resource, and both get the same service as
        // their interface.
        RestRefactoringResource curRes = new RestRefactoringResource(
                getResourceName(res));
        curRes.setInterface(service);
        curRes.setPath(path);
        Map<ActionType, Action> methodsMap = res.getActions();
        for (Map.Entry<ActionType, Action> curElem : methodsMap.entrySet()) {
            String name = curElem.getKey().name();
            // The action type gives the method both its name and its HTTP method; a GET action
            // becomes a method named "get" with HttpMethod.GET, and valueOf throws if HttpMethod
            // has no constant of that name.
            RestRefactoringMethod newMethod = new RestRefactoringMethod(name.toLowerCase());
            newMethod.setMethod(RestRequestInterface.HttpMethod.valueOf(name.toUpperCase()));
            newMethod.setInterface(service);
            Action curAction = curElem.getValue();
            newMethod.setDescription(curAction.getDescription());
            addAllParameters(newMethod, curAction.getQueryParameters(),
                    PARAM_STYLE_QUERY);
            addAllParameters(newMethod, curAction.getHeaders(),
                    PARAM_STYLE_HEADER);
            addAllBodyInfo(newMethod, curAction.getBody());
            addAllRepresentationElements(newMethod, curAction.getResponses());
            curRes.addMethod(newMethod);
        }

        // Each child's path is its map key, relative to this resource; for example "/{id}" nested
        // under "/orders" keeps the path "/{id}".
        Map<String, Resource> resourceMap = res.getResources();
        for (Map.Entry<String, Resource> curElem : resourceMap.entrySet()) {
            RestRefactoringResource childRes = loadResource(curElem.getKey(),
                    curElem.getValue(), service);
            curRes.addResource(childRes);
        }
        return curRes;
    }

    private RestRefactoringService getRamlService(Raml raml) throws Exception {
        // A missing or relative baseUri makes the URL constructor throw, which fails the whole
        // import.
        URL baseUrl = new URL(raml.getBaseUri());
        RestRefactoringService service = new RestRefactoringService(
                raml.getTitle());

        // The path part of baseUri is the base path and its scheme and authority the endpoint. For
        // example, "http://api.example.com/v1" gives "/v1" and "http://api.example.com".
        String basePath = baseUrl.getPath();
        service.setBasePath(basePath);
        WadlImporter.addEndpoint(service, baseUrl.getProtocol() + "://" + baseUrl.getAuthority());
        Map<String, Resource> resourceMap = raml.getResources();
        // Only top-level resources are added here; loadResource attaches their descendants.
        for (Map.Entry<String, Resource> curElem : resourceMap.entrySet()) {
            RestRefactoringResource newRes = loadResource(curElem.getKey(),
                    curElem.getValue(), service);
            service.addResource(newRes);
        }
        return service;
    }

    @Override
    public BaseImportParams newParams(String url) {
        // The import parameters carry only the URL.
        return new BaseImportParams(url);
    }

    @Override
    public RestRefactoringService importDefinition(BaseImportParams params) throws Exception {
        Raml raml = loadRamlParser(params.getUrl());
        return getRamlService(raml);
    }
}
