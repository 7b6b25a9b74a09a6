package com.welvitro.soapui.ui.components.emptystatepanel;

import com.eviware.soapui.support.SBPanel;
import com.welvitro.ready.ui.components.designkit.labels.SBLabelFactory;

import javax.swing.JComponent;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * Builds the panel shown in place of a view that has nothing to show: a description of the empty
 * state and, below it, advice on how to fill it.
 */
public class EmptyStatePanelBuilder {

    private String description;
    private JComponent advicePanel;

    public EmptyStatePanelBuilder withDescription(String description) {
        this.description = description;
        return this;
    }

    public EmptyStatePanelBuilder withAdvicePanel(JComponent advicePanel) {
        this.advicePanel = advicePanel;
        return this;
    }

    public JPanel build() {
        JPanel panel = new SBPanel(new MigLayout("wrap, ins 0, gapy 8", "[center, grow]"));
        panel.add(SBLabelFactory.createSemiboldLabel(description).build());
        if (advicePanel != null) {
            panel.add(advicePanel);
        }
        return panel;
    }
}
