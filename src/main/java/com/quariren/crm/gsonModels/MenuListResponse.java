/*
 * Holds the parsed menu reply as a flat list of MenuList entries with getters and setters. The
 * entries form a tree only through parentId, which refers to another entry's menuId. Because the
 * list itself is not nested, building a hierarchy means grouping entries by parentId. screenId and
 * screenData travel as text and are not interpreted here.
 */
package com.quariren.crm.gsonModels;

import java.util.ArrayList;

/**
 * Reply of /getMenuList: the menu entries and the screens they open.
 */
public class MenuListResponse extends BaseModel {

    private ArrayList<MenuList> menuList;

    public ArrayList<MenuList> getMenuList() {
        return menuList;
    }

    public void setMenuList(ArrayList<MenuList> menuList) {
        this.menuList = menuList;
    }

    /**
     * One menu entry; menuLocation says where it is shown.
     */
    public static class MenuList {

        private String menuId;
        private String menuName;
        /**
         * Points at another entry's menuId. Nothing here checks that the target exists or that the
         * links contain no cycle.
         */
        private String parentId;
        private String screenId;
        /**
         * Kept as one opaque string; any structure inside it is read by the caller, not here.
         */
        private String screenData;
        private String menuLocation;

        public String getMenuId() {
            return menuId;
        }

        public void setMenuId(String menuId) {
            this.menuId = menuId;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getScreenId() {
            return screenId;
        }

        public void setScreenId(String screenId) {
            this.screenId = screenId;
        }

        public String getScreenData() {
            return screenData;
        }

        public void setScreenData(String screenData) {
            this.screenData = screenData;
        }

        public String getMenuLocation() {
            return menuLocation;
        }

        public void setMenuLocation(String menuLocation) {
            this.menuLocation = menuLocation;
        }
    }
}
