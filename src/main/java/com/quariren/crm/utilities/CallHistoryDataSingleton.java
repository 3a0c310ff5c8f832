/*
 * Keeps one process-wide list of CallHistoryData, created lazily and shared through a single,
 * lazily made instance.
 */
package com.quariren.crm.utilities;

import java.util.ArrayList;
import java.util.List;

public class CallHistoryDataSingleton {
    private ArrayList<CallHistoryData> arrayInstance = null;
    private static CallHistoryDataSingleton objInstance = null;

    /**
     * Returns the same list on every call once it exists, so additions made by one caller are seen
     * by all callers.
     */
    public List<CallHistoryData> getArrayInstance() {
        if (arrayInstance == null) {
            arrayInstance = new ArrayList<>();
        }
        return arrayInstance;
    }

    public static CallHistoryDataSingleton getObjInstance() {
        if (objInstance == null) {
            objInstance = new CallHistoryDataSingleton();
        }
        return objInstance;
    }
}
