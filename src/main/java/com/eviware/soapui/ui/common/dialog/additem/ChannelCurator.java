package com.eviware.soapui.ui.common.dialog.additem;

/**
 * Decides which channel or resource paths a manage-resources dialog accepts for an item that
 * holds them.
 */
public interface ChannelCurator {

    boolean containsChannel(String path);

    boolean isValidChannelName(String channelName);

    /**
     * Whether the channel at channelPath already holds the operation called itemName.
     */
    boolean containsChannelItem(String channelPath, String itemName);

    boolean containsChannelItem(String itemPath);
}
