/*
 * Plain data holder for one stored theme icon row: an id plus 144 icon URL strings, each with its
 * own getter and setter and no other logic. The full constructor rebuilds a row from stored values
 * in field order, and the empty one starts a row for the setters to fill. Getters return whatever
 * was last stored, null included. Nothing here checks that a URL is well formed or that a file
 * exists at it.
 */
package fenraDor;

/**
 * The theme's icon set: ic1 to ic144, one local file URL per icon. saveTheme clears the table and
 * inserts a single row; screens read the first row and, with none, use a blank instance so every
 * icon falls back to its placeholder.
 */
public class AppIconTable {

    /**
     * Null until the row is inserted; AUTOINCREMENT assigns it.
     */
    private Long id;
    /**
     * Each icon is a local file URL, "file://" + the files directory + "/" + database name + the
     * relative path from the theme response. Unset icons are null.
     */
    private String ic1;
    private String ic2;
    private String ic3;
    private String ic4;
    private String ic5;
    private String ic6;
    private String ic7;
    private String ic8;
    private String ic9;
    private String ic10;
    /**
     * Icon numbers run from ic1 to ic144 with no gaps and no ic0, so icon n is always field icN
     * with getIcN and setIcN.
     */
    private String ic11;
    private String ic12;
    private String ic13;
    private String ic14;
    private String ic15;
    private String ic16;
    private String ic17;
    private String ic18;
    private String ic19;
    private String ic20;
    private String ic21;
    private String ic22;
    private String ic23;
    private String ic24;
    private String ic25;
    private String ic26;
    private String ic27;
    private String ic28;
    private String ic29;
    private String ic30;
    private String ic31;
    private String ic32;
    private String ic33;
    private String ic34;
    private String ic35;
    private String ic36;
    private String ic37;
    private String ic38;
    private String ic39;
    private String ic40;
    private String ic41;
    private String ic42;
    private String ic43;
    private String ic44;
    private String ic45;
    private String ic46;
    private String ic47;
    private String ic48;
    private String ic49;
    private String ic50;
    private String ic51;
    private String ic52;
    private String ic53;
    private String ic54;
    private String ic55;
    private String ic56;
    private String ic57;
    private String ic58;
    private String ic59;
    private String ic60;
    private String ic61;
    private String ic62;
    private String ic63;
    private String ic64;
    private String ic65;
    private String ic66;
    private String ic67;
    private String ic68;
    private String ic69;
    private String ic70;
    private String ic71;
    private String ic72;
    private String ic73;
    private String ic74;
    private String ic75;
    private String ic76;
    private String ic77;
    private String ic78;
    private String ic79;
    private String ic80;
    private String ic81;
    private String ic82;
    private String ic83;
    private String ic84;
    private String ic85;
    private String ic86;
    private String ic87;
    private String ic88;
    private String ic89;
    private String ic90;
    private String ic91;
    private String ic92;
    private String ic93;
    private String ic94;
    private String ic95;
    private String ic96;
    private String ic97;
    private String ic98;
    private String ic99;
    /**
     * From here the names have three digits. ic10, ic100 and ic101 differ by one character and are
     * all Strings, so mixing them up compiles and simply shows another icon.
     */
    private String ic100;
    private String ic101;
    private String ic102;
    private String ic103;
    private String ic104;
    private String ic105;
    private String ic106;
    private String ic107;
    private String ic108;
    private String ic109;
    private String ic110;
    private String ic111;
    private String ic112;
    private String ic113;
    private String ic114;
    private String ic115;
    private String ic116;
    private String ic117;
    private String ic118;
    private String ic119;
    private String ic120;
    private String ic121;
    private String ic122;
    private String ic123;
    private String ic124;
    private String ic125;
    private String ic126;
    private String ic127;
    private String ic128;
    private String ic129;
    private String ic130;
    private String ic131;
    private String ic132;
    private String ic133;
    private String ic134;
    private String ic135;
    private String ic136;
    private String ic137;
    private String ic138;
    private String ic139;
    private String ic140;
    private String ic141;
    private String ic142;
    private String ic143;
    /**
     * The last icon field: the row carries exactly 144 icon columns plus id, which matches the 145
     * constructor parameters.
     */
    private String ic144;

