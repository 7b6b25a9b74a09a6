/*
 * Tests an importer that turns Swagger 1.x API declarations into REST services of a project and
 * builds refactoring models from a new declaration. Each test writes its JSON to a temporary
 * directory and passes the file URI, which also serves as the expected name and definition URL.
 * The third test swaps the global UISupport dialogs for recording fakes, first answering no and
 * then yes, so its calls must keep that order.
 */
package com.welvitro.swagger;

import com.eviware.soapui.impl.rest.AbstractRestService;
import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.rest.RestRepresentation;
import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.impl.rest.refactoring.definition.model.project.RestRefactoringService;
import com.eviware.soapui.impl.swagger.SwaggerDefinitionContext;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.SoapUIException;
import com.eviware.soapui.support.UISupport;
import com.eviware.x.dialogs.XDialogs;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

class Swagger1XApiDeclarationImporterTest {

    /**
     * One GET operation with a path and a body parameter, a 404 response message and only
     * application/xml in produces; the third test renames its nickname.
     */
    private static final String PETS = """
            {"swaggerVersion": "1.2", "basePath": "http://pets.example.com/api", "resourcePath": "/pet",
             "produces": ["application/xml"],
             "apis": [{"path": "/pet/{petId}", "operations": [{"method": "GET", "nickname": "getPetById",
               "parameters": [{"paramType": "path", "name": "petId", "type": "integer", "required": true},
                              {"paramType": "body", "name": "body", "type": "Pet"}],
               "responseMessages": [{"code": 404, "message": "Pet not found"}]}]}]}""";

    /**
     * JUnit makes a fresh directory for each test, so tests can reuse file names such as
     * pets.json.
     */
    @TempDir
    Path dir;

    /**
     * JUnit Jupiter builds a new instance per test method, so each test gets its own project.
     */
    private final WsdlProject project = new WsdlProject(null, null, null);
    private final Swagger1XApiDeclarationImporter importer = new Swagger1XApiDeclarationImporter(project, "application/json");

    @Test
    void declarationGivesAServiceNamedByItsBasePathWithItsOperationsAndEndpoint() throws Exception {
        AbstractRestService service = importer.importDefinition(write("pets.json", PETS))[0];

        // The whole basePath names the service, while its scheme and host become the endpoint and
        // its path, /api, the base path.
        assertEquals("http://pets.example.com/api", service.getName());
        assertArrayEquals(new String[] {"http://pets.example.com"}, service.getEndpoints());
        assertEquals("/api", service.getBasePath());
        // The resource is looked up by api path and the method takes the nickname; only petId is
        // expected as a parameter, with style TEMPLATE.
        RestMethod method = service.getOperationByName("/pet/{petId}").getRestMethodList().get(0);
        assertEquals("getPetById", method.getName());
        assertEquals("TEMPLATE", method.getParameterList().get(0).getStyle());
        assertEquals(1, method.getParameterList().size());
        RestRepresentation request = method.getRepresentationList().get(0);
        assertEquals(RestRepresentation.Type.REQUEST, request.getType());
        // The declaration produces only application/xml, so application/json is expected to come
        // from the importer's constructor argument.
        assertEquals("application/json", request.getMediaType());
        // Response 404 takes its status from the message code and its media type from the
        // declaration's produces.
        RestRepresentation response = method.getRepresentationList().get(1);
        assertEquals("404", response.getStatus());
        assertEquals("application/xml", response.getMediaType());
    }

    @Test
    void declarationWithoutBasePathIsNamedAfterItsUrl() throws Exception {
        // Version 1.1 with no basePath and no apis, so nothing but the URL can give a name or an
        // endpoint.
        String url = write("empty.json", "{\"swaggerVersion\": \"1.1\", \"apis\": []}");

        AbstractRestService service = importer.importDefinition(url)[0];

        assertEquals(url, service.getName());
        assertEquals(0, service.getEndpoints().length);
    }

    @Test
    void refactoringRebindsOnlyAServiceMadeFromASwagger2OrOpenApi3Definition() throws Exception {
        String pets = write("pets.json", PETS);
        RestServiceEx swagger1 = (RestServiceEx) importer.importDefinition(pets)[0];
        RestServiceEx swagger2 = (RestServiceEx) project.addNewInterface("Pets 2", "rest");
        swagger2.setDefinitionUrl(write("swagger2.json", "{\"swagger\": \"2.0\", \"paths\": {}}"));
        swagger2.setDefinitionType(RestServiceEx.SWAGGER_2_DEFINITION_TYPE);
        String newPets = write("new-pets.json", PETS.replace("getPetById", "findPet"));
        List<String> confirmed = new ArrayList<>();

        // For the Swagger 1.x service, the model is read from the new file while the service keeps
        // its old definition URL.
        RestRefactoringService model = importer.loadRestRefactorServer(swagger1, newPets, null);
        assertEquals("findPet", model.getResources().get(0).getMethods().get(0).getName());
        assertEquals(pets, swagger1.getDefinition());

        UISupport.setDialogs(confirming(false, confirmed));
        // Declining the question makes the call throw and leaves the definition type untouched.
        assertThrows(SoapUIException.class, () -> importer.loadRestRefactorServer(swagger2, newPets, null));
        assertEquals(RestServiceEx.SWAGGER_2_DEFINITION_TYPE, swagger2.getDefinitionType());

        UISupport.setDialogs(confirming(true, confirmed));
        // After confirming, the service is rebound to the new file and switched to the 1.x type.
        importer.loadRestRefactorServer(swagger2, newPets, null);
        assertEquals(newPets, swagger2.getDefinition());
        assertEquals(newPets, ((SwaggerDefinitionContext) swagger2.getDefinitionContext()).getUrl());
        assertEquals(RestServiceEx.SWAGGER_1X_DEFINITION_TYPE, swagger2.getDefinitionType());
        // Both fakes record into one list, so the two Swagger 2 calls asked two questions in all.
        assertEquals(2, confirmed.size());
        assertInstanceOf(SwaggerDefinitionContext.class, swagger1.getDefinitionContext());
    }

    private String write(String name, String content) throws Exception {
        // Files.writeString overwrites any file of that name.
        return Files.writeString(dir.resolve(name), content).toUri().toString();
    }

    /**
     * Any error dialog fails the test, each confirmation is recorded and given the fixed answer,
     * and prompts get null.
     */
    private static XDialogs confirming(boolean answer, List<String> questions) {
        return new XDialogs() {
            public void showErrorMessage(String message) {
                throw new AssertionError(message);
            }

            public boolean confirm(String question, String title) {
                questions.add(question);
                return answer;
            }

            public String prompt(String question, String title, String value) {
                return null;
            }
        };
    }
}
