// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.validation;

/**
 * Describes one rule of the validator that {@link io.apitomy.datamodels.Library#validate} hands on
 * to.
 */
public class ValidationRuleMetaData {

    /**
     * The rule's code, for example "INF-001".
     */
    public final String code;

    final io.apicurio.datamodels.validation.ValidationRuleMetaData rule;

    public ValidationRuleMetaData(io.apicurio.datamodels.validation.ValidationRuleMetaData rule) {
        this.code = rule.code;
        this.rule = rule;
    }
}
