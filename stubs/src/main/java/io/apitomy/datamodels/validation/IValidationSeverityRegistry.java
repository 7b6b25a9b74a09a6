// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.validation;

/**
 * Decides how severe a broken validation rule is. Problems of rules given
 * {@link ValidationProblemSeverity#ignore} are not reported.
 */
public interface IValidationSeverityRegistry {

    ValidationProblemSeverity lookupSeverity(ValidationRuleMetaData meta);
}
