/*
 * The company theme arrives as one Theme holding four nested objects, Colors, Icons, Fonts and
 * Locations, each a flat set of text fields read by name. No field has a setter, so all values
 * come from the JSON, and any missing key, object or value reads back as null at its own level.
 * Callers go from getTheme down to the part they need, checking each step for null. Getters hand
 * back the stored objects themselves, so a change made through them changes this reply.
 */
package com.quariren.crm.gsonModels;

/**
 * Company theme (/getAppTheme): colours, icon and font file names, and where to download the icon
 * and font archives. It is stored only when the reply has no wSState.
 */
public class ThemeResponse extends BaseModel {
    /**
     * Null when the reply has no theme key, so every path through getTheme starts with a null
     * check.
     */
    private Theme theme;

    /**
     * Returns the stored Theme itself, not a copy, or null if the key was absent.
     */
    public Theme getTheme() {
        return theme;
    }

    /**
     * The theme parts; locations holds the archive paths, relative to the base URL.
     */
    public static class Theme {
        /**
         * Each part is filled on its own: one can be null while the others are set, so a missing
         * colour block does not stop the icons or fonts from being read.
         */
        private Colors colors;
        private Icons icons;
        private Fonts fonts;
        /**
         * Holds only the two archive paths, not the file names listed in Icons and Fonts.
         */
        private Locations locations;

        /**
         * Returns the stored Colors object, or null if the theme had no colors key.
         */
        public Colors getColors() {
            return colors;
        }

        /**
         * Returns the stored Icons, or null if the theme had no icons key; each name inside may
         * still be null on its own.
         */
        public Icons getIcons() {
            return icons;
        }

        /**
         * Returns the stored Fonts, or null if the theme had no fonts key.
         */
        public Fonts getFonts() {
            return fonts;
        }

        /**
         * Returns the stored Locations, or null if the theme had no locations key, in which case
         * neither archive path is known.
         */
        public Locations getLocations() {
            return locations;
        }
    }

    /**
     * Colour values C1 to C25 plus Tc, stored as sent.
     */
    public static class Colors {
        /**
         * Field names are upper-case to match the JSON keys letter for letter; renaming a field to
         * the usual lower-case style would leave it null without any error.
         */
        private String C1;
        private String C2;
        private String C3;
        private String C4;
        private String C5;
        private String C6;
        private String C7;
        private String C8;
        private String C9;
        private String C10;
        private String C11;
        private String C12;
        private String C13;
        private String C14;
        private String C15;
        private String C16;
        private String C17;
        private String C18;
        private String C19;
        private String C20;
        private String C21;
        private String C22;
        private String C23;
        private String C24;
        /**
         * The numbered colours stop at C25; adding C26 needs both a field and a getter, since
         * nothing here reads colours by index.
         */
        private String C25;
        /**
         * Tc is a key outside the numbered series, read and returned the same way as C1 to C25.
         */
        private String Tc;

        /**
         * Returns the raw string; no parsing happens here, so a malformed value only shows up
         * where a caller turns it into a colour.
         */
        public String getC1() {
            return C1;
        }

        public String getC2() {
            return C2;
        }

        public String getC3() {
            return C3;
        }

        public String getC4() {
            return C4;
        }

        public String getC5() {
            return C5;
        }

        public String getC6() {
            return C6;
        }

        public String getC7() {
            return C7;
        }

        public String getC8() {
            return C8;
        }

        public String getC9() {
            return C9;
        }

        public String getC10() {
            return C10;
        }

        public String getC11() {
            return C11;
        }

        public String getC12() {
            return C12;
        }

        public String getC13() {
            return C13;
        }

        public String getC14() {
            return C14;
        }

        public String getC15() {
            return C15;
        }

        public String getC16() {
            return C16;
        }

        public String getC17() {
            return C17;
        }

        public String getC18() {
            return C18;
        }

        public String getC19() {
            return C19;
        }

        public String getC20() {
            return C20;
        }

        public String getC21() {
            return C21;
        }

        public String getC22() {
            return C22;
        }

        public String getC23() {
            return C23;
        }

        public String getC24() {
            return C24;
        }

        /**
         * Last numbered colour getter; like the rest it returns null when the key C25 is missing.
         */
        public String getC25() {
            return C25;
        }

