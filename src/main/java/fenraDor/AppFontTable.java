/*
 * Plain holder for one row of font data: a Long id that stays null until assigned, and five String
 * fields named after weights (Bold, Light, Medium, Regular, Thin), each with its own getter and
 * setter. The no-argument constructor leaves every field null; the other constructor sets all six
 * at once.
 */
package fenraDor;

public class AppFontTable {

    private Long id;
    private String Roboto_Bold;
    private String Roboto_Light;
    private String Roboto_Medium;
    private String Roboto_Regular;
    private String Roboto_Thin;

    public AppFontTable(Long id, String Roboto_Bold, String Roboto_Light,
                        String Roboto_Medium, String Roboto_Regular, String Roboto_Thin) {
        this.id = id;
        this.Roboto_Bold = Roboto_Bold;
        this.Roboto_Light = Roboto_Light;
        this.Roboto_Medium = Roboto_Medium;
        this.Roboto_Regular = Roboto_Regular;
        this.Roboto_Thin = Roboto_Thin;
    }

    public AppFontTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRoboto_Bold() {
        return Roboto_Bold;
    }

    public void setRoboto_Bold(String roboto_Bold) {
        // The parameter differs from the field only in the case of its first letter, so the bare
        // name on the left is the field. Renaming the parameter to the field's spelling would turn
        // this into a self-assignment that changes nothing.
        Roboto_Bold = roboto_Bold;
    }

    public String getRoboto_Light() {
        return Roboto_Light;
    }

    public void setRoboto_Light(String roboto_Light) {
        Roboto_Light = roboto_Light;
    }

    public String getRoboto_Medium() {
        return Roboto_Medium;
    }

    public void setRoboto_Medium(String roboto_Medium) {
        Roboto_Medium = roboto_Medium;
    }

    public String getRoboto_Regular() {
        return Roboto_Regular;
    }

    public void setRoboto_Regular(String roboto_Regular) {
        Roboto_Regular = roboto_Regular;
    }

    public String getRoboto_Thin() {
        return Roboto_Thin;
    }

    public void setRoboto_Thin(String roboto_Thin) {
        Roboto_Thin = roboto_Thin;
    }
}
