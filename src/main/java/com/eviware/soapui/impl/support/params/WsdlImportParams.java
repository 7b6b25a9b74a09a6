/*
 * Immutable import settings made of a URL, an optional binding QName and a WsdlLoader, both of
 * which defaults(url) leaves null. withBindingName and withWsdlLoader each return a new instance
 * that keeps the URL and the other field, so a caller chains them off defaults(url) and never
 * changes a shared instance.
 */
package com.eviware.soapui.impl.support.params;

import com.eviware.soapui.impl.wsdl.support.wsdl.WsdlLoader;

import javax.xml.namespace.QName;

public class WsdlImportParams extends BaseImportParams {

    private final QName bindingName;
    private final WsdlLoader wsdlLoader;

    private WsdlImportParams(String url, QName bindingName, WsdlLoader wsdlLoader) {
        super(url);
        this.bindingName = bindingName;
        this.wsdlLoader = wsdlLoader;
    }

    public static WsdlImportParams defaults(String url) {
        return new WsdlImportParams(url, null, null);
    }

    public QName getBindingName() {
        return bindingName;
    }

    public WsdlLoader getWsdlLoader() {
        return wsdlLoader;
    }

    public WsdlImportParams withBindingName(QName bindingName) {
        return new WsdlImportParams(getUrl(), bindingName, this.wsdlLoader);
    }

    public WsdlImportParams withWsdlLoader(WsdlLoader wsdlLoader) {
        return new WsdlImportParams(getUrl(), bindingName, wsdlLoader);
    }
}
