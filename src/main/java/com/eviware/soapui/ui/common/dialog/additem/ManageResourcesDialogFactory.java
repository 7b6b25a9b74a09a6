/*
 * Builds three preconfigured ManageResourcesDialog instances, one each for adding REST resources,
 * GraphQL objects and Kafka channels. Each factory method creates the dialog with its title, sets
 * the label texts and input hint from the constants below, fills the list of operation names the
 * user can pick per item, and, for REST and Kafka only, a preselected subset and a channel
 * curator. The class holds no state, so every call returns a new, independent dialog.
 */
package com.eviware.soapui.ui.common.dialog.additem;

import com.eviware.soapui.impl.messagedrivenservice.MessageDrivenService;
import com.eviware.soapui.impl.messagedrivenservice.common.KafkaOperationType;
import com.eviware.soapui.impl.rest.RestRequestInterface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ManageResourcesDialogFactory {

    private static final String REST_RESOURCE_DIALOG_TITLE = "Add Resources";
    private static final String REST_RESOURCE_DIALOG_DESCRIPTION = "Resources";
    private static final String REST_RESOURCE_DIALOG_ITEM_NAME = "Resource";
    private static final String REST_RESOURCE_DIALOG_ITEM_HINT = "E.g. /admin/users";
    private static final String REST_RESOURCE_DIALOG_OPERATION_TITLE = "Operations";
    private static final String REST_RESOURCE_DIALOG_ADD_ITEM_BUTTON_TITLE = "New Resource";

    private static final String GRAPHQL_OBJECT_DIALOG_TITLE = "Add Objects";
    private static final String GRAPHQL_OBJECT_DIALOG_DESCRIPTION = "Objects";
    private static final String GRAPHQL_OBJECT_DIALOG_ITEM_NAME = "Object";
    private static final String GRAPHQL_OBJECT_DIALOG_ITEM_HINT = "E.g. /name";
    private static final String GRAPHQL_OBJECT_DIALOG_OPERATION_TITLE = "Operations";
    private static final String GRAPHQL_OBJECT_DIALOG_ADD_ITEM_BUTTON_TITLE = "New Object";

    private static final String KAFKA_CHANNEL_DIALOG_TITLE = "Add Channels";
    private static final String KAFKA_CHANNEL_DIALOG_DESCRIPTION = "Channels";
    private static final String KAFKA_CHANNEL_DIALOG_ITEM_NAME = "Channel";
    private static final String KAFKA_CHANNEL_DIALOG_ITEM_HINT = "E.g. /topic";
    private static final String KAFKA_CHANNEL_DIALOG_OPERATION_TITLE = "Operations";
    private static final String KAFKA_CHANNEL_DIALOG_ADD_ITEM_BUTTON_TITLE = "New Channel";

    /**
     * The operation list is built from the HttpMethod enum, so it grows with the enum without
     * changes here. The caller's curator is handed to the dialog unchanged.
     */
    public static ManageResourcesDialog createRestResourceDialog(ChannelCurator channelCurator) {
        ManageResourcesDialog result = new ManageResourcesDialog(REST_RESOURCE_DIALOG_TITLE);
        result.setDialogDescription(REST_RESOURCE_DIALOG_DESCRIPTION);
        result.setItemName(REST_RESOURCE_DIALOG_ITEM_NAME);
        result.setItemHint(REST_RESOURCE_DIALOG_ITEM_HINT);
        result.setPropertyTitle(REST_RESOURCE_DIALOG_OPERATION_TITLE);

        List<String> items = new ArrayList<>();
        // values() returns constants in declaration order, so the dialog lists methods in the
        // order the enum declares them.
        for (RestRequestInterface.HttpMethod method : RestRequestInterface.HttpMethod.values()) {
            items.add(method.getName());
        }
        result.setPropertyItems(items);

        // The preselected entries use the same getName() strings as the item list, which is what
        // lets them line up with entries in that list. A HashSet is enough because only membership
        // matters, not order.
        Set<String> defaultSelectedItems = new HashSet<>();
        defaultSelectedItems.add(RestRequestInterface.HttpMethod.GET.getName());
        defaultSelectedItems.add(RestRequestInterface.HttpMethod.POST.getName());
        result.setDefaultSelectedItems(defaultSelectedItems);

        result.setAddItemButtonTitle(REST_RESOURCE_DIALOG_ADD_ITEM_BUTTON_TITLE);
        result.setChannelCurator(channelCurator);

        return result;
    }

    /**
     * Unlike the other two factories, this one sets no default selection and no channel curator.
     * Any such behaviour is left to the dialog's own defaults.
     */
    public static ManageResourcesDialog createGraphQLObjectsDialog() {
        ManageResourcesDialog result = new ManageResourcesDialog(GRAPHQL_OBJECT_DIALOG_TITLE);
        result.setDialogDescription(GRAPHQL_OBJECT_DIALOG_DESCRIPTION);
        result.setItemName(GRAPHQL_OBJECT_DIALOG_ITEM_NAME);
        result.setItemHint(GRAPHQL_OBJECT_DIALOG_ITEM_HINT);
        result.setPropertyTitle(GRAPHQL_OBJECT_DIALOG_OPERATION_TITLE);

        // Fixed labels in display order; they are literals rather than names taken from an enum.
        List<String> items = new ArrayList<>();
        items.add("Query");
        items.add("Mutation");
        items.add("Query via GET");
        result.setPropertyItems(items);

        result.setAddItemButtonTitle(GRAPHQL_OBJECT_DIALOG_ADD_ITEM_BUTTON_TITLE);

        return result;
    }

    /**
     * The service itself is passed to setChannelCurator, so the dialog consults the Kafka service
     * for its channel handling rather than a separate curator object.
     */
    public static ManageResourcesDialog createKafkaChannelsDialog(MessageDrivenService service) {
        ManageResourcesDialog result = new ManageResourcesDialog(KAFKA_CHANNEL_DIALOG_TITLE);
        result.setDialogDescription(KAFKA_CHANNEL_DIALOG_DESCRIPTION);
        result.setItemName(KAFKA_CHANNEL_DIALOG_ITEM_NAME);
        result.setItemHint(KAFKA_CHANNEL_DIALOG_ITEM_HINT);
        result.setPropertyTitle(KAFKA_CHANNEL_DIALOG_OPERATION_TITLE);

        // Only the two operation kinds PUBLISH and SUBSCRIBE are offered, in that order.
        List<String> items = new ArrayList<>();
        items.add(KafkaOperationType.PUBLISH.getName());
        items.add(KafkaOperationType.SUBSCRIBE.getName());
        result.setPropertyItems(items);

        // A new channel starts with just SUBSCRIBE ticked. Publishing has to be chosen explicitly.
        Set<String> defaultSelectedItems = new HashSet<>();
        defaultSelectedItems.add(KafkaOperationType.SUBSCRIBE.getName());
        result.setDefaultSelectedItems(defaultSelectedItems);

        result.setAddItemButtonTitle(KAFKA_CHANNEL_DIALOG_ADD_ITEM_BUTTON_TITLE);
        result.setChannelCurator(service);

        return result;
    }
}
