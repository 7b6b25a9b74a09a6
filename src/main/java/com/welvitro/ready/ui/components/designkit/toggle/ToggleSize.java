package com.welvitro.ready.ui.components.designkit.toggle;

/**
 * Switch sizes. The knob sits 2 px inside the track, so the track is 4 px higher than the knob;
 * the arc equals the height, giving a pill.
 */
public enum ToggleSize {
    EXTRA_SMALL(24, 14, 10),
    SMALL(30, 18, 14),
    MEDIUM(36, 20, 16);

    private final SizeConfig sizeStyleConfig;

    ToggleSize(int width, int height, int circleWidth) {
        sizeStyleConfig = new SizeConfig(width, height, height, circleWidth);
    }

    public SizeConfig getSizeStyleConfig() {
        return sizeStyleConfig;
    }

    public record SizeConfig(int width, int height, int arc, int circleWidth) {
    }
}
