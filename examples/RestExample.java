/*
 * Writes each definition to a temporary file, imports it by file URI and prints the refactoring
 * model as an indented tree. The RAML text is read straight into a refactoring service. The
 * Swagger 1.2 text is first imported into a new project to make a service, and then a changed copy
 * is loaded against that service.
 */
import com.eviware.soapui.impl.rest.AbstractRestService;
import com.eviware.soapui.impl.rest.refactoring.definition.model.project.RestRefactoringMethod;
import com.eviware.soapui.impl.rest.refactoring.definition.model.project.RestRefactoringResource;
import com.eviware.soapui.impl.rest.refactoring.definition.model.project.RestRefactoringService;
import com.eviware.soapui.impl.rest.support.RamlImporter;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.welvitro.swagger.Swagger1XApiDeclarationImporter;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * REST definitions read into the refactoring model: a RAML 0.8 file, and a Swagger 1.x declaration
 * re-imported for a service made from an older one.
 */
public class RestExample {

    /**
     * One resource, /items, with a GET that takes a limit query parameter, and a nested /{id} with
     * a DELETE.
     */
    private static final String RAML = """
            #%RAML 0.8
            title: Shop
            baseUri: http://shop.example.com/v1
            /items:
              get:
                queryParameters:
                  limit: {type: integer}
              /{id}:
                delete:
            """;

    private static final String PETS = """
            {"swaggerVersion": "1.2", "basePath": "http://pets.example.com/api",
             "apis": [{"path": "/pet/{petId}", "operations": [{"method": "GET", "nickname": "getPet"}]}]}""";

    public static void run() throws Exception {
        Path dir = Files.createTempDirectory("rest-example");

        String raml = Files.writeString(dir.resolve("shop.raml"), RAML).toUri().toString();
        print(new RamlImporter().importDefinition(raml));

        String pets = Files.writeString(dir.resolve("pets.json"), PETS).toUri().toString();
        // The replace target must match PETS character for character, or the second file would be
        // identical to the first; here the one operation turns from GET getPet into PUT updatePet.
        String newPets = Files.writeString(dir.resolve("pets-2.json"), PETS.replace("\"GET\", \"nickname\": \"getPet\"",
                "\"PUT\", \"nickname\": \"updatePet\"")).toUri().toString();
        Swagger1XApiDeclarationImporter importer = new Swagger1XApiDeclarationImporter(new WsdlProject(null, null, null), "application/json");
        // importDefinition returns an array, and its first service is the one used.
        AbstractRestService service = importer.importDefinition(pets)[0];
        print(importer.loadRestRefactorServer(service, newPets, null));
        // a service made from a Swagger 1.x declaration keeps its definition
        System.out.println("Old service's definition: " + service.getDefinition());
    }

    private static void print(RestRefactoringService service) {
        System.out.println(service.getName() + " at " + service.getEndpoints() + ", base path " + service.getBasePath());
        for (RestRefactoringResource resource : service.getResources()) {
            print(resource, "  ");
        }
    }

    /**
     * Recursive: a child resource prints two spaces deeper than its parent, and each method two
     * spaces deeper than its resource, e.g. a resource at two spaces lists its methods at four.
     */
    private static void print(RestRefactoringResource resource, String indent) {
        System.out.println(indent + resource.getPath());
        for (RestRefactoringMethod method : resource.getMethods()) {
            System.out.println(indent + "  " + method.getMethod() + " " + method.getName() + " " + method.getParameters().size() + " parameter(s)");
        }
        for (RestRefactoringResource child : resource.getResources()) {
            print(child, indent + "  ");
        }
    }
}
