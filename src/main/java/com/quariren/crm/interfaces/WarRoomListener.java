/*
 * Callback that passes an id, a description and a name for the first active chat.
 */
package com.quariren.crm.interfaces;

public interface WarRoomListener {
    void warRoomListener(String firstActiveChatId, String firstActiveChatDes, String firstActiveChatName);
}
