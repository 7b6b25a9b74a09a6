package com.eviware.soapui.support.action.support;

import com.eviware.soapui.model.ModelItem;

/**
 * An action on a model item of type T, offered on the item's node.
 */
public abstract class AbstractSoapUIAction<T extends ModelItem> {

    private final String name;
    private final String description;

    protected AbstractSoapUIAction(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Whether the action is offered for the target at all.
     */
    public boolean applies(T target) {
        return true;
    }

    /**
     * Whether the offered action can be chosen for the target now.
     */
    public boolean shouldBeEnabledFor(T target) {
        return true;
    }

    public abstract void perform(T target, Object param);
}
