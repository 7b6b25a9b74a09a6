/*
 * Checks that KafkaOperationType.fromAsyncApi accepts both publish/subscribe and send/receive
 * names in any letter case, mapping send to PUBLISH and receive to SUBSCRIBE, and that it throws
 * IllegalArgumentException for any other name such as request.
 */
package com.eviware.soapui.impl.messagedrivenservice.common;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class KafkaOperationTypeTest {

    @Test
    void mapsAsyncApiOperationsAndRejectsUnknownOnes() {
        assertEquals(KafkaOperationType.PUBLISH, KafkaOperationType.fromAsyncApi("publish"));
        assertEquals(KafkaOperationType.PUBLISH, KafkaOperationType.fromAsyncApi("Send"));
        assertEquals(KafkaOperationType.SUBSCRIBE, KafkaOperationType.fromAsyncApi("SUBSCRIBE"));
        assertEquals(KafkaOperationType.SUBSCRIBE, KafkaOperationType.fromAsyncApi("receive"));
        assertThrows(IllegalArgumentException.class, () -> KafkaOperationType.fromAsyncApi("request"));
    }
}
