/*
 * Binds an XML complex type that holds one "testsuite" child element and an optional "totalTime"
 * string attribute, reading and writing both through the XMLBeans store behind this object. Every
 * accessor that touches the store locks the shared monitor() and calls check_orphaned() before
 * doing so, so reads and writes from several threads do not interleave. The element and the
 * attribute are looked up by the qualified names in PROPERTY_QNAME. The typed setters create the
 * node when it is missing, and the getters report a missing node as null.
 */
package com.eviware.soapui.junit.impl;

import com.eviware.soapui.junit.Testsuite;
import com.eviware.soapui.junit.Testsuites;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML testsuites(@http://eviware.com/soapui/junit).
 *
 * This is a complex type.
 */
public class TestsuitesImpl extends XmlComplexContentImpl implements Testsuites {

    private static final long serialVersionUID = 1L;

    public TestsuitesImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Index 0 is the namespaced "testsuite" element and index 1 is the "totalTime" attribute with
     * an empty namespace; each accessor picks its name by index, so the order must stay as it is.
     */
    private static final QName[]
            PROPERTY_QNAME =
            {new QName("http://eviware.com/soapui/junit", "testsuite"), new QName("", "totalTime"),};


    /**
     * Gets the "testsuite" element
     */
    public Testsuite getTestsuite() {
        synchronized ( monitor() )
        {
            check_orphaned();
            Testsuite target = null;
            // Position 0 asks for the first matching child; when there is none the store returns
            // null, and the method passes that null on.
            target = (Testsuite) get_store().find_element_user(PROPERTY_QNAME[0], 0);
            if(target == null)
            {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "testsuite" element
     */
    public void setTestsuite(Testsuite testsuite) {
        // The singleton helper kind makes this call work on one element at position 0, not append
        // another.
        generatedSetterHelperImpl(testsuite, PROPERTY_QNAME[0], 0, KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "testsuite" element
     */
    public Testsuite addNewTestsuite() {
        synchronized ( monitor() )
        {
            check_orphaned();
            Testsuite target = null;
            // The returned object is already attached to the store, so callers fill it in after
            // this call returns.
            target = (Testsuite) get_store().add_element_user(PROPERTY_QNAME[0]);
            return target;
        }
    }

    /**
     * Gets the "totalTime" attribute
     */
    public String getTotalTime() {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            // A missing attribute yields null here, so callers see null and not an empty string.
            target = (SimpleValue) get_store().find_attribute_user(PROPERTY_QNAME[1]);
            if(target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "totalTime" attribute
     */
    public XmlString xgetTotalTime() {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(PROPERTY_QNAME[1]);
            // Unlike getTotalTime, this returns the typed node itself, and it is null when the
            // attribute is absent.
            return target;
        }
    }

    /**
     * True if has "totalTime" attribute
     */
    public boolean isSetTotalTime() {
        synchronized ( monitor() )
        {
            check_orphaned();
            return get_store().find_attribute_user(PROPERTY_QNAME[1]) != null;
        }
    }

    /**
     * Sets the "totalTime" attribute
     */
    public void setTotalTime(String totalTime) {
        synchronized ( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            // A find-or-create step: the attribute is added only when it is missing, so repeated
            // calls overwrite one attribute and never duplicate it.
            target = (SimpleValue) get_store().find_attribute_user(PROPERTY_QNAME[1]);
            if(target == null)
            {
                target = (SimpleValue) get_store().add_attribute_user(PROPERTY_QNAME[1]);
            }
            target.setStringValue(totalTime);
        }
    }

    /**
     * Sets (as xml) the "totalTime" attribute
     */
    public void xsetTotalTime(XmlString totalTime) {
        synchronized ( monitor() )
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString) get_store().find_attribute_user(PROPERTY_QNAME[1]);
            if(target == null)
            {
                // Same find-or-create step as setTotalTime, but the whole typed value is copied in
                // through set().
                target = (XmlString) get_store().add_attribute_user(PROPERTY_QNAME[1]);
            }
            target.set(totalTime);
        }
    }

    /**
     * Unsets the "totalTime" attribute
     */
    public void unsetTotalTime() {
        synchronized ( monitor() )
        {
            check_orphaned();
            // After this call, isSetTotalTime returns false and both getters return null.
            get_store().remove_attribute(PROPERTY_QNAME[1]);
        }
    }
}
