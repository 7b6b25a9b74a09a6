// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.validation;

public enum ValidationProblemSeverity {
    ignore, low, medium, high
}
