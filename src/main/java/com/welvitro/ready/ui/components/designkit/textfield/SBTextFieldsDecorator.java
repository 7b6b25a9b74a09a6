/*
 * Styles a text component as a design-kit field: it picks a padded border by size and state, draws
 * the placeholder, hint line and link during the component's paint, and changes state on focus,
 * hover, enable and validation. Borders are built once into two static tables, and a decorator
 * uses the one that reserves a bottom hint strip only when both hint label and hint source are
 * given. textFieldState holds the logical state and paintedState the state the border shows.
 * applyBorder either replaces the component's border or, once the outline has moved to an
 * enclosing scroll pane, repaints that pane, whose border reads paintedState.
 */
package com.welvitro.ready.ui.components.designkit.textfield;

import com.eviware.soapui.support.CommonJScrollPane;
import com.eviware.soapui.support.swing.JTextComponentPopupMenu;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Sets;
import com.google.common.collect.Table;
import com.welvitro.ready.ui.components.designkit.labels.SBLabel;
import com.welvitro.ready.ui.components.designkit.link.SBLink;
import com.welvitro.soapui.ui.components.border.ReadyApiBorderFactory;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

class SBTextFieldsDecorator {
    /**
     * The fat border reserves this once below the field, while computeHeight and the disabled fill
     * reserve twice this height.
     */
    private static final int HINT_AREA_HEIGHT = 15;
    static final int BORDER_ARC = 8;
    private static final Insets OUTLINE_INSETS = new Insets(1, 1, 1, 1);
    private static final Color DEFAULT_BACKGROUND_COLOR = UIManager.getColor("TextField.background");
    private static final Table<TextFieldSizeable, TextFieldState, Border> BORDERS_FAT = preComputeBorders(true);
    /**
     * Built after OUTLINE_INSETS in static initialization order, because outline() reads it.
     */
    private static final Table<TextFieldSizeable, TextFieldState, Border> BORDERS_NORMAL = preComputeBorders(false);

    private final Table<TextFieldSizeable, TextFieldState, Border> borders;
    private TextFieldState textFieldState;
    private final TextFieldSizeable textFieldSize;
    private final Supplier<String> hintTextSource;
    private final SBLink link;
    private final SBLabel hintLabel;
    private final Predicate<String> validator;
    private final String placeholder;
    /**
     * Builds one border for every value of both size enums and every state. With outer padding, an
     * empty bottom inset of HINT_AREA_HEIGHT wraps the state's style border plus the size padding.
     * Without it, a one-pixel rounded outline in the state's border color wraps the padding.
     */
    private static Table<TextFieldSizeable, TextFieldState, Border> preComputeBorders(boolean outerPadding) {
        Table<TextFieldSizeable, TextFieldState, Border> table = HashBasedTable.create();
        Set<TextFieldSizeable> allTextFieldSizeableValues = Sets.union(Sets.newHashSet(TextFieldSize.values()),
                Sets.newHashSet(TextAreaSize.values()));
        for (var size : allTextFieldSizeableValues) {
            for (var state : TextFieldState.values()) {
                CompoundBorder border = outerPadding
                        ? new FieldCompoundBorder(new EmptyBorder(0, 0, HINT_AREA_HEIGHT, 0), new CompoundBorder(state.getStyle().border(), size.getSizeStyleConfig().padding()))
                        : new CompoundBorder(outline(state), size.getSizeStyleConfig().padding());
                table.put(size, state, border);
            }
        }
        return table;
    }
    /**
     * Set by the focus listener and read by paint to hide the placeholder while the field is
     * focused.
     */
    private boolean isFocused = false;
    /**
     * The state the border shows, which can differ from textFieldState: a valid value can be
     * stored as SUCCESS while the border shows DEFAULT.
     */
    private TextFieldState paintedState = TextFieldState.DEFAULT;
    private final JTextComponent instance;
    /**
     * Whatever carries the outline: the field itself until moveOutlineToEnclosingScrollPane hands
     * it to a CommonJScrollPane.
     */
    private JComponent borderHost;
    /**
     * Added to the field and, after the move, to the scroll pane too, so entering or leaving
     * either one re-evaluates hover.
     */
    private final MouseAdapter hoverTracker = new MouseAdapter() {
        @Override
        public void mouseEntered(MouseEvent e) {
            handleNonEditEvent();
        }
        @Override
        public void mouseExited(MouseEvent e) {
            handleNonEditEvent();
        }
    };

