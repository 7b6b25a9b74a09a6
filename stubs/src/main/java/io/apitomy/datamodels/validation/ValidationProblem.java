// Stand-in for the outside AsyncAPI data-model library, which no package registry serves.
package io.apitomy.datamodels.validation;

public class ValidationProblem {

    public final String message;
    public final ValidationProblemSeverity severity;

    public ValidationProblem(String message, ValidationProblemSeverity severity) {
        this.message = message;
        this.severity = severity;
    }
}