    /**
     * Takes id and then ic1 to ic144 in order, as the DAO reads them from a cursor. Every icon is a
     * String, so a shifted argument compiles and shows the wrong icon.
     */
    public AppIconTable(Long id, String ic1, String ic2, String ic3, String ic4, String ic5,
                        String ic6, String ic7, String ic8, String ic9, String ic10, String ic11,
                        String ic12, String ic13, String ic14, String ic15, String ic16,
                        String ic17, String ic18, String ic19, String ic20, String ic21,
                        String ic22, String ic23, String ic24, String ic25, String ic26,
                        String ic27, String ic28, String ic29, String ic30, String ic31,
                        String ic32, String ic33, String ic34, String ic35, String ic36,
                        String ic37, String ic38, String ic39, String ic40, String ic41,
                        String ic42, String ic43, String ic44, String ic45, String ic46,
                        String ic47, String ic48, String ic49, String ic50, String ic51,
                        String ic52, String ic53, String ic54, String ic55, String ic56,
                        String ic57, String ic58, String ic59, String ic60, String ic61,
                        String ic62, String ic63, String ic64, String ic65, String ic66,
                        String ic67, String ic68, String ic69, String ic70, String ic71,
                        String ic72, String ic73, String ic74, String ic75, String ic76,
                        String ic77, String ic78, String ic79, String ic80, String ic81,
                        String ic82, String ic83, String ic84, String ic85, String ic86,
                        String ic87, String ic88, String ic89, String ic90, String ic91,
                        String ic92, String ic93, String ic94, String ic95, String ic96,
                        String ic97, String ic98, String ic99, String ic100, String ic101,
                        String ic102, String ic103, String ic104, String ic105, String ic106,
                        String ic107, String ic108, String ic109, String ic110, String ic111,
                        String ic112, String ic113, String ic114, String ic115, String ic116,
                        String ic117, String ic118, String ic119, String ic120, String ic121,
                        String ic122, String ic123, String ic124, String ic125, String ic126,
                        String ic127, String ic128, String ic129, String ic130, String ic131,
                        String ic132, String ic133, String ic134, String ic135, String ic136,
                        String ic137, String ic138, String ic139, String ic140, String ic141,
                        String ic142, String ic143, String ic144) {
        // Every argument is copied into the field of the same name as given, with no trimming,
        // validation or null check, so a null argument leaves that icon unset.
        this.id = id;
        // Argument positions are fixed: id comes first and icon n is argument n + 1, so ic1 is the
        // 2nd argument and ic144 the 145th.
        this.ic1 = ic1;
        this.ic2 = ic2;
        this.ic3 = ic3;
        this.ic4 = ic4;
        this.ic5 = ic5;
        this.ic6 = ic6;
        this.ic7 = ic7;
        this.ic8 = ic8;
        this.ic9 = ic9;
        this.ic10 = ic10;
        this.ic11 = ic11;
        this.ic12 = ic12;
        this.ic13 = ic13;
        this.ic14 = ic14;
        this.ic15 = ic15;
        this.ic16 = ic16;
        this.ic17 = ic17;
        this.ic18 = ic18;
        this.ic19 = ic19;
        this.ic20 = ic20;
        this.ic21 = ic21;
        this.ic22 = ic22;
        this.ic23 = ic23;
        this.ic24 = ic24;
        this.ic25 = ic25;
        this.ic26 = ic26;
        this.ic27 = ic27;
        this.ic28 = ic28;
        this.ic29 = ic29;
        this.ic30 = ic30;
        this.ic31 = ic31;
        this.ic32 = ic32;
        this.ic33 = ic33;
        this.ic34 = ic34;
        this.ic35 = ic35;
        this.ic36 = ic36;
        this.ic37 = ic37;
        this.ic38 = ic38;
        this.ic39 = ic39;
        this.ic40 = ic40;
        this.ic41 = ic41;
        this.ic42 = ic42;
        this.ic43 = ic43;
        this.ic44 = ic44;
        this.ic45 = ic45;
        this.ic46 = ic46;
        this.ic47 = ic47;
        this.ic48 = ic48;
        this.ic49 = ic49;
        this.ic50 = ic50;
        // The assignments run in number order, but none reads another field, so their order has no
        // effect on the result.
        this.ic51 = ic51;
        this.ic52 = ic52;
        this.ic53 = ic53;
        this.ic54 = ic54;
        this.ic55 = ic55;
        this.ic56 = ic56;
        this.ic57 = ic57;
        this.ic58 = ic58;
        this.ic59 = ic59;
        this.ic60 = ic60;
        this.ic61 = ic61;
        this.ic62 = ic62;
        this.ic63 = ic63;
        this.ic64 = ic64;
        this.ic65 = ic65;
        this.ic66 = ic66;
        this.ic67 = ic67;
        this.ic68 = ic68;
        this.ic69 = ic69;
        this.ic70 = ic70;
        this.ic71 = ic71;
        this.ic72 = ic72;
        this.ic73 = ic73;
        this.ic74 = ic74;
        this.ic75 = ic75;
        this.ic76 = ic76;
        this.ic77 = ic77;
        this.ic78 = ic78;
        this.ic79 = ic79;
        this.ic80 = ic80;
        this.ic81 = ic81;
        this.ic82 = ic82;
        this.ic83 = ic83;
        this.ic84 = ic84;
        this.ic85 = ic85;
        this.ic86 = ic86;
        this.ic87 = ic87;
        this.ic88 = ic88;
        this.ic89 = ic89;
        this.ic90 = ic90;
        this.ic91 = ic91;
        this.ic92 = ic92;
        this.ic93 = ic93;
        this.ic94 = ic94;
        this.ic95 = ic95;
        this.ic96 = ic96;
        this.ic97 = ic97;
        this.ic98 = ic98;
        this.ic99 = ic99;
        // ic100 is the 101st argument. Passing the values one place late would put the stored ic99
        // here and ic100 into ic101.
        this.ic100 = ic100;
        this.ic101 = ic101;
        this.ic102 = ic102;
        this.ic103 = ic103;
        this.ic104 = ic104;
        this.ic105 = ic105;
        this.ic106 = ic106;
        this.ic107 = ic107;
        this.ic108 = ic108;
        this.ic109 = ic109;
        this.ic110 = ic110;
        this.ic111 = ic111;
        this.ic112 = ic112;
        this.ic113 = ic113;
        this.ic114 = ic114;
        this.ic115 = ic115;
        this.ic116 = ic116;
        this.ic117 = ic117;
        this.ic118 = ic118;
        this.ic119 = ic119;
        this.ic120 = ic120;
        this.ic121 = ic121;
        this.ic122 = ic122;
        this.ic123 = ic123;
        this.ic124 = ic124;
        this.ic125 = ic125;
        this.ic126 = ic126;
        this.ic127 = ic127;
        this.ic128 = ic128;
        this.ic129 = ic129;
        this.ic130 = ic130;
        this.ic131 = ic131;
        this.ic132 = ic132;
        this.ic133 = ic133;
        this.ic134 = ic134;
        this.ic135 = ic135;
        this.ic136 = ic136;
        this.ic137 = ic137;
        this.ic138 = ic138;
        this.ic139 = ic139;
        this.ic140 = ic140;
        this.ic141 = ic141;
        this.ic142 = ic142;
        this.ic143 = ic143;
        // The constructor takes 145 parameters plus the implicit this. The JVM allows a method at
        // most 255 parameter slots, and a String or Long takes one each, so at most 253 icons can
        // be passed this way.
        this.ic144 = ic144;
    }