        /**
         * Returned raw like the numbered colours; null if the reply has no Tc key.
         */
        public String getTc() {
            return Tc;
        }
    }

    /**
     * Icon file names Ic1 to Ic144. The save step puts the local theme folder in front of each.
     */
    public static class Icons {
        /**
         * One field per key instead of an array, matching a flat JSON object of numbered keys;
         * code that needs icon n calls the matching getter, for example getIc7 for key Ic7.
         */
        private String Ic1;
        private String Ic2;
        private String Ic3;
        private String Ic4;
        private String Ic5;
        private String Ic6;
        private String Ic7;
        private String Ic8;
        private String Ic9;
        private String Ic10;
        private String Ic11;
        private String Ic12;
        private String Ic13;
        private String Ic14;
        private String Ic15;
        private String Ic16;
        private String Ic17;
        private String Ic18;
        private String Ic19;
        private String Ic20;
        private String Ic21;
        private String Ic22;
        private String Ic23;
        private String Ic24;
        private String Ic25;
        private String Ic26;
        private String Ic27;
        private String Ic28;
        private String Ic29;
        private String Ic30;
        private String Ic31;
        private String Ic32;
        private String Ic33;
        private String Ic34;
        private String Ic35;
        private String Ic36;
        private String Ic37;
        private String Ic38;
        private String Ic39;
        private String Ic40;
        private String Ic41;
        private String Ic42;
        private String Ic43;
        private String Ic44;
        private String Ic45;
        private String Ic46;
        private String Ic47;
        private String Ic48;
        private String Ic49;
        private String Ic50;
        private String Ic51;
        private String Ic52;
        private String Ic53;
        private String Ic54;
        private String Ic55;
        private String Ic56;
        private String Ic57;
        private String Ic58;
        private String Ic59;
        private String Ic60;
        private String Ic61;
        private String Ic62;
        private String Ic63;
        private String Ic64;
        private String Ic65;
        private String Ic66;
        private String Ic67;
        private String Ic68;
        private String Ic69;
        private String Ic70;
        private String Ic71;
        private String Ic72;
        private String Ic73;
        private String Ic74;
        private String Ic75;
        private String Ic76;
        private String Ic77;
        private String Ic78;
        private String Ic79;
        private String Ic80;
        private String Ic81;
        private String Ic82;
        private String Ic83;
        private String Ic84;
        private String Ic85;
        private String Ic86;
        private String Ic87;
        private String Ic88;
        private String Ic89;
        private String Ic90;
        private String Ic91;
        private String Ic92;
        private String Ic93;
        private String Ic94;
        private String Ic95;
        private String Ic96;
        private String Ic97;
        private String Ic98;
        private String Ic99;
        private String Ic100;
        private String Ic101;
        private String Ic102;
        private String Ic103;
        private String Ic104;
        private String Ic105;
        private String Ic106;
        private String Ic107;
        private String Ic108;
        private String Ic109;
        private String Ic110;
        private String Ic111;
        private String Ic112;
        private String Ic113;
        private String Ic114;
        private String Ic115;
        private String Ic116;
        private String Ic117;
        private String Ic118;
        private String Ic119;
        private String Ic120;
        private String Ic121;
        private String Ic122;
        private String Ic123;
        private String Ic124;
        private String Ic125;
        private String Ic126;
        private String Ic127;
        private String Ic128;
        private String Ic129;
        private String Ic130;
        private String Ic131;
        private String Ic132;
        private String Ic133;
        private String Ic134;
        private String Ic135;
        private String Ic136;
        private String Ic137;
        private String Ic138;
        private String Ic139;
        private String Ic140;
        private String Ic141;
        private String Ic142;
        private String Ic143;
        /**
         * Ic144 is the last key read; a key Ic145 in the reply is ignored until a field for it is
         * added here.
         */
        private String Ic144;

        /**
         * Each getter returns its field as stored, or null when the key was absent; joining a null
         * to a folder path with + in Java yields text ending in "null", so check first.
         */
        public String getIc1() {
            return Ic1;
        }

        public String getIc2() {
            return Ic2;
        }

        public String getIc3() {
            return Ic3;
        }

        public String getIc4() {
            return Ic4;
        }

        public String getIc5() {
            return Ic5;
        }

        public String getIc6() {
            return Ic6;
        }

        public String getIc7() {
            return Ic7;
        }

