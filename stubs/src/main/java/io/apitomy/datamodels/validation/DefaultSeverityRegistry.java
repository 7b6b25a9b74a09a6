// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.validation;

/**
 * Rules that the specification mandates are of medium severity; all others are ignored.
 */
public class DefaultSeverityRegistry implements IValidationSeverityRegistry {

    private final io.apicurio.datamodels.validation.DefaultSeverityRegistry registry =
            new io.apicurio.datamodels.validation.DefaultSeverityRegistry();

    @Override
    public ValidationProblemSeverity lookupSeverity(ValidationRuleMetaData meta) {
        return ValidationProblemSeverity.valueOf(registry.lookupSeverity(meta.rule).name());
    }
}
