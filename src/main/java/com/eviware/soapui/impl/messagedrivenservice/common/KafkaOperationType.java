/*
 * Maps AsyncAPI operation names onto the two Kafka operation kinds, each with a display name.
 */
package com.eviware.soapui.impl.messagedrivenservice.common;

public enum KafkaOperationType {

   PUBLISH("Publish"),
   SUBSCRIBE("Subscribe");

   private String name;

   KafkaOperationType(String name) {
      this.name = name;
   }

   public String getName() {
      return name;
   }

   public static KafkaOperationType fromAsyncApi(String operation) {
      // Matching ignores case, so "Receive" and "SUBSCRIBE" both give SUBSCRIBE. A null argument
      // throws from toLowerCase.
      switch (operation.toLowerCase()) {
         case "subscribe":
         case "receive":
            return SUBSCRIBE;
         case "publish":
         case "send":
            return PUBLISH;
         default:
            throw new IllegalArgumentException("Unknown AsyncAPI operation: " + operation);
      }
   }
}
