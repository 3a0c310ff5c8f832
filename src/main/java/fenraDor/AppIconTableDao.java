/*
 * Maps AppIconTable entities to rows of the SQLite table APP_ICON_TABLE for the greenDAO
 * AbstractDao base class, which calls the overrides here whenever it inserts, updates, loads or
 * refreshes an entity. A row holds an integer key and 144 nullable text columns, and one numbering
 * links every layer: the property with ordinal n is column n of the table, statement parameter n +
 * 1 and cursor column offset + n. The table must exist, through createTable, before the DAO is
 * used. The key stays null on a new entity until an insert, when updateKeyAfterInsert copies the
 * generated row id into it.
 */
package fenraDor;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "APP_ICON_TABLE".
*/
public class AppIconTableDao extends AbstractDao<AppIconTable, Long> {

    /**
     * Name under which the base class knows this table. The SQL in createTable and dropTable
     * writes the name out in quotes instead of reading this constant, so a rename has to change
     * all three places together to keep them naming the same table.
     */
    public static final String TABLENAME = "APP_ICON_TABLE";

    /**
     * Properties of entity AppIconTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property marked as primary key, by the true fourth argument, and
         * it maps the field id to the column _id rather than to ID. Its type is Long, matching the
         * second type argument of AbstractDao. Every Property's ordinal is its position in the
         * row, so it must equal the column's place in the CREATE TABLE text and the number
         * readEntity adds to offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * From here on each ordinal equals the number in the property's name, so Ic1 through Ic144
         * cover ordinals 1 to 144 without gaps. The field name is ic followed by the number and
         * the column name is the same text in upper case, for example ic1 and IC1. All are String,
         * matching the TEXT columns, and none is a key.
         */
        public final static Property Ic1 = new Property(1, String.class, "ic1", false, "IC1");
        public final static Property Ic2 = new Property(2, String.class, "ic2", false, "IC2");
        public final static Property Ic3 = new Property(3, String.class, "ic3", false, "IC3");
        public final static Property Ic4 = new Property(4, String.class, "ic4", false, "IC4");
        /**
         * These Property objects are static finals, created once when Properties is first used and
         * then shared by every DAO instance and every query; they describe columns and hold no
         * per-row data.
         */
        public final static Property Ic5 = new Property(5, String.class, "ic5", false, "IC5");
        public final static Property Ic6 = new Property(6, String.class, "ic6", false, "IC6");
        public final static Property Ic7 = new Property(7, String.class, "ic7", false, "IC7");
        public final static Property Ic8 = new Property(8, String.class, "ic8", false, "IC8");
        public final static Property Ic9 = new Property(9, String.class, "ic9", false, "IC9");
        /**
         * Query conditions are built from these constants: a condition made from Ic10 compares
         * against the column IC10, so code that filters on an icon slot refers to these fields
         * instead of typing the column name, and it stays correct only while the column names here
         * match the table.
         */
        public final static Property Ic10 = new Property(10, String.class, "ic10", false, "IC10");
        public final static Property Ic11 = new Property(11, String.class, "ic11", false, "IC11");
        public final static Property Ic12 = new Property(12, String.class, "ic12", false, "IC12");
        public final static Property Ic13 = new Property(13, String.class, "ic13", false, "IC13");
        public final static Property Ic14 = new Property(14, String.class, "ic14", false, "IC14");
        public final static Property Ic15 = new Property(15, String.class, "ic15", false, "IC15");
        public final static Property Ic16 = new Property(16, String.class, "ic16", false, "IC16");
        public final static Property Ic17 = new Property(17, String.class, "ic17", false, "IC17");
        public final static Property Ic18 = new Property(18, String.class, "ic18", false, "IC18");
        public final static Property Ic19 = new Property(19, String.class, "ic19", false, "IC19");
        public final static Property Ic20 = new Property(20, String.class, "ic20", false, "IC20");
        public final static Property Ic21 = new Property(21, String.class, "ic21", false, "IC21");
        public final static Property Ic22 = new Property(22, String.class, "ic22", false, "IC22");
        public final static Property Ic23 = new Property(23, String.class, "ic23", false, "IC23");
        public final static Property Ic24 = new Property(24, String.class, "ic24", false, "IC24");
        /**
         * Worked numbering for the middle of the row: Ic50 has ordinal 50, is the fifty-first
         * column created in createTable because _id comes first, is bound at statement parameter
         * 51 in both bindValues overloads and is read from cursor column offset + 50 in both
         * readEntity methods.
         */
        public final static Property Ic25 = new Property(25, String.class, "ic25", false, "IC25");
        public final static Property Ic26 = new Property(26, String.class, "ic26", false, "IC26");
        public final static Property Ic27 = new Property(27, String.class, "ic27", false, "IC27");
        public final static Property Ic28 = new Property(28, String.class, "ic28", false, "IC28");
        public final static Property Ic29 = new Property(29, String.class, "ic29", false, "IC29");
        public final static Property Ic30 = new Property(30, String.class, "ic30", false, "IC30");
        public final static Property Ic31 = new Property(31, String.class, "ic31", false, "IC31");
        public final static Property Ic32 = new Property(32, String.class, "ic32", false, "IC32");
        public final static Property Ic33 = new Property(33, String.class, "ic33", false, "IC33");
        public final static Property Ic34 = new Property(34, String.class, "ic34", false, "IC34");
        public final static Property Ic35 = new Property(35, String.class, "ic35", false, "IC35");
        public final static Property Ic36 = new Property(36, String.class, "ic36", false, "IC36");
        public final static Property Ic37 = new Property(37, String.class, "ic37", false, "IC37");
        public final static Property Ic38 = new Property(38, String.class, "ic38", false, "IC38");
        public final static Property Ic39 = new Property(39, String.class, "ic39", false, "IC39");
        public final static Property Ic40 = new Property(40, String.class, "ic40", false, "IC40");
        public final static Property Ic41 = new Property(41, String.class, "ic41", false, "IC41");
        public final static Property Ic42 = new Property(42, String.class, "ic42", false, "IC42");
        public final static Property Ic43 = new Property(43, String.class, "ic43", false, "IC43");
        public final static Property Ic44 = new Property(44, String.class, "ic44", false, "IC44");
        public final static Property Ic45 = new Property(45, String.class, "ic45", false, "IC45");
        public final static Property Ic46 = new Property(46, String.class, "ic46", false, "IC46");
        public final static Property Ic47 = new Property(47, String.class, "ic47", false, "IC47");
        public final static Property Ic48 = new Property(48, String.class, "ic48", false, "IC48");
        public final static Property Ic49 = new Property(49, String.class, "ic49", false, "IC49");
        /**
         * The ordinal is a position, not something stored in the database: swapping the ordinals
         * of two properties here without swapping their columns, bindings and reads as well would
         * make this metadata disagree with the order the other methods of this class use.
         */
        public final static Property Ic50 = new Property(50, String.class, "ic50", false, "IC50");
        public final static Property Ic51 = new Property(51, String.class, "ic51", false, "IC51");
        public final static Property Ic52 = new Property(52, String.class, "ic52", false, "IC52");
        public final static Property Ic53 = new Property(53, String.class, "ic53", false, "IC53");
        public final static Property Ic54 = new Property(54, String.class, "ic54", false, "IC54");
        public final static Property Ic55 = new Property(55, String.class, "ic55", false, "IC55");
        public final static Property Ic56 = new Property(56, String.class, "ic56", false, "IC56");
        public final static Property Ic57 = new Property(57, String.class, "ic57", false, "IC57");
        public final static Property Ic58 = new Property(58, String.class, "ic58", false, "IC58");
        public final static Property Ic59 = new Property(59, String.class, "ic59", false, "IC59");
        public final static Property Ic60 = new Property(60, String.class, "ic60", false, "IC60");
        public final static Property Ic61 = new Property(61, String.class, "ic61", false, "IC61");
        public final static Property Ic62 = new Property(62, String.class, "ic62", false, "IC62");
        /**
         * Only names, Java types and ordinals are declared here; the SQL type TEXT appears only in
         * createTable, and the binding and reading use bindString and getString, so changing a
         * property's Java type means changing all of those places too.
         */
        public final static Property Ic63 = new Property(63, String.class, "ic63", false, "IC63");
        public final static Property Ic64 = new Property(64, String.class, "ic64", false, "IC64");
        public final static Property Ic65 = new Property(65, String.class, "ic65", false, "IC65");
        public final static Property Ic66 = new Property(66, String.class, "ic66", false, "IC66");
        public final static Property Ic67 = new Property(67, String.class, "ic67", false, "IC67");
        public final static Property Ic68 = new Property(68, String.class, "ic68", false, "IC68");
        public final static Property Ic69 = new Property(69, String.class, "ic69", false, "IC69");
        public final static Property Ic70 = new Property(70, String.class, "ic70", false, "IC70");
        public final static Property Ic71 = new Property(71, String.class, "ic71", false, "IC71");
        public final static Property Ic72 = new Property(72, String.class, "ic72", false, "IC72");
        public final static Property Ic73 = new Property(73, String.class, "ic73", false, "IC73");
        public final static Property Ic74 = new Property(74, String.class, "ic74", false, "IC74");
        public final static Property Ic75 = new Property(75, String.class, "ic75", false, "IC75");
        public final static Property Ic76 = new Property(76, String.class, "ic76", false, "IC76");
        public final static Property Ic77 = new Property(77, String.class, "ic77", false, "IC77");
        public final static Property Ic78 = new Property(78, String.class, "ic78", false, "IC78");
        public final static Property Ic79 = new Property(79, String.class, "ic79", false, "IC79");
        public final static Property Ic80 = new Property(80, String.class, "ic80", false, "IC80");
        public final static Property Ic81 = new Property(81, String.class, "ic81", false, "IC81");
        public final static Property Ic82 = new Property(82, String.class, "ic82", false, "IC82");
        public final static Property Ic83 = new Property(83, String.class, "ic83", false, "IC83");
        public final static Property Ic84 = new Property(84, String.class, "ic84", false, "IC84");
        public final static Property Ic85 = new Property(85, String.class, "ic85", false, "IC85");
        public final static Property Ic86 = new Property(86, String.class, "ic86", false, "IC86");
        public final static Property Ic87 = new Property(87, String.class, "ic87", false, "IC87");
        public final static Property Ic88 = new Property(88, String.class, "ic88", false, "IC88");
        public final static Property Ic89 = new Property(89, String.class, "ic89", false, "IC89");
        public final static Property Ic90 = new Property(90, String.class, "ic90", false, "IC90");
        public final static Property Ic91 = new Property(91, String.class, "ic91", false, "IC91");
        public final static Property Ic92 = new Property(92, String.class, "ic92", false, "IC92");
        public final static Property Ic93 = new Property(93, String.class, "ic93", false, "IC93");
        public final static Property Ic94 = new Property(94, String.class, "ic94", false, "IC94");
        public final static Property Ic95 = new Property(95, String.class, "ic95", false, "IC95");
        public final static Property Ic96 = new Property(96, String.class, "ic96", false, "IC96");
        public final static Property Ic97 = new Property(97, String.class, "ic97", false, "IC97");
        public final static Property Ic98 = new Property(98, String.class, "ic98", false, "IC98");
        public final static Property Ic99 = new Property(99, String.class, "ic99", false, "IC99");
        /**
         * Three-digit example: Ic100, four lines above, is ordinal 100, column IC100, bound at
         * parameter 101 and read from offset + 100; nothing in the scheme changes past 99, since
         * positions are plain integers and the column names simply gain a digit, as here with
         * Ic125 at ordinal 125.
         */
        public final static Property Ic100 = new Property(100, String.class, "ic100", false, "IC100");
        public final static Property Ic101 = new Property(101, String.class, "ic101", false, "IC101");
        public final static Property Ic102 = new Property(102, String.class, "ic102", false, "IC102");
        public final static Property Ic103 = new Property(103, String.class, "ic103", false, "IC103");
        public final static Property Ic104 = new Property(104, String.class, "ic104", false, "IC104");
        public final static Property Ic105 = new Property(105, String.class, "ic105", false, "IC105");
        public final static Property Ic106 = new Property(106, String.class, "ic106", false, "IC106");
        public final static Property Ic107 = new Property(107, String.class, "ic107", false, "IC107");
        public final static Property Ic108 = new Property(108, String.class, "ic108", false, "IC108");
        public final static Property Ic109 = new Property(109, String.class, "ic109", false, "IC109");
        public final static Property Ic110 = new Property(110, String.class, "ic110", false, "IC110");
        public final static Property Ic111 = new Property(111, String.class, "ic111", false, "IC111");
        public final static Property Ic112 = new Property(112, String.class, "ic112", false, "IC112");
        public final static Property Ic113 = new Property(113, String.class, "ic113", false, "IC113");
        public final static Property Ic114 = new Property(114, String.class, "ic114", false, "IC114");
        public final static Property Ic115 = new Property(115, String.class, "ic115", false, "IC115");
        public final static Property Ic116 = new Property(116, String.class, "ic116", false, "IC116");
        public final static Property Ic117 = new Property(117, String.class, "ic117", false, "IC117");
        public final static Property Ic118 = new Property(118, String.class, "ic118", false, "IC118");
        public final static Property Ic119 = new Property(119, String.class, "ic119", false, "IC119");
        public final static Property Ic120 = new Property(120, String.class, "ic120", false, "IC120");
        public final static Property Ic121 = new Property(121, String.class, "ic121", false, "IC121");
        public final static Property Ic122 = new Property(122, String.class, "ic122", false, "IC122");
        public final static Property Ic123 = new Property(123, String.class, "ic123", false, "IC123");
        public final static Property Ic124 = new Property(124, String.class, "ic124", false, "IC124");
        public final static Property Ic125 = new Property(125, String.class, "ic125", false, "IC125");
        public final static Property Ic126 = new Property(126, String.class, "ic126", false, "IC126");
        public final static Property Ic127 = new Property(127, String.class, "ic127", false, "IC127");
        public final static Property Ic128 = new Property(128, String.class, "ic128", false, "IC128");
        public final static Property Ic129 = new Property(129, String.class, "ic129", false, "IC129");
        public final static Property Ic130 = new Property(130, String.class, "ic130", false, "IC130");
        public final static Property Ic131 = new Property(131, String.class, "ic131", false, "IC131");
        public final static Property Ic132 = new Property(132, String.class, "ic132", false, "IC132");
        public final static Property Ic133 = new Property(133, String.class, "ic133", false, "IC133");
        public final static Property Ic134 = new Property(134, String.class, "ic134", false, "IC134");
        public final static Property Ic135 = new Property(135, String.class, "ic135", false, "IC135");
        public final static Property Ic136 = new Property(136, String.class, "ic136", false, "IC136");
        public final static Property Ic137 = new Property(137, String.class, "ic137", false, "IC137");
        public final static Property Ic138 = new Property(138, String.class, "ic138", false, "IC138");
        public final static Property Ic139 = new Property(139, String.class, "ic139", false, "IC139");
        public final static Property Ic140 = new Property(140, String.class, "ic140", false, "IC140");
        public final static Property Ic141 = new Property(141, String.class, "ic141", false, "IC141");
        public final static Property Ic142 = new Property(142, String.class, "ic142", false, "IC142");
        public final static Property Ic143 = new Property(143, String.class, "ic143", false, "IC143");
        /**
         * Ic144 closes the list with ordinal 144, giving 145 properties in total, one per column
         * of the table. Adding an icon slot means appending Ic145 with ordinal 145 and, in the
         * same change, a column in createTable, a binding at parameter 146 in both bindValues
         * methods, a read at offset + 145 in both readEntity methods, and the matching constructor
         * parameter, getter and setter on the entity.
         */
        public final static Property Ic144 = new Property(144, String.class, "ic144", false, "IC144");
    }


    /**
     * Constructor for use without a session; the configuration goes to the base class unchanged.
     * This class keeps no instance state of its own, so every method below works only from its
     * arguments.
     */
    public AppIconTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor that also passes a session to the base class; otherwise it behaves exactly like
     * the one above, since neither adds any setup of its own.
     */
    public AppIconTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false the statement fails
        // when the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // 145 columns: _id and then one TEXT column per icon, IC1 to IC144 in order.
        db.execSQL("CREATE TABLE " + constraint + "\"APP_ICON_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IC1\" TEXT," + // 1: ic1
                "\"IC2\" TEXT," + // 2: ic2
                "\"IC3\" TEXT," + // 3: ic3
                "\"IC4\" TEXT," + // 4: ic4
                "\"IC5\" TEXT," + // 5: ic5
                "\"IC6\" TEXT," + // 6: ic6
                "\"IC7\" TEXT," + // 7: ic7
                "\"IC8\" TEXT," + // 8: ic8
                "\"IC9\" TEXT," + // 9: ic9
                "\"IC10\" TEXT," + // 10: ic10
                "\"IC11\" TEXT," + // 11: ic11
                "\"IC12\" TEXT," + // 12: ic12
                "\"IC13\" TEXT," + // 13: ic13
                "\"IC14\" TEXT," + // 14: ic14
                "\"IC15\" TEXT," + // 15: ic15
                "\"IC16\" TEXT," + // 16: ic16
                "\"IC17\" TEXT," + // 17: ic17
                "\"IC18\" TEXT," + // 18: ic18
                "\"IC19\" TEXT," + // 19: ic19
                "\"IC20\" TEXT," + // 20: ic20
                "\"IC21\" TEXT," + // 21: ic21
                "\"IC22\" TEXT," + // 22: ic22
                "\"IC23\" TEXT," + // 23: ic23
                "\"IC24\" TEXT," + // 24: ic24
                "\"IC25\" TEXT," + // 25: ic25
                "\"IC26\" TEXT," + // 26: ic26
                "\"IC27\" TEXT," + // 27: ic27
                "\"IC28\" TEXT," + // 28: ic28
                "\"IC29\" TEXT," + // 29: ic29
                "\"IC30\" TEXT," + // 30: ic30
                "\"IC31\" TEXT," + // 31: ic31
                "\"IC32\" TEXT," + // 32: ic32
                "\"IC33\" TEXT," + // 33: ic33
                "\"IC34\" TEXT," + // 34: ic34
                "\"IC35\" TEXT," + // 35: ic35
                "\"IC36\" TEXT," + // 36: ic36
                "\"IC37\" TEXT," + // 37: ic37
                "\"IC38\" TEXT," + // 38: ic38
                "\"IC39\" TEXT," + // 39: ic39
                "\"IC40\" TEXT," + // 40: ic40
                "\"IC41\" TEXT," + // 41: ic41
                "\"IC42\" TEXT," + // 42: ic42
                "\"IC43\" TEXT," + // 43: ic43
                "\"IC44\" TEXT," + // 44: ic44
                "\"IC45\" TEXT," + // 45: ic45
                "\"IC46\" TEXT," + // 46: ic46
                "\"IC47\" TEXT," + // 47: ic47
                "\"IC48\" TEXT," + // 48: ic48
                "\"IC49\" TEXT," + // 49: ic49
                "\"IC50\" TEXT," + // 50: ic50
                "\"IC51\" TEXT," + // 51: ic51
                "\"IC52\" TEXT," + // 52: ic52
                "\"IC53\" TEXT," + // 53: ic53
                "\"IC54\" TEXT," + // 54: ic54
                "\"IC55\" TEXT," + // 55: ic55
                "\"IC56\" TEXT," + // 56: ic56
                "\"IC57\" TEXT," + // 57: ic57
                "\"IC58\" TEXT," + // 58: ic58
                "\"IC59\" TEXT," + // 59: ic59
                "\"IC60\" TEXT," + // 60: ic60
                "\"IC61\" TEXT," + // 61: ic61
                "\"IC62\" TEXT," + // 62: ic62
                "\"IC63\" TEXT," + // 63: ic63
                "\"IC64\" TEXT," + // 64: ic64
                "\"IC65\" TEXT," + // 65: ic65
                "\"IC66\" TEXT," + // 66: ic66
                "\"IC67\" TEXT," + // 67: ic67
                "\"IC68\" TEXT," + // 68: ic68
                "\"IC69\" TEXT," + // 69: ic69
                "\"IC70\" TEXT," + // 70: ic70
                "\"IC71\" TEXT," + // 71: ic71
                "\"IC72\" TEXT," + // 72: ic72
                "\"IC73\" TEXT," + // 73: ic73
                "\"IC74\" TEXT," + // 74: ic74
                "\"IC75\" TEXT," + // 75: ic75
                "\"IC76\" TEXT," + // 76: ic76
                "\"IC77\" TEXT," + // 77: ic77
                "\"IC78\" TEXT," + // 78: ic78
                "\"IC79\" TEXT," + // 79: ic79
                "\"IC80\" TEXT," + // 80: ic80
                "\"IC81\" TEXT," + // 81: ic81
                "\"IC82\" TEXT," + // 82: ic82
                "\"IC83\" TEXT," + // 83: ic83
                "\"IC84\" TEXT," + // 84: ic84
                "\"IC85\" TEXT," + // 85: ic85
                "\"IC86\" TEXT," + // 86: ic86
                "\"IC87\" TEXT," + // 87: ic87
                "\"IC88\" TEXT," + // 88: ic88
                "\"IC89\" TEXT," + // 89: ic89
                "\"IC90\" TEXT," + // 90: ic90
                "\"IC91\" TEXT," + // 91: ic91
                "\"IC92\" TEXT," + // 92: ic92
                "\"IC93\" TEXT," + // 93: ic93
                "\"IC94\" TEXT," + // 94: ic94
                "\"IC95\" TEXT," + // 95: ic95
                "\"IC96\" TEXT," + // 96: ic96
                "\"IC97\" TEXT," + // 97: ic97
                "\"IC98\" TEXT," + // 98: ic98
                "\"IC99\" TEXT," + // 99: ic99
                "\"IC100\" TEXT," + // 100: ic100
                "\"IC101\" TEXT," + // 101: ic101
                "\"IC102\" TEXT," + // 102: ic102
                "\"IC103\" TEXT," + // 103: ic103
                "\"IC104\" TEXT," + // 104: ic104
                "\"IC105\" TEXT," + // 105: ic105
                "\"IC106\" TEXT," + // 106: ic106
                "\"IC107\" TEXT," + // 107: ic107
                "\"IC108\" TEXT," + // 108: ic108
                "\"IC109\" TEXT," + // 109: ic109
                "\"IC110\" TEXT," + // 110: ic110
                "\"IC111\" TEXT," + // 111: ic111
                "\"IC112\" TEXT," + // 112: ic112
                "\"IC113\" TEXT," + // 113: ic113
                "\"IC114\" TEXT," + // 114: ic114
                "\"IC115\" TEXT," + // 115: ic115
                "\"IC116\" TEXT," + // 116: ic116
                "\"IC117\" TEXT," + // 117: ic117
                "\"IC118\" TEXT," + // 118: ic118
                "\"IC119\" TEXT," + // 119: ic119
                "\"IC120\" TEXT," + // 120: ic120
                "\"IC121\" TEXT," + // 121: ic121
                "\"IC122\" TEXT," + // 122: ic122
                "\"IC123\" TEXT," + // 123: ic123
                "\"IC124\" TEXT," + // 124: ic124
                "\"IC125\" TEXT," + // 125: ic125
                "\"IC126\" TEXT," + // 126: ic126
                "\"IC127\" TEXT," + // 127: ic127
                "\"IC128\" TEXT," + // 128: ic128
                "\"IC129\" TEXT," + // 129: ic129
                "\"IC130\" TEXT," + // 130: ic130
                "\"IC131\" TEXT," + // 131: ic131
                "\"IC132\" TEXT," + // 132: ic132
                "\"IC133\" TEXT," + // 133: ic133
                "\"IC134\" TEXT," + // 134: ic134
                "\"IC135\" TEXT," + // 135: ic135
                "\"IC136\" TEXT," + // 136: ic136
                "\"IC137\" TEXT," + // 137: ic137
                "\"IC138\" TEXT," + // 138: ic138
                "\"IC139\" TEXT," + // 139: ic139
                "\"IC140\" TEXT," + // 140: ic140
                "\"IC141\" TEXT," + // 141: ic141
                "\"IC142\" TEXT," + // 142: ic142
                "\"IC143\" TEXT," + // 143: ic143
                "\"IC144\" TEXT);"); // 144: ic144
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_ICON_TABLE\"";
        // Runs the DROP statement at once on the given database, with no transaction started here;
        // every stored row of the table goes with it, and createTable has to run again before this
        // DAO can insert or query.
        db.execSQL(sql);
    }

    /**
     * Writes one entity into a compiled insert or update statement. SQLite numbers parameters from
     * 1, so the key takes parameter 1 and icon n takes parameter n + 1, in the same order as the
     * columns in createTable. A null field is simply not bound; after clearBindings that leaves
     * the parameter NULL, so the column is stored as NULL rather than as an empty string or the
     * text null.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AppIconTable entity) {
        // Clearing first stops a null icon from keeping the URL bound for the previous row.
        stmt.clearBindings();
 
        // A null id stays unbound, so SQLite assigns the next row id.
        Long id = entity.getId();
        // Worked case: an entity loaded earlier with id 7 binds 7 at parameter 1, so the written
        // row carries _id 7. The test on the boxed Long is also what keeps the unboxing into
        // bindLong's long argument from throwing NullPointerException.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each getter is called once and its result kept in a local, so the value that passes the
        // null test is the same one that gets bound, even if the getter worked out a fresh value
        // on every call.
        String ic1 = entity.getIc1();
        if (ic1 != null) {
            // Only null is skipped: an empty string passes the test and is bound as an empty TEXT
            // value, which SQL treats as different from NULL, so IS NULL later matches a field
            // that was null but not one that was empty.
            stmt.bindString(2, ic1);
        }
 
        String ic2 = entity.getIc2();
        if (ic2 != null) {
            // The parameter index is always one more than the icon's number: ic2 goes to parameter
            // 3. Binding ic2 at 2 instead would replace the ic1 value bound just before and leave
            // parameter 3, and so column IC2, NULL.
            stmt.bindString(3, ic2);
        }
 
        String ic3 = entity.getIc3();
        if (ic3 != null) {
            stmt.bindString(4, ic3);
        }
 
        String ic4 = entity.getIc4();
        if (ic4 != null) {
            stmt.bindString(5, ic4);
        }
 
        String ic5 = entity.getIc5();
        if (ic5 != null) {
            stmt.bindString(6, ic5);
        }
 
        String ic6 = entity.getIc6();
        if (ic6 != null) {
            stmt.bindString(7, ic6);
        }
 
        String ic7 = entity.getIc7();
        if (ic7 != null) {
            stmt.bindString(8, ic7);
        }
 
        String ic8 = entity.getIc8();
        if (ic8 != null) {
            stmt.bindString(9, ic8);
        }
 
        String ic9 = entity.getIc9();
        if (ic9 != null) {
            stmt.bindString(10, ic9);
        }
 
        String ic10 = entity.getIc10();
        if (ic10 != null) {
            // Two-digit example: ic10 is bound at parameter 11, so the getter with 10 in its name
            // fills column IC10; the shift by one comes only from _id holding parameter 1.
            stmt.bindString(11, ic10);
        }
 
        String ic11 = entity.getIc11();
        if (ic11 != null) {
            stmt.bindString(12, ic11);
        }
 
        String ic12 = entity.getIc12();
        if (ic12 != null) {
            stmt.bindString(13, ic12);
        }
 
        String ic13 = entity.getIc13();
        if (ic13 != null) {
            stmt.bindString(14, ic13);
        }
 
        String ic14 = entity.getIc14();
        if (ic14 != null) {
            stmt.bindString(15, ic14);
        }
 
        String ic15 = entity.getIc15();
        if (ic15 != null) {
            stmt.bindString(16, ic15);
        }
 
        String ic16 = entity.getIc16();
        if (ic16 != null) {
            stmt.bindString(17, ic16);
        }
 
        String ic17 = entity.getIc17();
        if (ic17 != null) {
            stmt.bindString(18, ic17);
        }
 
        String ic18 = entity.getIc18();
        if (ic18 != null) {
            stmt.bindString(19, ic18);
        }
 
        String ic19 = entity.getIc19();
        if (ic19 != null) {
            stmt.bindString(20, ic19);
        }
 
        String ic20 = entity.getIc20();
        if (ic20 != null) {
            // The order of these steps does not matter to SQLite, because each call names its own
            // parameter; what matters is that each getter stays paired with the right index, as
            // ic20 is here with 21.
            stmt.bindString(21, ic20);
        }
 
        String ic21 = entity.getIc21();
        if (ic21 != null) {
            stmt.bindString(22, ic21);
        }
 
        String ic22 = entity.getIc22();
        if (ic22 != null) {
            stmt.bindString(23, ic22);
        }
 
        String ic23 = entity.getIc23();
        if (ic23 != null) {
            stmt.bindString(24, ic23);
        }
 
        String ic24 = entity.getIc24();
        if (ic24 != null) {
            stmt.bindString(25, ic24);
        }
 
        String ic25 = entity.getIc25();
        if (ic25 != null) {
            stmt.bindString(26, ic25);
        }
 
        String ic26 = entity.getIc26();
        if (ic26 != null) {
            stmt.bindString(27, ic26);
        }
 
        String ic27 = entity.getIc27();
        if (ic27 != null) {
            stmt.bindString(28, ic27);
        }
 
        String ic28 = entity.getIc28();
        if (ic28 != null) {
            stmt.bindString(29, ic28);
        }
 
        String ic29 = entity.getIc29();
        if (ic29 != null) {
            stmt.bindString(30, ic29);
        }
 
        String ic30 = entity.getIc30();
        if (ic30 != null) {
            // The steps are independent of each other: a null ic30 only leaves parameter 31
            // unbound and does not shift later icons, so ic31 still lands at 32. This is why a row
            // can hold NULL in any mix of columns.
            stmt.bindString(31, ic30);
        }
 
        String ic31 = entity.getIc31();
        if (ic31 != null) {
            stmt.bindString(32, ic31);
        }
 
        String ic32 = entity.getIc32();
        if (ic32 != null) {
            stmt.bindString(33, ic32);
        }
 
        String ic33 = entity.getIc33();
        if (ic33 != null) {
            stmt.bindString(34, ic33);
        }
 
        String ic34 = entity.getIc34();
        if (ic34 != null) {
            stmt.bindString(35, ic34);
        }
 
        String ic35 = entity.getIc35();
        if (ic35 != null) {
            stmt.bindString(36, ic35);
        }
 
        String ic36 = entity.getIc36();
        if (ic36 != null) {
            stmt.bindString(37, ic36);
        }
 
        String ic37 = entity.getIc37();
        if (ic37 != null) {
            stmt.bindString(38, ic37);
        }
 
        String ic38 = entity.getIc38();
        if (ic38 != null) {
            stmt.bindString(39, ic38);
        }
 
        String ic39 = entity.getIc39();
        if (ic39 != null) {
            stmt.bindString(40, ic39);
        }
 
        String ic40 = entity.getIc40();
        if (ic40 != null) {
            // Example row with mixed values: if only ic40 and ic41 are set on a new entity,
            // parameters 41 and 42 get their strings, parameter 1 stays unbound, and the other 142
            // icon parameters stay NULL from clearBindings.
            stmt.bindString(41, ic40);
        }
 
        String ic41 = entity.getIc41();
        if (ic41 != null) {
            stmt.bindString(42, ic41);
        }
 
        String ic42 = entity.getIc42();
        if (ic42 != null) {
            stmt.bindString(43, ic42);
        }
 
        String ic43 = entity.getIc43();
        if (ic43 != null) {
            stmt.bindString(44, ic43);
        }
 
        String ic44 = entity.getIc44();
        if (ic44 != null) {
            stmt.bindString(45, ic44);
        }
 
        String ic45 = entity.getIc45();
        if (ic45 != null) {
            stmt.bindString(46, ic45);
        }
 
        String ic46 = entity.getIc46();
        if (ic46 != null) {
            stmt.bindString(47, ic46);
        }
 
        String ic47 = entity.getIc47();
        if (ic47 != null) {
            stmt.bindString(48, ic47);
        }
 
        String ic48 = entity.getIc48();
        if (ic48 != null) {
            stmt.bindString(49, ic48);
        }
 
        String ic49 = entity.getIc49();
        if (ic49 != null) {
            stmt.bindString(50, ic49);
        }
 
        String ic50 = entity.getIc50();
        if (ic50 != null) {
            // bindString passes the Java string to SQLite as text with no conversion in this
            // method, so readEntity later gets back the same text through getString.
            stmt.bindString(51, ic50);
        }
 
        String ic51 = entity.getIc51();
        if (ic51 != null) {
            stmt.bindString(52, ic51);
        }
 
        String ic52 = entity.getIc52();
        if (ic52 != null) {
            stmt.bindString(53, ic52);
        }
 
        String ic53 = entity.getIc53();
        if (ic53 != null) {
            stmt.bindString(54, ic53);
        }
 
        String ic54 = entity.getIc54();
        if (ic54 != null) {
            stmt.bindString(55, ic54);
        }
 
        String ic55 = entity.getIc55();
        if (ic55 != null) {
            stmt.bindString(56, ic55);
        }
 
        String ic56 = entity.getIc56();
        if (ic56 != null) {
            stmt.bindString(57, ic56);
        }
 
        String ic57 = entity.getIc57();
        if (ic57 != null) {
            stmt.bindString(58, ic57);
        }
 
        String ic58 = entity.getIc58();
        if (ic58 != null) {
            stmt.bindString(59, ic58);
        }
 
        String ic59 = entity.getIc59();
        if (ic59 != null) {
            stmt.bindString(60, ic59);
        }
 
        String ic60 = entity.getIc60();
        if (ic60 != null) {
            // This overload receives the library's DatabaseStatement wrapper, while the one below
            // receives the platform SQLiteStatement; apart from that type the two bodies are the
            // same, ic60 at parameter 61 in both.
            stmt.bindString(61, ic60);
        }
 
        String ic61 = entity.getIc61();
        if (ic61 != null) {
            stmt.bindString(62, ic61);
        }
 
        String ic62 = entity.getIc62();
        if (ic62 != null) {
            stmt.bindString(63, ic62);
        }
 
        String ic63 = entity.getIc63();
        if (ic63 != null) {
            stmt.bindString(64, ic63);
        }
 
        String ic64 = entity.getIc64();
        if (ic64 != null) {
            stmt.bindString(65, ic64);
        }
 
        String ic65 = entity.getIc65();
        if (ic65 != null) {
            stmt.bindString(66, ic65);
        }
 
        String ic66 = entity.getIc66();
        if (ic66 != null) {
            stmt.bindString(67, ic66);
        }
 
        String ic67 = entity.getIc67();
        if (ic67 != null) {
            stmt.bindString(68, ic67);
        }
 
        String ic68 = entity.getIc68();
        if (ic68 != null) {
            stmt.bindString(69, ic68);
        }
 
        String ic69 = entity.getIc69();
        if (ic69 != null) {
            stmt.bindString(70, ic69);
        }
 
        String ic70 = entity.getIc70();
        if (ic70 != null) {
            // Binding is by position, not by column name, so the statement this is used with must
            // list its columns in ordinal order for ic70 at parameter 71 to land in column IC70.
            stmt.bindString(71, ic70);
        }
 
        String ic71 = entity.getIc71();
        if (ic71 != null) {
            stmt.bindString(72, ic71);
        }
 
        String ic72 = entity.getIc72();
        if (ic72 != null) {
            stmt.bindString(73, ic72);
        }
 
        String ic73 = entity.getIc73();
        if (ic73 != null) {
            stmt.bindString(74, ic73);
        }
 
        String ic74 = entity.getIc74();
        if (ic74 != null) {
            stmt.bindString(75, ic74);
        }
 
        String ic75 = entity.getIc75();
        if (ic75 != null) {
            stmt.bindString(76, ic75);
        }
 
        String ic76 = entity.getIc76();
        if (ic76 != null) {
            stmt.bindString(77, ic76);
        }
 
        String ic77 = entity.getIc77();
        if (ic77 != null) {
            stmt.bindString(78, ic77);
        }
 
        String ic78 = entity.getIc78();
        if (ic78 != null) {
            stmt.bindString(79, ic78);
        }
 
        String ic79 = entity.getIc79();
        if (ic79 != null) {
            stmt.bindString(80, ic79);
        }
 
        String ic80 = entity.getIc80();
        if (ic80 != null) {
            stmt.bindString(81, ic80);
        }
 
        String ic81 = entity.getIc81();
        if (ic81 != null) {
            stmt.bindString(82, ic81);
        }
 
        String ic82 = entity.getIc82();
        if (ic82 != null) {
            stmt.bindString(83, ic82);
        }
 
        String ic83 = entity.getIc83();
        if (ic83 != null) {
            stmt.bindString(84, ic83);
        }
 
        String ic84 = entity.getIc84();
        if (ic84 != null) {
            stmt.bindString(85, ic84);
        }
 
        String ic85 = entity.getIc85();
        if (ic85 != null) {
            stmt.bindString(86, ic85);
        }
 
        String ic86 = entity.getIc86();
        if (ic86 != null) {
            stmt.bindString(87, ic86);
        }
 
        String ic87 = entity.getIc87();
        if (ic87 != null) {
            stmt.bindString(88, ic87);
        }
 
        String ic88 = entity.getIc88();
        if (ic88 != null) {
            stmt.bindString(89, ic88);
        }
 
        String ic89 = entity.getIc89();
        if (ic89 != null) {
            stmt.bindString(90, ic89);
        }
 
        String ic90 = entity.getIc90();
        if (ic90 != null) {
            // Nothing here checks the length or content of a string before binding; a value of any
            // length is passed to SQLite as it is, and the TEXT columns declare no size.
            stmt.bindString(91, ic90);
        }
 
        String ic91 = entity.getIc91();
        if (ic91 != null) {
            stmt.bindString(92, ic91);
        }
 
        String ic92 = entity.getIc92();
        if (ic92 != null) {
            stmt.bindString(93, ic92);
        }
 
        String ic93 = entity.getIc93();
        if (ic93 != null) {
            stmt.bindString(94, ic93);
        }
 
        String ic94 = entity.getIc94();
        if (ic94 != null) {
            stmt.bindString(95, ic94);
        }
 
        String ic95 = entity.getIc95();
        if (ic95 != null) {
            stmt.bindString(96, ic95);
        }
 
        String ic96 = entity.getIc96();
        if (ic96 != null) {
            stmt.bindString(97, ic96);
        }
 
        String ic97 = entity.getIc97();
        if (ic97 != null) {
            stmt.bindString(98, ic97);
        }
 
        String ic98 = entity.getIc98();
        if (ic98 != null) {
            stmt.bindString(99, ic98);
        }
 
        String ic99 = entity.getIc99();
        if (ic99 != null) {
            stmt.bindString(100, ic99);
        }
 
        String ic100 = entity.getIc100();
        if (ic100 != null) {
            // Worked example past 99: ic100 is bound at parameter 101, the hundred-and-first
            // placeholder, and is read back from offset + 100.
            stmt.bindString(101, ic100);
        }
 
        String ic101 = entity.getIc101();
        if (ic101 != null) {
            stmt.bindString(102, ic101);
        }
 
        String ic102 = entity.getIc102();
        if (ic102 != null) {
            stmt.bindString(103, ic102);
        }
 
        String ic103 = entity.getIc103();
        if (ic103 != null) {
            stmt.bindString(104, ic103);
        }
 
        String ic104 = entity.getIc104();
        if (ic104 != null) {
            stmt.bindString(105, ic104);
        }
 
        String ic105 = entity.getIc105();
        if (ic105 != null) {
            stmt.bindString(106, ic105);
        }
 
        String ic106 = entity.getIc106();
        if (ic106 != null) {
            stmt.bindString(107, ic106);
        }
 
        String ic107 = entity.getIc107();
        if (ic107 != null) {
            stmt.bindString(108, ic107);
        }
 
        String ic108 = entity.getIc108();
        if (ic108 != null) {
            stmt.bindString(109, ic108);
        }
 
        String ic109 = entity.getIc109();
        if (ic109 != null) {
            stmt.bindString(110, ic109);
        }
 
        String ic110 = entity.getIc110();
        if (ic110 != null) {
            stmt.bindString(111, ic110);
        }
 
        String ic111 = entity.getIc111();
        if (ic111 != null) {
            stmt.bindString(112, ic111);
        }
 
        String ic112 = entity.getIc112();
        if (ic112 != null) {
            stmt.bindString(113, ic112);
        }
 
        String ic113 = entity.getIc113();
        if (ic113 != null) {
            stmt.bindString(114, ic113);
        }
 
        String ic114 = entity.getIc114();
        if (ic114 != null) {
            stmt.bindString(115, ic114);
        }
 
        String ic115 = entity.getIc115();
        if (ic115 != null) {
            stmt.bindString(116, ic115);
        }
 
        String ic116 = entity.getIc116();
        if (ic116 != null) {
            stmt.bindString(117, ic116);
        }
 
        String ic117 = entity.getIc117();
        if (ic117 != null) {
            stmt.bindString(118, ic117);
        }
 
        String ic118 = entity.getIc118();
        if (ic118 != null) {
            stmt.bindString(119, ic118);
        }
 
        String ic119 = entity.getIc119();
        if (ic119 != null) {
            stmt.bindString(120, ic119);
        }
 
        String ic120 = entity.getIc120();
        if (ic120 != null) {
            // The method returns nothing and runs nothing: executing the statement, and any
            // transaction around it, are left to the caller in the base class; this only prepares
            // the parameters, ic120 at 121 among them.
            stmt.bindString(121, ic120);
        }
 
        String ic121 = entity.getIc121();
        if (ic121 != null) {
            stmt.bindString(122, ic121);
        }
 
        String ic122 = entity.getIc122();
        if (ic122 != null) {
            stmt.bindString(123, ic122);
        }
 
        String ic123 = entity.getIc123();
        if (ic123 != null) {
            stmt.bindString(124, ic123);
        }
 
        String ic124 = entity.getIc124();
        if (ic124 != null) {
            stmt.bindString(125, ic124);
        }
 
        String ic125 = entity.getIc125();
        if (ic125 != null) {
            stmt.bindString(126, ic125);
        }
 
        String ic126 = entity.getIc126();
        if (ic126 != null) {
            stmt.bindString(127, ic126);
        }
 
        String ic127 = entity.getIc127();
        if (ic127 != null) {
            stmt.bindString(128, ic127);
        }
 
        String ic128 = entity.getIc128();
        if (ic128 != null) {
            stmt.bindString(129, ic128);
        }
 
        String ic129 = entity.getIc129();
        if (ic129 != null) {
            stmt.bindString(130, ic129);
        }
 
        String ic130 = entity.getIc130();
        if (ic130 != null) {
            // An update goes through this same method, so an icon set to null on a loaded entity
            // is written as NULL, clearing the stored value, instead of leaving the old text in
            // the row; ic130 at 131 follows that rule like every other icon.
            stmt.bindString(131, ic130);
        }
 
        String ic131 = entity.getIc131();
        if (ic131 != null) {
            stmt.bindString(132, ic131);
        }
 
        String ic132 = entity.getIc132();
        if (ic132 != null) {
            stmt.bindString(133, ic132);
        }
 
        String ic133 = entity.getIc133();
        if (ic133 != null) {
            stmt.bindString(134, ic133);
        }
 
        String ic134 = entity.getIc134();
        if (ic134 != null) {
            stmt.bindString(135, ic134);
        }
 
        String ic135 = entity.getIc135();
        if (ic135 != null) {
            stmt.bindString(136, ic135);
        }
 
        String ic136 = entity.getIc136();
        if (ic136 != null) {
            stmt.bindString(137, ic136);
        }
 
        String ic137 = entity.getIc137();
        if (ic137 != null) {
            stmt.bindString(138, ic137);
        }
 
        String ic138 = entity.getIc138();
        if (ic138 != null) {
            stmt.bindString(139, ic138);
        }
 
        String ic139 = entity.getIc139();
        if (ic139 != null) {
            stmt.bindString(140, ic139);
        }
 
        String ic140 = entity.getIc140();
        if (ic140 != null) {
            // If a bind call throws part-way, the statement keeps only the parameters bound so
            // far; the next call starts afresh from clearBindings, so leftovers do not reach the
            // next row written this way. ic140 goes to 141.
            stmt.bindString(141, ic140);
        }
 
        String ic141 = entity.getIc141();
        if (ic141 != null) {
            stmt.bindString(142, ic141);
        }
 
        String ic142 = entity.getIc142();
        if (ic142 != null) {
            stmt.bindString(143, ic142);
        }
 
        String ic143 = entity.getIc143();
        if (ic143 != null) {
            stmt.bindString(144, ic143);
        }
 
        String ic144 = entity.getIc144();
        if (ic144 != null) {
            // Last binding, parameter 145 for ic144; there is no parameter 146 here because the
            // row has 145 columns, so the statement this is used with must have at least 145
            // placeholders.
            stmt.bindString(145, ic144);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, for the raw Android statement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AppIconTable entity) {
        // Same clearing step as in the other overload, for the same reason: this statement is
        // reused across rows too, and a field skipped as null must not keep the value bound for
        // the row before.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // As above, only a non-null id is bound; the platform statement's bindLong also takes
            // a primitive long, so the null test again guards the unboxing.
            stmt.bindLong(1, id);
        }
 
        String ic1 = entity.getIc1();
        if (ic1 != null) {
            // Each icon step here mirrors its twin in the DatabaseStatement overload, down to the
            // index; ic1 goes to parameter 2 in both. Which overload runs depends on the statement
            // type the base class holds, so an index changed in only one would store rows wrongly
            // on just one of the two paths.
            stmt.bindString(2, ic1);
        }
 
        String ic2 = entity.getIc2();
        if (ic2 != null) {
            stmt.bindString(3, ic2);
        }
 
        String ic3 = entity.getIc3();
        if (ic3 != null) {
            stmt.bindString(4, ic3);
        }
 
        String ic4 = entity.getIc4();
        if (ic4 != null) {
            stmt.bindString(5, ic4);
        }
 
        String ic5 = entity.getIc5();
        if (ic5 != null) {
            stmt.bindString(6, ic5);
        }
 
        String ic6 = entity.getIc6();
        if (ic6 != null) {
            stmt.bindString(7, ic6);
        }
 
        String ic7 = entity.getIc7();
        if (ic7 != null) {
            stmt.bindString(8, ic7);
        }
 
        String ic8 = entity.getIc8();
        if (ic8 != null) {
            stmt.bindString(9, ic8);
        }
 
        String ic9 = entity.getIc9();
        if (ic9 != null) {
            stmt.bindString(10, ic9);
        }
 
        String ic10 = entity.getIc10();
        if (ic10 != null) {
            stmt.bindString(11, ic10);
        }
 
        String ic11 = entity.getIc11();
        if (ic11 != null) {
            stmt.bindString(12, ic11);
        }
 
        String ic12 = entity.getIc12();
        if (ic12 != null) {
            stmt.bindString(13, ic12);
        }
 
        String ic13 = entity.getIc13();
        if (ic13 != null) {
            stmt.bindString(14, ic13);
        }
 
        String ic14 = entity.getIc14();
        if (ic14 != null) {
            stmt.bindString(15, ic14);
        }
 
        String ic15 = entity.getIc15();
        if (ic15 != null) {
            stmt.bindString(16, ic15);
        }
 
        String ic16 = entity.getIc16();
        if (ic16 != null) {
            stmt.bindString(17, ic16);
        }
 
        String ic17 = entity.getIc17();
        if (ic17 != null) {
            stmt.bindString(18, ic17);
        }
 
        String ic18 = entity.getIc18();
        if (ic18 != null) {
            stmt.bindString(19, ic18);
        }
 
        String ic19 = entity.getIc19();
        if (ic19 != null) {
            stmt.bindString(20, ic19);
        }
 
        String ic20 = entity.getIc20();
        if (ic20 != null) {
            stmt.bindString(21, ic20);
        }
 
        String ic21 = entity.getIc21();
        if (ic21 != null) {
            stmt.bindString(22, ic21);
        }
 
        String ic22 = entity.getIc22();
        if (ic22 != null) {
            stmt.bindString(23, ic22);
        }
 
        String ic23 = entity.getIc23();
        if (ic23 != null) {
            stmt.bindString(24, ic23);
        }
 
        String ic24 = entity.getIc24();
        if (ic24 != null) {
            stmt.bindString(25, ic24);
        }
 
        String ic25 = entity.getIc25();
        if (ic25 != null) {
            stmt.bindString(26, ic25);
        }
 
        String ic26 = entity.getIc26();
        if (ic26 != null) {
            stmt.bindString(27, ic26);
        }
 
        String ic27 = entity.getIc27();
        if (ic27 != null) {
            stmt.bindString(28, ic27);
        }
 
        String ic28 = entity.getIc28();
        if (ic28 != null) {
            stmt.bindString(29, ic28);
        }
 
        String ic29 = entity.getIc29();
        if (ic29 != null) {
            stmt.bindString(30, ic29);
        }
 
        String ic30 = entity.getIc30();
        if (ic30 != null) {
            stmt.bindString(31, ic30);
        }
 
        String ic31 = entity.getIc31();
        if (ic31 != null) {
            stmt.bindString(32, ic31);
        }
 
        String ic32 = entity.getIc32();
        if (ic32 != null) {
            stmt.bindString(33, ic32);
        }
 
        String ic33 = entity.getIc33();
        if (ic33 != null) {
            stmt.bindString(34, ic33);
        }
 
        String ic34 = entity.getIc34();
        if (ic34 != null) {
            stmt.bindString(35, ic34);
        }
 
        String ic35 = entity.getIc35();
        if (ic35 != null) {
            stmt.bindString(36, ic35);
        }
 
        String ic36 = entity.getIc36();
        if (ic36 != null) {
            stmt.bindString(37, ic36);
        }
 
        String ic37 = entity.getIc37();
        if (ic37 != null) {
            stmt.bindString(38, ic37);
        }
 
        String ic38 = entity.getIc38();
        if (ic38 != null) {
            stmt.bindString(39, ic38);
        }
 
        String ic39 = entity.getIc39();
        if (ic39 != null) {
            stmt.bindString(40, ic39);
        }
 
        String ic40 = entity.getIc40();
        if (ic40 != null) {
            // ic40 at parameter 41, the same as in the first overload; a quick check when editing
            // either method is that every index equals the number in the getter's name plus one.
            stmt.bindString(41, ic40);
        }
 
        String ic41 = entity.getIc41();
        if (ic41 != null) {
            stmt.bindString(42, ic41);
        }
 
        String ic42 = entity.getIc42();
        if (ic42 != null) {
            stmt.bindString(43, ic42);
        }
 
        String ic43 = entity.getIc43();
        if (ic43 != null) {
            stmt.bindString(44, ic43);
        }
 
        String ic44 = entity.getIc44();
        if (ic44 != null) {
            stmt.bindString(45, ic44);
        }
 
        String ic45 = entity.getIc45();
        if (ic45 != null) {
            stmt.bindString(46, ic45);
        }
 
        String ic46 = entity.getIc46();
        if (ic46 != null) {
            stmt.bindString(47, ic46);
        }
 
        String ic47 = entity.getIc47();
        if (ic47 != null) {
            stmt.bindString(48, ic47);
        }
 
        String ic48 = entity.getIc48();
        if (ic48 != null) {
            stmt.bindString(49, ic48);
        }
 
        String ic49 = entity.getIc49();
        if (ic49 != null) {
            stmt.bindString(50, ic49);
        }
 
        String ic50 = entity.getIc50();
        if (ic50 != null) {
            stmt.bindString(51, ic50);
        }
 
        String ic51 = entity.getIc51();
        if (ic51 != null) {
            stmt.bindString(52, ic51);
        }
 
        String ic52 = entity.getIc52();
        if (ic52 != null) {
            stmt.bindString(53, ic52);
        }
 
        String ic53 = entity.getIc53();
        if (ic53 != null) {
            stmt.bindString(54, ic53);
        }
 
        String ic54 = entity.getIc54();
        if (ic54 != null) {
            stmt.bindString(55, ic54);
        }
 
        String ic55 = entity.getIc55();
        if (ic55 != null) {
            stmt.bindString(56, ic55);
        }
 
        String ic56 = entity.getIc56();
        if (ic56 != null) {
            stmt.bindString(57, ic56);
        }
 
        String ic57 = entity.getIc57();
        if (ic57 != null) {
            stmt.bindString(58, ic57);
        }
 
        String ic58 = entity.getIc58();
        if (ic58 != null) {
            stmt.bindString(59, ic58);
        }
 
        String ic59 = entity.getIc59();
        if (ic59 != null) {
            stmt.bindString(60, ic59);
        }
 
        String ic60 = entity.getIc60();
        if (ic60 != null) {
            // ic60 at 61. Here too the getter's result is kept in a local before the null test, so
            // the tested and the bound value are the same object.
            stmt.bindString(61, ic60);
        }
 
        String ic61 = entity.getIc61();
        if (ic61 != null) {
            stmt.bindString(62, ic61);
        }
 
        String ic62 = entity.getIc62();
        if (ic62 != null) {
            stmt.bindString(63, ic62);
        }
 
        String ic63 = entity.getIc63();
        if (ic63 != null) {
            stmt.bindString(64, ic63);
        }
 
        String ic64 = entity.getIc64();
        if (ic64 != null) {
            stmt.bindString(65, ic64);
        }
 
        String ic65 = entity.getIc65();
        if (ic65 != null) {
            stmt.bindString(66, ic65);
        }
 
        String ic66 = entity.getIc66();
        if (ic66 != null) {
            stmt.bindString(67, ic66);
        }
 
        String ic67 = entity.getIc67();
        if (ic67 != null) {
            stmt.bindString(68, ic67);
        }
 
        String ic68 = entity.getIc68();
        if (ic68 != null) {
            stmt.bindString(69, ic68);
        }
 
        String ic69 = entity.getIc69();
        if (ic69 != null) {
            stmt.bindString(70, ic69);
        }
 
        String ic70 = entity.getIc70();
        if (ic70 != null) {
            stmt.bindString(71, ic70);
        }
 
        String ic71 = entity.getIc71();
        if (ic71 != null) {
            stmt.bindString(72, ic71);
        }
 
        String ic72 = entity.getIc72();
        if (ic72 != null) {
            stmt.bindString(73, ic72);
        }
 
        String ic73 = entity.getIc73();
        if (ic73 != null) {
            stmt.bindString(74, ic73);
        }
 
        String ic74 = entity.getIc74();
        if (ic74 != null) {
            stmt.bindString(75, ic74);
        }
 
        String ic75 = entity.getIc75();
        if (ic75 != null) {
            stmt.bindString(76, ic75);
        }
 
        String ic76 = entity.getIc76();
        if (ic76 != null) {
            stmt.bindString(77, ic76);
        }
 
        String ic77 = entity.getIc77();
        if (ic77 != null) {
            stmt.bindString(78, ic77);
        }
 
        String ic78 = entity.getIc78();
        if (ic78 != null) {
            stmt.bindString(79, ic78);
        }
 
        String ic79 = entity.getIc79();
        if (ic79 != null) {
            stmt.bindString(80, ic79);
        }
 
        String ic80 = entity.getIc80();
        if (ic80 != null) {
            // As in the other overload, a null leaves the parameter unbound rather than binding an
            // explicit NULL; after clearBindings the two are the same to SQLite, so ic80 at 81
            // stores NULL either way.
            stmt.bindString(81, ic80);
        }
 
        String ic81 = entity.getIc81();
        if (ic81 != null) {
            stmt.bindString(82, ic81);
        }
 
        String ic82 = entity.getIc82();
        if (ic82 != null) {
            stmt.bindString(83, ic82);
        }
 
        String ic83 = entity.getIc83();
        if (ic83 != null) {
            stmt.bindString(84, ic83);
        }
 
        String ic84 = entity.getIc84();
        if (ic84 != null) {
            stmt.bindString(85, ic84);
        }
 
        String ic85 = entity.getIc85();
        if (ic85 != null) {
            stmt.bindString(86, ic85);
        }
 
        String ic86 = entity.getIc86();
        if (ic86 != null) {
            stmt.bindString(87, ic86);
        }
 
        String ic87 = entity.getIc87();
        if (ic87 != null) {
            stmt.bindString(88, ic87);
        }
 
        String ic88 = entity.getIc88();
        if (ic88 != null) {
            stmt.bindString(89, ic88);
        }
 
        String ic89 = entity.getIc89();
        if (ic89 != null) {
            stmt.bindString(90, ic89);
        }
 
        String ic90 = entity.getIc90();
        if (ic90 != null) {
            stmt.bindString(91, ic90);
        }
 
        String ic91 = entity.getIc91();
        if (ic91 != null) {
            stmt.bindString(92, ic91);
        }
 
        String ic92 = entity.getIc92();
        if (ic92 != null) {
            stmt.bindString(93, ic92);
        }
 
        String ic93 = entity.getIc93();
        if (ic93 != null) {
            stmt.bindString(94, ic93);
        }
 
        String ic94 = entity.getIc94();
        if (ic94 != null) {
            stmt.bindString(95, ic94);
        }
 
        String ic95 = entity.getIc95();
        if (ic95 != null) {
            stmt.bindString(96, ic95);
        }
 
        String ic96 = entity.getIc96();
        if (ic96 != null) {
            stmt.bindString(97, ic96);
        }
 
        String ic97 = entity.getIc97();
        if (ic97 != null) {
            stmt.bindString(98, ic97);
        }
 
        String ic98 = entity.getIc98();
        if (ic98 != null) {
            stmt.bindString(99, ic98);
        }
 
        String ic99 = entity.getIc99();
        if (ic99 != null) {
            stmt.bindString(100, ic99);
        }
 
        String ic100 = entity.getIc100();
        if (ic100 != null) {
            // ic100 at 101 in this overload as well; the three-digit indices keep the same
            // plus-one rule as every other icon step.
            stmt.bindString(101, ic100);
        }
 
        String ic101 = entity.getIc101();
        if (ic101 != null) {
            stmt.bindString(102, ic101);
        }
 
        String ic102 = entity.getIc102();
        if (ic102 != null) {
            stmt.bindString(103, ic102);
        }
 
        String ic103 = entity.getIc103();
        if (ic103 != null) {
            stmt.bindString(104, ic103);
        }
 
        String ic104 = entity.getIc104();
        if (ic104 != null) {
            stmt.bindString(105, ic104);
        }
 
        String ic105 = entity.getIc105();
        if (ic105 != null) {
            stmt.bindString(106, ic105);
        }
 
        String ic106 = entity.getIc106();
        if (ic106 != null) {
            stmt.bindString(107, ic106);
        }
 
        String ic107 = entity.getIc107();
        if (ic107 != null) {
            stmt.bindString(108, ic107);
        }
 
        String ic108 = entity.getIc108();
        if (ic108 != null) {
            stmt.bindString(109, ic108);
        }
 
        String ic109 = entity.getIc109();
        if (ic109 != null) {
            stmt.bindString(110, ic109);
        }
 
        String ic110 = entity.getIc110();
        if (ic110 != null) {
            stmt.bindString(111, ic110);
        }
 
        String ic111 = entity.getIc111();
        if (ic111 != null) {
            stmt.bindString(112, ic111);
        }
 
        String ic112 = entity.getIc112();
        if (ic112 != null) {
            stmt.bindString(113, ic112);
        }
 
        String ic113 = entity.getIc113();
        if (ic113 != null) {
            stmt.bindString(114, ic113);
        }
 
        String ic114 = entity.getIc114();
        if (ic114 != null) {
            stmt.bindString(115, ic114);
        }
 
        String ic115 = entity.getIc115();
        if (ic115 != null) {
            stmt.bindString(116, ic115);
        }
 
        String ic116 = entity.getIc116();
        if (ic116 != null) {
            stmt.bindString(117, ic116);
        }
 
        String ic117 = entity.getIc117();
        if (ic117 != null) {
            stmt.bindString(118, ic117);
        }
 
        String ic118 = entity.getIc118();
        if (ic118 != null) {
            stmt.bindString(119, ic118);
        }
 
        String ic119 = entity.getIc119();
        if (ic119 != null) {
            stmt.bindString(120, ic119);
        }
 
        String ic120 = entity.getIc120();
        if (ic120 != null) {
            stmt.bindString(121, ic120);
        }
 
        String ic121 = entity.getIc121();
        if (ic121 != null) {
            stmt.bindString(122, ic121);
        }
 
        String ic122 = entity.getIc122();
        if (ic122 != null) {
            stmt.bindString(123, ic122);
        }
 
        String ic123 = entity.getIc123();
        if (ic123 != null) {
            stmt.bindString(124, ic123);
        }
 
        String ic124 = entity.getIc124();
        if (ic124 != null) {
            // ic124 at 125. Both overloads must always bind the same set of parameters, so a new
            // icon added to one and forgotten in the other leaves that column NULL only for rows
            // written through the forgotten one.
            stmt.bindString(125, ic124);
        }
 
        String ic125 = entity.getIc125();
        if (ic125 != null) {
            stmt.bindString(126, ic125);
        }
 
        String ic126 = entity.getIc126();
        if (ic126 != null) {
            stmt.bindString(127, ic126);
        }
 
        String ic127 = entity.getIc127();
        if (ic127 != null) {
            stmt.bindString(128, ic127);
        }
 
        String ic128 = entity.getIc128();
        if (ic128 != null) {
            stmt.bindString(129, ic128);
        }
 
        String ic129 = entity.getIc129();
        if (ic129 != null) {
            stmt.bindString(130, ic129);
        }
 
        String ic130 = entity.getIc130();
        if (ic130 != null) {
            stmt.bindString(131, ic130);
        }
 
        String ic131 = entity.getIc131();
        if (ic131 != null) {
            stmt.bindString(132, ic131);
        }
 
        String ic132 = entity.getIc132();
        if (ic132 != null) {
            stmt.bindString(133, ic132);
        }
 
        String ic133 = entity.getIc133();
        if (ic133 != null) {
            stmt.bindString(134, ic133);
        }
 
        String ic134 = entity.getIc134();
        if (ic134 != null) {
            stmt.bindString(135, ic134);
        }
 
        String ic135 = entity.getIc135();
        if (ic135 != null) {
            stmt.bindString(136, ic135);
        }
 
        String ic136 = entity.getIc136();
        if (ic136 != null) {
            stmt.bindString(137, ic136);
        }
 
        String ic137 = entity.getIc137();
        if (ic137 != null) {
            stmt.bindString(138, ic137);
        }
 
        String ic138 = entity.getIc138();
        if (ic138 != null) {
            stmt.bindString(139, ic138);
        }
 
        String ic139 = entity.getIc139();
        if (ic139 != null) {
            stmt.bindString(140, ic139);
        }
 
        String ic140 = entity.getIc140();
        if (ic140 != null) {
            stmt.bindString(141, ic140);
        }
 
        String ic141 = entity.getIc141();
        if (ic141 != null) {
            stmt.bindString(142, ic141);
        }
 
        String ic142 = entity.getIc142();
        if (ic142 != null) {
            stmt.bindString(143, ic142);
        }
 
        String ic143 = entity.getIc143();
        if (ic143 != null) {
            stmt.bindString(144, ic143);
        }
 
        String ic144 = entity.getIc144();
        if (ic144 != null) {
            // Last binding of this overload, parameter 145 for ic144, matching the final step of
            // the DatabaseStatement version and the last column of the table.
            stmt.bindString(145, ic144);
        }
    }

    /**
     * Reads only the key column at the given offset, so the base class can learn a row's id
     * without building the whole entity. The _id column is an INTEGER PRIMARY KEY, so a stored row
     * always has a value there; NULL can show up only when the cursor comes from a query that
     * produces one, such as an outer join.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which is not 0 when other
        // columns come first in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AppIconTable readEntity(Cursor cursor, int offset) {
        // Column n + 1 holds icon n, for example IC33 is read from offset + 33.
        AppIconTable entity = new AppIconTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ic1
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ic2
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ic3
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ic4
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ic5
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ic6
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ic7
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ic8
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ic9
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ic10
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ic11
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // ic12
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // ic13
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ic14
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ic15
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // ic16
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ic17
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // ic18
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // ic19
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // ic20
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // ic21
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // ic22
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // ic23
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // ic24
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // ic25
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // ic26
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // ic27
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // ic28
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // ic29
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // ic30
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // ic31
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // ic32
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // ic33
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // ic34
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // ic35
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // ic36
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // ic37
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // ic38
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // ic39
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // ic40
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // ic41
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // ic42
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // ic43
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // ic44
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // ic45
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // ic46
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // ic47
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // ic48
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // ic49
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // ic50
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // ic51
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // ic52
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // ic53
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // ic54
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // ic55
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // ic56
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // ic57
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // ic58
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // ic59
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // ic60
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // ic61
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // ic62
            cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // ic63
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // ic64
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // ic65
            cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66), // ic66
            cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67), // ic67
            cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68), // ic68
            cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69), // ic69
            cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70), // ic70
            cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71), // ic71
            cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72), // ic72
            cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73), // ic73
            cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74), // ic74
            cursor.isNull(offset + 75) ? null : cursor.getString(offset + 75), // ic75
            cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76), // ic76
            cursor.isNull(offset + 77) ? null : cursor.getString(offset + 77), // ic77
            cursor.isNull(offset + 78) ? null : cursor.getString(offset + 78), // ic78
            cursor.isNull(offset + 79) ? null : cursor.getString(offset + 79), // ic79
            cursor.isNull(offset + 80) ? null : cursor.getString(offset + 80), // ic80
            cursor.isNull(offset + 81) ? null : cursor.getString(offset + 81), // ic81
            cursor.isNull(offset + 82) ? null : cursor.getString(offset + 82), // ic82
            cursor.isNull(offset + 83) ? null : cursor.getString(offset + 83), // ic83
            cursor.isNull(offset + 84) ? null : cursor.getString(offset + 84), // ic84
            cursor.isNull(offset + 85) ? null : cursor.getString(offset + 85), // ic85
            cursor.isNull(offset + 86) ? null : cursor.getString(offset + 86), // ic86
            cursor.isNull(offset + 87) ? null : cursor.getString(offset + 87), // ic87
            cursor.isNull(offset + 88) ? null : cursor.getString(offset + 88), // ic88
            cursor.isNull(offset + 89) ? null : cursor.getString(offset + 89), // ic89
            cursor.isNull(offset + 90) ? null : cursor.getString(offset + 90), // ic90
            cursor.isNull(offset + 91) ? null : cursor.getString(offset + 91), // ic91
            cursor.isNull(offset + 92) ? null : cursor.getString(offset + 92), // ic92
            cursor.isNull(offset + 93) ? null : cursor.getString(offset + 93), // ic93
            cursor.isNull(offset + 94) ? null : cursor.getString(offset + 94), // ic94
            cursor.isNull(offset + 95) ? null : cursor.getString(offset + 95), // ic95
            cursor.isNull(offset + 96) ? null : cursor.getString(offset + 96), // ic96
            cursor.isNull(offset + 97) ? null : cursor.getString(offset + 97), // ic97
            cursor.isNull(offset + 98) ? null : cursor.getString(offset + 98), // ic98
            cursor.isNull(offset + 99) ? null : cursor.getString(offset + 99), // ic99
            cursor.isNull(offset + 100) ? null : cursor.getString(offset + 100), // ic100
            cursor.isNull(offset + 101) ? null : cursor.getString(offset + 101), // ic101
            cursor.isNull(offset + 102) ? null : cursor.getString(offset + 102), // ic102
            cursor.isNull(offset + 103) ? null : cursor.getString(offset + 103), // ic103
            cursor.isNull(offset + 104) ? null : cursor.getString(offset + 104), // ic104
            cursor.isNull(offset + 105) ? null : cursor.getString(offset + 105), // ic105
            cursor.isNull(offset + 106) ? null : cursor.getString(offset + 106), // ic106
            cursor.isNull(offset + 107) ? null : cursor.getString(offset + 107), // ic107
            cursor.isNull(offset + 108) ? null : cursor.getString(offset + 108), // ic108
            cursor.isNull(offset + 109) ? null : cursor.getString(offset + 109), // ic109
            cursor.isNull(offset + 110) ? null : cursor.getString(offset + 110), // ic110
            cursor.isNull(offset + 111) ? null : cursor.getString(offset + 111), // ic111
            cursor.isNull(offset + 112) ? null : cursor.getString(offset + 112), // ic112
            cursor.isNull(offset + 113) ? null : cursor.getString(offset + 113), // ic113
            cursor.isNull(offset + 114) ? null : cursor.getString(offset + 114), // ic114
            cursor.isNull(offset + 115) ? null : cursor.getString(offset + 115), // ic115
            cursor.isNull(offset + 116) ? null : cursor.getString(offset + 116), // ic116
            cursor.isNull(offset + 117) ? null : cursor.getString(offset + 117), // ic117
            cursor.isNull(offset + 118) ? null : cursor.getString(offset + 118), // ic118
            cursor.isNull(offset + 119) ? null : cursor.getString(offset + 119), // ic119
            cursor.isNull(offset + 120) ? null : cursor.getString(offset + 120), // ic120
            cursor.isNull(offset + 121) ? null : cursor.getString(offset + 121), // ic121
            cursor.isNull(offset + 122) ? null : cursor.getString(offset + 122), // ic122
            cursor.isNull(offset + 123) ? null : cursor.getString(offset + 123), // ic123
            cursor.isNull(offset + 124) ? null : cursor.getString(offset + 124), // ic124
            cursor.isNull(offset + 125) ? null : cursor.getString(offset + 125), // ic125
            cursor.isNull(offset + 126) ? null : cursor.getString(offset + 126), // ic126
            cursor.isNull(offset + 127) ? null : cursor.getString(offset + 127), // ic127
            cursor.isNull(offset + 128) ? null : cursor.getString(offset + 128), // ic128
            cursor.isNull(offset + 129) ? null : cursor.getString(offset + 129), // ic129
            cursor.isNull(offset + 130) ? null : cursor.getString(offset + 130), // ic130
            cursor.isNull(offset + 131) ? null : cursor.getString(offset + 131), // ic131
            cursor.isNull(offset + 132) ? null : cursor.getString(offset + 132), // ic132
            cursor.isNull(offset + 133) ? null : cursor.getString(offset + 133), // ic133
            cursor.isNull(offset + 134) ? null : cursor.getString(offset + 134), // ic134
            cursor.isNull(offset + 135) ? null : cursor.getString(offset + 135), // ic135
            cursor.isNull(offset + 136) ? null : cursor.getString(offset + 136), // ic136
            cursor.isNull(offset + 137) ? null : cursor.getString(offset + 137), // ic137
            cursor.isNull(offset + 138) ? null : cursor.getString(offset + 138), // ic138
            cursor.isNull(offset + 139) ? null : cursor.getString(offset + 139), // ic139
            cursor.isNull(offset + 140) ? null : cursor.getString(offset + 140), // ic140
            cursor.isNull(offset + 141) ? null : cursor.getString(offset + 141), // ic141
            cursor.isNull(offset + 142) ? null : cursor.getString(offset + 142), // ic142
            cursor.isNull(offset + 143) ? null : cursor.getString(offset + 143), // ic143
            cursor.isNull(offset + 144) ? null : cursor.getString(offset + 144) // ic144
        );
        // The entity is built by one constructor call with 145 positional arguments, so the
        // constructor's parameters must come in the order id, ic1 up to ic144. All icon arguments
        // are String, so a swap in either place still compiles and quietly puts values into the
        // wrong fields. A new object comes back on every call; only the overload that takes an
        // entity reuses one.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppIconTable entity, int offset) {
        // Overwrites every field of the given entity, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The id was just set from this row too, so reading a different row into an entity changes
        // which row it stands for. From here each icon n comes from offset + n: with offset 0, IC1
        // is cursor column 1; with offset 3, because three columns of another table come first,
        // IC1 is column 4 and IC144 column 147.
        entity.setIc1(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIc2(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIc3(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIc4(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIc5(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIc6(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIc7(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIc8(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIc9(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIc10(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIc11(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIc12(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIc13(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIc14(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIc15(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIc16(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIc17(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIc18(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIc19(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIc20(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIc21(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIc22(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIc23(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIc24(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setIc25(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setIc26(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // Each setter receives either the column's text or null, never an empty string in place of
        // NULL, so a field read back is null exactly when the stored column is NULL, as with ic27
        // from offset + 27.
        entity.setIc27(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setIc28(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setIc29(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setIc30(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setIc31(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setIc32(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setIc33(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setIc34(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setIc35(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setIc36(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setIc37(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setIc38(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setIc39(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setIc40(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setIc41(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setIc42(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setIc43(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setIc44(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setIc45(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setIc46(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setIc47(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setIc48(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setIc49(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setIc50(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setIc51(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setIc52(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setIc53(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setIc54(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setIc55(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setIc56(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setIc57(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setIc58(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setIc59(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        // ic60 comes from offset + 60, one less than its statement parameter 61 in bindValues:
        // cursor columns count from 0 while statement parameters count from 1.
        entity.setIc60(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setIc61(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setIc62(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setIc63(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setIc64(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setIc65(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        entity.setIc66(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
        entity.setIc67(cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67));
        entity.setIc68(cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68));
        entity.setIc69(cursor.isNull(offset + 69) ? null : cursor.getString(offset + 69));
        entity.setIc70(cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70));
        entity.setIc71(cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71));
        entity.setIc72(cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72));
        entity.setIc73(cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73));
        entity.setIc74(cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74));
        entity.setIc75(cursor.isNull(offset + 75) ? null : cursor.getString(offset + 75));
        entity.setIc76(cursor.isNull(offset + 76) ? null : cursor.getString(offset + 76));
        // The reads are independent: a NULL in one column has no effect on the columns after it,
        // just as in bindValues, so ic77 from offset + 77 is read the same whatever came before.
        entity.setIc77(cursor.isNull(offset + 77) ? null : cursor.getString(offset + 77));
        entity.setIc78(cursor.isNull(offset + 78) ? null : cursor.getString(offset + 78));
        entity.setIc79(cursor.isNull(offset + 79) ? null : cursor.getString(offset + 79));
        entity.setIc80(cursor.isNull(offset + 80) ? null : cursor.getString(offset + 80));
        entity.setIc81(cursor.isNull(offset + 81) ? null : cursor.getString(offset + 81));
        entity.setIc82(cursor.isNull(offset + 82) ? null : cursor.getString(offset + 82));
        entity.setIc83(cursor.isNull(offset + 83) ? null : cursor.getString(offset + 83));
        entity.setIc84(cursor.isNull(offset + 84) ? null : cursor.getString(offset + 84));
        entity.setIc85(cursor.isNull(offset + 85) ? null : cursor.getString(offset + 85));
        entity.setIc86(cursor.isNull(offset + 86) ? null : cursor.getString(offset + 86));
        entity.setIc87(cursor.isNull(offset + 87) ? null : cursor.getString(offset + 87));
        entity.setIc88(cursor.isNull(offset + 88) ? null : cursor.getString(offset + 88));
        entity.setIc89(cursor.isNull(offset + 89) ? null : cursor.getString(offset + 89));
        entity.setIc90(cursor.isNull(offset + 90) ? null : cursor.getString(offset + 90));
        entity.setIc91(cursor.isNull(offset + 91) ? null : cursor.getString(offset + 91));
        entity.setIc92(cursor.isNull(offset + 92) ? null : cursor.getString(offset + 92));
        entity.setIc93(cursor.isNull(offset + 93) ? null : cursor.getString(offset + 93));
        entity.setIc94(cursor.isNull(offset + 94) ? null : cursor.getString(offset + 94));
        entity.setIc95(cursor.isNull(offset + 95) ? null : cursor.getString(offset + 95));
        entity.setIc96(cursor.isNull(offset + 96) ? null : cursor.getString(offset + 96));
        entity.setIc97(cursor.isNull(offset + 97) ? null : cursor.getString(offset + 97));
        entity.setIc98(cursor.isNull(offset + 98) ? null : cursor.getString(offset + 98));
        entity.setIc99(cursor.isNull(offset + 99) ? null : cursor.getString(offset + 99));
        // ic100 from offset + 100. The cursor must have at least offset + 145 columns, otherwise
        // the later reads ask for a column index the cursor does not have.
        entity.setIc100(cursor.isNull(offset + 100) ? null : cursor.getString(offset + 100));
        entity.setIc101(cursor.isNull(offset + 101) ? null : cursor.getString(offset + 101));
        entity.setIc102(cursor.isNull(offset + 102) ? null : cursor.getString(offset + 102));
        entity.setIc103(cursor.isNull(offset + 103) ? null : cursor.getString(offset + 103));
        entity.setIc104(cursor.isNull(offset + 104) ? null : cursor.getString(offset + 104));
        entity.setIc105(cursor.isNull(offset + 105) ? null : cursor.getString(offset + 105));
        entity.setIc106(cursor.isNull(offset + 106) ? null : cursor.getString(offset + 106));
        entity.setIc107(cursor.isNull(offset + 107) ? null : cursor.getString(offset + 107));
        entity.setIc108(cursor.isNull(offset + 108) ? null : cursor.getString(offset + 108));
        entity.setIc109(cursor.isNull(offset + 109) ? null : cursor.getString(offset + 109));
        entity.setIc110(cursor.isNull(offset + 110) ? null : cursor.getString(offset + 110));
        entity.setIc111(cursor.isNull(offset + 111) ? null : cursor.getString(offset + 111));
        entity.setIc112(cursor.isNull(offset + 112) ? null : cursor.getString(offset + 112));
        entity.setIc113(cursor.isNull(offset + 113) ? null : cursor.getString(offset + 113));
        entity.setIc114(cursor.isNull(offset + 114) ? null : cursor.getString(offset + 114));
        entity.setIc115(cursor.isNull(offset + 115) ? null : cursor.getString(offset + 115));
        entity.setIc116(cursor.isNull(offset + 116) ? null : cursor.getString(offset + 116));
        entity.setIc117(cursor.isNull(offset + 117) ? null : cursor.getString(offset + 117));
        entity.setIc118(cursor.isNull(offset + 118) ? null : cursor.getString(offset + 118));
        entity.setIc119(cursor.isNull(offset + 119) ? null : cursor.getString(offset + 119));
        // Setter names and offsets move in step, so a setter paired with another icon's offset
        // would swap two icons in memory while the table itself stays as written; ic120 reads from
        // offset + 120.
        entity.setIc120(cursor.isNull(offset + 120) ? null : cursor.getString(offset + 120));
        entity.setIc121(cursor.isNull(offset + 121) ? null : cursor.getString(offset + 121));
        entity.setIc122(cursor.isNull(offset + 122) ? null : cursor.getString(offset + 122));
        entity.setIc123(cursor.isNull(offset + 123) ? null : cursor.getString(offset + 123));
        entity.setIc124(cursor.isNull(offset + 124) ? null : cursor.getString(offset + 124));
        entity.setIc125(cursor.isNull(offset + 125) ? null : cursor.getString(offset + 125));
        entity.setIc126(cursor.isNull(offset + 126) ? null : cursor.getString(offset + 126));
        entity.setIc127(cursor.isNull(offset + 127) ? null : cursor.getString(offset + 127));
        entity.setIc128(cursor.isNull(offset + 128) ? null : cursor.getString(offset + 128));
        entity.setIc129(cursor.isNull(offset + 129) ? null : cursor.getString(offset + 129));
        entity.setIc130(cursor.isNull(offset + 130) ? null : cursor.getString(offset + 130));
        entity.setIc131(cursor.isNull(offset + 131) ? null : cursor.getString(offset + 131));
        entity.setIc132(cursor.isNull(offset + 132) ? null : cursor.getString(offset + 132));
        entity.setIc133(cursor.isNull(offset + 133) ? null : cursor.getString(offset + 133));
        entity.setIc134(cursor.isNull(offset + 134) ? null : cursor.getString(offset + 134));
        entity.setIc135(cursor.isNull(offset + 135) ? null : cursor.getString(offset + 135));
        entity.setIc136(cursor.isNull(offset + 136) ? null : cursor.getString(offset + 136));
        entity.setIc137(cursor.isNull(offset + 137) ? null : cursor.getString(offset + 137));
        entity.setIc138(cursor.isNull(offset + 138) ? null : cursor.getString(offset + 138));
        entity.setIc139(cursor.isNull(offset + 139) ? null : cursor.getString(offset + 139));
        entity.setIc140(cursor.isNull(offset + 140) ? null : cursor.getString(offset + 140));
        entity.setIc141(cursor.isNull(offset + 141) ? null : cursor.getString(offset + 141));
        entity.setIc142(cursor.isNull(offset + 142) ? null : cursor.getString(offset + 142));
        entity.setIc143(cursor.isNull(offset + 143) ? null : cursor.getString(offset + 143));
        // Last field, ic144 from offset + 144, the final column of this entity's block; a joined
        // query may carry further columns after it, which this method leaves alone.
        entity.setIc144(cursor.isNull(offset + 144) ? null : cursor.getString(offset + 144));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AppIconTable entity, long rowId) {
        // Copies the generated row id into the entity.
        entity.setId(rowId);
        // Returns the same row id, boxed as a Long, as the key the base class goes on to use for
        // this entity. Example: an insert to which SQLite gives row id 12 leaves the entity with
        // id 12 and returns 12.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AppIconTable entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            // Returns whatever id the entity holds, so a new entity that has not been inserted
            // gives null, and one that has gives the row id set by updateKeyAfterInsert.
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already has an id: false for a freshly built entity, true once
     * updateKeyAfterInsert or a readEntity call has set one. The test only looks at the field, so
     * an id that no longer matches any row, for example after that row was deleted, still counts
     * as a key.
     */
    @Override
    public boolean hasKey(AppIconTable entity) {
        // Unlike getKey, a null entity throws NullPointerException here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Loaded entities may be changed and written back with update.
        return true;
    }
    
}
