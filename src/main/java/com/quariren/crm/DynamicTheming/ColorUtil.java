/*
 * Holds one shared set of 26 colour values (tc and c1 to c25) as packed ARGB ints. They are built
 * from the first AppColorsTable row in the database, or from built-in hex defaults when there is
 * no DAO session or no row. Callers go through getInstance, which builds the object on first use
 * and then returns the same one, and they read each colour through its getter. createNewInstance
 * discards the cached object and builds a fresh one, so it is how colours written to the table
 * after the first build are picked up. Objects already held by callers keep their old values.
 */
package com.quariren.crm.DynamicTheming;

import android.graphics.Color;

import com.quariren.crm.application.QuarirenApplication;

import fenraDor.AppColorsTable;

import java.util.List;

public class ColorUtil {
    private static ColorUtil ourInstance;
    /**
     * Each field holds the int that Color.parseColor returns, for example 0xFFFFFFFF (-1) for
     * "#ffffff"; a field left unset by a failed parse stays 0.
     */
    private int tc,c1,c2,c3,c4,c5,c6,c7,c8,c9,c10,c11,c12,c13,c14,c15,c16,c17,c18,c19,c20,c21,c22,c23,c24,c25;

    public int getTc() {
        return tc;
    }

    public int getC1() {
        return c1;
    }

    public int getC2() {
        return c2;
    }

    public int getC3() {
        return c3;
    }

    public int getC4() {
        return c4;
    }

    public int getC5() {
        return c5;
    }

    public int getC6() {
        return c6;
    }

    public int getC7() {
        return c7;
    }

    public int getC8() {
        return c8;
    }

    public int getC9() {
        return c9;
    }

    public int getC10() {
        return c10;
    }

    public int getC11() {
        return c11;
    }

    public int getC12() {
        return c12;
    }

    public int getC13() {
        return c13;
    }

    public int getC14() {
        return c14;
    }

    public int getC15() {
        return c15;
    }

    public int getC16() {
        return c16;
    }

    public int getC17() {
        return c17;
    }

    public int getC18() {
        return c18;
    }

    public int getC19() {
        return c19;
    }

    public int getC20() {
        return c20;
    }

    public int getC21() {
        return c21;
    }

    public int getC22() {
        return c22;
    }

    public int getC23() {
        return c23;
    }

    public int getC24() {
        return c24;
    }

    public int getC25() {
        return c25;
    }

    /**
     * Lazily builds the shared object on the first call. Later calls return it without touching
     * the database again, so table changes are not seen until createNewInstance runs.
     */
    public static ColorUtil getInstance() {
        if (ourInstance != null)
            return ourInstance;
        else
            ourInstance = new ColorUtil();
        return ourInstance;
    }

    /**
     * Replaces the shared object with one freshly read from the database, so the next getInstance
     * call returns the new colours.
     */
    public static void createNewInstance(){
        ourInstance=null;
        ourInstance = new ColorUtil();
    }