        public String getIc8() {
            return Ic8;
        }

        public String getIc9() {
            return Ic9;
        }

        public String getIc10() {
            return Ic10;
        }

        public String getIc11() {
            return Ic11;
        }

        public String getIc12() {
            return Ic12;
        }

        public String getIc13() {
            return Ic13;
        }

        public String getIc14() {
            return Ic14;
        }

        public String getIc15() {
            return Ic15;
        }

        public String getIc16() {
            return Ic16;
        }

        public String getIc17() {
            return Ic17;
        }

        public String getIc18() {
            return Ic18;
        }

        public String getIc19() {
            return Ic19;
        }

        public String getIc20() {
            return Ic20;
        }

        public String getIc21() {
            return Ic21;
        }

        public String getIc22() {
            return Ic22;
        }

        public String getIc23() {
            return Ic23;
        }

        public String getIc24() {
            return Ic24;
        }

        public String getIc25() {
            return Ic25;
        }

        public String getIc26() {
            return Ic26;
        }

        public String getIc27() {
            return Ic27;
        }

        public String getIc28() {
            return Ic28;
        }

        public String getIc29() {
            return Ic29;
        }

        public String getIc30() {
            return Ic30;
        }

        public String getIc31() {
            return Ic31;
        }

        public String getIc32() {
            return Ic32;
        }

        public String getIc33() {
            return Ic33;
        }

        public String getIc34() {
            return Ic34;
        }

        public String getIc35() {
            return Ic35;
        }

        public String getIc36() {
            return Ic36;
        }

        public String getIc37() {
            return Ic37;
        }

        public String getIc38() {
            return Ic38;
        }

        public String getIc39() {
            return Ic39;
        }

        public String getIc40() {
            return Ic40;
        }

        public String getIc41() {
            return Ic41;
        }

        public String getIc42() {
            return Ic42;
        }

        public String getIc43() {
            return Ic43;
        }

        public String getIc44() {
            return Ic44;
        }

        public String getIc45() {
            return Ic45;
        }

        public String getIc46() {
            return Ic46;
        }

        public String getIc47() {
            return Ic47;
        }

        public String getIc48() {
            return Ic48;
        }

        public String getIc49() {
            return Ic49;
        }

        public String getIc50() {
            return Ic50;
        }

        public String getIc51() {
            return Ic51;
        }

        public String getIc52() {
            return Ic52;
        }

        public String getIc53() {
            return Ic53;
        }

        public String getIc54() {
            return Ic54;
        }

        public String getIc55() {
            return Ic55;
        }

        public String getIc56() {
            return Ic56;
        }

        public String getIc57() {
            return Ic57;
        }

        public String getIc58() {
            return Ic58;
        }

        public String getIc59() {
            return Ic59;
        }

        public String getIc60() {
            return Ic60;
        }

        public String getIc61() {
            return Ic61;
        }

        public String getIc62() {
            return Ic62;
        }

        public String getIc63() {
            return Ic63;
        }

        public String getIc64() {
            return Ic64;
        }

        public String getIc65() {
            return Ic65;
        }

        public String getIc66() {
            return Ic66;
        }

        public String getIc67() {
            return Ic67;
        }

        public String getIc68() {
            return Ic68;
        }

        public String getIc69() {
            return Ic69;
        }

        public String getIc70() {
            return Ic70;
        }

        public String getIc71() {
            return Ic71;
        }

        public String getIc72() {
            return Ic72;
        }

        public String getIc73() {
            return Ic73;
        }

        public String getIc74() {
            return Ic74;
        }

        public String getIc75() {
            return Ic75;
        }

        public String getIc76() {
            return Ic76;
        }

        public String getIc77() {
            return Ic77;
        }

        public String getIc78() {
            return Ic78;
        }

        public String getIc79() {
            return Ic79;
        }

        public String getIc80() {
            return Ic80;
        }

        public String getIc81() {
            return Ic81;
        }

        public String getIc82() {
            return Ic82;
        }

        public String getIc83() {
            return Ic83;
        }

        public String getIc84() {
            return Ic84;
        }

        public String getIc85() {
            return Ic85;
        }

        public String getIc86() {
            return Ic86;
        }

        public String getIc87() {
            return Ic87;
        }

        public String getIc88() {
            return Ic88;
        }

        public String getIc89() {
            return Ic89;
        }