    /**
     * Leaves every icon null, which callers treat as "no icon, show the placeholder".
     */
    public AppIconTable() {
    }

    /**
     * Null on a blank instance from the empty constructor until setId is called.
     */
    public Long getId() {
        return id;
    }

    /**
     * Only stores the value; nothing here looks at the icon fields or checks the number.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * A null return means this slot has no icon. A non-null value is unchecked text and may name a
     * file that is not there.
     */
    public String getIc1() {
        return ic1;
    }

    /**
     * Overwrites the previous value: if the same icon is set twice, only the last value is kept,
     * and setting null clears it.
     */
    public void setIc1(String ic1) {
        this.ic1 = ic1;
    }

    /**
     * Like every getter here, this returns the String reference held in the field. Strings are
     * immutable, so a caller cannot change the row through it.
     */
    public String getIc2() {
        return ic2;
    }

    public void setIc2(String ic2) {
        this.ic2 = ic2;
    }

    public String getIc3() {
        return ic3;
    }

    public void setIc3(String ic3) {
        this.ic3 = ic3;
    }

    public String getIc4() {
        return ic4;
    }

    public void setIc4(String ic4) {
        this.ic4 = ic4;
    }

    public String getIc5() {
        return ic5;
    }

    public void setIc5(String ic5) {
        this.ic5 = ic5;
    }

