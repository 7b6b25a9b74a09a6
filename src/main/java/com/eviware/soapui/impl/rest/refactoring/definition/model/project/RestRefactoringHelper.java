/*
 * Copies a REST service into the refactoring model. The service's name, base path and endpoints
 * are copied first. Then each resource is copied recursively with its parameters, its methods
 * (with their parameters and representations) and its child resources. Every resource and method,
 * at any depth, points back to the one service copy. Parameters of both resources and methods are
 * copied by a single shared helper.
 */
package com.eviware.soapui.impl.rest.refactoring.definition.model.project;

import com.eviware.soapui.impl.rest.AbstractRestService;
import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.rest.RestParameter;
import com.eviware.soapui.impl.rest.RestRepresentation;
import com.eviware.soapui.impl.rest.RestResource;

/**
 * Builds the refactoring model of a REST service.
 */
public class RestRefactoringHelper {

    /**
     * A copy of the service's tree: base path, endpoints, resources with their parameters, child
     * resources and methods, and the methods' parameters and representations.
     */
    public static RestRefactoringService loadRestRefactorServer(AbstractRestService service) {
        // The service copy is made first so that loadResource can hand it to every resource and
        // method as their interface.
        RestRefactoringService result = new RestRefactoringService(service.getName());
        result.setBasePath(service.getBasePath());
        for (String endpoint : service.getEndpoints()) {
            result.addEndpoint(endpoint);
        }
        // Each resource in this list is loaded together with its whole subtree of child resources.
        for (RestResource resource : service.getOperationList()) {
            result.addResource(loadResource(resource, result));
        }
        return result;
    }

    private static RestRefactoringResource loadResource(RestResource resource, RestRefactoringService service) {
        RestRefactoringResource result = new RestRefactoringResource(resource.getName());
        // The interface is always the service copy, never the parent resource, even for deeply
        // nested child resources.
        result.setInterface(service);
        result.setPath(resource.getPath());
        for (RestParameter parameter : resource.getParameterList()) {
            result.addParameter(loadParameter(parameter));
        }
        for (RestMethod method : resource.getRestMethodList()) {
            // Each method copy carries its verb, description, parameters and representations, and
            // its interface is also the service copy.
            RestRefactoringMethod refactoringMethod = new RestRefactoringMethod(method.getName());
            refactoringMethod.setMethod(method.getMethod());
            refactoringMethod.setInterface(service);
            refactoringMethod.setDescription(method.getDescription());
            for (RestParameter parameter : method.getParameterList()) {
                refactoringMethod.addParameter(loadParameter(parameter));
            }
            for (RestRepresentation representation : method.getRepresentationList()) {
                // Each representation becomes one element holding its type, media type, status,
                // description and sample content.
                RestRefactoringRepresentationElement element = new RestRefactoringRepresentationElement();
                element.setType(representation.getType());
                element.setMediaType(representation.getMediaType());
                element.setStatusCode(representation.getStatus());
                element.setDescription(representation.getDescription());
                element.setSampleContent(representation.getSampleContent());
                refactoringMethod.addRepresentationElement(element);
            }
            result.addMethod(refactoringMethod);
        }
        // Child resources are loaded after the methods, with the same service copy. The recursion
        // follows the nesting of resources and stops at a resource with no children.
        for (RestResource child : resource.getChildResourceList()) {
            result.addResource(loadResource(child, service));
        }
        return result;
    }

    private static RestRefactoringParameter loadParameter(RestParameter parameter) {
        // Name, style, type, description, default value, required flag and options are carried
        // over as read from the parameter.
        RestRefactoringParameter result = new RestRefactoringParameter(parameter.getName());
        result.setStyle(parameter.getStyle());
        result.setType(parameter.getType());
        result.setDescription(parameter.getDescription());
        result.setDefaultValue(parameter.getDefaultValue());
        result.setRequired(parameter.isRequired());
        result.setOptions(parameter.getOptions());
        return result;
    }
}
