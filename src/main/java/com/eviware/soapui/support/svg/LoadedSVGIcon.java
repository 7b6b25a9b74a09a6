package com.eviware.soapui.support.svg;

import com.formdev.flatlaf.extras.FlatSVGIcon;

import java.net.URL;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;
import javax.swing.ImageIcon;

/**
 * The icon of an SvgIconModel, drawn per state from its SVG resource with the colour entries that
 * the model held when this was made: each entry's SVG colour is drawn in its replacement colour,
 * and colours without an entry keep their value.
 */
public class LoadedSVGIcon {

    private final URL url;
    private final Map<SVGIconState, List<SVGColorReplacementEntry>> entriesByState = new EnumMap<>(SVGIconState.class);
    private final Map<SVGIconState, ImageIcon> images = new EnumMap<>(SVGIconState.class);

    public LoadedSVGIcon(SvgIconModel model) {
        this.url = LoadedSVGIcon.class.getResource(model.getPath());
        for (SVGIconState state : SVGIconState.values()) {
            List<SVGColorReplacementEntry> entries = model.findColorReplacers(state);
            if (entries != null) {
                entriesByState.put(state, List.copyOf(entries));
            }
        }
    }

    /**
     * The image for the state, or null when the icon is not registered for the state or its
     * resource does not exist.
     */
    @Nullable
    public synchronized ImageIcon getImageByState(SVGIconState state) {
        List<SVGColorReplacementEntry> entries = entriesByState.get(state);
        if (entries == null || url == null) {
            return null;
        }
        return images.computeIfAbsent(state, s -> {
            FlatSVGIcon.ColorFilter colorFilter = new FlatSVGIcon.ColorFilter();
            for (SVGColorReplacementEntry entry : entries) {
                colorFilter.add(entry.getSvgColor(), entry.getReplacementColor());
            }
            return new FlatSVGIcon(url).setColorFilter(colorFilter);
        });
    }
}