    public String getIc6() {
        return ic6;
    }

    public void setIc6(String ic6) {
        this.ic6 = ic6;
    }

    public String getIc7() {
        return ic7;
    }

    public void setIc7(String ic7) {
        this.ic7 = ic7;
    }

    public String getIc8() {
        return ic8;
    }

    public void setIc8(String ic8) {
        this.ic8 = ic8;
    }

    public String getIc9() {
        return ic9;
    }

    public void setIc9(String ic9) {
        this.ic9 = ic9;
    }

    /**
     * Getters have no side effects and can be called any number of times; reading an icon never
     * changes the row.
     */
    public String getIc10() {
        return ic10;
    }

    public void setIc10(String ic10) {
        this.ic10 = ic10;
    }

    public String getIc11() {
        return ic11;
    }

    public void setIc11(String ic11) {
        this.ic11 = ic11;
    }

    public String getIc12() {
        return ic12;
    }

    public void setIc12(String ic12) {
        this.ic12 = ic12;
    }

    public String getIc13() {
        return ic13;
    }

    public void setIc13(String ic13) {
        this.ic13 = ic13;
    }

    public String getIc14() {
        return ic14;
    }

    public void setIc14(String ic14) {
        this.ic14 = ic14;
    }

    public String getIc15() {
        return ic15;
    }

    public void setIc15(String ic15) {
        this.ic15 = ic15;
    }

    public String getIc16() {
        return ic16;
    }

    public void setIc16(String ic16) {
        this.ic16 = ic16;
    }

    public String getIc17() {
        return ic17;
    }

    public void setIc17(String ic17) {
        this.ic17 = ic17;
    }

    public String getIc18() {
        return ic18;
    }

    public void setIc18(String ic18) {
        this.ic18 = ic18;
    }

    public String getIc19() {
        return ic19;
    }

    public void setIc19(String ic19) {
        this.ic19 = ic19;
    }

    public String getIc20() {
        return ic20;
    }

    public void setIc20(String ic20) {
        this.ic20 = ic20;
    }

    public String getIc21() {
        return ic21;
    }

    public void setIc21(String ic21) {
        this.ic21 = ic21;
    }

    public String getIc22() {
        return ic22;
    }

    public void setIc22(String ic22) {
        this.ic22 = ic22;
    }

    public String getIc23() {
        return ic23;
    }

    public void setIc23(String ic23) {
        this.ic23 = ic23;
    }

    public String getIc24() {
        return ic24;
    }

    public void setIc24(String ic24) {
        this.ic24 = ic24;
    }

    public String getIc25() {
        return ic25;
    }

    public void setIc25(String ic25) {
        this.ic25 = ic25;
    }

    public String getIc26() {
        return ic26;
    }

    public void setIc26(String ic26) {
        this.ic26 = ic26;
    }

    public String getIc27() {
        return ic27;
    }

    public void setIc27(String ic27) {
        this.ic27 = ic27;
    }

    public String getIc28() {
        return ic28;
    }

    public void setIc28(String ic28) {
        this.ic28 = ic28;
    }

    public String getIc29() {
        return ic29;
    }

    public void setIc29(String ic29) {
        this.ic29 = ic29;
    }

    /**
     * Which screen element icon 30, or any other number, draws is decided by the callers; this
     * class only keeps the text under its number.
     */
    public String getIc30() {
        return ic30;
    }

