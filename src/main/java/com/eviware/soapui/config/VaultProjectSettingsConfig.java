/*
 * Describes an XmlBeans-bound settings element holding four optional string values: provider type,
 * auth method, address and namespace. Each value has the same set of accessors: plain String
 * get/set, XmlString xget/xset, isSet and unset.
 */
package com.eviware.soapui.config;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.schema.DocumentFactory;
import org.apache.xmlbeans.metadata.system.soapui.TypeSystemHolder;

public interface VaultProjectSettingsConfig extends XmlObject {

    /**
     * Binds instances to a named schema type in the generated type system. Interface fields
     * initialize in textual order, so this must come before type, which reads from it.
     */
    public DocumentFactory<VaultProjectSettingsConfig> Factory = new DocumentFactory(TypeSystemHolder.typeSystem,
            "vaultprojectsettings9d86type");
    public SchemaType type = Factory.getType();

    public String getProviderType();

    public XmlString xgetProviderType();

    /**
     * Tells an absent element apart from one present with an empty value.
     */
    public boolean isSetProviderType();

    public void setProviderType(String providerType);

    public void xsetProviderType(XmlString providerType);

    /**
     * Removes the element, after which isSetProviderType returns false.
     */
    public void unsetProviderType();

    public String getAuthMethod();

    public XmlString xgetAuthMethod();

    public boolean isSetAuthMethod();

    public void setAuthMethod(String authMethod);

    public void xsetAuthMethod(XmlString authMethod);

    public void unsetAuthMethod();

    public String getAddress();

    public XmlString xgetAddress();

    public boolean isSetAddress();

    public void setAddress(String address);

    public void xsetAddress(XmlString address);

    public void unsetAddress();

    public String getNamespace();

    public XmlString xgetNamespace();

    public boolean isSetNamespace();

    public void setNamespace(String namespace);

    public void xsetNamespace(XmlString namespace);

    public void unsetNamespace();
}
