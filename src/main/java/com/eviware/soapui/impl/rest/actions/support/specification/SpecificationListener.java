package com.eviware.soapui.impl.rest.actions.support.specification;

/**
 * Told when the specification that a REST service's definition follows has changed, such as from
 * Swagger 2 to OpenAPI 3.
 */
public interface SpecificationListener {

    /**
     * Brings the view of the service's definition up to date, without showing errors.
     */
    void updateView();
}
