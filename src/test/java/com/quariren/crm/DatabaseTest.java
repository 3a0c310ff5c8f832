package com.quariren.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.quariren.crm.application.QuarirenApplication;

import fenraDor.CallExtraParameterTableDao;
import fenraDor.CheckListFormTableDao;
import fenraDor.DaoMaster;
import fenraDor.DaoSession;
import fenraDor.PushDataTable;
import fenraDor.callListTable;
import fenraDor.callListTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.masterLastModifiedTable;
import fenraDor.masterLastModifiedTableDao;
import fenraDor.repairMasterDataTableDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * A company database opened as the app opens it has a table for every DAO of DaoMaster and no other, with every
     * column the DAO names; a row written through each DAO reads back whole through a query on its last Property.
     */
    @Test
    public void companyDatabaseHasEveryTableAndEachRowReadsBack() throws Exception {
        // The database is opened through QuarirenApplication rather than DaoMaster, so whatever
        // that method does on open is part of what is checked.
        DaoSession session = QuarirenApplication.getDaoSession(RuntimeEnvironment.getApplication(), "db_1_QCRM", true);
        SQLiteDatabase db = (SQLiteDatabase) session.getDatabase().getRawDatabase();
        List<String> faults = new ArrayList<>();
        Set<String> daoTables = new HashSet<>();
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            daoTables.add(dao.getTablename());
            Set<String> columns = columns(db, dao.getTablename());
            // before marks where this DAO's faults start, so a table missing any column skips the
            // round trip, whose insert would fail on it.
            int before = faults.size();
            for (Property p : dao.getProperties()) {
                if (!columns.contains(p.columnName)) {
                    faults.add(dao.getTablename() + " lacks " + p.columnName);
                }
            }
            if (faults.size() == before) {
                roundTrip(session, dao, faults);
            }
        }
        // android_metadata and sqlite_sequence are Android and SQLite bookkeeping tables, not the
        // app's, so they are left out before comparing with the DAO tables.
        Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'"
                + " AND name NOT IN ('android_metadata', 'sqlite_sequence')", null);
        Set<String> dbTables = new HashSet<>();
        while (tables.moveToNext()) {
            dbTables.add(tables.getString(0));
        }
        tables.close();
        // Faults are asserted first so a failing run prints every missing column and bad value.
        // The two table sets must then match in both directions, and 51 pins the DAO count.
        assertEquals(faults.toString(), 0, faults.size());
        assertEquals(dbTables, daoTables);
        assertEquals(51, daoTables.size());
    }

    /**
     * A database of schema version 20 upgrades in place: its rows stay, repair-master rows leave the general master
     * table for the new repair table, and the check-list master is set to be fetched again in full.
     */
    @Test
    public void upgradeFromVersion20KeepsTheCompanysData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A file name of its own keeps this database apart from the one the first test opens.
        File file = app.getDatabasePath("db_20_QCRM");
        file.getParentFile().mkdirs();
        SQLiteDatabase raw = SQLiteDatabase.openOrCreateDatabase(file, null);
        Database old = new StandardDatabase(raw);
        // the schema as version 20 had it: no repair-master or call-parameter table, no check-list default value
        DaoMaster.createAllTables(old, false);
        repairMasterDataTableDao.dropTable(old, false);
        CallExtraParameterTableDao.dropTable(old, false);
        // The CREATE statement SQLite stored is read back so the table can be recreated without
        // DEFAULT_VALUE; the regex removes that column definition together with the comma and
        // whitespace before it.
        String checkList = DatabaseUtils.stringForQuery(raw,
                "SELECT sql FROM sqlite_master WHERE name = 'CHECK_LIST_FORM_TABLE'", null);
        CheckListFormTableDao.dropTable(old, false);
        raw.execSQL(checkList.replaceAll(",\\s*\"DEFAULT_VALUE\" TEXT", ""));
        // Rows are written through a session on the old layout, so they exist as a version-20
        // database would hold them.
        DaoSession before = new DaoMaster(old).newSession();
        callListTable call = new callListTable();
        call.setCallId("C-1001");
        before.getCallListTableDao().insert(call);
        before.getMasterDataTableDao().insert(master("BRND", "1"));
        // One row of an ordinary master type and one repairMaster row go in; the asserts below
        // expect the first to stay and the second to leave the general table.
        before.getMasterDataTableDao().insert(master("repairMaster", "R1"));
        masterLastModifiedTable checkListSync = new masterLastModifiedTable();
        checkListSync.setMasterType("checkListMaster");
        checkListSync.setLastModifiedDate(new Date());
        before.getMasterLastModifiedTableDao().insert(checkListSync);
        // Setting user_version to 20 makes the next open see an older schema, and closing frees
        // the file for that open.
        raw.setVersion(20);
        raw.close();

        DaoSession session = QuarirenApplication.getDaoSession(app, "db_20_QCRM", true);

        assertNotNull(session.getCallListTableDao().queryBuilder().where(callListTableDao.Properties.CallId.eq("C-1001")).unique());
        assertEquals(1, session.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("BRND")).count());
        assertEquals(0, session.getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("repairMaster")).count());
        // Both counts are zero: the repairMaster row is not in the general table and the new
        // repair table starts empty.
        assertEquals(0, session.getRepairMasterDataTableDao().count());
        assertEquals(0, session.getCallExtraParameterTableDao().count());
        assertTrue(columns((SQLiteDatabase) session.getDatabase().getRawDatabase(), "CHECK_LIST_FORM_TABLE").contains("DEFAULT_VALUE"));
        Date sync = session.getMasterLastModifiedTableDao().queryBuilder()
                .where(masterLastModifiedTableDao.Properties.MasterType.eq("checkListMaster")).unique().getLastModifiedDate();
        // The check-list sync date must now format as the epoch day, so the open reset the date
        // inserted above.
        assertEquals("1970-01-01", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(sync));
        Set<String> pushes = new HashSet<>();
        // Every queued push must still be unsent, and the set of type and data pairs must be
        // exactly one MASTER_DATA push each for repairmaster and checklistmaster.
        for (PushDataTable push : session.getPushDataTableDao().loadAll()) {
            assertFalse(push.getIsUpdated());
            pushes.add(push.getPushType() + " " + push.getData());
        }
        assertEquals(Set.of("MASTER_DATA repairmaster", "MASTER_DATA checklistmaster"), pushes);
    }

    /**
     * Builds a master row with delete flag F whose key is type plus code; for example, BRND and 1
     * give BRND1.
     */
    private static masterDataTable master(String type, String code) {
        masterDataTable row = new masterDataTable();
        row.setMasterType(type);
        row.setKey(type + code);
        row.setLookupCode(code);
        row.setDeleteFlag("F");
        return row;
    }

    private static Set<String> columns(SQLiteDatabase db, String table) {
        Set<String> columns = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            while (c.moveToNext()) {
                columns.add(c.getString(c.getColumnIndexOrThrow("name")));
            }
        }
        return columns;
    }

    /** Writes a row with a distinct value in every column, then reads it back by the last Property. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void roundTrip(DaoSession session, AbstractDao dao, List<String> faults) throws Exception {
        // The entity class is read from the DAO's generic superclass, AbstractDao<Entity, Key>, so
        // every DAO is handled without naming its type; the entity needs a no-argument
        // constructor.
        Class<?> entityClass = (Class<?>) ((ParameterizedType) dao.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Object row = entityClass.getDeclaredConstructor().newInstance();
        Property[] properties = dao.getProperties();
        for (Property p : properties) {
            // Fields are found by the Property's Java name, not its column name, and each, keys
            // included, gets the sample for its ordinal and type.
            field(entityClass, p.name).set(row, sample(p));
        }
        dao.insert(row);
        // Clearing the session empties its identity scope, so the query below reads the row from
        // the table instead of returning the cached inserted object.
        session.clear();
        // The last Property's sample is distinct within the row, so it can select the row; if its
        // value did not survive the write, no row is found.
        Property last = properties[properties.length - 1];
        Object back = dao.queryBuilder().where(last.eq(sample(last))).unique();
        if (back == null) {
            faults.add(dao.getTablename() + ": no row where " + last.columnName + " = " + sample(last));
            return;
        }
        for (Property p : properties) {
            Object value = field(entityClass, p.name).get(back);
            // Objects.equals compares the boxed values, so a value that comes back with a
            // different type or content is recorded as a fault.
            if (!Objects.equals(sample(p), value)) {
                faults.add(dao.getTablename() + "." + p.columnName + " reads back " + value + ", not " + sample(p));
            }
        }
    }

    private static Field field(Class<?> cls, String name) throws NoSuchFieldException {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Object sample(Property p) {
        // Values follow the ordinal, so columns of one row differ. For example, ordinal 0 as
        // String gives v1, ordinal 2 as Long gives 1003, and ordinal 3 as Boolean gives n=4, so
        // true.
        int n = p.ordinal + 1;
        Class<?> t = p.type;
        if (t == String.class) return "v" + n;
        if (t == Long.class || t == long.class) return 1000L + n;
        if (t == Integer.class || t == int.class) return 100 + n;
        if (t == Boolean.class || t == boolean.class) return n % 2 == 0;
        // Halves and quarters are exact in binary floating point, so these values survive the
        // round trip and compare equal.
        if (t == Double.class || t == double.class) return n + 0.5;
        if (t == Float.class || t == float.class) return n + 0.25f;
        // Dates step one minute per ordinal from a fixed instant.
        if (t == Date.class) return new Date(1700000000000L + n * 60000L);
        // Any other property type stops the test, so a new column type needs a case here.
        throw new IllegalArgumentException(p.name + " of type " + t);
    }
}
