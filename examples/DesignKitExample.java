import com.eviware.soapui.impl.wsdl.panels.teststeps.support.GroovyScriptErrorDialog;
import com.formdev.flatlaf.FlatLaf;
import com.welvitro.looknfeel.ModernLight;
import com.welvitro.ready.ui.components.designkit.tags.SBTag;
import com.welvitro.ready.ui.components.designkit.tags.SBTagFactory;
import com.welvitro.ready.ui.components.designkit.textfield.SBTextArea;
import com.welvitro.ready.ui.components.designkit.textfield.SBTextAreaFactory;
import com.welvitro.ready.ui.components.designkit.toggle.SBToggle;
import com.welvitro.ready.ui.components.designkit.toggle.ToggleSize;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Design-kit controls whose screens lie outside this code: tags, a text area with a hint, a
 * placeholder and a validator, a toggle, and the script error dialog. Each window closes itself
 * after a short while (it needs a display).
 */
public class DesignKitExample {

    public static void run() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            FlatLaf.setup(new ModernLight());

            JPanel tags = new JPanel(new FlowLayout(FlowLayout.LEFT));
            SBTag tag = SBTagFactory.createDefaultTag("performance-test").build();
            tags.add(tag);
            tags.add(SBTagFactory.createProLicenseTag().build());
            System.out.println("Tag shows: " + ((JLabel) tag.getComponent(0)).getText());

            SBTextArea area = SBTextAreaFactory.createTextArea()
                    .hint("One word, no spaces")
                    .placeholder("Tag name")
                    .validator(text -> !text.isBlank() && !text.contains(" "))
                    .build();
            area.setWidth(300);

            SBToggle toggle = new SBToggle("Run on start", ToggleSize.MEDIUM, null, null);
            toggle.doClick();
            System.out.println("Toggle selected: " + toggle.isSelected());

            JFrame frame = new JFrame("Design kit");
            frame.add(tags, BorderLayout.NORTH);
            frame.add(area, BorderLayout.CENTER);
            frame.add(toggle, BorderLayout.SOUTH);
            frame.pack();
            frame.setVisible(true);
            // The validator fails on the space: the outline turns to the error colour.
            area.setText("two words");
            closeAfter(frame, 2000);

            // Modal: returns once the timer has closed it.
            GroovyScriptErrorDialog dialog = new GroovyScriptErrorDialog("Script failed: No such property: foo for class: Script1");
            closeAfter(dialog, 2000);
            dialog.setVisible(true);
            System.out.println("Error dialog shown and closed");
        });
    }

    private static void closeAfter(Window window, int millis) {
        Timer timer = new Timer(millis, e -> window.dispose());
        timer.setRepeats(false);
        timer.start();
    }
}
