package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.config.ModelItemConfig;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.UISupport;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.swing.ImageIcon;

import org.apache.xmlbeans.XmlObject;

/**
 * A model item kept in an XMLBeans config element: its name, id and description live there.
 */
public abstract class AbstractWsdlModelItem<T extends ModelItemConfig> implements ModelItem {

    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private final ModelItem parent;
    private final String iconPath;
    private T config;
    private ImageIcon icon;

    protected AbstractWsdlModelItem(T config, ModelItem parent, String iconPath) {
        this.config = config;
        this.parent = parent;
        this.iconPath = iconPath;
    }

    public T getConfig() {
        return config;
    }

    protected void setConfig(T config) {
        this.config = config;
    }

    @Override
    public String getName() {
        return config.getName();
    }

    public void setName(String name) {
        String old = getName();
        config.setName(name);
        notifyPropertyChanged(NAME_PROPERTY, old, name);
    }

    /**
     * An item without an id gets a new one on first request, kept in its config.
     */
    @Override
    public String getId() {
        if (!config.isSetId()) {
            config.setId(UUID.randomUUID().toString());
        }
        return config.getId();
    }

    @Override
    public String getDescription() {
        return config.getDescription();
    }

    public void setDescription(String description) {
        String old = getDescription();
        config.setDescription(description);
        notifyPropertyChanged(DESCRIPTION_PROPERTY, old, description);
    }

    @Override
    public ImageIcon getIcon() {
        if (icon == null && iconPath != null) {
            icon = UISupport.createImageIcon(iconPath);
        }
        return icon;
    }

    @Override
    public ModelItem getParent() {
        return parent;
    }

    @Override
    public List<? extends ModelItem> getChildren() {
        return Collections.emptyList();
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    public void notifyPropertyChanged(String propertyName, Object oldValue, Object newValue) {
        propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * Lets go of what the item holds; it is not used afterwards.
     */
    public void release() {
    }

    /**
     * Points the item at the config that replaced its own when it moved to another project.
     */
    @SuppressWarnings("unchecked")
    public void resetConfigOnMove(ModelItemConfig config) {
        setConfig((T) config);
    }

    /**
     * Whether the config of a child taken out of this item's children is still at index among
     * the configs, so that the caller removes it there: the configs hold one more entry than the
     * remaining children, and the one at index has the child's config text.
     */
    protected boolean removeModelItemFromConfig(List<? extends XmlObject> configs, String configText, int index,
            int remainingChildren) {
        return index >= 0 && configs.size() == remainingChildren + 1 && configs.get(index).xmlText().equals(configText);
    }
}