    private static Border outline(TextFieldState state) {
        return ReadyApiBorderFactory.createRoundedBorder(OUTLINE_INSETS, state.getStyle().border().getBorderColor(), 1, BORDER_ARC);
    }

    /**
     * Registered only while the field has focus. A press outside borderHost and outside any popup
     * menu clears focus later on the event thread, after the press is handled, and only if this
     * field still owns focus.
     */
    private final AWTEventListener focusReleaser = new AWTEventListener() {
        @Override
        public void eventDispatched(AWTEvent event) {
            if (event.getID() != MouseEvent.MOUSE_PRESSED) {
                return;
            }

            Component pressed = ((MouseEvent) event).getComponent();
            // Presses inside a popup are ignored so using the field's context menu does not drop
            // its focus.
            if (pressed == null
                    || SwingUtilities.isDescendingFrom(pressed, borderHost)
                    || SwingUtilities.getAncestorOfClass(JPopupMenu.class, pressed) != null) {
                return;
            }

            SwingUtilities.invokeLater(() -> {
                if (instance.isFocusOwner()) {
                    KeyboardFocusManager.getCurrentKeyboardFocusManager().clearFocusOwner();
                }
            });
        }
    };

    SBTextFieldsDecorator(TextFieldSizeable textFieldSize,
                          Supplier<String> hintTextSource, SBLabel hintLabel,
                          SBLink link, Predicate<String> validator, String placeholder, JTextComponent actualInstance) {
        this.instance = actualInstance;
        this.borderHost = actualInstance;
        this.textFieldSize = textFieldSize;
        this.hintTextSource = hintTextSource;
        this.placeholder = placeholder;
        this.textFieldState = TextFieldState.DEFAULT;
        this.hintLabel = hintLabel;
        this.link = link;
        this.validator = validator;
        // Chosen once per decorator, so adding a hint later would not widen the border.
        borders = hasHint() ? BORDERS_FAT : BORDERS_NORMAL;
        initStyles(textFieldSize.getSizeStyleConfig());
        initEventHandlers();
        JTextComponentPopupMenu.add(instance);
    }

