/*
 * Imports a WADL file into a project through the REST-from-WADL action and checks the resulting
 * service in two cases: after a save and reload, and when the input is not WADL. The first test
 * answers the action's prompt with the file path through a stubbed dialog set and saves the
 * project. It then opens the saved file as a new project and reads resources, methods, parameters
 * and representations from it. The second test calls importWadl directly on a project with no file
 * and expects a ReadyApiXmlException with no interface left behind.
 */
package com.eviware.soapui.impl.actions;

import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.rest.RestParameter;
import com.eviware.soapui.impl.rest.RestRepresentation;
import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.impl.rest.RestService;
import com.eviware.soapui.impl.rest.support.WadlImporter;
import com.eviware.soapui.impl.support.definition.support.ReadyApiXmlException;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.UISupport;
import com.eviware.x.dialogs.XDialogs;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CreateRESTFromWADLActionTest {

    /**
     * One top-level "users" resource holds a GET with a query parameter and a JSON 200 response,
     * and a child "{id}" resource whose method is only an href to the application-level "getUser"
     * method; the child must end up with that method's header parameter and its two options.
     */
    private static final String WADL = """
            <application xmlns="http://wadl.dev.java.net/2009/02" xmlns:xs="http://www.w3.org/2001/XMLSchema">
              <resources base="http://example.com/api/">
                <resource path="users">
                  <method name="GET" id="listUsers">
                    <request><param name="limit" style="query" type="xs:int" default="10"/></request>
                    <response status="200"><representation mediaType="application/json"/></response>
                  </method>
                  <resource path="{id}">
                    <param name="id" style="template" type="xs:string" required="true"/>
                    <method href="#getUser"/>
                  </resource>
                </resource>
              </resources>
              <method name="GET" id="getUser">
                <request><param name="X-Trace" style="header"><option value="on"/><option value="off"/></param></request>
              </method>
            </application>""";

    @TempDir
    Path dir;

    @Test
    void importsNestedResourcesWithTheirParametersAndKeepsThemInTheProjectFile() throws Exception {
        Path wadl = Files.writeString(dir.resolve("api.wadl"), WADL);
        String projectFile = dir.resolve("project.xml").toString();
        WsdlProject project = new WsdlProject(projectFile, null, null);
        // Every prompt gets the WADL path, and any error dialog fails the test at once.
        UISupport.setDialogs(answering(wadl.toString()));
        new CreateRESTFromWADLAction().perform(project, null);
        assertTrue(project.save());

        // A fresh project read from the saved file, so the checks cover what was persisted rather
        // than the objects the import built.
        RestService service = (RestService) new WsdlProject(projectFile, null, null).getInterfaceAt(0);
        assertEquals("Service 1", service.getName());
        assertArrayEquals(new String[] {"http://example.com"}, service.getEndpoints());
        assertEquals("/api", service.getBasePath());
        assertEquals(WadlImporter.WADL_NAMESPACE, service.getConfig().getWadlVersion());
        RestResource users = service.getOperationList().get(0);
        RestResource user = users.getChildResourceList().get(0);
        RestMethod listUsers = users.getRestMethodList().get(0);
        // Among the children, the child resource "{id}" comes before the method "listUsers".
        assertEquals(List.of("{id}", "listUsers"), users.getChildren().stream().map(item -> item.getName()).toList());

        RestParameter limit = listUsers.getParameterList().get(0);
        // The WADL's lowercase style "query" reads back as "QUERY", and the "xs:int" type resolves
        // to a QName in the XML Schema namespace.
        assertEquals("QUERY", limit.getStyle());
        assertEquals(new QName("http://www.w3.org/2001/XMLSchema", "int"), limit.getType());
        assertEquals("10", limit.getDefaultValue());
        RestRepresentation response = listUsers.getRepresentationList().get(0);
        assertEquals(RestRepresentation.Type.RESPONSE, response.getType());
        assertEquals("application/json", response.getMediaType());
        assertEquals("200", response.getStatus());

        RestParameter id = user.getParameterList().get(0);
        assertEquals("TEMPLATE", id.getStyle());
        assertTrue(id.isRequired());
        RestMethod getUser = user.getRestMethodList().get(0);
        // The method takes the id of the referenced method as its name.
        assertEquals("getUser", getUser.getName());
        assertEquals(List.of("on", "off"), getUser.getParameterList().get(0).getOptions());
        assertEquals("HEADER", getUser.getParameterList().get(0).getStyle());
    }

    @Test
    void aDocumentThatIsNotWadlIsRefusedAndItsServiceRemoved() throws Exception {
        Path xml = Files.writeString(dir.resolve("other.xml"), "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/'/>");
        WsdlProject project = new WsdlProject(null, null, null);

        assertThrows(ReadyApiXmlException.class, () -> new CreateRESTFromWADLAction().importWadl(project, xml.toString()));
        // Both the model and its XML config are checked, so a service begun for the document must
        // be gone from each.
        assertEquals(0, project.getInterfaceCount());
        assertEquals(0, project.getConfig().sizeOfInterfaceArray());
    }

    /**
     * The stub makes showErrorMessage throw AssertionError, confirms every question and returns
     * the given text for every prompt.
     */
    private static XDialogs answering(String answer) {
        return new XDialogs() {
            public void showErrorMessage(String message) {
                throw new AssertionError(message);
            }

            public boolean confirm(String question, String title) {
                return true;
            }

            public String prompt(String question, String title, String value) {
                return answer;
            }
        };
    }
}
