package com.eviware.soapui.impl.support;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.iface.Attachment;
import com.eviware.soapui.model.iface.Operation;

/**
 * An operation of an interface kept in a project's config.
 */
public interface AbstractHttpOperation extends Operation {

    @Override
    AbstractInterface<?, ? extends AbstractHttpOperation> getInterface();

    default WsdlProject getProject() {
        return getInterface().getProject();
    }

    /**
     * How the attachments of the named message part are encoded, or null when the part takes
     * none.
     */
    Attachment.AttachmentEncoding getAttachmentEncoding(String part, boolean isRequest);

    /**
     * Moves the request at fromIndex by offset places among the operation's requests.
     */
    void moveRequest(int fromIndex, int offset);
}
