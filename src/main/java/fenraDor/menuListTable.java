/*
 * Holds one menu entry as text: its own menu id and name, the parent id it sits under, the screen
 * id and screen data that go with it, and the menu location, plus a Long row id that the DAO fills
 * after an insert. Instances are either built whole by the DAO from a cursor or created empty and
 * filled through the setters.
 */
package fenraDor;

/**
 * One menu entry sent by the server. screenId picks the screen and icon, and menuLocation ("2",
 * "3", ...) says on which call screen the entry is shown.
 */
public class menuListTable {

    private Long id;
    private String menuId;
    private String menuName;
    /**
     * The parent is named by text only, so nothing here checks that an entry with that id exists.
     */
    private String parentId;
    private String screenId;
    private String screenData;
    /**
     * Because the location is kept as a string, comparing locations compares text: "10" orders
     * before "2".
     */
    private String menuLocation;

    /**
     * Takes every column in Properties order; the DAO builds entities from a cursor through this
     * constructor, so the parameter order must stay in step with the column order.
     */
    public menuListTable(Long id, String menuId, String menuName, String parentId, String screenId, String screenData, String menuLocation) {
        this.id = id;
        this.menuId = menuId;
        this.menuName = menuName;
        this.parentId = parentId;
        this.screenId = screenId;
        this.screenData = screenData;
        this.menuLocation = menuLocation;
    }

    /**
     * The no-argument constructor creates an empty row that callers fill through the setters; every
     * field starts null.
     */
    public menuListTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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