    /**
     * A setter touches only its own field, so the icons can be filled in any order before the row
     * is saved.
     */
    public void setIc30(String ic30) {
        this.ic30 = ic30;
    }

    public String getIc31() {
        return ic31;
    }

    public void setIc31(String ic31) {
        this.ic31 = ic31;
    }

    public String getIc32() {
        return ic32;
    }

    public void setIc32(String ic32) {
        this.ic32 = ic32;
    }

    public String getIc33() {
        return ic33;
    }

    public void setIc33(String ic33) {
        this.ic33 = ic33;
    }

    public String getIc34() {
        return ic34;
    }

    public void setIc34(String ic34) {
        this.ic34 = ic34;
    }

    public String getIc35() {
        return ic35;
    }

    public void setIc35(String ic35) {
        this.ic35 = ic35;
    }

    public String getIc36() {
        return ic36;
    }

    public void setIc36(String ic36) {
        this.ic36 = ic36;
    }

    public String getIc37() {
        return ic37;
    }

    public void setIc37(String ic37) {
        this.ic37 = ic37;
    }

    public String getIc38() {
        return ic38;
    }

    public void setIc38(String ic38) {
        this.ic38 = ic38;
    }

    public String getIc39() {
        return ic39;
    }

    public void setIc39(String ic39) {
        this.ic39 = ic39;
    }

    public String getIc40() {
        return ic40;
    }

    public void setIc40(String ic40) {
        this.ic40 = ic40;
    }

    public String getIc41() {
        return ic41;
    }

    public void setIc41(String ic41) {
        this.ic41 = ic41;
    }

    public String getIc42() {
        return ic42;
    }

    public void setIc42(String ic42) {
        this.ic42 = ic42;
    }

    public String getIc43() {
        return ic43;
    }

    public void setIc43(String ic43) {
        this.ic43 = ic43;
    }

    public String getIc44() {
        return ic44;
    }

    public void setIc44(String ic44) {
        this.ic44 = ic44;
    }

    public String getIc45() {
        return ic45;
    }

    public void setIc45(String ic45) {
        this.ic45 = ic45;
    }

    public String getIc46() {
        return ic46;
    }

    public void setIc46(String ic46) {
        this.ic46 = ic46;
    }

    public String getIc47() {
        return ic47;
    }

    public void setIc47(String ic47) {
        this.ic47 = ic47;
    }

    public String getIc48() {
        return ic48;
    }

    public void setIc48(String ic48) {
        this.ic48 = ic48;
    }

    public String getIc49() {
        return ic49;
    }

    public void setIc49(String ic49) {
        this.ic49 = ic49;
    }

    /**
     * On a new AppIconTable(), every icon getter returns null; for example, getIc50() stays null
     * until setIc50 is called.
     */
    public String getIc50() {
        return ic50;
    }

    public void setIc50(String ic50) {
        this.ic50 = ic50;
    }

    public String getIc51() {
        return ic51;
    }

    public void setIc51(String ic51) {
        this.ic51 = ic51;
    }

    public String getIc52() {
        return ic52;
    }

    public void setIc52(String ic52) {
        this.ic52 = ic52;
    }

    public String getIc53() {
        return ic53;
    }

    public void setIc53(String ic53) {
        this.ic53 = ic53;
    }

    public String getIc54() {
        return ic54;
    }

    public void setIc54(String ic54) {
        this.ic54 = ic54;
    }

    public String getIc55() {
        return ic55;
    }

    public void setIc55(String ic55) {
        this.ic55 = ic55;
    }

    public String getIc56() {
        return ic56;
    }

    public void setIc56(String ic56) {
        this.ic56 = ic56;
    }

    public String getIc57() {
        return ic57;
    }

    public void setIc57(String ic57) {
        this.ic57 = ic57;
    }

    public String getIc58() {
        return ic58;
    }

    public void setIc58(String ic58) {
        this.ic58 = ic58;
    }

    public String getIc59() {
        return ic59;
    }

    public void setIc59(String ic59) {
        this.ic59 = ic59;
    }

    public String getIc60() {
        return ic60;
    }

