package com.eviware.soapui.support.onboarding;

import com.eviware.soapui.ui.NavigatorModelItemFilter;
import com.eviware.soapui.ui.NavigatorTree;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The components that onboarding hints can point at: the navigator trees, each with the filter it
 * shows items by. Trees are held weakly, so one that is no longer shown can be collected.
 */
public class EntryRegistry {

    private static final Map<NavigatorTree, NavigatorModelItemFilter> navigators =
            Collections.synchronizedMap(new WeakHashMap<>());

    public static void registerNavigator(NavigatorTree navigatorTree, NavigatorModelItemFilter modelItemFilter) {
        navigators.put(navigatorTree, modelItemFilter);
    }
}
