/*
 * Builds two generated XML config documents in memory, a message-driven service and a JUnit
 * test-suite report. Each is written out with xmlText and parsed back through its Factory, and the
 * checks read only the parsed copy. They pass only if names, nested channels, servers, enum values
 * and optional attributes survive the text form.
 */
package com.eviware.soapui.config;

import com.eviware.soapui.junit.Testsuites;
import com.eviware.soapui.junit.impl.TestsuitesImpl;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

class ConfigSchemaTest {

    @Test
    void messageDrivenServiceSurvivesXmlTextAndParse() throws Exception {
        MessageDrivenServiceConfig service = MessageDrivenServiceConfig.Factory.newInstance();
        service.setName("Orders");
        service.setAsyncApiVersion("2.6.0");
        // The first channel carries just a name and takes index 0, so the fully built channel
        // below lands at index 1, where the parsed checks look for it.
        service.addNewChannel().setName("orders/created");
        MessageDrivenChannelConfig channel = service.addNewChannel();
        channel.setName("orders/deleted");
        channel.addMessageRef("#/components/messages/Deleted");
        MessageDrivenSubscribeOperationConfig subscribe = channel.addNewSubscribeOperation();
        subscribe.setName("onDeleted");
        // forString turns the text into the enum constant; after parsing it must equal SUBSCRIBE
        // and keep its int code INT_SUBSCRIBE.
        subscribe.setOperationType(MessageDrivenOperationTypeConfig.Enum.forString("subscribe"));
        MessageDrivenServerConfig server = service.addNewServers().addNewServer();
        server.setName("production");
        server.setHost("localhost:9092");

        MessageDrivenServiceConfig parsed = MessageDrivenServiceConfig.Factory.parse(service.xmlText());

        assertEquals("Orders", parsed.getName());
        assertEquals(2, parsed.sizeOfChannelArray());
        MessageDrivenChannelConfig parsedChannel = parsed.getChannelArray(1);
        assertEquals("orders/deleted", parsedChannel.getName());
        assertEquals("#/components/messages/Deleted", parsedChannel.getMessageRefArray(0));
        assertEquals(MessageDrivenOperationTypeConfig.SUBSCRIBE, parsedChannel.getSubscribeOperation().getOperationType());
        assertEquals(MessageDrivenOperationTypeConfig.INT_SUBSCRIBE, parsedChannel.getSubscribeOperation().getOperationType().intValue());
        // Only a subscribe operation was added, so the parsed channel must have no publish
        // element.
        assertFalse(parsedChannel.isSetPublishOperation());
        assertEquals("localhost:9092", parsed.getServers().getServerArray(0).getHost());
        // xgetOperationType gives the typed XML value rather than the enum, and it must be the
        // generated impl class.
        assertInstanceOf(com.eviware.soapui.config.impl.MessageDrivenOperationTypeConfigImpl.class,
                parsedChannel.getSubscribeOperation().xgetOperationType());
    }

    @Test
    void junitTestsuitesReadBackThroughTheirAccessors() throws Exception {
        Testsuites suites = Testsuites.Factory.newInstance();
        // A new report has no total time, so the optional attribute reads as null until it is set.
        assertNull(suites.getTotalTime());
        suites.setTotalTime("1.5");
        suites.addNewTestsuite().setName("Smoke");

        Testsuites parsed = Testsuites.Factory.parse(suites.xmlText());

        assertInstanceOf(TestsuitesImpl.class, parsed);
        assertEquals("1.5", parsed.getTotalTime());
        assertEquals("Smoke", parsed.getTestsuite().getName());
        // Unsetting removes the attribute, which isSetTotalTime then reports as absent.
        parsed.unsetTotalTime();
        assertFalse(parsed.isSetTotalTime());
    }
}
