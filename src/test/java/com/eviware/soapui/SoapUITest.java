/*
 * Starts the program twice on the same workspace file to check that projects created in the first
 * run come back in the second with the passwords given by -x arguments. A second test checks that
 * a file that is not a workspace makes start report one error and return null. The dialogs set
 * through UISupport answer the program's prompts and either collect or reject its error reports.
 */
package com.eviware.soapui;

import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.actions.NewProjectAction;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.UISupport;
import com.eviware.x.dialogs.XDialogs;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SoapUITest {

    /**
     * One temporary directory serves every test in the class, and setting user.home to it makes
     * anything resolved against the home directory land there.
     */
    @TempDir
    static Path home;

    @BeforeAll
    static void useTemporaryHome() {
        System.setProperty("user.home", home.toString());
    }

    @Test
    void secondStartReopensTheWorkspaceWithItsProjectsAndPasswords() throws Exception {
        Path workspaceFile = home.resolve("work/my-workspace.xml");
        String[] args = {"-w", workspaceFile.toString(), "-x", "Alpha:secret", "-x", "Beta:", "-x", "Gamma:a:b", "-x", ""};

        WorkspaceImpl first = (WorkspaceImpl) SoapUI.start(args);
        assertTrue(Files.exists(workspaceFile));
        UISupport.setDialogs(answering("Alpha"));
        new NewProjectAction().perform(first, null);
        UISupport.setDialogs(answering("Beta"));
        new NewProjectAction().perform(first, null);
        // A null name cancels the third prompt, so only Alpha and Beta exist.
        UISupport.setDialogs(answering(null));
        new NewProjectAction().perform(first, null);
        assertEquals(2, first.getProjectCount());

        WorkspaceImpl second = (WorkspaceImpl) SoapUI.start(args);
        assertEquals(2, second.getProjectCount());
        WsdlProject alpha = second.getProjectByName("Alpha");
        assertEquals("secret", alpha.getPassword());
        assertTrue(alpha.isOpen());
        // An -x entry with nothing after the colon, as Beta's, leaves the project without a
        // password.
        assertNull(second.getProjectByName("Beta").getPassword());
    }

    @Test
    void fileThatIsNotAWorkspaceIsReportedAndNothingStarts() throws Exception {
        Path bad = Files.writeString(home.resolve("bad.xml"), "not xml");
        List<String> errors = new ArrayList<>();
        UISupport.setDialogs(new XDialogs() {
            public void showErrorMessage(String message) {
                errors.add(message);
            }

            public boolean confirm(String question, String title) {
                return false;
            }

            public String prompt(String question, String title, String value) {
                return null;
            }
        });
        assertNull(SoapUI.start(new String[]{"-w", bad.toString()}));
        // Exactly one error is expected, and its text carries the file's path.
        assertEquals(List.of("Failed to read workspace file [" + bad + "]"), errors);
    }

    private static XDialogs answering(String name) {
        return new XDialogs() {
            public void showErrorMessage(String message) {
                // Any error report during project creation fails the test at once.
                throw new AssertionError(message);
            }

            public boolean confirm(String question, String title) {
                return true;
            }

            public String prompt(String question, String title, String value) {
                return name;
            }
        };
    }
}
