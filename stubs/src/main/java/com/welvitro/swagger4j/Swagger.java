// Stand-in for the outside Swagger 1.x library, which no package registry serves.
package com.welvitro.swagger4j;

/**
 * Entry to the reading of Swagger 1.x documents.
 */
public class Swagger {

    public static SwaggerReader createReader() {
        return new SwaggerReader();
    }
}
