/*
 * Builds pick-lists of brands, product categories, products and models for pop-up selectors by
 * querying greenDAO master tables through the application's DaoSession. Each list method fills its
 * own PopUpValues list only while that list is empty, puts a "Select" placeholder first when its
 * query found rows, and on later calls returns the same list object whatever arguments are passed.
 * Categories are found in stages: brand to models to product codes, product codes to PROD rows to
 * parent category codes, then to PCAT rows, which AppConfig asset flags filter further. prodList
 * and productModelLst are written by several methods, so they hold whichever query ran last.
 */
package com.quariren.crm.utilities;

import android.text.TextUtils;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.dto.PopUpValues;

import fenraDor.AssetMappingMasterTable;
import fenraDor.AssetMappingMasterTableDao;
import fenraDor.DaoSession;
import fenraDor.ProductGroupMasterTable;
import fenraDor.ProductGroupMasterTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MasterDataFilter implements AppConts {

    /**
     * Grade codes for the model queries. getModelList accepts models graded P1 or with no grade.
     * getSecondaryModelList accepts only models graded P2. Both apply their grade filter only when
     * a product value is given.
     */
    private static final String GRADE_VALUE_SEC_MODEL = "P2";
    private static final String GRADE_VALUE = "P1";


    /**
     * getProductCatList, getModelList and getSecondaryModelList each overwrite this with their own
     * query result.
     */
    private List<modelMaster> productModelLst;
    /**
     * brandList starts null and only getBrands() sets it. prodList starts empty; getProductCatList
     * appends to it in the batched path and replaces it otherwise, and getProductList always
     * replaces it.
     */
    private List<masterDataTable> brandList, prodList = new ArrayList();
    private List<masterDataTable> productCatList = new ArrayList();
    /**
     * Cached results, one per list method. An empty list means the list has not been built yet, so
     * a query that finds nothing runs again on the next call.
     */
    private ArrayList<PopUpValues> brandArray = new ArrayList();
    private ArrayList<PopUpValues> prodCatArray = new ArrayList();
    private ArrayList<PopUpValues> productArray = new ArrayList();
    private ArrayList<PopUpValues> modelArray = new ArrayList();
    private ArrayList<PopUpValues> secondaryModel = new ArrayList();

    // Method to Fetch Master data

    public ArrayList<PopUpValues> getProductCatList(String brandCode, boolean isFromAssetDetail, String parantProductGroup) {
        if (prodCatArray.size() == 0) {
            DaoSession daoSession = QuarirenApplication.getDaoSession();
            // Keeps only the brand's models not flagged deleted ("F"). Several models can share
            // one product code.
            productModelLst = daoSession.getModelMasterDao().queryBuilder().where(modelMasterDao.Properties.Brand.eq(brandCode),
                    modelMasterDao.Properties.DeleteFlag.eq("F")).list();

            Function<modelMaster, String> func = new Function<modelMaster, String>() {
                public String apply(modelMaster c) {
                    return c.getProduct();
                }
            };

            // Lists.transform returns a lazy view. Copying it into the HashSet builds the list of
            // product codes and removes repeats before they are bound as IN parameters.
            List<String> idList = Lists.transform(productModelLst, func);
            HashSet<String> hashSet = new HashSet<>(idList);
            masterDataTableDao masterDao = daoSession.getMasterDataTableDao();

            // Query in batches of 900 to stay below the SQLite variable limit
            if (hashSet.size() > 900) {
                // Example with 2,000 distinct codes: batches = 2 and remain = 200. The loop
                // queries two sets of 900, and the code after the loop queries the last 200.
                int i = hashSet.size();
                int limit = 900;

                int batches = i / limit;
                int remain = i % limit;
                int batchCount = batches;

                for (int j = 0; j < batchCount; j++) {
                    // Iterables.limit is a live view over hashSet. Copying it into an ImmutableSet
                    // fixes the batch before removeAll changes the set. Removing the taken codes
                    // makes the next pass take the next 900.
                    ImmutableSet<String> set = ImmutableSet.copyOf(Iterables.limit(hashSet, limit));
                    List<masterDataTable> tempList = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                            masterDataTableDao.Properties.Value.in(set),
                            masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
                    hashSet.removeAll(set);
                    // Each batch is sorted by description on its own, so the combined list is
                    // ordered within each batch, not across all of them.
                    prodList.addAll(tempList);
                }



                // At this point only remain codes are left in hashSet, so this takes all of them.
                ImmutableSet<String> set = ImmutableSet.copyOf(Iterables.limit(hashSet, remain));
                List<masterDataTable> tempList = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                        masterDataTableDao.Properties.Value.in(set),
                        masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
                hashSet.removeAll(set);
                prodList.addAll(tempList);
            }else {
                // Up to 900 codes go into a single query, whose result replaces prodList instead
                // of being appended.
                prodList = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                        masterDataTableDao.Properties.Value.in(hashSet), masterDataTableDao.Properties.DeleteFlag.eq("F"))
                        .orderAsc(masterDataTableDao.Properties.Description).list();
            }

             Function<masterDataTable, String> func2 = new Function<masterDataTable, String>() {
                 public String apply(masterDataTable c) {
                     return c.getParentLookupCode();
                 }
             };

             // A product's parent lookup code is its category code. The set removes repeats, since
             // many products share a category.
             List<String> idPCatList = Lists.transform(prodList, func2);
             HashSet<String> hashSetProdCat = new HashSet<>(idPCatList);

             // Same batching as for products, but this matches PCAT rows by LookupCode instead of
             // Value.
             if (hashSetProdCat.size() > 900) {
                 int i = hashSetProdCat.size();
                 int limit = 900;

                 int batches = i / limit;
                 int remain = i % limit;
                 int batchCount = batches;

                 // Batch 1
                 for (int j = 0; j < batchCount; j++) {
                     ImmutableSet<String> set = ImmutableSet.copyOf(Iterables.limit(hashSetProdCat, limit));
                     List<masterDataTable> tempList2 = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                             masterDataTableDao.Properties.LookupCode.in(set),
                             masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
                     hashSetProdCat.removeAll(set);
                     productCatList.addAll(tempList2);
                 }

                 // Remain
                 ImmutableSet<String> set = ImmutableSet.copyOf(Iterables.limit(hashSetProdCat, remain));
                 List<masterDataTable> tempList2 = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                         masterDataTableDao.Properties.LookupCode.in(set),
                         masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
                 hashSetProdCat.removeAll(set);
                 productCatList.addAll(tempList2);
             }else {
                 productCatList = masterDao.queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
                         masterDataTableDao.Properties.LookupCode.in(hashSetProdCat),
                         masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();
             }

            // The placeholder depends on the unfiltered category count. It is therefore added even
            // when the asset filters below keep no category.
            if (productCatList.size() > 0) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setValue(ParserString.SELECT_VALUE);
                popUpValues.setName("Select");
                prodCatArray.add(popUpValues);
            }

            for (masterDataTable productCatCode : productCatList) {
                PopUpValues popUpValues = new PopUpValues();
                // With asset support off in AppConfig, every category is listed. With it on, a
                // category needs a ProductGroupMasterTable row keyed by its lookup code, and
                // unique() expects at most one such row.
                if (AppConfig.getInstance().getAssetEnable().equals("TRUE")) {
                    // When isFromAssetDetail is false, only categories whose call-register flag is
                    // "Y" are kept.
                    if (isFromAssetDetail == false) {
                        // Check call register falg
                        ProductGroupMasterTable prodCat = daoSession.getProductGroupMasterTableDao().queryBuilder().where(ProductGroupMasterTableDao.Properties.ProductGroupCode.eq(productCatCode.getLookupCode())).unique();
                        if (prodCat != null) {
                            if (prodCat.getCallRegisterFlag().equals("Y")) {
                                popUpValues.setValue(productCatCode.getLookupCode());
                                popUpValues.setName(productCatCode.getDescription());
                                prodCatArray.add(popUpValues);
                            }
                        }
                    } else {
                        // Check call register falg and asset enable falg

                        ProductGroupMasterTable prodCat = daoSession.getProductGroupMasterTableDao().queryBuilder().where(ProductGroupMasterTableDao.Properties.ProductGroupCode.eq(productCatCode.getLookupCode())).unique();

                        // Here a category qualifies only when both its call-register flag and its
                        // asset-enable flag are "N". The null check comes first, so neither flag
                        // is read when no row exists.
                        if (prodCat != null && prodCat.getCallRegisterFlag().equals("N") && prodCat.getAssetEnable().equals("N")) {
                            // The mapping row is matched on the given parent group and on this
                            // category's value, not its lookup code. It is queried even when
                            // mapping is disabled, but only checked when mapping is enabled.
                            AssetMappingMasterTable assetMapping = daoSession.getAssetMappingMasterTableDao().queryBuilder().where(AssetMappingMasterTableDao.Properties.ParentProductGroup.eq(parantProductGroup), AssetMappingMasterTableDao.Properties.ChildProductGroup.eq(productCatCode.getValue())).unique();
                            // With asset mapping enabled, the category also needs that mapping
                            // row. Otherwise the flag check alone decides.
                            if (AppConfig.getInstance().getAssetMappingEnable().equals("TRUE")) {
                                if (assetMapping != null) {
                                    popUpValues.setValue(productCatCode.getLookupCode());
                                    popUpValues.setName(productCatCode.getDescription());
                                    prodCatArray.add(popUpValues);
                                }
                            } else {
                                popUpValues.setValue(productCatCode.getLookupCode());
                                popUpValues.setName(productCatCode.getDescription());
                                prodCatArray.add(popUpValues);
                            }
                        }
                    }

                } else {
                    popUpValues.setValue(productCatCode.getLookupCode());
                    popUpValues.setName(productCatCode.getDescription());
                    prodCatArray.add(popUpValues);
                }
            }
        }

        return prodCatArray;
    }

    /**
     * Lists non-deleted products whose parent is the given category, keyed by product value and
     * sorted by description. The category argument only matters on the call that fills the cache.
     */
    public ArrayList<PopUpValues> getProductList(String productCatCode) {
        if (productArray.size() == 0) {
            // Replaces prodList, which getProductCatList also writes.
            prodList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("PROD"),
                    masterDataTableDao.Properties.ParentLookupCode.eq(productCatCode),
                    masterDataTableDao.Properties.DeleteFlag.eq("F"))
                    .orderAsc(masterDataTableDao.Properties.Description).list();
            if (prodList.size() > 0) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setValue(ParserString.SELECT_VALUE);
                popUpValues.setName("Select");
                productArray.add(popUpValues);
            }

            for (masterDataTable productCode : prodList) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setValue(productCode.getValue());
                // For example, a product with value 100 and description Fan is shown as "( 100
                // )-Fan".
                popUpValues.setName("( "+productCode.getValue()+" )"+"-"+productCode.getDescription());
                productArray.add(popUpValues);
            }
        }
        return productArray;
    }

    /**
     * Lists a brand's non-deleted models sorted by English description, keyed by model code and
     * labelled "( model )-description".
     */
    public ArrayList<PopUpValues> getModelList(String brandCode, String productValue) {
        if (modelArray.size() == 0) {
            modelMasterDao model = QuarirenApplication.getDaoSession().getModelMasterDao();
            // With a product value, the list is narrowed to that product and to models graded P1
            // or ungraded; the where conditions and the whereOr group are combined with AND. With
            // an empty or null product value, no grade filter applies.
            if (!TextUtils.isEmpty(productValue)) {

                productModelLst = model.queryBuilder().where(modelMasterDao.Properties.Brand.eq(brandCode), modelMasterDao.Properties.Product.eq(productValue),
                        modelMasterDao.Properties.DeleteFlag.eq("F")).whereOr(modelMasterDao.Properties.Grade.isNull(),
                        modelMasterDao.Properties.Grade.eq(GRADE_VALUE)).orderAsc(modelMasterDao.Properties.DescEng).list();
            } else {
                productModelLst = model.queryBuilder().where(modelMasterDao.Properties.Brand.eq(brandCode), modelMasterDao.Properties.DeleteFlag.eq("F")).orderAsc(modelMasterDao.Properties.DescEng).list();
            }

            if (productModelLst.size() > 0) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setValue(ParserString.SELECT_VALUE);
                popUpValues.setName("Select");
                modelArray.add(popUpValues);
            }

            for (modelMaster productCode : productModelLst) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setValue(productCode.getModel());
                popUpValues.setName("( "+productCode.getModel()+" )"+"-"+productCode.getDescEng());
                modelArray.add(popUpValues);
            }
        }
        return modelArray;
    }

    /**
     * Works like getModelList, but with a product value it keeps only models graded P2. Without
     * one it returns every non-deleted model of the brand, whatever its grade. The result is
     * cached separately in secondaryModel.
     */
    public ArrayList<PopUpValues> getSecondaryModelList(String brandCode, String productValue) {
        if (secondaryModel.size() == 0) {
            modelMasterDao model = QuarirenApplication.getDaoSession().getModelMasterDao();
            if (!TextUtils.isEmpty(productValue)) {
                productModelLst = model.queryBuilder().where(modelMasterDao.Properties.Brand.eq(brandCode), modelMasterDao.Properties.Product.eq(productValue),
                        modelMasterDao.Properties.Grade.eq(GRADE_VALUE_SEC_MODEL),
                        modelMasterDao.Properties.DeleteFlag.eq("F")).orderAsc(modelMasterDao.Properties.DescEng).list();
            } else {
                productModelLst = model.queryBuilder().where(modelMasterDao.Properties.Brand.eq(brandCode), modelMasterDao.Properties.DeleteFlag.eq("F")).orderAsc(modelMasterDao.Properties.DescEng).list();
            }

            if (productModelLst.size() > 0) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setValue(ParserString.SELECT_VALUE);
                popUpValues.setName("Select");
                secondaryModel.add(popUpValues);
            }

            for (modelMaster productCode : productModelLst) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setValue(productCode.getModel());
                popUpValues.setName("( "+productCode.getModel()+" )"+"-"+productCode.getDescEng());
                secondaryModel.add(popUpValues);
            }
        }
        return secondaryModel;
    }

    /**
     * Lists non-deleted BRND rows keyed by lookup code. The list is built once per instance and
     * cached in brandArray.
     */
    public ArrayList<PopUpValues> getBrands() {
        if (brandArray.size() == 0) {
            brandList = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("BRND"),
                    masterDataTableDao.Properties.DeleteFlag.eq("F")).orderAsc(masterDataTableDao.Properties.Description).list();

            if (brandList.size() > 0) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setValue(ParserString.SELECT_VALUE);
                popUpValues.setName("Select");
                brandArray.add(popUpValues);
            }

            for (masterDataTable str : brandList) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setName(str.getDescription());
                popUpValues.setValue(str.getLookupCode());
                brandArray.add(popUpValues);
            }
        }
        return brandArray;
    }

    /**
     * With an empty or null filter, this delegates to the cached getBrands(). Otherwise it builds
     * a new list on every call from the comma-separated lookup codes, and that list is not cached.
     */
    public ArrayList<PopUpValues> getBrands(String allowedBrands) {
        if (TextUtils.isEmpty(allowedBrands)) {
            return getBrands();
        } else {
            // This local variable shadows the brandList field, which stays untouched.
            ArrayList<PopUpValues> brandList = new ArrayList<>();
            // Codes are split on commas only and spaces are kept. "A,B" matches A and B, but "A,
            // B" looks for " B".
            String[] alowedBrandCodes = allowedBrands.split(",");
            List<masterDataTable> brands = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder().where(masterDataTableDao.Properties.MasterType.eq("BRND"),
                    masterDataTableDao.Properties.DeleteFlag.eq("F"), masterDataTableDao.Properties.LookupCode.in(alowedBrandCodes)).orderAsc(masterDataTableDao.Properties.Description).list();

            if (brands.size() > 0) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setValue(ParserString.SELECT_VALUE);
                popUpValues.setName("Select");
                brandList.add(popUpValues);
            }

            for (masterDataTable str : brands) {
                PopUpValues popUpValues = new PopUpValues();
                popUpValues.setName(str.getDescription());
                popUpValues.setValue(str.getLookupCode());
                brandList.add(popUpValues);
            }

            return brandList;
        }
    }
}