    public void setIc60(String ic60) {
        this.ic60 = ic60;
    }

    public String getIc61() {
        return ic61;
    }

    public void setIc61(String ic61) {
        this.ic61 = ic61;
    }

    public String getIc62() {
        return ic62;
    }

    public void setIc62(String ic62) {
        this.ic62 = ic62;
    }

    public String getIc63() {
        return ic63;
    }

    public void setIc63(String ic63) {
        this.ic63 = ic63;
    }

    public String getIc64() {
        return ic64;
    }

    public void setIc64(String ic64) {
        this.ic64 = ic64;
    }

    public String getIc65() {
        return ic65;
    }

    public void setIc65(String ic65) {
        this.ic65 = ic65;
    }

    public String getIc66() {
        return ic66;
    }

    public void setIc66(String ic66) {
        this.ic66 = ic66;
    }

    public String getIc67() {
        return ic67;
    }

    public void setIc67(String ic67) {
        this.ic67 = ic67;
    }

    public String getIc68() {
        return ic68;
    }

    public void setIc68(String ic68) {
        this.ic68 = ic68;
    }

    public String getIc69() {
        return ic69;
    }

    public void setIc69(String ic69) {
        this.ic69 = ic69;
    }

    /**
     * On a row loaded through the full constructor, this returns exactly the 71st argument that
     * was given.
     */
    public String getIc70() {
        return ic70;
    }

    /**
     * Changing a value here alters only this object; nothing in this class writes it back to
     * storage.
     */
    public void setIc70(String ic70) {
        this.ic70 = ic70;
    }

    public String getIc71() {
        return ic71;
    }

    public void setIc71(String ic71) {
        this.ic71 = ic71;
    }

    public String getIc72() {
        return ic72;
    }

    public void setIc72(String ic72) {
        this.ic72 = ic72;
    }

    public String getIc73() {
        return ic73;
    }

    public void setIc73(String ic73) {
        this.ic73 = ic73;
    }

    public String getIc74() {
        return ic74;
    }

    public void setIc74(String ic74) {
        this.ic74 = ic74;
    }

    public String getIc75() {
        return ic75;
    }

    public void setIc75(String ic75) {
        this.ic75 = ic75;
    }

    public String getIc76() {
        return ic76;
    }

    public void setIc76(String ic76) {
        this.ic76 = ic76;
    }

    public String getIc77() {
        return ic77;
    }

    public void setIc77(String ic77) {
        this.ic77 = ic77;
    }

    public String getIc78() {
        return ic78;
    }

    public void setIc78(String ic78) {
        this.ic78 = ic78;
    }

    public String getIc79() {
        return ic79;
    }

    public void setIc79(String ic79) {
        this.ic79 = ic79;
    }

    /**
     * Both constructors and all setters allow a partly filled row, for example one with only ic1
     * and ic80 set and the other 142 icons null.
     */
    public String getIc80() {
        return ic80;
    }

    public void setIc80(String ic80) {
        this.ic80 = ic80;
    }

    public String getIc81() {
        return ic81;
    }

    public void setIc81(String ic81) {
        this.ic81 = ic81;
    }

    public String getIc82() {
        return ic82;
    }

    public void setIc82(String ic82) {
        this.ic82 = ic82;
    }

    public String getIc83() {
        return ic83;
    }

    public void setIc83(String ic83) {
        this.ic83 = ic83;
    }

    public String getIc84() {
        return ic84;
    }

    public void setIc84(String ic84) {
        this.ic84 = ic84;
    }

    public String getIc85() {
        return ic85;
    }

    public void setIc85(String ic85) {
        this.ic85 = ic85;
    }

    public String getIc86() {
        return ic86;
    }

    public void setIc86(String ic86) {
        this.ic86 = ic86;
    }

    public String getIc87() {
        return ic87;
    }

    public void setIc87(String ic87) {
        this.ic87 = ic87;
    }

    public String getIc88() {
        return ic88;
    }

    public void setIc88(String ic88) {
        this.ic88 = ic88;
    }

    public String getIc89() {
        return ic89;
    }

    public void setIc89(String ic89) {
        this.ic89 = ic89;
    }

