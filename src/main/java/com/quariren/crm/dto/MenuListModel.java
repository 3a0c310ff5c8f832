/*
 * Holds a group list and a child list of MenuValues by reference. Both start null, and nothing
 * here links a child entry to its group.
 */
package com.quariren.crm.dto;

import java.util.ArrayList;

public class MenuListModel {
    private ArrayList<MenuValues> groupList;
    private ArrayList<MenuValues> childList;

    public ArrayList<MenuValues> getGroupList() {
        return groupList;
    }

    public void setGroupList(ArrayList<MenuValues> groupList) {
        this.groupList = groupList;
    }

    public ArrayList<MenuValues> getChildList() {
        return childList;
    }

    public void setChildList(ArrayList<MenuValues> childList) {
        this.childList = childList;
    }
}
