package com.welvitro.ready.ui.components.designkit.toggle;

import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * An on/off switch with a label and, optionally, an info icon after it whose click opens the info
 * URL; SBToggleUI paints it.
 */
public class SBToggle extends JToggleButton {

    private final ToggleSize toggleSize;
    private final Icon infoIcon;
    private final String infoUrl;

    /**
     * The info icon and URL may be null.
     */
    public SBToggle(String text, ToggleSize toggleSize, Icon infoIcon, String infoUrl) {
        super(text);
        this.toggleSize = toggleSize;
        this.infoIcon = infoIcon;
        this.infoUrl = infoUrl;
        // The UI paints the whole switch; the look and feel's button background and border stay off.
        setContentAreaFilled(false);
        setBorderPainted(false);
        setRolloverEnabled(true);
    }

    @Override
    public void updateUI() {
        setUI(new SBToggleUI());
    }

    public ToggleSize getToggleSize() {
        return toggleSize;
    }

    public Icon getInfoIcon() {
        return infoIcon;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    /**
     * The pointer is over the toggle.
     */
    public boolean isHovered() {
        return getModel().isRollover();
    }
}