    /**
     * equals and hashCode are not overridden, so two instances holding the same icons are still
     * different objects and compare as unequal.
     */
    public String getIc90() {
        return ic90;
    }

    public void setIc90(String ic90) {
        this.ic90 = ic90;
    }

    public String getIc91() {
        return ic91;
    }

    public void setIc91(String ic91) {
        this.ic91 = ic91;
    }

    public String getIc92() {
        return ic92;
    }

    public void setIc92(String ic92) {
        this.ic92 = ic92;
    }

    public String getIc93() {
        return ic93;
    }

    public void setIc93(String ic93) {
        this.ic93 = ic93;
    }

    public String getIc94() {
        return ic94;
    }

    public void setIc94(String ic94) {
        this.ic94 = ic94;
    }

    public String getIc95() {
        return ic95;
    }

    public void setIc95(String ic95) {
        this.ic95 = ic95;
    }

    public String getIc96() {
        return ic96;
    }

    public void setIc96(String ic96) {
        this.ic96 = ic96;
    }

    public String getIc97() {
        return ic97;
    }

    public void setIc97(String ic97) {
        this.ic97 = ic97;
    }

    public String getIc98() {
        return ic98;
    }

    public void setIc98(String ic98) {
        this.ic98 = ic98;
    }

    public String getIc99() {
        return ic99;
    }

    public void setIc99(String ic99) {
        this.ic99 = ic99;
    }

    /**
     * toString is not overridden either, so logging an instance prints the class name and hash,
     * not the URLs.
     */
    public String getIc100() {
        return ic100;
    }

    /**
     * The full constructor fills the same field from its 101st argument, so both paths set icon
     * 100 in one place.
     */
    public void setIc100(String ic100) {
        this.ic100 = ic100;
    }

    public String getIc101() {
        return ic101;
    }

    public void setIc101(String ic101) {
        this.ic101 = ic101;
    }

    public String getIc102() {
        return ic102;
    }

    public void setIc102(String ic102) {
        this.ic102 = ic102;
    }

    public String getIc103() {
        return ic103;
    }

    public void setIc103(String ic103) {
        this.ic103 = ic103;
    }

    public String getIc104() {
        return ic104;
    }

    public void setIc104(String ic104) {
        this.ic104 = ic104;
    }

    public String getIc105() {
        return ic105;
    }

    public void setIc105(String ic105) {
        this.ic105 = ic105;
    }

    public String getIc106() {
        return ic106;
    }

    public void setIc106(String ic106) {
        this.ic106 = ic106;
    }

    public String getIc107() {
        return ic107;
    }

    public void setIc107(String ic107) {
        this.ic107 = ic107;
    }

    public String getIc108() {
        return ic108;
    }

    public void setIc108(String ic108) {
        this.ic108 = ic108;
    }

    public String getIc109() {
        return ic109;
    }

    public void setIc109(String ic109) {
        this.ic109 = ic109;
    }

    /**
     * There is no access by index, so code that needs icon n for a computed n has to choose among
     * the 144 getters itself.
     */
    public String getIc110() {
        return ic110;
    }

    /**
     * The same URL can be given to several icons; nothing stops two numbers from pointing at one
     * file.
     */
    public void setIc110(String ic110) {
        this.ic110 = ic110;
    }

    public String getIc111() {
        return ic111;
    }

    public void setIc111(String ic111) {
        this.ic111 = ic111;
    }

    public String getIc112() {
        return ic112;
    }

    public void setIc112(String ic112) {
        this.ic112 = ic112;
    }

    public String getIc113() {
        return ic113;
    }

    public void setIc113(String ic113) {
        this.ic113 = ic113;
    }

    public String getIc114() {
        return ic114;
    }

    public void setIc114(String ic114) {
        this.ic114 = ic114;
    }

    public String getIc115() {
        return ic115;
    }

    public void setIc115(String ic115) {
        this.ic115 = ic115;
    }

    public String getIc116() {
        return ic116;
    }

    public void setIc116(String ic116) {
        this.ic116 = ic116;
    }

    public String getIc117() {
        return ic117;
    }

