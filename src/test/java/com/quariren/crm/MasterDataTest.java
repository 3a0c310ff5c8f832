/*
 * Feeds canned master-data and model-master JSON through the app's own parser and save path, then
 * reads it back through MasterDataFilter, the picker source for call registration. The session is
 * installed as the app's global one before saving because the later reads use the session getter
 * without a database name. The test also checks the BRND sync date taken from the response time.
 * It then checks that a second save, once the company is marked loaded, changes a brand's name in
 * place rather than adding a row.
 */
package com.quariren.crm;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dataBaseInfo.SaveValuesInDb;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.MasterDataResponse;
import com.quariren.crm.gsonModels.ModelMaster;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonUtil;
import com.quariren.crm.utilities.MasterDataFilter;

import fenraDor.masterLastModifiedTableDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MasterDataTest {

    /**
     * One name serves the session, the saves and the company preference, so all three address the
     * same company.
     */
    private static final String DB = "db_4_QCRM";

    /**
     * Brand 1 has delete flag F and brand 9 has T. Category 11 hangs under brand 1 and product 111
     * under category 11 through parentLookupType and parentLookupCode.
     */
    private static final String MASTERS = "{\"wSState\":\"1\",\"wsResponseDateTime\":\"2024-03-05 10:00:00\",\"data\":["
            + "{\"masterType\":\"BRND\",\"dataList\":["
            + "{\"lookupType\":\"BRND\",\"lookupCode\":\"1\",\"value\":\"AQ\",\"description\":\"Aquaflo\",\"deleteFlag\":\"F\"},"
            + "{\"lookupType\":\"BRND\",\"lookupCode\":\"9\",\"value\":\"OB\",\"description\":\"Oldbrand\",\"deleteFlag\":\"T\"}]},"
            + "{\"masterType\":\"PCAT\",\"dataList\":["
            + "{\"lookupType\":\"PCAT\",\"lookupCode\":\"11\",\"value\":\"WP\",\"description\":\"Water Purifier\","
            + "\"parentLookupType\":\"BRND\",\"parentLookupCode\":\"1\",\"deleteFlag\":\"F\"}]},"
            + "{\"masterType\":\"PROD\",\"dataList\":["
            + "{\"lookupType\":\"PROD\",\"lookupCode\":\"111\",\"value\":\"P111\",\"description\":\"RO Purifier\","
            + "\"parentLookupType\":\"PCAT\",\"parentLookupCode\":\"11\",\"deleteFlag\":\"F\"}]}]}";

    /**
     * Both models have brand 1 and product P111 and differ in model, description and grade.
     */
    private static final String MODELS = "{\"wSState\":\"1\",\"wsResponseDateTime\":\"2024-03-05 10:00:00\",\"modelMasterData\":["
            + "{\"brand\":\"1\",\"model\":\"AQ-500\",\"descEng\":\"Aquaflo 500\",\"product\":\"P111\",\"grade\":\"P1\",\"deleteFlag\":\"F\"},"
            + "{\"brand\":\"1\",\"model\":\"AQ-900\",\"descEng\":\"Aquaflo 900\",\"product\":\"P111\",\"grade\":\"P2\",\"deleteFlag\":\"F\"}]}";

    /**
     * The brand, category, product and model answers, parsed and saved as the master-data sync does, fill the pickers
     * of call registration; a later answer for a company whose masters are loaded updates its rows in place.
     */
    @Test
    public void savedMasterAnswersComeBackThroughTheFilter() {
        Application app = RuntimeEnvironment.getApplication();
        // The session is opened and then set as the app-wide one, which the filter and the date
        // query below read.
        QuarirenApplication.setDaoSession(QuarirenApplication.getDaoSession(app, DB, true));
        AppConfig.createNewInstance();

        SaveValuesInDb.saveMasterData((MasterDataResponse) JsonUtil.convertJsonToModel(MASTERS, MasterDataResponse.class), app, DB);
        SaveValuesInDb.saveModelMasterData((ModelMaster) JsonUtil.convertJsonToModel(MODELS, ModelMaster.class), "modelMaster", app, DB);

        MasterDataFilter filter = new MasterDataFilter();
        List<PopUpValues> brands = filter.getBrands();
        // Select heads every list, and brand 9 is absent because its delete flag is T.
        assertEquals(List.of("Select", "Aquaflo"), names(brands));
        // Categories are asked for by the brand's lookup code 1.
        assertEquals(List.of("Select", "Water Purifier"), names(filter.getProductCatList("1", false, null)));
        List<PopUpValues> products = filter.getProductList("11");
        // Products are named as ( value )-description, so P111 and its description give the second
        // entry.
        assertEquals(List.of("Select", "( P111 )-RO Purifier"), names(products));
        // the pickers pre-select the current entry by its name alone or its code alone
        assertEquals(1, brands.indexOf(probe("Aquaflo", null)));
        assertEquals(1, products.indexOf(probe(null, "P111")));
        // The model list is asked for by brand code and the product's value P111 and holds only
        // AQ-500, while the secondary list holds only AQ-900.
        assertEquals(List.of("Select", "( AQ-500 )-Aquaflo 500"), names(filter.getModelList("1", products.get(1).getValue())));
        assertEquals(List.of("Select", "( AQ-900 )-Aquaflo 900"), names(filter.getSecondaryModelList("1", "P111")));
        // The stored BRND date is the response's date at midnight, so the time of day in
        // wsResponseDateTime is dropped.
        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 5).getTime(),
                QuarirenApplication.getDaoSession().getMasterLastModifiedTableDao().queryBuilder()
                        .where(masterLastModifiedTableDao.Properties.MasterType.eq("BRND")).unique().getLastModifiedDate());

        // The company is marked as loaded before the second save, which differs from the first
        // only in the brand's description.
        new CompanyPreference(app, DB).setIsMasterDataLoaded(true);
        SaveValuesInDb.saveMasterData((MasterDataResponse) JsonUtil.convertJsonToModel(
                MASTERS.replace("Aquaflo", "Aquaflo India"), MasterDataResponse.class), app, DB);
        // A new filter reads afresh; a single brand entry with the new name shows the row was
        // updated, not duplicated.
        assertEquals(List.of("Select", "Aquaflo India"), names(new MasterDataFilter().getBrands()));
    }

    /**
     * Builds a PopUpValues with only the name or only the value set, for testing which field
     * equals compares.
     */
    private static PopUpValues probe(String name, String value) {
        PopUpValues probe = new PopUpValues();
        probe.setName(name);
        probe.setValue(value);
        return probe;
    }

    /**
     * Keeps the list order, Select first, so the assertions check order as well as content.
     */
    private static List<String> names(List<PopUpValues> values) {
        List<String> names = new ArrayList<>();
        for (PopUpValues v : values) {
            names.add(v.getName());
        }
        return names;
    }
}