    /**
     * The constructor is private, so it runs only through getInstance or createNewInstance.
     */
    private ColorUtil() {
        // Without a DAO session there is no table to read, so the built-in defaults in the outer
        // else are used.
        if (QuarirenApplication.getDaoSession() != null) {
            List<AppColorsTable> appColorsTables = QuarirenApplication.getDaoSession().getAppColorsTableDao().loadAll();

            // Only the first row counts; an empty table yields null and sends control to the
            // defaults below.
            AppColorsTable appColorsTable = appColorsTables.size() > 0 ? appColorsTables.get(0) : null;

            if (appColorsTable != null) {

                // c17 and c23 are parsed in their own try block, so a value Color.parseColor
                // rejects there is logged and the rest still load. If c17 fails, c23 is skipped as
                // well and both stay 0.
                try {c17 = Color.parseColor(appColorsTable.getC17());c23 = Color.parseColor(appColorsTable.getC23());
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Every other column is parsed outside a try block, so a null or malformed string
                // in any of them makes Color.parseColor throw out of the constructor, and
                // getInstance fails with it.
                tc = Color.parseColor(appColorsTable.getTc()); c1 = Color.parseColor(appColorsTable.getC1());c2 = Color.parseColor(appColorsTable.getC2());
                c3 = Color.parseColor(appColorsTable.getC3());c4 = Color.parseColor(appColorsTable.getC4());c5 = Color.parseColor(appColorsTable.getC5());c6 = Color.parseColor(appColorsTable.getC6());c7 = Color.parseColor(appColorsTable.getC7());c8 = Color.parseColor(appColorsTable.getC8());
                c9 = Color.parseColor(appColorsTable.getC9());c10 = Color.parseColor(appColorsTable.getC10());c11 = Color.parseColor(appColorsTable.getC11());c12 = Color.parseColor(appColorsTable.getC12());c13 = Color.parseColor(appColorsTable.getC13());c14 = Color.parseColor(appColorsTable.getC14());c15 = Color.parseColor(appColorsTable.getC15());c16 = Color.parseColor(appColorsTable.getC16());
                c18 = Color.parseColor(appColorsTable.getC18());c19 = Color.parseColor(appColorsTable.getC19());c20 = Color.parseColor(appColorsTable.getC20());c21 = Color.parseColor(appColorsTable.getC21());c22 = Color.parseColor(appColorsTable.getC22());
                c24 = Color.parseColor(appColorsTable.getC24());
                c25 = Color.parseColor(appColorsTable.getC25());
            } else {
                // With no stored row, each field takes the same default as in the no-session
                // branch below, so both fallbacks give identical colours.
                tc = Color.parseColor("#4385f5");
                c1 = Color.parseColor("#ffffff");
                c2 = Color.parseColor("#3367d5");
                c3 = Color.parseColor("#4385f5");
                c4 = Color.parseColor("#5a5959");
                c5 = Color.parseColor("#000000");
                c6 = Color.parseColor("#ecebe9");
                c7 = Color.parseColor("#464444");
                c8 = Color.parseColor("#8fb6f9");
                c9 = Color.parseColor("#ffb400");
                c10 = Color.parseColor("#11a102");
                c11 =Color.parseColor("#f00303");
                c12 = Color.parseColor("#e5e5e5");
                c13 = Color.parseColor("#b7b5b5");
                c14 = Color.parseColor("#c7c7c7");
                c15 = Color.parseColor("#cacaca");
                c16 = Color.parseColor("#73a6f9");
                c17 = Color.parseColor("#3b76da");
                c18 = Color.parseColor("#dadada");
                c19 = Color.parseColor("#a3a2a0");
                c20 = Color.parseColor("#a9a7a8");
                c21 =Color.parseColor("#8fd534");
                c22 =Color.parseColor("#9b9b9b");
                c23 = Color.parseColor("#888888");
                c24 = Color.parseColor("#7ec05e");
                c25 = Color.parseColor("#b2b2b2");
            }
        } else {
            tc = Color.parseColor("#4385f5");
            c1 = Color.parseColor("#ffffff");
            c2 = Color.parseColor("#3367d5");
            c3 = Color.parseColor("#4385f5");
            c4 = Color.parseColor("#5a5959");
            c5 = Color.parseColor("#000000");
            c6 = Color.parseColor("#ecebe9");
            c7 = Color.parseColor("#464444");
            c8 = Color.parseColor("#8fb6f9");
            c9 = Color.parseColor("#ffb400");
            c10 = Color.parseColor("#11a102");
            c11 =Color.parseColor("#f00303");
            c12 = Color.parseColor("#e5e5e5");
            c13 = Color.parseColor("#b7b5b5");
            c14 = Color.parseColor("#c7c7c7");
            c15 = Color.parseColor("#cacaca");
            c16 = Color.parseColor("#73a6f9");
            c17 = Color.parseColor("#3b76da");
            c18 = Color.parseColor("#dadada");
            c19 = Color.parseColor("#a3a2a0");
            c20 = Color.parseColor("#a9a7a8");
            c21 =Color.parseColor("#8fd534");
            c22 =Color.parseColor("#9b9b9b");
            c23 = Color.parseColor("#888888");
            c24 = Color.parseColor("#7ec05e");
            c25 = Color.parseColor("#b2b2b2");
        }
    }



}