    public void setIc117(String ic117) {
        this.ic117 = ic117;
    }

    public String getIc118() {
        return ic118;
    }

    public void setIc118(String ic118) {
        this.ic118 = ic118;
    }

    public String getIc119() {
        return ic119;
    }

    public void setIc119(String ic119) {
        this.ic119 = ic119;
    }

    /**
     * Getters and setters keep no copy or cache, so a read right after setIc120 returns the value
     * just set.
     */
    public String getIc120() {
        return ic120;
    }

    public void setIc120(String ic120) {
        this.ic120 = ic120;
    }

    public String getIc121() {
        return ic121;
    }

    public void setIc121(String ic121) {
        this.ic121 = ic121;
    }

    public String getIc122() {
        return ic122;
    }

    public void setIc122(String ic122) {
        this.ic122 = ic122;
    }

    public String getIc123() {
        return ic123;
    }

    public void setIc123(String ic123) {
        this.ic123 = ic123;
    }

    public String getIc124() {
        return ic124;
    }

    public void setIc124(String ic124) {
        this.ic124 = ic124;
    }

    public String getIc125() {
        return ic125;
    }

    public void setIc125(String ic125) {
        this.ic125 = ic125;
    }

    public String getIc126() {
        return ic126;
    }

    public void setIc126(String ic126) {
        this.ic126 = ic126;
    }

    public String getIc127() {
        return ic127;
    }

    public void setIc127(String ic127) {
        this.ic127 = ic127;
    }

    public String getIc128() {
        return ic128;
    }

    public void setIc128(String ic128) {
        this.ic128 = ic128;
    }

    public String getIc129() {
        return ic129;
    }

    public void setIc129(String ic129) {
        this.ic129 = ic129;
    }

    /**
     * Nothing groups the numbers. Icon 130 follows 129 only by name, and icons left unset have no
     * effect on the others.
     */
    public String getIc130() {
        return ic130;
    }

    public void setIc130(String ic130) {
        this.ic130 = ic130;
    }

    public String getIc131() {
        return ic131;
    }

    public void setIc131(String ic131) {
        this.ic131 = ic131;
    }

    public String getIc132() {
        return ic132;
    }

    public void setIc132(String ic132) {
        this.ic132 = ic132;
    }

    public String getIc133() {
        return ic133;
    }

    public void setIc133(String ic133) {
        this.ic133 = ic133;
    }

    public String getIc134() {
        return ic134;
    }

    public void setIc134(String ic134) {
        this.ic134 = ic134;
    }

    public String getIc135() {
        return ic135;
    }

    public void setIc135(String ic135) {
        this.ic135 = ic135;
    }

    public String getIc136() {
        return ic136;
    }

    public void setIc136(String ic136) {
        this.ic136 = ic136;
    }

    public String getIc137() {
        return ic137;
    }

    public void setIc137(String ic137) {
        this.ic137 = ic137;
    }

    public String getIc138() {
        return ic138;
    }

    public void setIc138(String ic138) {
        this.ic138 = ic138;
    }

    public String getIc139() {
        return ic139;
    }

    public void setIc139(String ic139) {
        this.ic139 = ic139;
    }

    /**
     * Only four icons follow this one; numbers above 144 have no field, getter or setter.
     */
    public String getIc140() {
        return ic140;
    }

    public void setIc140(String ic140) {
        this.ic140 = ic140;
    }

    public String getIc141() {
        return ic141;
    }

    public void setIc141(String ic141) {
        this.ic141 = ic141;
    }

    public String getIc142() {
        return ic142;
    }

    public void setIc142(String ic142) {
        this.ic142 = ic142;
    }

    public String getIc143() {
        return ic143;
    }

    public void setIc143(String ic143) {
        this.ic143 = ic143;
    }

    /**
     * The last icon getter; valid icon numbers run from 1 to 144 inclusive.
     */
    public String getIc144() {
        return ic144;
    }

    /**
     * An icon after ic144 needs a new field, getter, setter and a constructor parameter placed
     * after ic144, with id kept first and the numbers in order.
     */
    public void setIc144(String ic144) {
        this.ic144 = ic144;
    }
}
