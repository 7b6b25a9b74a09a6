/*
 * Generates sample query or mutation text for one root field of a parsed schema.
 * buildFormattedSample finds the field on the root type for the operation type, turns every
 * argument into a same-named variable passed to the field, selects the leaf fields of the result
 * type, and prints the assembled operation with the graphql-java AST printer. The operation is
 * named after the field. Only one level of fields is selected; object-valued fields of the result
 * are left out.
 */
package com.eviware.soapui.impl.graphql.utils;

import graphql.language.Argument;
import graphql.language.AstPrinter;
import graphql.language.EnumTypeDefinition;
import graphql.language.Field;
import graphql.language.FieldDefinition;
import graphql.language.ImplementingTypeDefinition;
import graphql.language.InputValueDefinition;
import graphql.language.ObjectTypeDefinition;
import graphql.language.OperationDefinition;
import graphql.language.OperationTypeDefinition;
import graphql.language.Selection;
import graphql.language.SelectionSet;
import graphql.language.Type;
import graphql.language.TypeDefinition;
import graphql.language.UnionTypeDefinition;
import graphql.language.VariableDefinition;
import graphql.language.VariableReference;
import graphql.schema.idl.TypeDefinitionRegistry;
import graphql.schema.idl.TypeUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Builds sample operations for the root fields of a schema: the operation takes the field's
 * arguments as variables and selects the scalar and enum fields of the result type, e.g.
 * <pre>
 * query book($id: ID!) {
 *   book(id: $id) {
 *     id
 *     title
 *   }
 * }
 * </pre>
 */
public class GraphQLQueryExampleBuilder {

    /**
     * Sample for a root field of the query type; throws IllegalArgumentException when the schema
     * has no such field.
     */
    public static String buildFormattedQuerySample(TypeDefinitionRegistry registry, String fieldName) {
        return buildFormattedSample(registry, OperationDefinition.Operation.QUERY, fieldName);
    }

    public static String buildFormattedMutationSample(TypeDefinitionRegistry registry, String fieldName) {
        return buildFormattedSample(registry, OperationDefinition.Operation.MUTATION, fieldName);
    }

    private static String buildFormattedSample(TypeDefinitionRegistry registry, OperationDefinition.Operation operation,
                                               String fieldName) {
        // The enum name lowercased, e.g. QUERY gives "query": the key used in a schema definition
        // and, capitalized, the default root type name.
        FieldDefinition field = findRootField(registry, operation.name().toLowerCase(), fieldName);

        List<VariableDefinition> variables = new ArrayList<>();
        List<Argument> arguments = new ArrayList<>();
        for (InputValueDefinition argument : field.getInputValueDefinitions()) {
            // The variable keeps the argument's declared type with its list and non-null wrappers,
            // e.g. an argument id: ID! becomes $id: ID!.
            variables.add(VariableDefinition.newVariableDefinition(argument.getName(), argument.getType()).build());
            // Each argument passes the variable of the same name, giving book(id: $id).
            arguments.add(new Argument(argument.getName(), new VariableReference(argument.getName())));
        }
        Field.Builder call = Field.newField(fieldName).arguments(arguments);
        SelectionSet resultFields = selectLeafFields(registry, field.getType());
        // A scalar or enum result gets no selection set, so e.g. a root field returning String
        // prints as a bare call.
        if (resultFields != null) {
            call.selectionSet(resultFields);
        }

        // AstPrinter gives the indented multi-line form shown in the class comment.
        return AstPrinter.printAst(OperationDefinition.newOperationDefinition()
                .name(fieldName)
                .operation(operation)
                .variableDefinitions(variables)
                .selectionSet(SelectionSet.newSelectionSet(List.of(call.build())).build())
                .build());
    }

    /**
     * The field of the root type of the operation type; the root type is the one the schema
     * definition names, or "Query" / "Mutation" without one.
     */
    private static FieldDefinition findRootField(TypeDefinitionRegistry registry, String operationType,
                                                 String fieldName) {
        // Uses the first operation type entry whose name matches, e.g. "query: RootQuery" gives
        // RootQuery; with no schema definition or no matching entry the type word is capitalized,
        // "mutation" giving "Mutation".
        String rootTypeName = registry.schemaDefinition()
                .flatMap(schema -> schema.getOperationTypeDefinitions().stream()
                        .filter(definition -> definition.getName().equals(operationType))
                        .map(OperationTypeDefinition::getTypeName)
                        .findFirst())
                .map(typeName -> typeName.getName())
                .orElse(StringUtils.capitalize(operationType));
        // The root must be an object type definition; a missing root type and a missing field both
        // end in the same exception, which names the field and the root type.
        return registry.getType(rootTypeName, ObjectTypeDefinition.class)
                .flatMap(root -> root.getFieldDefinitions().stream()
                        .filter(field -> field.getName().equals(fieldName))
                        .findFirst())
                .orElseThrow(() -> new IllegalArgumentException(
                        "No field [" + fieldName + "] in the " + operationType + " type [" + rootTypeName + "]"));
    }

    /**
     * The scalar and enum fields of an object or interface type; __typename where it has none, or
     * for a union. Null for a scalar or enum type, which takes no selection.
     */
    private static SelectionSet selectLeafFields(TypeDefinitionRegistry registry, Type<?> type) {
        // unwrapAll strips list and non-null wrappers, so [Book!]! is looked up as Book; a name
        // with no type definition gives null and so no selection.
        TypeDefinition<?> definition = registry.getType(TypeUtil.unwrapAll(type)).orElse(null);
        List<Selection> fields = new ArrayList<>();
        // Object and interface types both implement ImplementingTypeDefinition, so both are
        // handled by this one branch.
        if (definition instanceof ImplementingTypeDefinition<?> implementing) {
            for (FieldDefinition field : implementing.getFieldDefinitions()) {
                // Fields whose type is an object, interface or union are skipped, keeping the
                // sample to one level.
                if (isLeaf(registry, field.getType())) {
                    fields.add(new Field(field.getName()));
                }
            }
        } else if (!(definition instanceof UnionTypeDefinition)) {
            return null;
        }
        if (fields.isEmpty()) {
            // A union, or a type with no leaf fields, still needs a non-empty selection set;
            // __typename can be selected on any of them.
            fields.add(new Field("__typename"));
        }
        return SelectionSet.newSelectionSet(fields).build();
    }

    private static boolean isLeaf(TypeDefinitionRegistry registry, Type<?> type) {
        String name = TypeUtil.unwrapAll(type).getName();
        // A leaf is a name found among the registry's scalars or a declared enum, e.g. [Status!]
        // with enum Status counts as a leaf.
        return registry.scalars().containsKey(name)
                || registry.getType(name, EnumTypeDefinition.class).isPresent();
    }
}
