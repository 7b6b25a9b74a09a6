/*
 * Builds a form panel row by row on a GridBagLayout and binds each field to a property of the
 * presentation model's bean through JGoodies Bindings. Every append method places its components
 * at the current row and then advances the row counter, so rows appear in call order and each call
 * fills exactly one row. Labelled rows put the label in column 0 and the field in column 1, and
 * full-width rows span both columns. Only cells placed with horizontal fill take spare width.
 */
package com.eviware.soapui.support.components;

import com.eviware.soapui.support.StringUtils;
import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.adapter.ComboBoxAdapter;
import com.jgoodies.binding.value.ValueModel;
import com.welvitro.ready.ui.components.designkit.link.SBLink;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A two-column form whose fields are bound to the properties of the presentation model's bean:
 * a label on the left, the field on the right, one row per append. A label is shown only while
 * its field is.
 */
public class SimpleBindingForm {

    private static final int TEXT_FIELD_COLUMNS = 30;
    private static final Insets ROW_INSETS = new Insets(2, 4, 2, 4);

    private final PresentationModel<?> presentationModel;
    private final JPanel panel = new JPanel(new GridBagLayout());
    /**
     * The grid row that the next append fills; it starts at 0 and only grows.
     */
    private int row;

    public SimpleBindingForm(PresentationModel<?> presentationModel) {
        this.presentationModel = presentationModel;
    }

    public PresentationModel<?> getPresentationModel() {
        return presentationModel;
    }

    public JPanel getPanel() {
        return panel;
    }

    public JTextField appendTextField(String propertyName, String label, String tooltip) {
        JTextField textField = new JUndoableTextField(true);
        textField.setColumns(TEXT_FIELD_COLUMNS);
        // The value model for propertyName keeps the field text and the bean property in step.
        Bindings.bind(textField, presentationModel.getModel(propertyName));
        setToolTip(textField, tooltip);
        append(label, textField);
        return textField;
    }

    public JCheckBox appendCheckBox(String propertyName, String label, String tooltip) {
        JCheckBox checkBox = new JCheckBox();
        Bindings.bind(checkBox, presentationModel.getModel(propertyName));
        setToolTip(checkBox, tooltip);
        append(label, checkBox);
        return checkBox;
    }

    /**
     * A combo box offering the values, bound to the bean property.
     */
    public JComboBox appendComboBox(String propertyName, String label, Object[] values, String tooltip) {
        // The values array becomes the list of items, and the property's value model holds the
        // selection.
        return appendComboBox(label, new DefaultComboBoxModel<>(values), tooltip, presentationModel.getModel(propertyName));
    }

    /**
     * A combo box offering the model's items; its selection is the value model's value.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public JComboBox appendComboBox(String label, ComboBoxModel model, String tooltip, ValueModel valueModel) {
        // ComboBoxAdapter joins the item list to the value model, so choosing an item writes the
        // value model, and a change of the value model moves the selection.
        JComboBox comboBox = new JComboBox(new ComboBoxAdapter(model, valueModel));
        setToolTip(comboBox, tooltip);
        append(label, comboBox);
        return comboBox;
    }

    public void append(String label, JComponent component) {
        JLabel labelComponent = new JLabel(label);
        labelComponent.setLabelFor(component);
        // Starts the label in the field's current state; the listener below then keeps it in step,
        // because componentShown and componentHidden fire when the field's visibility changes.
        labelComponent.setVisible(component.isVisible());
        component.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent e) {
                labelComponent.setVisible(true);
            }

            @Override
            public void componentHidden(ComponentEvent e) {
                labelComponent.setVisible(false);
            }
        });
        panel.add(labelComponent, constraints(0, 1, GridBagConstraints.NONE));
        // Only this field cell fills horizontally, which also gives it weight 1 and so all extra
        // width of the form.
        panel.add(component, constraints(1, 1, GridBagConstraints.HORIZONTAL));
        row++;
    }

    /**
     * A component over the whole width of the form.
     */
    public void append(JComponent component) {
        // A width of 2 spans both the label and the field column.
        panel.add(component, constraints(0, 2, GridBagConstraints.NONE));
        row++;
    }

    /**
     * A heading, followed by a link to the help page when there is one.
     */
    public void appendHeadingAndHelpButton(String heading, String helpUrl) {
        JPanel headingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        JLabel headingLabel = new JLabel(heading);
        headingLabel.setFont(headingLabel.getFont().deriveFont(Font.BOLD));
        headingPanel.add(headingLabel);
        if (StringUtils.hasContent(helpUrl)) {
            // The gap between heading and link is twice the left inset, 8 pixels.
            headingPanel.add(Box.createHorizontalStrut(ROW_INSETS.left * 2));
            headingPanel.add(new SBLink("?", helpUrl));
        }
        append(headingPanel);
    }

    public SBLink appendLabelAsLink(String url, String text) {
        SBLink link = new SBLink(text, url);
        append(link);
        return link;
    }

    /**
     * The components side by side in the field column.
     */
    public void appendComponentsInOneRow(PropertyComponent... components) {
        // The components sit 8 pixels apart in one flow panel that takes only the field column and
        // leaves column 0 empty.
        JPanel rowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, ROW_INSETS.left * 2, 0));
        for (PropertyComponent component : components) {
            rowPanel.add(component.getComponent());
        }
        panel.add(rowPanel, constraints(1, 1, GridBagConstraints.NONE));
        row++;
    }

    public void appendButtonWithoutLabel(String text, Action action) {
        JButton button = new JButton(action);
        // Setting the text after construction replaces the text that the action supplied.
        button.setText(text);
        panel.add(button, constraints(1, 1, GridBagConstraints.NONE));
        row++;
    }

    public void addSpace(int size) {
        // A strut of size pixels across both columns adds vertical space with no content.
        panel.add(Box.createVerticalStrut(size), constraints(0, 2, GridBagConstraints.NONE));
        row++;
    }

    private GridBagConstraints constraints(int column, int width, int fill) {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = column;
        constraints.gridy = row;
        constraints.gridwidth = width;
        constraints.fill = fill;
        // Example: append(label, component) places its field with HORIZONTAL, so weightx is 1, and
        // its label with NONE, so weightx is 0.
        constraints.weightx = fill == GridBagConstraints.HORIZONTAL ? 1 : 0;
        constraints.anchor = GridBagConstraints.WEST;
        // The shared insets give every cell 2 pixels above and below and 4 at each side.
        constraints.insets = ROW_INSETS;
        return constraints;
    }

    private static void setToolTip(JComponent component, String tooltip) {
        // A tooltip that StringUtils.hasContent rejects leaves the component's tooltip as it was.
        if (StringUtils.hasContent(tooltip)) {
            component.setToolTipText(tooltip);
        }
    }
}