    public void paint(Graphics g) {
        // Works on a copy so the antialiasing hint and font changes stay out of the caller's
        // Graphics; the copy is disposed in finally.
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            if(!instance.isEnabled()) {
                // With no hint the fill height is 0, so nothing is painted.
                int hintAreaHeight = hasHint() ? (HINT_AREA_HEIGHT * 2) : 0;
                g.setColor(DEFAULT_BACKGROUND_COLOR);
                g.fillRect(0, instance.getHeight() - hintAreaHeight, instance.getWidth(), hintAreaHeight);
            }

            Insets insets = instance.getInsets();
            FontMetrics fm = g2.getFontMetrics();

            // Placeholder
            if (placeholder != null && instance.getDocument().getLength() == 0 && !isFocused) {
                g2.setColor(textFieldSize.getSizeStyleConfig().placeholderColor());
                g2.setFont(textFieldSize.getSizeStyleConfig().font());
                FontMetrics placeholderFm = g2.getFontMetrics();

                int x = insets.left;
                // Centres the text in the inner height. For example, height 40, insets 10 and 10,
                // font height 16 and ascent 12 give y = 10 + (40 - 20 - 16) / 2 + 12 = 24.
                int y = insets.top + (instance.getHeight() - insets.top - insets.bottom - placeholderFm.getHeight()) / 2 + placeholderFm.getAscent();

                g2.drawString(placeholder, x, y);
            }
            if (!hasHint()) {
                return;
            }
                Icon hintIcon = textFieldState.getStyle().hintIcon();

                // Uses the component font's metrics rather than the hint font's. With height 60,
                // bottom inset 30 and ascent 12, the baseline is 60 - 15 + 12 = 57, inside the
                // reserved strip.
                int hintY = instance.getHeight() - insets.bottom / 2 + fm.getAscent();
                int iconX = 0;
                if (hintIcon != null) {
                    int iconY = hintY - hintIcon.getIconHeight();
                    hintIcon.paintIcon(instance, g2, iconX, iconY);
                }

                // Lifts the text by a third of the hint font size, for example 4 pixels for size
                // 12, relative to the icon's bottom edge.
                int textY = hintY - (hintLabel.getFont().getSize() / 3);

                g2.setFont(hintLabel.getFont());
                g2.setColor(hintLabel.getForeground());
                // Text starts after the icon plus a 5-pixel gap, or at 0 when the state has no
                // icon.
                int textX = iconX + (hintIcon != null ? hintIcon.getIconWidth() + 5 : 0);
                g2.drawString(hintLabel.getText(), textX, textY);

                if (link != null) {
                    g2.setFont(link.getFont());
                    g2.setColor(link.getForeground());
                    String linkText = link.getText();
                    int linkWidth = g2.getFontMetrics().stringWidth(linkText);
                    // Right-aligned so the link ends at the field's right edge, on the same
                    // baseline as the hint text.
                    int linkX = instance.getWidth() - linkWidth;
                    g2.drawString(linkText, linkX, textY);
                }
        } finally {
            g2.dispose();
        }
    }

    public void setWidth(int width) {
        // Rejects zero and negative widths.
        if (width <= 0) {
            throw new IllegalArgumentException("width must be greater than 0.");
        }
        // A text area keeps its current preferred height, while a single-line field gets the
        // height from computeHeight so the hint strip stays reserved.
        if(instance instanceof JTextArea) {
            Dimension current = instance.getPreferredSize();
            instance.setPreferredSize(new Dimension(width, current != null ? current.height : -1));
        } else {
            instance.setPreferredSize(new Dimension(width, computeHeight(textFieldSize.getSizeStyleConfig())));
        }
    }

    public void setEnabled(boolean enabled) {
        // Enabling always resets to DEFAULT, discarding any validation or hover state until the
        // next event.
        this.textFieldState = enabled ? TextFieldState.DEFAULT : TextFieldState.DISABLED;
        instance.setBackground(this.textFieldState.getStyle().backgroundColor());
        applyBorder(this.textFieldState);
    }

    private boolean hasHint() {
        if(hintLabel == null || hintTextSource == null) {
            return false;
        }
        return true;
    }

    private void initEventHandlers() {
        if(validator != null) {
            // Without a validator the field never enters SUCCESS or ERROR through edits.
            instance.getDocument().addDocumentListener(new DocumentListener() {
                @Override public void insertUpdate(DocumentEvent e) { handleEditEvent(e); }
                @Override public void removeUpdate(DocumentEvent e) { handleEditEvent(e); }
                @Override public void changedUpdate(DocumentEvent e) { handleEditEvent(e); }
            });
        }

        instance.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                isFocused = true;
                // The global listener lives only between focus gain and loss, so a field never
                // holds more than one registration.
                Toolkit.getDefaultToolkit().addAWTEventListener(focusReleaser, AWTEvent.MOUSE_EVENT_MASK);
                // Repaint so the placeholder hides on focus and reappears on loss.
                instance.repaint();
                handleNonEditEvent();
            }
            @Override
            public void focusLost(FocusEvent e) {
                isFocused = false;
                Toolkit.getDefaultToolkit().removeAWTEventListener(focusReleaser);
                instance.repaint();
                handleNonEditEvent();
            }
        });

        instance.addMouseListener(hoverTracker);

    }

    private void initStyles(SizeConfig sizeConfig) {
        // Text areas keep their own preferred height, and only single-line fields get the fixed
        // height.
        if (!(instance instanceof JTextArea)) {
            instance.setPreferredSize(new Dimension(instance.getPreferredSize().width, computeHeight(sizeConfig)));
        }
        instance.setFont(sizeConfig.font());
        instance.setForeground(sizeConfig.textColor());
        applyBorder(textFieldState);
    }

    /**
     * Runs on every addNotify but acts at most once, since after the move borderHost is no longer
     * the instance. It acts only when the field sits in the viewport of a CommonJScrollPane that
     * still has its default border. The field then keeps only the padding, and the pane gets the
     * rounded line border driven by paintedState.
     */
    void moveOutlineToEnclosingScrollPane() {
        if (borderHost != instance) {
            return;
        }
        Container parent = instance.getParent();
        if (!(parent instanceof JViewport viewport)) {
            return;
        }

        if (viewport.getParent() instanceof CommonJScrollPane csp) {
            if (!csp.hasDefaultBorder()) {
                return;
            }

            this.borderHost = csp;
            instance.setBorder(textFieldSize.getSizeStyleConfig().padding());
            csp.setBorder(new FieldScrollPaneBorder(
                    () -> paintedState.getStyle().border().getBorderColor()));
            csp.addMouseListener(hoverTracker);
        }
    }


    private void applyBorder(TextFieldState state) {
        // Recorded before either branch because the scroll-pane border reads it when it repaints.
        paintedState = state;
        if (borderHost == instance) {
            instance.setBorder(borders.get(textFieldSize, state));
        } else {
            borderHost.repaint();
        }
    }


    private int computeHeight(SizeConfig sizeConfig) {
        // For example, a size height of 32 with a hint gives 32 + 30 = 62.
        return sizeConfig.height() + (hasHint() ? (HINT_AREA_HEIGHT * 2) : 0);
    }

    private void handleEditEvent(Object e) {
        if (!(e instanceof DocumentEvent)) return;

        TextFieldState newState = validator.test(instance.getText())
                ? TextFieldState.SUCCESS
                : TextFieldState.ERROR;

        // A valid value shows SUCCESS only while focused, but ERROR shows at once. The logical
        // state is stored after applyBorder so later non-edit events still see SUCCESS or ERROR.
        boolean shouldShowState = instance.hasFocus() || newState == TextFieldState.ERROR;
        applyBorder(shouldShowState ? newState : TextFieldState.DEFAULT);
        textFieldState = newState;
    }

    private void handleNonEditEvent() {
        // Disabled fields ignore hover and focus so the DISABLED look stays.
        if (!instance.isEnabled()) return;

        // ERROR sticks until the next edit, setEnabled or setState. SUCCESS is dropped only once
        // focus is gone: the border reverts to DEFAULT and the logical state becomes HOVER or
        // DEFAULT.
        if (isValidationState(textFieldState)) {
            if (!instance.hasFocus() && textFieldState == TextFieldState.SUCCESS) {
                applyBorder(TextFieldState.DEFAULT);
                textFieldState = determineInteractiveState();
            }
            return;
        }

        textFieldState = determineInteractiveState();
        applyBorder(textFieldState);
    }

    private boolean isValidationState(TextFieldState state) {
        return state == TextFieldState.SUCCESS || state == TextFieldState.ERROR;
    }

    private TextFieldState determineInteractiveState() {
        if (instance.hasFocus()) return TextFieldState.ACTIVE;
        // Checks borderHost with child components included, so hovering a moved-to scroll pane or
        // its viewport counts as hover.
        if (borderHost.getMousePosition(true) != null) return TextFieldState.HOVER;
        return TextFieldState.DEFAULT;
    }

    public int getHeight() {
        // Height from the size config alone, without the hint strip that computeHeight adds.
        return textFieldSize.getSizeStyleConfig().height();
    }

    void setState(TextFieldState state) {
        // Applies the given state directly without checking whether the field is enabled.
        this.textFieldState = state;
        applyBorder(this.textFieldState);
    }

}
