package com.eviware.soapui.impl.AuthRepository;

import com.eviware.soapui.config.OAuth2FlowConfig;
import com.eviware.soapui.config.OAuth2ResponseTypeConfig;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import org.apache.xmlbeans.StringEnumAbstractBase;

/**
 * An entry of the auth repository kept in an XMLBeans config element. Its properties are bound
 * bean properties, so forms bound to them follow changes made elsewhere.
 */
public abstract class DataEntry {

    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Tells the listeners of a change; nothing is told when the value stays the same.
     */
    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        if (!Objects.equals(oldValue, newValue)) {
            propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    /**
     * Writes the value with the setter and tells the listeners of the change.
     */
    protected <V> void update(String propertyName, V oldValue, V newValue, Consumer<V> setter) {
        setter.accept(newValue);
        firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * The strings that screens show for the values of the config enums.
     */
    public static final class ConfigEnumDisplayStrings {

        private static final ConfigEnumDisplayStrings instance = new ConfigEnumDisplayStrings();

        public final EnumDisplayStrings<OAuth2FlowConfig.Enum> oAuth2Flow = new EnumDisplayStrings<OAuth2FlowConfig.Enum>()
                .put(OAuth2FlowConfig.AUTHORIZATION_CODE_GRANT, "Authorization Code Grant")
                .put(OAuth2FlowConfig.IMPLICIT_GRANT, "Implicit Grant")
                .put(OAuth2FlowConfig.RESOURCE_OWNER_PASSWORD_CREDENTIALS, "Resource Owner Password Credentials Grant")
                .put(OAuth2FlowConfig.CLIENT_CREDENTIALS_GRANT, "Client Credentials Grant")
                .put(OAuth2FlowConfig.JWT_GRANT, "JWT Bearer Grant");

        public final EnumDisplayStrings<OAuth2ResponseTypeConfig.Enum> responseType = new EnumDisplayStrings<OAuth2ResponseTypeConfig.Enum>()
                .put(OAuth2ResponseTypeConfig.TOKEN, "Token")
                .put(OAuth2ResponseTypeConfig.ID_TOKEN, "ID Token")
                .put(OAuth2ResponseTypeConfig.ID_TOKEN_TOKEN, "ID Token and Token");

        private ConfigEnumDisplayStrings() {
        }

        public static ConfigEnumDisplayStrings getInstance() {
            return instance;
        }
    }

    /**
     * Display strings of one config enum, in the order in which screens offer them.
     */
    public static final class EnumDisplayStrings<E extends StringEnumAbstractBase> {

        private final Map<E, String> strings = new LinkedHashMap<>();

        private EnumDisplayStrings<E> put(E value, String displayString) {
            strings.put(value, displayString);
            return this;
        }

        /**
         * Null for a null value.
         */
        public String toDisplayString(E value) {
            return strings.get(value);
        }

        /**
         * The value shown as the string, or null for a string that shows none.
         */
        public E fromDisplayString(String displayString) {
            for (Map.Entry<E, String> entry : strings.entrySet()) {
                if (entry.getValue().equals(displayString)) {
                    return entry.getKey();
                }
            }
            return null;
        }

        public String[] getStrings() {
            return strings.values().toArray(new String[0]);
        }
    }
}
