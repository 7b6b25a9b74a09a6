// Stand-in for the outside Swagger 1.x library, which no package registry serves.
package com.welvitro.swagger4j;

/**
 * The Swagger 1.x versions, by the identifier that a document's "swaggerVersion" holds.
 */
public enum SwaggerVersion {
    V1_0("1.0"), V1_1("1.1"), V1_2("1.2");

    private final String identifier;

    SwaggerVersion(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * The version with the identifier, or null.
     */
    public static SwaggerVersion fromIdentifier(String identifier) {
        for (SwaggerVersion version : values()) {
            if (version.identifier.equals(identifier)) {
                return version;
            }
        }
        return null;
    }
}
