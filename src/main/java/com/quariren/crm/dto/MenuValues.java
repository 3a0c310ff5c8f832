/*
 * Three text fields with plain getters and setters; none is checked, so a screen id or data left
 * unset reads as null.
 */
package com.quariren.crm.dto;

/**
 * One menu entry: its name, the screen it opens and the data (such as a web address) that screen
 * gets.
 */
public class MenuValues {
    private String menuName;
    private String screenId;
    /**
     * Stored exactly as given; nothing here reads or parses it.
     */
    private String screenData;

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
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
}
