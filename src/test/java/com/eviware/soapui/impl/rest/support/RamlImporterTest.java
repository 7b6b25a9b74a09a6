/*
 * Imports a RAML 0.8 file with RamlImporter and checks the refactoring model it yields. The checks
 * cover the service name, base path and endpoint, and resources with their methods. They also
 * cover typed query and header parameters, and the request and response representations. A single
 * definition exercises parameter types, defaults, required flags, enums, headers, responses with
 * and without bodies, form bodies and a nested resource.
 */
package com.eviware.soapui.impl.rest.support;

import com.eviware.soapui.impl.rest.RestRepresentation;
import com.eviware.soapui.impl.rest.RestRequestInterface;
import com.eviware.soapui.impl.rest.refactoring.definition.model.project.RestRefactoringMethod;
import com.eviware.soapui.impl.rest.refactoring.definition.model.project.RestRefactoringParameter;
import com.eviware.soapui.impl.rest.refactoring.definition.model.project.RestRefactoringRepresentationElement;
import com.eviware.soapui.impl.rest.refactoring.definition.model.project.RestRefactoringResource;
import com.eviware.soapui.impl.rest.refactoring.definition.model.project.RestRefactoringService;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RamlImporterTest {

    /**
     * name has no type, price is a number, sort is an enum without a type, and the header X-Key
     * has a display name, so each mapping rule checked below appears here.
     */
    private static final String RAML = """
            #%RAML 0.8
            title: Shop
            baseUri: http://api.example.com/v1
            /items:
              displayName: Items
              get:
                queryParameters:
                  name:
                  price: {type: number}
                  count: {type: integer, default: 5}
                  since: {type: date}
                  open: {type: boolean, required: true}
                  sort: {enum: [asc, desc]}
                headers:
                  X-Key: {displayName: Key}
                responses:
                  200:
                    body:
                      application/json: {example: "[]"}
                  404:
                    description: None found
              post:
                body:
                  application/x-www-form-urlencoded:
                    formParameters:
                      title: {required: true}
                  application/json: {example: "{}"}
              /{id}:
                delete:
            """;

    @TempDir
    Path dir;

    @Test
    void ramlGivesTheRefactoringModel() throws Exception {
        // The importer is given a file URI string rather than a plain path.
        String url = Files.writeString(dir.resolve("shop.raml"), RAML).toUri().toString();

        RestRefactoringService service = new RamlImporter().importDefinition(url);

        assertEquals("Shop", service.getName());
        // The baseUri is split: the scheme and host become the only endpoint, and the path /v1
        // becomes the base path.
        assertEquals("/v1", service.getBasePath());
        assertEquals(List.of("http://api.example.com"), service.getEndpoints());
        RestRefactoringResource items = service.getResources().get(0);
        // displayName supplies the resource name, while the path stays /items.
        assertEquals("Items", items.getName());
        assertEquals("/items", items.getPath());
        // Methods are keyed by their lower-case name, and toMap would throw if two methods shared
        // a name.
        Map<String, RestRefactoringMethod> methods = items.getMethods().stream()
                .collect(Collectors.toMap(RestRefactoringMethod::getName, method -> method));
        assertEquals(RestRequestInterface.HttpMethod.GET, methods.get("get").getMethod());

        Map<String, RestRefactoringParameter> parameters = methods.get("get").getParameters().stream()
                .collect(Collectors.toMap(RestRefactoringParameter::getName, parameter -> parameter));
        // Types become XML schema local names. Untyped and enum parameters become string, and
        // number becomes double. The header takes its displayName, Key, as its parameter name.
        assertEquals(Map.of("name", "string", "price", "double", "count", "integer", "since", "date", "open", "boolean",
                        "sort", "string", "Key", "string"),
                parameters.values().stream().collect(Collectors.toMap(RestRefactoringParameter::getName,
                        parameter -> parameter.getType().getLocalPart())));
        // The integer default is kept as text.
        assertEquals("5", parameters.get("count").getDefaultValue());
        assertTrue(parameters.get("open").isRequired());
        assertEquals(List.of("asc", "desc"), parameters.get("sort").getOptions());
        // Headers get HEADER style and query parameters get QUERY style.
        assertEquals("HEADER", parameters.get("Key").getStyle());
        assertEquals("QUERY", parameters.get("name").getStyle());

        // Responses are keyed by status code, so 200 and 404 each give one element.
        Map<String, RestRefactoringRepresentationElement> responses = methods.get("get").getRepresentationElements().stream()
                .collect(Collectors.toMap(RestRefactoringRepresentationElement::getStatusCode, response -> response));
        assertEquals(RestRepresentation.Type.RESPONSE, responses.get("200").getType());
        // The body example becomes the sample content, while 404 has no body, only its
        // description.
        assertEquals("[]", responses.get("200").getSampleContent());
        assertEquals("None found", responses.get("404").getDescription());

        RestRefactoringMethod post = methods.get("post");
        // The form parameters of the url-encoded body become method parameters with QUERY style.
        assertEquals("title", post.getParameters().get(0).getName());
        assertEquals("QUERY", post.getParameters().get(0).getStyle());
        // Each request body media type gives one representation, in the order written.
        assertEquals(List.of("application/x-www-form-urlencoded", "application/json"), post.getRepresentationElements().stream()
                .map(RestRefactoringRepresentationElement::getMediaType).toList());
        assertEquals("{}", post.getRepresentationElements().get(1).getSampleContent());

        // /{id} is nested inside /items and kept as a child resource with its relative path.
        RestRefactoringResource item = items.getResources().get(0);
        assertEquals("/{id}", item.getPath());
        assertEquals(RestRequestInterface.HttpMethod.DELETE, item.getMethods().get(0).getMethod());
    }
}
