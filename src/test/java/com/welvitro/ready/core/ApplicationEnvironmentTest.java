/*
 * Checks recovery from an unreadable workspace file and the auto-save timer. createWorkspace is
 * run on a pool thread while the test thread finds the question dialog it shows and answers it.
 * Answering no gives null and leaves the file alone. Answering yes keeps the old text in a .bak
 * copy and writes a fresh, empty workspace. Both tests share one temporary user.home set before
 * either runs.
 */
package com.welvitro.ready.core;

import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.model.workspace.Workspace;
import com.eviware.soapui.settings.UISettings;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.TimerTask;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ApplicationEnvironmentTest {

    @TempDir
    static Path home;

    @BeforeAll
    static void useTemporaryHome() {
        // Set before the first settings call in either test.
        System.setProperty("user.home", home.toString());
    }

    @Test
    void unreadableWorkspaceIsMovedAsideOnlyWhenTheUserAgrees() throws Exception {
        Path workspaceFile = home.resolve("broken-workspace.xml");
        Files.writeString(workspaceFile, "not a workspace");
        // Plain text at the current workspace path, so createWorkspace cannot read it and has to
        // ask.
        ApplicationEnvironment.getSettings().setString(ApplicationEnvironment.CURRENT_SOAPUI_WORKSPACE, workspaceFile.toString());

        assertNull(createWorkspaceAnswering(JOptionPane.NO_OPTION));
        assertEquals("not a workspace", Files.readString(workspaceFile));

        // The original text now lives at the path plus ".bak", and the original path holds a new
        // workspace document with no projects.
        Workspace workspace = createWorkspaceAnswering(JOptionPane.YES_OPTION);
        assertNotNull(workspace);
        assertEquals(0, workspace.getProjectCount());
        assertEquals("not a workspace", Files.readString(home.resolve("broken-workspace.xml.bak")));
        assertTrue(Files.readString(workspaceFile).contains("soapui-workspace"));
    }

    @Test
    void autoSaveTaskSavesTheWorkspace() throws Exception {
        File workspaceFile = home.resolve("auto-saved-workspace.xml").toFile();
        WorkspaceImpl workspace = new WorkspaceImpl(workspaceFile.getPath(), null);
        ApplicationEnvironment.setWorkspace(workspace);
        // The delete must succeed, so the file already existed; its return can then only come from
        // the task run below.
        assertTrue(workspaceFile.delete());

        // Interval "5" arms the timer. The task is read from the private static field and run
        // directly, so the test need not wait out the period.
        ApplicationEnvironment.getSettings().setString(UISettings.AUTO_SAVE_INTERVAL, "5");
        ApplicationEnvironment.initAutoSaveTimer();
        Field taskField = ApplicationEnvironment.class.getDeclaredField("autoSaveTimerTask");
        taskField.setAccessible(true);
        TimerTask task = (TimerTask) taskField.get(null);
        task.run();
        assertTrue(workspaceFile.exists());

        // "0" turns auto-save off, and re-initialising leaves no task.
        ApplicationEnvironment.getSettings().setString(UISettings.AUTO_SAVE_INTERVAL, "0");
        ApplicationEnvironment.initAutoSaveTimer();
        assertNull(taskField.get(null));
    }

    /**
     * createWorkspace asks through the Swing dialogs; the answer is given on the dialog it shows.
     */
    private static Workspace createWorkspaceAnswering(int answer) throws Exception {
        // Runs off the test thread so this thread can find the dialog while createWorkspace waits
        // for the answer. Checked exceptions are wrapped because a Supplier cannot throw them.
        CompletableFuture<Workspace> result = CompletableFuture.supplyAsync(() -> {
            try {
                return ApplicationEnvironment.createWorkspace();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        JOptionPane optionPane = null;
        // Polls up to 100 times at 100 ms. If several showing dialogs hold an option pane, the
        // last one in getWindows order is taken.
        for (int i = 0; i < 100 && optionPane == null; i++) {
            Thread.sleep(100);
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && window instanceof JDialog dialog
                        && dialog.getContentPane().getComponent(0) instanceof JOptionPane pane) {
                    optionPane = pane;
                }
            }
        }
        assertNotNull(optionPane);
        JOptionPane confirm = optionPane;
        // Setting the value on the event thread makes it the pane's answer and closes its dialog.
        SwingUtilities.invokeAndWait(() -> confirm.setValue(answer));
        // A failure inside createWorkspace surfaces here as an ExecutionException wrapping the
        // IllegalStateException.
        Workspace workspace = result.get(10, TimeUnit.SECONDS);
        assertFalse(confirm.isShowing());
        return workspace;
    }
}
