/*
 * Plain data holder for one stored theme colour row, with no logic of its own. The full
 * constructor rebuilds a row from stored values, and the empty one starts a row for the setters to
 * fill. Every getter returns exactly the value last stored, null included.
 */
package fenraDor;

/**
 * Holds the theme colours sent with the theme response: tc and c1 to c25, each kept as the colour
 * text the server sent. saveTheme deletes the old row before inserting, so the table holds one row,
 * which ColorUtil reads and parses.
 */
public class AppColorsTable {

    /**
     * Null until the row is inserted; AUTOINCREMENT then assigns it.
     */
    private Long id;
    private String tc;
    /**
     * Colour text as received, for example "#3F51B5". Nothing here checks that it parses.
     */
    private String c1;
    /**
     * c2 to c25 follow the c1 rule: the text is kept as received and stays null until something
     * sets it.
     */
    private String c2;
    private String c3;
    private String c4;
    private String c5;
    private String c6;
    private String c7;
    private String c8;
    private String c9;
    private String c10;
    private String c11;
    private String c12;
    private String c13;
    private String c14;
    private String c15;
    private String c16;
    private String c17;
    private String c18;
    private String c19;
    private String c20;
    private String c21;
    private String c22;
    private String c23;
    private String c24;
    private String c25;

    /**
     * Takes every column in Properties order, id and tc first and then c1 to c25, as the DAO passes
     * them from a cursor. All but id are Strings, so a swapped pair still compiles.
     */
    public AppColorsTable(Long id, String tc, String c1, String c2, String c3, String c4, String c5,
                          String c6, String c7, String c8, String c9, String c10, String c11,
                          String c12, String c13, String c14, String c15, String c16, String c17,
                          String c18, String c19, String c20, String c21, String c22, String c23,
                          String c24, String c25) {
        // Each argument is stored as given, with no trimming, parsing or null check, so a null
        // colour stays null here.
        this.id = id;
        this.tc = tc;
        // c1 is the third argument, so colour n sits at position n + 2; for example, c25 is the
        // 27th of 27 arguments.
        this.c1 = c1;
        this.c2 = c2;
        this.c3 = c3;
        this.c4 = c4;
        this.c5 = c5;
        this.c6 = c6;
        this.c7 = c7;
        this.c8 = c8;
        this.c9 = c9;
        this.c10 = c10;
        this.c11 = c11;
        this.c12 = c12;
        this.c13 = c13;
        this.c14 = c14;
        this.c15 = c15;
        this.c16 = c16;
        this.c17 = c17;
        this.c18 = c18;
        this.c19 = c19;
        this.c20 = c20;
        this.c21 = c21;
        this.c22 = c22;
        this.c23 = c23;
        this.c24 = c24;
        this.c25 = c25;
    }

    /**
     * Leaves every field null; saveTheme fills the colours through the setters.
     */
    public AppColorsTable() {
    }

    /**
     * Null on an instance made by the empty constructor until setId is called.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returned exactly as stored; nothing here relates tc to the c1 to c25 fields.
     */
    public String getTc() {
        return tc;
    }

    public void setTc(String tc) {
        this.tc = tc;
    }

    /**
     * Returns the raw text, so a caller that parses it must deal with null and with text that is
     * not a valid colour.
     */
    public String getC1() {
        return c1;
    }

    /**
     * Accepts any text, null included, and overwrites the old value; if it is set twice, only the
     * last value is kept.
     */
    public void setC1(String c1) {
        this.c1 = c1;
    }

    public String getC2() {
        return c2;
    }

    public void setC2(String c2) {
        this.c2 = c2;
    }

    public String getC3() {
        return c3;
    }

    public void setC3(String c3) {
        this.c3 = c3;
    }

    public String getC4() {
        return c4;
    }

    public void setC4(String c4) {
        this.c4 = c4;
    }

    public String getC5() {
        return c5;
    }

    public void setC5(String c5) {
        this.c5 = c5;
    }

    public String getC6() {
        return c6;
    }

    public void setC6(String c6) {
        this.c6 = c6;
    }

    public String getC7() {
        return c7;
    }

    public void setC7(String c7) {
        this.c7 = c7;
    }

    public String getC8() {
        return c8;
    }

    public void setC8(String c8) {
        this.c8 = c8;
    }

    public String getC9() {
        return c9;
    }

    public void setC9(String c9) {
        this.c9 = c9;
    }

    /**
     * c1, c10 and c11 differ only by digits and are all Strings, so swapping them compiles and
     * shows the wrong colour.
     */
    public String getC10() {
        return c10;
    }

    public void setC10(String c10) {
        this.c10 = c10;
    }

    public String getC11() {
        return c11;
    }

    public void setC11(String c11) {
        this.c11 = c11;
    }

    public String getC12() {
        return c12;
    }

    public void setC12(String c12) {
        this.c12 = c12;
    }

    public String getC13() {
        return c13;
    }

    public void setC13(String c13) {
        this.c13 = c13;
    }

    public String getC14() {
        return c14;
    }

    public void setC14(String c14) {
        this.c14 = c14;
    }

    public String getC15() {
        return c15;
    }

    /**
     * No setter touches any other field, so the colours can be set in any order before the row is
     * saved.
     */
    public void setC15(String c15) {
        this.c15 = c15;
    }

    public String getC16() {
        return c16;
    }

    public void setC16(String c16) {
        this.c16 = c16;
    }

    public String getC17() {
        return c17;
    }

    public void setC17(String c17) {
        this.c17 = c17;
    }

    public String getC18() {
        return c18;
    }

    public void setC18(String c18) {
        this.c18 = c18;
    }

    public String getC19() {
        return c19;
    }

    public void setC19(String c19) {
        this.c19 = c19;
    }

    /**
     * Numbering runs from c1 to c25 with no gaps and no c0, so colour n is always reached through
     * getCn and setCn.
     */
    public String getC20() {
        return c20;
    }

    public void setC20(String c20) {
        this.c20 = c20;
    }

    public String getC21() {
        return c21;
    }

    public void setC21(String c21) {
        this.c21 = c21;
    }

    public String getC22() {
        return c22;
    }

    public void setC22(String c22) {
        this.c22 = c22;
    }

    public String getC23() {
        return c23;
    }

    public void setC23(String c23) {
        this.c23 = c23;
    }

    public String getC24() {
        return c24;
    }

    public void setC24(String c24) {
        this.c24 = c24;
    }

    /**
     * The last colour field; on a fresh instance from the empty constructor, getC25() returns
     * null.
     */
    public String getC25() {
        return c25;
    }

    /**
     * A colour after c25 needs a new field, getter, setter and a constructor parameter placed
     * after c25, so the column order is kept.
     */
    public void setC25(String c25) {
        this.c25 = c25;
    }
}