        public String getIc90() {
            return Ic90;
        }

        public String getIc91() {
            return Ic91;
        }

        public String getIc92() {
            return Ic92;
        }

        public String getIc93() {
            return Ic93;
        }

        public String getIc94() {
            return Ic94;
        }

        public String getIc95() {
            return Ic95;
        }

        public String getIc96() {
            return Ic96;
        }

        public String getIc97() {
            return Ic97;
        }

        public String getIc98() {
            return Ic98;
        }

        public String getIc99() {
            return Ic99;
        }

        public String getIc100() {
            return Ic100;
        }

        public String getIc101() {
            return Ic101;
        }

        public String getIc102() {
            return Ic102;
        }

        public String getIc103() {
            return Ic103;
        }

        public String getIc104() {
            return Ic104;
        }

        public String getIc105() {
            return Ic105;
        }

        public String getIc106() {
            return Ic106;
        }

        public String getIc107() {
            return Ic107;
        }

        public String getIc108() {
            return Ic108;
        }

        public String getIc109() {
            return Ic109;
        }

        public String getIc110() {
            return Ic110;
        }

        public String getIc111() {
            return Ic111;
        }

        public String getIc112() {
            return Ic112;
        }

        public String getIc113() {
            return Ic113;
        }

        public String getIc114() {
            return Ic114;
        }

        public String getIc115() {
            return Ic115;
        }

        public String getIc116() {
            return Ic116;
        }

        public String getIc117() {
            return Ic117;
        }

        public String getIc118() {
            return Ic118;
        }

        public String getIc119() {
            return Ic119;
        }

        public String getIc120() {
            return Ic120;
        }

        public String getIc121() {
            return Ic121;
        }

        public String getIc122() {
            return Ic122;
        }

        public String getIc123() {
            return Ic123;
        }

        public String getIc124() {
            return Ic124;
        }

        public String getIc125() {
            return Ic125;
        }

        public String getIc126() {
            return Ic126;
        }

        public String getIc127() {
            return Ic127;
        }

        public String getIc128() {
            return Ic128;
        }

        public String getIc129() {
            return Ic129;
        }

        public String getIc130() {
            return Ic130;
        }

        public String getIc131() {
            return Ic131;
        }

        public String getIc132() {
            return Ic132;
        }

        public String getIc133() {
            return Ic133;
        }

        public String getIc134() {
            return Ic134;
        }

        public String getIc135() {
            return Ic135;
        }

        public String getIc136() {
            return Ic136;
        }

        public String getIc137() {
            return Ic137;
        }

        public String getIc138() {
            return Ic138;
        }

        public String getIc139() {
            return Ic139;
        }

        public String getIc140() {
            return Ic140;
        }

        public String getIc141() {
            return Ic141;
        }

        public String getIc142() {
            return Ic142;
        }

        public String getIc143() {
            return Ic143;
        }

        /**
         * Last icon getter; the series has no gaps, so every number from 1 to 144 has both a field
         * and a getter.
         */
        public String getIc144() {
            return Ic144;
        }
    }

    /**
     * Font file names; F1 to F5 replace Roboto bold, light, medium, regular and thin.
     */
    public static class Fonts {
        /**
         * Each field is read from the key of the same name, so the file name for a face is
         * whatever the server sends under that key.
         */
        private String F1;
        private String F2;
        private String F3;
        private String F4;
        private String F5;

        /**
         * Returns the stored file name or null; null means the reply named no file for that face.
         */
        public String getF1() {
            return F1;
        }

        public String getF2() {
            return F2;
        }

        public String getF3() {
            return F3;
        }

        public String getF4() {
            return F4;
        }

        /**
         * Last of the five font getters; there is no F6.
         */
        public String getF5() {
            return F5;
        }
    }

    /**
     * Paths of the font and image archives, downloaded one after the other.
     */
    public static class Locations {
        /**
         * Path of the font archive exactly as the reply sends it; nothing here joins it with a
         * base URL.
         */
        private String fonts;
        /**
         * Path of the image archive; null if the images key is absent, which leaves no image
         * archive to fetch.
         */
        private String images;

        /**
         * Returns the font archive path as stored, or null when the fonts key is absent.
         */
        public String getFonts() {
            return fonts;
        }

        public String getImages() {
            return images;
        }
    }
}
