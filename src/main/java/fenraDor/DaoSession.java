/*
 * Gathers one greenDAO data-access object per entity table into a session over a single database,
 * so callers can reach every table through one object. The constructor runs three passes in a
 * fixed order. It copies each table's config from the supplied map and gives the copy an identity
 * scope. It then builds each DAO from its copy and this session, and registers each DAO under its
 * entity class so the base session's generic entity calls can find it. The copied configs stay in
 * fields because clear() empties each of their identity scopes, and the getters hand out DAO
 * instances that are created once and never replaced.
 */
package fenraDor;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extends greenDAO's session base, which keeps the database passed to super and a map from entity
 * class to DAO filled by registerDao; session-level calls such as insert, load or delete on an
 * entity go through that map to the matching DAO below. Adding a table means changing seven places
 * in lockstep: a config field, a DAO field, the clone and initIdentityScope pair, the DAO
 * construction, the registerDao call, a clearIdentityScope call in clear(), and a getter.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of each table's DaoConfig, one for each of the fifty-one DAOs. Each copy
     * carries the table metadata and this session's identity scope. It is handed to its DAO in the
     * constructor and kept here so clear() can reach the scope later. Being final, each is
     * assigned exactly once, in the constructor.
     */
    private final DaoConfig appColorsTableDaoConfig;
    private final DaoConfig appFontTableDaoConfig;
    private final DaoConfig appIconTableDaoConfig;
    private final DaoConfig assetInformationTableDaoConfig;
    private final DaoConfig assetMappingMasterTableDaoConfig;
    private final DaoConfig bulletinNewsTableDaoConfig;
    private final DaoConfig callExtraParameterTableDaoConfig;
    private final DaoConfig callTypeMasterTableDaoConfig;
    private final DaoConfig checkListAnswerDaoConfig;
    private final DaoConfig checkListFormTableDaoConfig;
    private final DaoConfig contactListTableDaoConfig;
    private final DaoConfig documentTableDaoConfig;
    private final DaoConfig faultPartTableDaoConfig;
    private final DaoConfig invoiceInventoryTableDaoConfig;
    private final DaoConfig productGroupMasterTableDaoConfig;
    private final DaoConfig pushDataTableDaoConfig;
    private final DaoConfig questionValuesTableDaoConfig;
    private final DaoConfig scheduledJobTableDaoConfig;
    private final DaoConfig sectionListTableDaoConfig;
    private final DaoConfig warRoomQueryTableDaoConfig;
    private final DaoConfig warRoomTableDaoConfig;
    /**
     * From here on the config fields serve DAO types whose names begin in lower case; they go
     * through exactly the same clone, scope and clear steps as the fields above.
     */
    private final DaoConfig appointmentListTableDaoConfig;
    private final DaoConfig attandenceLeaveTableDaoConfig;
    private final DaoConfig callDetailTableDaoConfig;
    private final DaoConfig callListTableDaoConfig;
    private final DaoConfig collectionListTableDaoConfig;
    private final DaoConfig communicationHistoryTBDaoConfig;
    private final DaoConfig customerDetailTableDaoConfig;
    private final DaoConfig dayExpanseTableDaoConfig;
    private final DaoConfig expenseListDaoConfig;
    private final DaoConfig freshDefectiveTableDaoConfig;
    private final DaoConfig geoTrackingTableDaoConfig;
    private final DaoConfig inventryTableDaoConfig;
    private final DaoConfig knowledgeBankTableDaoConfig;
    private final DaoConfig masterDataTableDaoConfig;
    private final DaoConfig masterLastModifiedTableDaoConfig;
    private final DaoConfig menuListTableDaoConfig;
    private final DaoConfig modelMasterDaoConfig;
    private final DaoConfig otherChargeTableDaoConfig;
    private final DaoConfig partDefectMapMasterDaoConfig;
    private final DaoConfig partMasterDaoConfig;
    private final DaoConfig partModelMapMasterDaoConfig;
    private final DaoConfig partPriceMasterDaoConfig;
    private final DaoConfig partnerMasterDaoConfig;
    private final DaoConfig pendingPartTableDaoConfig;
    private final DaoConfig productDetailTableDaoConfig;
    private final DaoConfig repairMasterDataTableDaoConfig;
    private final DaoConfig serviceChargeMasterDaoConfig;
    private final DaoConfig smsTemplateTableDaoConfig;
    private final DaoConfig userHierarchyTableDaoConfig;
    private final DaoConfig userTableDaoConfig;

    /**
     * One DAO per config field, paired by table in the constructor: each is built from the config
     * of the same table and from this session, so it works on that table and caches entities in
     * that config's identity scope.
     */
    private final AppColorsTableDao appColorsTableDao;
    private final AppFontTableDao appFontTableDao;
    private final AppIconTableDao appIconTableDao;
    private final AssetInformationTableDao assetInformationTableDao;
    private final AssetMappingMasterTableDao assetMappingMasterTableDao;
    private final BulletinNewsTableDao bulletinNewsTableDao;
    private final CallExtraParameterTableDao callExtraParameterTableDao;
    private final CallTypeMasterTableDao callTypeMasterTableDao;
    private final CheckListAnswerDao checkListAnswerDao;
    private final CheckListFormTableDao checkListFormTableDao;
    private final ContactListTableDao contactListTableDao;
    private final DocumentTableDao documentTableDao;
    private final FaultPartTableDao faultPartTableDao;
    private final InvoiceInventoryTableDao invoiceInventoryTableDao;
    private final ProductGroupMasterTableDao productGroupMasterTableDao;
    private final PushDataTableDao pushDataTableDao;
    private final QuestionValuesTableDao questionValuesTableDao;
    private final ScheduledJobTableDao scheduledJobTableDao;
    private final SectionListTableDao sectionListTableDao;
    private final WarRoomQueryTableDao warRoomQueryTableDao;
    private final WarRoomTableDao warRoomTableDao;
    /**
     * The field and its type share the name appointmentListTableDao, as do the fields below. Java
     * resolves the name as the type to the left of .class and after new, and as this field in
     * assignments and return statements, so the constructor lines that use both forms refer to the
     * intended thing.
     */
    private final appointmentListTableDao appointmentListTableDao;
    private final attandenceLeaveTableDao attandenceLeaveTableDao;
    private final callDetailTableDao callDetailTableDao;
    private final callListTableDao callListTableDao;
    private final collectionListTableDao collectionListTableDao;
    private final communicationHistoryTBDao communicationHistoryTBDao;
    private final customerDetailTableDao customerDetailTableDao;
    private final dayExpanseTableDao dayExpanseTableDao;
    private final expenseListDao expenseListDao;
    private final freshDefectiveTableDao freshDefectiveTableDao;
    private final geoTrackingTableDao geoTrackingTableDao;
    private final inventryTableDao inventryTableDao;
    private final knowledgeBankTableDao knowledgeBankTableDao;
    private final masterDataTableDao masterDataTableDao;
    private final masterLastModifiedTableDao masterLastModifiedTableDao;
    private final menuListTableDao menuListTableDao;
    private final modelMasterDao modelMasterDao;
    private final otherChargeTableDao otherChargeTableDao;
    private final partDefectMapMasterDao partDefectMapMasterDao;
    private final partMasterDao partMasterDao;
    private final partModelMapMasterDao partModelMapMasterDao;
    private final partPriceMasterDao partPriceMasterDao;
    private final partnerMasterDao partnerMasterDao;
    private final pendingPartTableDao pendingPartTableDao;
    private final productDetailTableDao productDetailTableDao;
    private final repairMasterDataTableDao repairMasterDataTableDao;
    private final serviceChargeMasterDao serviceChargeMasterDao;
    private final smsTemplateTableDao smsTemplateTableDao;
    private final userHierarchyTableDao userHierarchyTableDao;
    private final userTableDao userTableDao;

    /**
     * Needs daoConfigMap to hold an entry for every DAO class used below; a missing key makes get
     * return null and the following clone call throw a NullPointerException, so no session is
     * produced. The map's entries are only read and cloned here, not written to. The type argument
     * is applied unchanged to every table, so identity caching is either on for all fifty-one
     * tables or off for all of them.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        // Java requires this call to come first; the base session keeps the database for its own
        // transaction and query helpers.
        super(db);

        // Cloning gives this session its own DaoConfig instead of the map's shared entry, so the
        // identity scope set on the next line belongs to this session alone; a second session
        // built from the same map gets a separate copy and a separate cache.
        appColorsTableDaoConfig = daoConfigMap.get(AppColorsTableDao.class).clone();
        // With IdentityScopeType.Session this creates a cache keyed by primary key; with
        // IdentityScopeType.None it leaves the config without one. For example, with Session,
        // loading the row with key 7 twice returns the same Java object both times, while with
        // None each load builds a new object.
        appColorsTableDaoConfig.initIdentityScope(type);

        appFontTableDaoConfig = daoConfigMap.get(AppFontTableDao.class).clone();
        appFontTableDaoConfig.initIdentityScope(type);

        appIconTableDaoConfig = daoConfigMap.get(AppIconTableDao.class).clone();
        appIconTableDaoConfig.initIdentityScope(type);

        assetInformationTableDaoConfig = daoConfigMap.get(AssetInformationTableDao.class).clone();
        assetInformationTableDaoConfig.initIdentityScope(type);

        assetMappingMasterTableDaoConfig = daoConfigMap.get(AssetMappingMasterTableDao.class).clone();
        assetMappingMasterTableDaoConfig.initIdentityScope(type);

        bulletinNewsTableDaoConfig = daoConfigMap.get(BulletinNewsTableDao.class).clone();
        bulletinNewsTableDaoConfig.initIdentityScope(type);

        callExtraParameterTableDaoConfig = daoConfigMap.get(CallExtraParameterTableDao.class).clone();
        callExtraParameterTableDaoConfig.initIdentityScope(type);

        callTypeMasterTableDaoConfig = daoConfigMap.get(CallTypeMasterTableDao.class).clone();
        callTypeMasterTableDaoConfig.initIdentityScope(type);

        checkListAnswerDaoConfig = daoConfigMap.get(CheckListAnswerDao.class).clone();
        checkListAnswerDaoConfig.initIdentityScope(type);

        checkListFormTableDaoConfig = daoConfigMap.get(CheckListFormTableDao.class).clone();
        checkListFormTableDaoConfig.initIdentityScope(type);

        contactListTableDaoConfig = daoConfigMap.get(ContactListTableDao.class).clone();
        contactListTableDaoConfig.initIdentityScope(type);

        documentTableDaoConfig = daoConfigMap.get(DocumentTableDao.class).clone();
        documentTableDaoConfig.initIdentityScope(type);

        faultPartTableDaoConfig = daoConfigMap.get(FaultPartTableDao.class).clone();
        faultPartTableDaoConfig.initIdentityScope(type);

        invoiceInventoryTableDaoConfig = daoConfigMap.get(InvoiceInventoryTableDao.class).clone();
        invoiceInventoryTableDaoConfig.initIdentityScope(type);

        productGroupMasterTableDaoConfig = daoConfigMap.get(ProductGroupMasterTableDao.class).clone();
        productGroupMasterTableDaoConfig.initIdentityScope(type);

        pushDataTableDaoConfig = daoConfigMap.get(PushDataTableDao.class).clone();
        pushDataTableDaoConfig.initIdentityScope(type);

        questionValuesTableDaoConfig = daoConfigMap.get(QuestionValuesTableDao.class).clone();
        questionValuesTableDaoConfig.initIdentityScope(type);

        scheduledJobTableDaoConfig = daoConfigMap.get(ScheduledJobTableDao.class).clone();
        scheduledJobTableDaoConfig.initIdentityScope(type);

        sectionListTableDaoConfig = daoConfigMap.get(SectionListTableDao.class).clone();
        sectionListTableDaoConfig.initIdentityScope(type);

        warRoomQueryTableDaoConfig = daoConfigMap.get(WarRoomQueryTableDao.class).clone();
        warRoomQueryTableDaoConfig.initIdentityScope(type);

        warRoomTableDaoConfig = daoConfigMap.get(WarRoomTableDao.class).clone();
        warRoomTableDaoConfig.initIdentityScope(type);

        // Same two steps as above for the lower-case-named DAO classes. Each lookup uses the DAO
        // class as its key, unlike registerDao further down, which is keyed by the entity class.
        appointmentListTableDaoConfig = daoConfigMap.get(appointmentListTableDao.class).clone();
        appointmentListTableDaoConfig.initIdentityScope(type);

        attandenceLeaveTableDaoConfig = daoConfigMap.get(attandenceLeaveTableDao.class).clone();
        attandenceLeaveTableDaoConfig.initIdentityScope(type);

        callDetailTableDaoConfig = daoConfigMap.get(callDetailTableDao.class).clone();
        callDetailTableDaoConfig.initIdentityScope(type);

        callListTableDaoConfig = daoConfigMap.get(callListTableDao.class).clone();
        callListTableDaoConfig.initIdentityScope(type);

        collectionListTableDaoConfig = daoConfigMap.get(collectionListTableDao.class).clone();
        collectionListTableDaoConfig.initIdentityScope(type);

        communicationHistoryTBDaoConfig = daoConfigMap.get(communicationHistoryTBDao.class).clone();
        communicationHistoryTBDaoConfig.initIdentityScope(type);

        customerDetailTableDaoConfig = daoConfigMap.get(customerDetailTableDao.class).clone();
        customerDetailTableDaoConfig.initIdentityScope(type);

        dayExpanseTableDaoConfig = daoConfigMap.get(dayExpanseTableDao.class).clone();
        dayExpanseTableDaoConfig.initIdentityScope(type);

        expenseListDaoConfig = daoConfigMap.get(expenseListDao.class).clone();
        expenseListDaoConfig.initIdentityScope(type);

        freshDefectiveTableDaoConfig = daoConfigMap.get(freshDefectiveTableDao.class).clone();
        freshDefectiveTableDaoConfig.initIdentityScope(type);

        geoTrackingTableDaoConfig = daoConfigMap.get(geoTrackingTableDao.class).clone();
        geoTrackingTableDaoConfig.initIdentityScope(type);

        inventryTableDaoConfig = daoConfigMap.get(inventryTableDao.class).clone();
        inventryTableDaoConfig.initIdentityScope(type);

        knowledgeBankTableDaoConfig = daoConfigMap.get(knowledgeBankTableDao.class).clone();
        knowledgeBankTableDaoConfig.initIdentityScope(type);

        masterDataTableDaoConfig = daoConfigMap.get(masterDataTableDao.class).clone();
        masterDataTableDaoConfig.initIdentityScope(type);

        masterLastModifiedTableDaoConfig = daoConfigMap.get(masterLastModifiedTableDao.class).clone();
        masterLastModifiedTableDaoConfig.initIdentityScope(type);

        menuListTableDaoConfig = daoConfigMap.get(menuListTableDao.class).clone();
        menuListTableDaoConfig.initIdentityScope(type);

        modelMasterDaoConfig = daoConfigMap.get(modelMasterDao.class).clone();
        modelMasterDaoConfig.initIdentityScope(type);

        otherChargeTableDaoConfig = daoConfigMap.get(otherChargeTableDao.class).clone();
        otherChargeTableDaoConfig.initIdentityScope(type);

        partDefectMapMasterDaoConfig = daoConfigMap.get(partDefectMapMasterDao.class).clone();
        partDefectMapMasterDaoConfig.initIdentityScope(type);

        partMasterDaoConfig = daoConfigMap.get(partMasterDao.class).clone();
        partMasterDaoConfig.initIdentityScope(type);

        partModelMapMasterDaoConfig = daoConfigMap.get(partModelMapMasterDao.class).clone();
        partModelMapMasterDaoConfig.initIdentityScope(type);

        partPriceMasterDaoConfig = daoConfigMap.get(partPriceMasterDao.class).clone();
        partPriceMasterDaoConfig.initIdentityScope(type);

        partnerMasterDaoConfig = daoConfigMap.get(partnerMasterDao.class).clone();
        partnerMasterDaoConfig.initIdentityScope(type);

        pendingPartTableDaoConfig = daoConfigMap.get(pendingPartTableDao.class).clone();
        pendingPartTableDaoConfig.initIdentityScope(type);

        productDetailTableDaoConfig = daoConfigMap.get(productDetailTableDao.class).clone();
        productDetailTableDaoConfig.initIdentityScope(type);

        repairMasterDataTableDaoConfig = daoConfigMap.get(repairMasterDataTableDao.class).clone();
        repairMasterDataTableDaoConfig.initIdentityScope(type);

        serviceChargeMasterDaoConfig = daoConfigMap.get(serviceChargeMasterDao.class).clone();
        serviceChargeMasterDaoConfig.initIdentityScope(type);

        smsTemplateTableDaoConfig = daoConfigMap.get(smsTemplateTableDao.class).clone();
        smsTemplateTableDaoConfig.initIdentityScope(type);

        userHierarchyTableDaoConfig = daoConfigMap.get(userHierarchyTableDao.class).clone();
        userHierarchyTableDaoConfig.initIdentityScope(type);

        // Every config is cloned and scoped before any DAO is built, because a DAO reads the
        // identity scope from its config when it is constructed. A DAO built before its config's
        // initIdentityScope call would not pick up the scope set afterwards.
        userTableDaoConfig = daoConfigMap.get(userTableDao.class).clone();
        userTableDaoConfig.initIdentityScope(type);

        // Each DAO is paired with the config cloned above for the same table; pairing a DAO with
        // another table's config would point it at the wrong table metadata.
        appColorsTableDao = new AppColorsTableDao(appColorsTableDaoConfig, this);
        appFontTableDao = new AppFontTableDao(appFontTableDaoConfig, this);
        appIconTableDao = new AppIconTableDao(appIconTableDaoConfig, this);
        assetInformationTableDao = new AssetInformationTableDao(assetInformationTableDaoConfig, this);
        assetMappingMasterTableDao = new AssetMappingMasterTableDao(assetMappingMasterTableDaoConfig, this);
        bulletinNewsTableDao = new BulletinNewsTableDao(bulletinNewsTableDaoConfig, this);
        callExtraParameterTableDao = new CallExtraParameterTableDao(callExtraParameterTableDaoConfig, this);
        callTypeMasterTableDao = new CallTypeMasterTableDao(callTypeMasterTableDaoConfig, this);
        checkListAnswerDao = new CheckListAnswerDao(checkListAnswerDaoConfig, this);
        checkListFormTableDao = new CheckListFormTableDao(checkListFormTableDaoConfig, this);
        contactListTableDao = new ContactListTableDao(contactListTableDaoConfig, this);
        documentTableDao = new DocumentTableDao(documentTableDaoConfig, this);
        faultPartTableDao = new FaultPartTableDao(faultPartTableDaoConfig, this);
        invoiceInventoryTableDao = new InvoiceInventoryTableDao(invoiceInventoryTableDaoConfig, this);
        productGroupMasterTableDao = new ProductGroupMasterTableDao(productGroupMasterTableDaoConfig, this);
        pushDataTableDao = new PushDataTableDao(pushDataTableDaoConfig, this);
        questionValuesTableDao = new QuestionValuesTableDao(questionValuesTableDaoConfig, this);
        scheduledJobTableDao = new ScheduledJobTableDao(scheduledJobTableDaoConfig, this);
        sectionListTableDao = new SectionListTableDao(sectionListTableDaoConfig, this);
        warRoomQueryTableDao = new WarRoomQueryTableDao(warRoomQueryTableDaoConfig, this);
        warRoomTableDao = new WarRoomTableDao(warRoomTableDaoConfig, this);
        // The lower-case-named DAO types are built the same way; new takes the type name even
        // though a field of the same name is being assigned on this line.
        appointmentListTableDao = new appointmentListTableDao(appointmentListTableDaoConfig, this);
        attandenceLeaveTableDao = new attandenceLeaveTableDao(attandenceLeaveTableDaoConfig, this);
        callDetailTableDao = new callDetailTableDao(callDetailTableDaoConfig, this);
        callListTableDao = new callListTableDao(callListTableDaoConfig, this);
        collectionListTableDao = new collectionListTableDao(collectionListTableDaoConfig, this);
        communicationHistoryTBDao = new communicationHistoryTBDao(communicationHistoryTBDaoConfig, this);
        customerDetailTableDao = new customerDetailTableDao(customerDetailTableDaoConfig, this);
        dayExpanseTableDao = new dayExpanseTableDao(dayExpanseTableDaoConfig, this);
        expenseListDao = new expenseListDao(expenseListDaoConfig, this);
        freshDefectiveTableDao = new freshDefectiveTableDao(freshDefectiveTableDaoConfig, this);
        geoTrackingTableDao = new geoTrackingTableDao(geoTrackingTableDaoConfig, this);
        inventryTableDao = new inventryTableDao(inventryTableDaoConfig, this);
        knowledgeBankTableDao = new knowledgeBankTableDao(knowledgeBankTableDaoConfig, this);
        masterDataTableDao = new masterDataTableDao(masterDataTableDaoConfig, this);
        masterLastModifiedTableDao = new masterLastModifiedTableDao(masterLastModifiedTableDaoConfig, this);
        menuListTableDao = new menuListTableDao(menuListTableDaoConfig, this);
        modelMasterDao = new modelMasterDao(modelMasterDaoConfig, this);
        otherChargeTableDao = new otherChargeTableDao(otherChargeTableDaoConfig, this);
        partDefectMapMasterDao = new partDefectMapMasterDao(partDefectMapMasterDaoConfig, this);
        partMasterDao = new partMasterDao(partMasterDaoConfig, this);
        partModelMapMasterDao = new partModelMapMasterDao(partModelMapMasterDaoConfig, this);
        partPriceMasterDao = new partPriceMasterDao(partPriceMasterDaoConfig, this);
        partnerMasterDao = new partnerMasterDao(partnerMasterDaoConfig, this);
        pendingPartTableDao = new pendingPartTableDao(pendingPartTableDaoConfig, this);
        productDetailTableDao = new productDetailTableDao(productDetailTableDaoConfig, this);
        repairMasterDataTableDao = new repairMasterDataTableDao(repairMasterDataTableDaoConfig, this);
        serviceChargeMasterDao = new serviceChargeMasterDao(serviceChargeMasterDaoConfig, this);
        smsTemplateTableDao = new smsTemplateTableDao(smsTemplateTableDaoConfig, this);
        userHierarchyTableDao = new userHierarchyTableDao(userHierarchyTableDaoConfig, this);
        // All fifty-one DAOs now exist, so the registrations below can read each field. Reading
        // one of these final fields before this point would be a compile-time error, because it is
        // not yet definitely assigned.
        userTableDao = new userTableDao(userTableDaoConfig, this);

        // Registration is keyed by entity class rather than DAO class: the base session looks up
        // an entity's class in this map to pick the DAO for session-level insert, update, delete,
        // refresh and load calls. An entity class not registered here can still be used through
        // its DAO getter, but not through those session-level calls.
        registerDao(AppColorsTable.class, appColorsTableDao);
        registerDao(AppFontTable.class, appFontTableDao);
        registerDao(AppIconTable.class, appIconTableDao);
        registerDao(AssetInformationTable.class, assetInformationTableDao);
        registerDao(AssetMappingMasterTable.class, assetMappingMasterTableDao);
        registerDao(BulletinNewsTable.class, bulletinNewsTableDao);
        registerDao(CallExtraParameterTable.class, callExtraParameterTableDao);
        registerDao(CallTypeMasterTable.class, callTypeMasterTableDao);
        registerDao(CheckListAnswer.class, checkListAnswerDao);
        registerDao(CheckListFormTable.class, checkListFormTableDao);
        registerDao(ContactListTable.class, contactListTableDao);
        registerDao(DocumentTable.class, documentTableDao);
        registerDao(FaultPartTable.class, faultPartTableDao);
        registerDao(InvoiceInventoryTable.class, invoiceInventoryTableDao);
        registerDao(ProductGroupMasterTable.class, productGroupMasterTableDao);
        registerDao(PushDataTable.class, pushDataTableDao);
        registerDao(QuestionValuesTable.class, questionValuesTableDao);
        registerDao(ScheduledJobTable.class, scheduledJobTableDao);
        registerDao(SectionListTable.class, sectionListTableDao);
        registerDao(WarRoomQueryTable.class, warRoomQueryTableDao);
        registerDao(WarRoomTable.class, warRoomTableDao);
        registerDao(appointmentListTable.class, appointmentListTableDao);
        registerDao(attandenceLeaveTable.class, attandenceLeaveTableDao);
        registerDao(callDetailTable.class, callDetailTableDao);
        registerDao(callListTable.class, callListTableDao);
        registerDao(collectionListTable.class, collectionListTableDao);
        // Entity classes are keyed by their exact declared names, such as communicationHistoryTB
        // here and expenseList below, not by a pattern derived from the DAO name.
        registerDao(communicationHistoryTB.class, communicationHistoryTBDao);
        registerDao(customerDetailTable.class, customerDetailTableDao);
        registerDao(dayExpanseTable.class, dayExpanseTableDao);
        registerDao(expenseList.class, expenseListDao);
        registerDao(freshDefectiveTable.class, freshDefectiveTableDao);
        registerDao(geoTrackingTable.class, geoTrackingTableDao);
        registerDao(inventryTable.class, inventryTableDao);
        registerDao(knowledgeBankTable.class, knowledgeBankTableDao);
        registerDao(masterDataTable.class, masterDataTableDao);
        registerDao(masterLastModifiedTable.class, masterLastModifiedTableDao);
        registerDao(menuListTable.class, menuListTableDao);
        registerDao(modelMaster.class, modelMasterDao);
        registerDao(otherChargeTable.class, otherChargeTableDao);
        registerDao(partDefectMapMaster.class, partDefectMapMasterDao);
        registerDao(partMaster.class, partMasterDao);
        registerDao(partModelMapMaster.class, partModelMapMasterDao);
        registerDao(partPriceMaster.class, partPriceMasterDao);
        registerDao(partnerMaster.class, partnerMasterDao);
        registerDao(pendingPartTable.class, pendingPartTableDao);
        registerDao(productDetailTable.class, productDetailTableDao);
        registerDao(repairMasterDataTable.class, repairMasterDataTableDao);
        registerDao(serviceChargeMaster.class, serviceChargeMasterDao);
        registerDao(smsTemplateTable.class, smsTemplateTableDao);
        registerDao(userHierarchyTable.class, userHierarchyTableDao);
        // After this last call, every table is reachable both through its getter and through the
        // base session's entity-class lookup.
        registerDao(userTable.class, userTableDao);
    }
    
    /**
     * Empties the identity scope of every table so later loads build fresh objects from the
     * database instead of returning cached ones. For example, with Session scope, loading key 7,
     * calling clear(), then loading key 7 again yields two different objects, and unsaved changes
     * to the first are not seen in the second. No rows are touched, and objects that callers
     * already hold are no longer tracked by the cache.
     */
    public void clear() {
        // When the session was built with IdentityScopeType.None the configs have no scope, and
        // each of these calls does nothing, so clear() has no effect in that mode.
        appColorsTableDaoConfig.clearIdentityScope();
        appFontTableDaoConfig.clearIdentityScope();
        appIconTableDaoConfig.clearIdentityScope();
        assetInformationTableDaoConfig.clearIdentityScope();
        assetMappingMasterTableDaoConfig.clearIdentityScope();
        bulletinNewsTableDaoConfig.clearIdentityScope();
        callExtraParameterTableDaoConfig.clearIdentityScope();
        callTypeMasterTableDaoConfig.clearIdentityScope();
        checkListAnswerDaoConfig.clearIdentityScope();
        checkListFormTableDaoConfig.clearIdentityScope();
        contactListTableDaoConfig.clearIdentityScope();
        documentTableDaoConfig.clearIdentityScope();
        faultPartTableDaoConfig.clearIdentityScope();
        invoiceInventoryTableDaoConfig.clearIdentityScope();
        productGroupMasterTableDaoConfig.clearIdentityScope();
        pushDataTableDaoConfig.clearIdentityScope();
        questionValuesTableDaoConfig.clearIdentityScope();
        scheduledJobTableDaoConfig.clearIdentityScope();
        sectionListTableDaoConfig.clearIdentityScope();
        warRoomQueryTableDaoConfig.clearIdentityScope();
        warRoomTableDaoConfig.clearIdentityScope();
        appointmentListTableDaoConfig.clearIdentityScope();
        attandenceLeaveTableDaoConfig.clearIdentityScope();
        callDetailTableDaoConfig.clearIdentityScope();
        callListTableDaoConfig.clearIdentityScope();
        collectionListTableDaoConfig.clearIdentityScope();
        communicationHistoryTBDaoConfig.clearIdentityScope();
        customerDetailTableDaoConfig.clearIdentityScope();
        dayExpanseTableDaoConfig.clearIdentityScope();
        expenseListDaoConfig.clearIdentityScope();
        freshDefectiveTableDaoConfig.clearIdentityScope();
        geoTrackingTableDaoConfig.clearIdentityScope();
        inventryTableDaoConfig.clearIdentityScope();
        knowledgeBankTableDaoConfig.clearIdentityScope();
        masterDataTableDaoConfig.clearIdentityScope();
        masterLastModifiedTableDaoConfig.clearIdentityScope();
        menuListTableDaoConfig.clearIdentityScope();
        modelMasterDaoConfig.clearIdentityScope();
        otherChargeTableDaoConfig.clearIdentityScope();
        partDefectMapMasterDaoConfig.clearIdentityScope();
        partMasterDaoConfig.clearIdentityScope();
        partModelMapMasterDaoConfig.clearIdentityScope();
        partPriceMasterDaoConfig.clearIdentityScope();
        partnerMasterDaoConfig.clearIdentityScope();
        pendingPartTableDaoConfig.clearIdentityScope();
        productDetailTableDaoConfig.clearIdentityScope();
        repairMasterDataTableDaoConfig.clearIdentityScope();
        serviceChargeMasterDaoConfig.clearIdentityScope();
        smsTemplateTableDaoConfig.clearIdentityScope();
        userHierarchyTableDaoConfig.clearIdentityScope();
        // A config left out of this list would keep its cached entities across clear(), so every
        // config field above needs its own line here.
        userTableDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO built in the constructor. The same instance comes back on every call for the
     * life of this session and is never null, since the field is final and assigned before the
     * constructor returns.
     */
    public AppColorsTableDao getAppColorsTableDao() {
        return appColorsTableDao;
    }

    public AppFontTableDao getAppFontTableDao() {
        return appFontTableDao;
    }

    public AppIconTableDao getAppIconTableDao() {
        return appIconTableDao;
    }

    public AssetInformationTableDao getAssetInformationTableDao() {
        return assetInformationTableDao;
    }

    public AssetMappingMasterTableDao getAssetMappingMasterTableDao() {
        return assetMappingMasterTableDao;
    }

    public BulletinNewsTableDao getBulletinNewsTableDao() {
        return bulletinNewsTableDao;
    }

    public CallExtraParameterTableDao getCallExtraParameterTableDao() {
        return callExtraParameterTableDao;
    }

    public CallTypeMasterTableDao getCallTypeMasterTableDao() {
        return callTypeMasterTableDao;
    }

    public CheckListAnswerDao getCheckListAnswerDao() {
        return checkListAnswerDao;
    }

    public CheckListFormTableDao getCheckListFormTableDao() {
        return checkListFormTableDao;
    }

    /**
     * DAOs obtained from two different sessions are different objects with separate identity
     * scopes, so an entity loaded through one is not the object the other returns for the same
     * key.
     */
    public ContactListTableDao getContactListTableDao() {
        return contactListTableDao;
    }

    public DocumentTableDao getDocumentTableDao() {
        return documentTableDao;
    }

    public FaultPartTableDao getFaultPartTableDao() {
        return faultPartTableDao;
    }

    public InvoiceInventoryTableDao getInvoiceInventoryTableDao() {
        return invoiceInventoryTableDao;
    }

    public ProductGroupMasterTableDao getProductGroupMasterTableDao() {
        return productGroupMasterTableDao;
    }

    public PushDataTableDao getPushDataTableDao() {
        return pushDataTableDao;
    }

    public QuestionValuesTableDao getQuestionValuesTableDao() {
        return questionValuesTableDao;
    }

    public ScheduledJobTableDao getScheduledJobTableDao() {
        return scheduledJobTableDao;
    }

    public SectionListTableDao getSectionListTableDao() {
        return sectionListTableDao;
    }

    public WarRoomQueryTableDao getWarRoomQueryTableDao() {
        return warRoomQueryTableDao;
    }

    public WarRoomTableDao getWarRoomTableDao() {
        return warRoomTableDao;
    }

    /**
     * The getter name capitalizes the first letter while the returned type keeps its lower-case
     * name, so calling code must spell the type as appointmentListTableDao.
     */
    public appointmentListTableDao getAppointmentListTableDao() {
        return appointmentListTableDao;
    }

    public attandenceLeaveTableDao getAttandenceLeaveTableDao() {
        return attandenceLeaveTableDao;
    }

    public callDetailTableDao getCallDetailTableDao() {
        return callDetailTableDao;
    }

    public callListTableDao getCallListTableDao() {
        return callListTableDao;
    }

    public collectionListTableDao getCollectionListTableDao() {
        return collectionListTableDao;
    }

    public communicationHistoryTBDao getCommunicationHistoryTBDao() {
        return communicationHistoryTBDao;
    }

    public customerDetailTableDao getCustomerDetailTableDao() {
        return customerDetailTableDao;
    }

    public dayExpanseTableDao getDayExpanseTableDao() {
        return dayExpanseTableDao;
    }

    /**
     * Returns the field directly rather than looking it up through the base session's entity-class
     * map; both paths reach the same instance, since the map was filled with these same fields.
     */
    public expenseListDao getExpenseListDao() {
        return expenseListDao;
    }

    public freshDefectiveTableDao getFreshDefectiveTableDao() {
        return freshDefectiveTableDao;
    }

    public geoTrackingTableDao getGeoTrackingTableDao() {
        return geoTrackingTableDao;
    }

    public inventryTableDao getInventryTableDao() {
        return inventryTableDao;
    }

    public knowledgeBankTableDao getKnowledgeBankTableDao() {
        return knowledgeBankTableDao;
    }

    public masterDataTableDao getMasterDataTableDao() {
        return masterDataTableDao;
    }

    public masterLastModifiedTableDao getMasterLastModifiedTableDao() {
        return masterLastModifiedTableDao;
    }

    public menuListTableDao getMenuListTableDao() {
        return menuListTableDao;
    }

    public modelMasterDao getModelMasterDao() {
        return modelMasterDao;
    }

    public otherChargeTableDao getOtherChargeTableDao() {
        return otherChargeTableDao;
    }

    public partDefectMapMasterDao getPartDefectMapMasterDao() {
        return partDefectMapMasterDao;
    }

    /**
     * Calling clear() does not replace this DAO; the same instance keeps working, and only its
     * cached entities are dropped.
     */
    public partMasterDao getPartMasterDao() {
        return partMasterDao;
    }

    public partModelMapMasterDao getPartModelMapMasterDao() {
        return partModelMapMasterDao;
    }

    public partPriceMasterDao getPartPriceMasterDao() {
        return partPriceMasterDao;
    }

    public partnerMasterDao getPartnerMasterDao() {
        return partnerMasterDao;
    }

    /**
     * The returned DAO shares this session's database, so writes through it and through any other
     * getter here go to the same database and can be grouped in one of the base session's
     * transactions.
     */
    public pendingPartTableDao getPendingPartTableDao() {
        return pendingPartTableDao;
    }

    public productDetailTableDao getProductDetailTableDao() {
        return productDetailTableDao;
    }

    public repairMasterDataTableDao getRepairMasterDataTableDao() {
        return repairMasterDataTableDao;
    }

    public serviceChargeMasterDao getServiceChargeMasterDao() {
        return serviceChargeMasterDao;
    }

    public smsTemplateTableDao getSmsTemplateTableDao() {
        return smsTemplateTableDao;
    }

    public userHierarchyTableDao getUserHierarchyTableDao() {
        return userHierarchyTableDao;
    }

    /**
     * Each of the fifty-one DAO fields has exactly one getter, and any table added later needs one
     * here to be reachable by name.
     */
    public userTableDao getUserTableDao() {
        return userTableDao;
    }

}
