package com.eviware.soapui.support.svg;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * An SVG icon resource and, for each state that it is registered for, the colour entries it is
 * drawn with in that state.
 */
public class SvgIconModel {

    private final String path;
    private final Map<SVGIconState, List<SVGColorReplacementEntry>> colorReplacers = new EnumMap<>(SVGIconState.class);

    public SvgIconModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * The entries of the state, to which entries are added; the state counts as registered from
     * then on.
     */
    public List<SVGColorReplacementEntry> getColorReplacerForState(SVGIconState state) {
        return colorReplacers.computeIfAbsent(state, s -> new ArrayList<>());
    }

    /**
     * The entries of the state, or null when the icon is not registered for it.
     */
    public List<SVGColorReplacementEntry> findColorReplacers(SVGIconState state) {
        return colorReplacers.get(state);
    }
}
