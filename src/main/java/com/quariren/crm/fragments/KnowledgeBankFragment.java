/*
 * Lets a technician search a knowledge bank of documents by title, document type, brand, product
 * category, product and model, then view, download, share by e-mail or import them from a local
 * JSON export. Filter choices come back through onItemSelect from pop-up list dialogs and are held
 * as code fields. fetchListFromServer sends these codes to the server when a network is present,
 * or filters the local knowledgeBankTable when not. Server replies return through the
 * ServerResponseListener callbacks keyed by request code 1 (list) or 2 (share), and result lists
 * replace knowDocumentLists before setAdapter rebuilds the adapter. Downloads and imports write
 * files under GlobalMethods.getKnowledgeBankPath() named by FileID and record the local path in
 * knowledgeBankTable, so later taps open the stored copy.
 */
package com.quariren.crm.fragments;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;
import com.quariren.crm.DynamicTheming.AppConfig;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.BaseActivity;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.adapters.KnowledgeBankListAdapter;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.application.QuarirenApplication;
import com.quariren.crm.customDialog.CustomPopupListDialog;
import com.quariren.crm.customDialog.CustomPopupSearchListDialog;
import com.quariren.crm.dto.PopUpValues;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.KnowledgeBankResponse;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.ServerResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.GlobalMethods;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.JsonUtil;
import com.quariren.crm.utilities.MasterDataFilter;
import com.quariren.crm.utilities.ParserString;
import com.quariren.crm.utilities.Utility;
import com.squareup.picasso.Picasso;

import fenraDor.AppIconTable;
import fenraDor.knowledgeBankTable;
import fenraDor.knowledgeBankTableDao;
import fenraDor.masterDataTable;
import fenraDor.masterDataTableDao;
import fenraDor.modelMaster;
import fenraDor.modelMasterDao;
import fenraDor.productDetailTable;
import fenraDor.productDetailTableDao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

public class KnowledgeBankFragment extends Fragment implements View.OnClickListener, ListSelectListener, ServerResponseListener, AppConts {
	private ProgressDialog progressDialog;
	private String selectedDocType;
	/**
	 * Selection positions as last reported by the dialogs; -1 means nothing has been picked yet,
	 * and the reset helpers set the dependent ones back to 0.
	 */
	private int brandPosition = -1, prodCatPos = -1, prodPos = -1, modelPos = -1, docTypePos = -1;
	/**
	 * Codes of the current filter choices; an empty string means that filter is left out of both
	 * the server request and the offline query.
	 */
	private String brandCode = "", productCode = "", productCatCode = "", modelCode = "", docTypeCode = "";
	private ArrayList<PopUpValues> docTypeList = new ArrayList<>();
	/**
	 * Parent lookup code used by openDoctype to choose which DOCTYPE master rows are offered.
	 */
	private String DOC_GROUP = "9";
	/**
	 * Rows shown by the adapter. Every loader reassigns this field rather than refilling it, so
	 * setAdapter must run again after each swap for the new rows to show.
	 */
	private List<knowledgeBankTable> knowDocumentLists = new ArrayList<>();
	/**
	 * Allows one download at a time: set in onListSelecion before downloadDocument starts, and
	 * cleared on each of that method's finishing paths.
	 */
	private Boolean isDownloading = false;
	private LinearLayout ll_rv, ll_search;
	private MasterDataFilter mstDataFilter;
	private ArrayList<PopUpValues> prodCatArray;
	private ArrayList<PopUpValues> productArray;
	private ArrayList<PopUpValues> modelArray;
	private List<masterDataTable> prodList;
	private List<masterDataTable> productCatList;
	private View parentView;
	private CompanyPreference preference;
	private String callId;
	/**
	 * Folder of the last picked JSON file, set in onActivityResult and read by doBackTask to find
	 * the document files that sit beside it.
	 */
	private String folderPath;
	private KnowledgeBankListAdapter knowledgeBankListAdapter;
	private EditText ed_title;
	private RecyclerView rv_knowledgeBank;
	private TextView tv_no_of_documents, tv_docType, tv_brand, tv_product, tv_productCat, tv_model, tv_search;
	private List<modelMaster> productModelLst;
	/**
	 * Set when a brand is picked and never cleared in this class, so after the first brand choice
	 * every open of the category, product and model lists rebuilds them from MasterDataFilter.
	 */
	private boolean isBranCodeChange;
	/**
	 * True while the results panel is shown instead of the search form; flipped by
	 * updatedViewAfterSearch.
	 */
	boolean isShowRecyclerView = false;

	/**
	 * Inflates the layout and makes sure the knowledge bank folder exists before any download or
	 * import writes into it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		parentView = inflater.inflate(R.layout.knowledge_bank, container, false);
		File knowledgeDir = new File(GlobalMethods.getKnowledgeBankPath());
		if (!knowledgeDir.exists()) {
			knowledgeDir.mkdirs();
		}
		return parentView;
	}

	/**
	 * Order matters: initviews fills the view fields that setIcon, setTextOnViews and
	 * fetchListFromServer use, and creatObjects creates the lists that the dialogs and reset
	 * helpers touch. getArguments() is read without a null check, so arguments must be set. When
	 * key "1" holds a call id that has a stored product detail row, that row's brand, category,
	 * product and model become the starting filters and a search runs at once.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		preference = new CompanyPreference(getActivity());
		initviews();
		setIcon();
		creatObjects();
		Bundle mBundle = getArguments();
		callId = mBundle.getString("1");

		if (!TextUtils.isEmpty(callId)) {

			final productDetailTable detailModel = QuarirenApplication.getDaoSession().getProductDetailTableDao().queryBuilder()
					.where(productDetailTableDao.Properties.CallId.eq(callId)).unique();
			// Without a product detail row for the call, no search runs until the user presses
			// search.
			if (detailModel != null) {
				brandCode= detailModel.getBrand();
				productCatCode= detailModel.getProductCategory();
				productCode = detailModel.getProduct();
				modelCode = detailModel.getModel();
				fetchListFromServer();
				setTextOnViews();

			}
		}

	}

	/**
	 * Fills the filter labels for codes taken from a call's product detail. Brand and category are
	 * matched on LookupCode, but the product is matched on its Value, and the model only when it
	 * is not flagged deleted. A label is left unchanged when its row is missing. Product and model
	 * show as " (code)-description", for example " (M100)-Washer".
	 */
	private void setTextOnViews() {
		final masterDataTable brandTable = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
				.where(masterDataTableDao.Properties.MasterType.eq("BRND"), masterDataTableDao.Properties.LookupCode.eq(brandCode)).unique();

		final masterDataTable prodCatTable = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
				.where(masterDataTableDao.Properties.MasterType.eq("PCAT"), masterDataTableDao.Properties.LookupCode.eq(productCatCode)).unique();

		final masterDataTable prodTable = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
				.where(masterDataTableDao.Properties.MasterType.eq("PROD"), masterDataTableDao.Properties.Value.eq(productCode)).unique();

		final modelMaster modelMst= QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder()
				.where(modelMasterDao.Properties.Model.eq(modelCode), modelMasterDao.Properties.DeleteFlag.eq("F")).unique();
		if(brandTable != null) {
			tv_brand.setText(brandTable.getDescription());
		}
		if (prodCatTable != null) {
			tv_productCat.setText(prodCatTable.getDescription());
		}
		if (prodTable != null) {
			tv_product.setText(" (" + prodTable.getValue() + ")-" + prodTable.getDescription());
		}
		if (modelMst != null) {
			tv_model.setText(" (" + modelMst.getModel() + ")-" + modelMst.getDescEng());
		}
	}

	/**
	 * Loads the same first AppIconTable icon into all five filter row images. With no row, a
	 * freshly built AppIconTable is used, so the five Picasso calls still run with the placeholder
	 * image.
	 */
	private void setIcon() {
		final List<AppIconTable> list= QuarirenApplication.getDaoSession().getAppIconTableDao().queryBuilder().limit(1).list();
		AppIconTable table;
		if (!list.isEmpty())
			table= list.get(0);
		else
			table= new AppIconTable();

		Picasso.with(getActivity())
				.load(table.getIc106())
				.placeholder(R.drawable.user_icon)
				.into(((ImageView) parentView.findViewById(R.id.iv_docType)));
		Picasso.with(getActivity())
				.load(table.getIc106())
				.placeholder(R.drawable.user_icon)
				.into(((ImageView) parentView.findViewById(R.id.iv_brand)));
		Picasso.with(getActivity())
				.load(table.getIc106())
				.placeholder(R.drawable.user_icon)
				.into(((ImageView) parentView.findViewById(R.id.iv_productCat)));
		Picasso.with(getActivity())
				.load(table.getIc106())
				.placeholder(R.drawable.user_icon)
				.into(((ImageView) parentView.findViewById(R.id.iv_product)));
		Picasso.with(getActivity())
				.load(table.getIc106())
				.placeholder(R.drawable.user_icon)
				.into(((ImageView) parentView.findViewById(R.id.iv_model)));
	}

	/**
	 * Binds the views and routes the five filter rows and the search button to onClick. It also
	 * applies the configured colours and the configurable label texts for brand, category, product
	 * and model.
	 */
	private void initviews() {
		ed_title = parentView.findViewById(R.id.ed_title);
		rv_knowledgeBank = parentView.findViewById(R.id.rv_knowledgeBank);
		tv_no_of_documents = parentView.findViewById(R.id.tv_no_of_documents);
		tv_docType = parentView.findViewById(R.id.tv_docType);
		tv_brand = parentView.findViewById(R.id.tv_brand);
		tv_product = parentView.findViewById(R.id.tv_product);
		tv_productCat = parentView.findViewById(R.id.tv_productCat);
		tv_model = parentView.findViewById(R.id.tv_model);
		tv_search= parentView.findViewById(R.id.tv_search);
		tv_search.setOnClickListener(this);

		LinearLayout ll_docType = parentView.findViewById(R.id.ll_docType);
		LinearLayout ll_brand = parentView.findViewById(R.id.ll_brand);
		LinearLayout ll_product = parentView.findViewById(R.id.ll_product);
		LinearLayout ll_productCat = parentView.findViewById(R.id.ll_productCat);
		LinearLayout ll_model = parentView.findViewById(R.id.ll_model);


		ll_docType.setOnClickListener(this);
		ll_brand.setOnClickListener(this);
		ll_product.setOnClickListener(this);
		ll_productCat.setOnClickListener(this);
		ll_model.setOnClickListener(this);


		ed_title.setTextColor(ColorUtil.getInstance().getC7());
		tv_docType.setTextColor(ColorUtil.getInstance().getC7());
		tv_brand.setTextColor(ColorUtil.getInstance().getC7());
		tv_product.setTextColor(ColorUtil.getInstance().getC7());
		tv_productCat.setTextColor(ColorUtil.getInstance().getC7());
		tv_model.setTextColor(ColorUtil.getInstance().getC7());
		tv_search.setTextColor(ColorUtil.getInstance().getC1());
		((TextView) parentView.findViewById(R.id.brnd)).setTextColor(ColorUtil.getInstance().getC14());
		((TextView) parentView.findViewById(R.id.prd_cat)).setTextColor(ColorUtil.getInstance().getC14());
		((TextView) parentView.findViewById(R.id.prd)).setTextColor(ColorUtil.getInstance().getC14());
		((TextView) parentView.findViewById(R.id.model)).setTextColor(ColorUtil.getInstance().getC14());
		((TextView) parentView.findViewById(R.id.brnd)).setText(AppConfig.getInstance().getBrand());
		((TextView) parentView.findViewById(R.id.prd_cat)).setText(AppConfig.getInstance().getProductCategory());
		((TextView) parentView.findViewById(R.id.prd)).setText(AppConfig.getInstance().getProduct());
		((TextView) parentView.findViewById(R.id.model)).setText(AppConfig.getInstance().getModel());


		ll_search = parentView.findViewById(R.id.ll_search);
		ll_rv = parentView.findViewById(R.id.ll_rv);
	}

	/**
	 * Builds a new adapter over the current knowDocumentLists each time, because loaders replace
	 * that list object, and updates the document count label. The anonymous subclass handles the
	 * adapter's share and row-tap events.
	 */
	private void setAdapter() {
		knowledgeBankListAdapter = new KnowledgeBankListAdapter(knowDocumentLists, getActivity()) {
			// Shares a document by e-mail through "/submitData" with request code 2; the reply
			// ends in onSuccess(BaseModel, int). The host must be a LoginActivity, because the
			// spinner is reached through that cast.
			@Override
			public void emailIdListner(String userEmailId, String docID) {

				if (Utility.getInstance().isNetworkConnected(getActivity())) {
					((LoginActivity) getActivity()).startSppiner();
					JSONObject jsonObject = JsonRequests.getDocumentShareJson(preference.getCompanyCode(), preference.getAuthToken(), preference.getUserId(), userEmailId, docID);
					if (jsonObject != null) {
						new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/submitData", jsonObject, 2, KnowledgeBankFragment.this, BaseModel.class).executeToServer();
					} else {
						((LoginActivity) getActivity()).stopSppiner();
						Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
					}
				} else {
					Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
				}
			}

			@Override
			public void emailIdListnerError() {
				Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.valid_email_error), ColorUtil.getInstance().getC11());
			}

			// lastPos is the row index as a string. With isDownloadFile "Y", the stored row is
			// looked up by that entry's FileID and its local copy is opened. Otherwise a download
			// starts only when the device is online and no other download is running.
			@Override
			public void onListSelecion(View view, String url, String lastPos, String isDownloadFile) {
				if (isDownloadFile.equalsIgnoreCase("Y")) {
					knowledgeBankTable knowledgeBankTable = QuarirenApplication.getDaoSession().getKnowledgeBankTableDao().queryBuilder()
							.where(knowledgeBankTableDao.Properties.FileID.eq(knowDocumentLists.get(Integer.parseInt(lastPos)).getFileID())).unique();
					if (knowledgeBankTable != null && !TextUtils.isEmpty(knowledgeBankTable.getLocalUrl())) {
						openFile(knowledgeBankTable.getLocalUrl());
					}

				} else {
					if (Utility.getInstance().isNetworkConnected(getActivity())) {
						if (!isDownloading) {
							// Set before the download starts, so a second tap during the download
							// hits the guard.
							isDownloading = true;
							downloadDocument(Integer.parseInt(lastPos), url);
						} else
							Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.download_error), ColorUtil.getInstance().getC11());
					} else
						Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
				}
			}
		};
		LinearLayoutManager llm = new LinearLayoutManager(getActivity());
		llm.setOrientation(RecyclerView.VERTICAL);
		rv_knowledgeBank.setLayoutManager(llm);
		rv_knowledgeBank.setAdapter(knowledgeBankListAdapter);
		tv_no_of_documents.setText(getString(R.string.total_docs) + " :" + knowDocumentLists.size());
	}

	private void creatObjects() {
		prodCatArray = new ArrayList<>();
		productArray = new ArrayList<>();
		modelArray = new ArrayList<>();
		prodList = new ArrayList<>();
		productCatList = new ArrayList<>();
		mstDataFilter = new MasterDataFilter();
	}

	/**
	 * Resolves both paths to canonical form and checks that the target starts with the base plus a
	 * separator. For base "/kb", "/kb/a.pdf" gives true; "/kb/../a.pdf" resolves to "/a.pdf" and
	 * gives false; "/kb2/a.pdf" gives false because the prefix is "/kb/". An IOException during
	 * resolution yields false.
	 */
	private static boolean isInsideFolder(String basePath, String filePath) {
		try {
			String base = new File(basePath).getCanonicalPath();
			String target = new File(filePath).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.startsWith(prefix);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Downloads the document at position into the knowledge bank folder under its FileID while a
	 * horizontal progress dialog shows. It then records the local path in knowledgeBankTable and
	 * opens the file. If the target path does not resolve inside the folder, nothing is fetched
	 * and isDownloading is released at once.
	 */
	private void downloadDocument(final int position, final String url) {
		if (!isInsideFolder(GlobalMethods.getKnowledgeBankPath(), GlobalMethods.getKnowledgeBankPath() + knowDocumentLists.get(position).getFileID())) {
			Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
			isDownloading = false;
			return;
		}
		// Older platforms get the Holo dialog theme with a transparent window background; newer
		// ones use the Material alert theme.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			progressDialog = new ProgressDialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
			progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		} else {
			progressDialog = new ProgressDialog(getActivity(), android.R.style.Theme_Material_Light_Dialog_Alert);
		}
		progressDialog.setMessage(getString(R.string.downloading));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Not cancelable, so the dialog stays up until the completion callback hides it.
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		Ion.with(getContext())
				.load(url)
				.progressHandler(new ProgressCallback() {
					@Override
					public void onProgress(long downloaded, long total) {
						// Percent done as an integer: for example, 512 of 2048 bytes gives 51200 /
						// 2048 = 25.
						progressDialog.setProgress((int) ((downloaded * 100) / total));
					}
				})
				.write(new File(GlobalMethods.getKnowledgeBankPath() + knowDocumentLists.get(position).getFileID()))
				.setCallback(new FutureCallback<File>() {
					// On failure, the error text is shown and the guard is released. On success,
					// the row for this FileID is updated if present or inserted if not, copying
					// the list entry's document fields and the new local path. The UI work is
					// posted to the UI thread after the database write.
					@Override
					public void onCompleted(final Exception e, final File file) {
						if (e != null) {
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Utility.getInstance().showSnackBar(getActivity(), parentView, e.getMessage(), ColorUtil.getInstance().getC11());
									progressDialog.hide();
									isDownloading = false;
								}
							});
						} else {

							knowledgeBankTable knowledgeBankTable = QuarirenApplication.getDaoSession().getKnowledgeBankTableDao().queryBuilder()
									.where(knowledgeBankTableDao.Properties.FileID.eq(knowDocumentLists.get(position).getFileID())).unique();
							if (knowledgeBankTable != null) {
								knowledgeBankTable.setFileID(knowDocumentLists.get(position).getFileID());
								knowledgeBankTable.setDocId(knowDocumentLists.get(position).getDocId());
								knowledgeBankTable.setDocURL(knowDocumentLists.get(position).getDocURL());
								knowledgeBankTable.setDocFileSize(knowDocumentLists.get(position).getDocFileSize());
								knowledgeBankTable.setDocFileType(knowDocumentLists.get(position).getDocFileType());
								knowledgeBankTable.setDocSeqNumber(knowDocumentLists.get(position).getDocSeqNumber());
								knowledgeBankTable.setDocType(knowDocumentLists.get(position).getDocType());
								knowledgeBankTable.setDocTitle(knowDocumentLists.get(position).getDocTitle());
								knowledgeBankTable.setLocalUrl(GlobalMethods.getKnowledgeBankPath() + knowDocumentLists.get(position).getFileID());
								QuarirenApplication.getDaoSession().getKnowledgeBankTableDao().update(knowledgeBankTable);
							} else {
								knowledgeBankTable = new knowledgeBankTable();
								knowledgeBankTable.setFileID(knowDocumentLists.get(position).getFileID());
								knowledgeBankTable.setDocId(knowDocumentLists.get(position).getDocId());
								knowledgeBankTable.setDocURL(knowDocumentLists.get(position).getDocURL());
								knowledgeBankTable.setDocFileSize(knowDocumentLists.get(position).getDocFileSize());
								knowledgeBankTable.setDocFileType(knowDocumentLists.get(position).getDocFileType());
								knowledgeBankTable.setDocSeqNumber(knowDocumentLists.get(position).getDocSeqNumber());
								knowledgeBankTable.setDocType(knowDocumentLists.get(position).getDocType());
								knowledgeBankTable.setDocTitle(knowDocumentLists.get(position).getDocTitle());
								knowledgeBankTable.setLocalUrl(GlobalMethods.getKnowledgeBankPath() + knowDocumentLists.get(position).getFileID());
								QuarirenApplication.getDaoSession().getKnowledgeBankTableDao().insert(knowledgeBankTable);
							}

							// Read here so the UI runnable opens the path that was just saved.
							final String localUrl = knowledgeBankTable.getLocalUrl();
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// Refreshes the rows after the database write, then opens the
									// saved file and releases the download guard.
									knowledgeBankListAdapter.notifyDataSetChanged();
									if (!TextUtils.isEmpty(localUrl)) {
										openFile(localUrl);
									}
									progressDialog.hide();
									isDownloading = false;
								}
							});
						}
					}
				});
	}

	/**
	 * The category and model lists need a brand label, and the product list needs a category
	 * label. Otherwise a snackbar names the missing level using the configured label text.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_brand:
				openBrands();
				break;
			case R.id.ll_docType:
				openDoctype();
				break;
			case R.id.ll_model: {
				if (tv_brand.getText().toString().trim().length() != 0)
					oepnModelList();
				else
					Utility.getInstance().showSnackBar(getActivity(),
							parentView, String.format(getString(R.string.sku_selection_error),
									AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());
			}
			break;
			case R.id.ll_productCat: {
				if (tv_brand.getText().toString().trim().length() != 0)
					openProductCatList();
				else
					Utility.getInstance().showSnackBar(getActivity(),
							parentView, String.format(getString(R.string.sku_selection_error),
									AppConfig.getInstance().getBrand()), ColorUtil.getInstance().getC11());

			}
			break;
			case R.id.ll_product: {
				if (tv_productCat.getText().toString().trim().length() != 0)
					openProductList();
				else
					Utility.getInstance().showSnackBar(getActivity(),
							parentView, String.format(getString(R.string.sku_selection_error),
									AppConfig.getInstance().getProductCategory()), ColorUtil.getInstance().getC11());

			}
			break;
			case R.id.tv_search: {
				updatedViewAfterSearch();
			}
			break;

		}
	}

	/**
	 * Swaps between the search form and the results list. Only the move to results runs
	 * fetchListFromServer and switches the button to the modify-search text. Pressing again just
	 * shows the form, with the previous filters kept.
	 */
	private void updatedViewAfterSearch() {
		if (isShowRecyclerView) {
			ll_search.setVisibility(View.VISIBLE);
			ll_rv.setVisibility(View.GONE);
			tv_search.setText(R.string.search);
		} else {
			fetchListFromServer();
			ll_search.setVisibility(View.GONE);
			ll_rv.setVisibility(View.VISIBLE);
			tv_search.setText(R.string.modify_search);
		}
		isShowRecyclerView = !isShowRecyclerView;
	}

	/**
	 * Offers non-deleted DOCTYPE master rows under DOC_GROUP, sorted by description, after a
	 * leading "Select" entry. Because of that entry, the current choice's position is its sorted
	 * index plus one: with "Manual" and "Video" and the label "Video", docTypePos becomes 2. The
	 * choice comes back through onItemSelect with list id "doctypeList".
	 */
	private void openDoctype() {

		List<masterDataTable> docTypeListMaster = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
				.where(masterDataTableDao.Properties.MasterType.eq("DOCTYPE"),
						masterDataTableDao.Properties.ParentLookupCode.eq(DOC_GROUP), masterDataTableDao.Properties.DeleteFlag.eq("F")).list();

		if (docTypeListMaster.size() > 0) {
			ArrayList<PopUpValues> docTypeItems = new ArrayList<>();
			PopUpValues ppItem = new PopUpValues();
			ppItem.setValue(ParserString.SELECT_VALUE);
			ppItem.setName("Select");
			docTypeItems.add(ppItem);

			Collections.sort(docTypeListMaster, new Comparator<masterDataTable>() {
				@Override
				public int compare(masterDataTable lhs, masterDataTable rhs) {
					return lhs.getDescription().compareTo(rhs.getDescription());
				}
			});

			for (masterDataTable pVal : docTypeListMaster) {

				// Matching the label text also refreshes docTypeCode from the row, so the code
				// follows the description that is shown.
				if (pVal.getDescription().equalsIgnoreCase(tv_docType.getText().toString().trim())) {
					docTypePos = docTypeListMaster.indexOf(pVal) + 1;
					docTypeCode = pVal.getLookupCode();
				}
				PopUpValues item = new PopUpValues();
				item.setName(pVal.getDescription());
				item.setValue(pVal.getLookupCode());
				docTypeItems.add(item);
			}

			new CustomPopupListDialog(getActivity(), "doctypeList", docTypePos, docTypeItems, KnowledgeBankFragment.this, false, getString(R.string.doc_type)).show();

		} else {
			Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
		}
	}

	/**
	 * Brands come from MasterDataFilter; brandPosition, which is -1 until a pick, is passed as the
	 * current selection.
	 */
	private void openBrands() {
		final ArrayList<PopUpValues> brandList = mstDataFilter.getBrands();
		if (brandList.size() > 0) {
			new CustomPopupListDialog(getActivity(), "brandList", brandPosition, brandList, KnowledgeBankFragment.this, false, AppConfig.getInstance().getBrand()).show();
		} else {
			Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());

		}
	}

	/**
	 * Product choices depend on productCatCode and are reloaded when the list is empty or a brand
	 * has been picked. A list with one entry or none is treated as having nothing to pick.
	 */
	private void openProductList() {
		if (productArray.size() == 0 || isBranCodeChange) {
			productArray = mstDataFilter.getProductList(productCatCode);
		}


		if (productArray.size() > 1) {
			CustomPopupSearchListDialog dialog = new CustomPopupSearchListDialog(getActivity(), "prodList", prodPos, productArray,
					KnowledgeBankFragment.this, false, AppConfig.getInstance().getProduct());
			dialog.show();
		} else {
			Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
		}
	}

	/**
	 * Categories depend on brandCode. They load the same way as the product list and show only
	 * when more than one entry exists.
	 */
	private void openProductCatList() {
		QuarirenApplication.getDaoSession();
		if (prodCatArray.size() == 0 || isBranCodeChange) {
			prodCatArray = mstDataFilter.getProductCatList(brandCode, false, "");
		}


		if (prodCatArray.size() > 1) {
			new CustomPopupListDialog(getActivity(), "prodCatList", prodCatPos, prodCatArray, KnowledgeBankFragment.this, false, AppConfig.getInstance().getProductCategory()).show();
		} else {
			Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
		}
	}

	/**
	 * Models depend on brandCode and productCode. After show(), the dialog window copies its
	 * attributes and changes only the width, to wrap content, and the height, to fill the screen.
	 */
	private void oepnModelList() {
		QuarirenApplication.getDaoSession().getModelMasterDao();

		if (modelArray.size() == 0 || isBranCodeChange) {
			modelArray = mstDataFilter.getModelList(brandCode, productCode);
		}


		if (modelArray.size() > 1) {
			final CustomPopupSearchListDialog dialog = new CustomPopupSearchListDialog(getActivity(), "modelList", modelPos, modelArray, KnowledgeBankFragment.this, false, AppConfig.getInstance().getModel());
			dialog.show();
			final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(dialog.getWindow().getAttributes());
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;

			dialog.getWindow().setAttributes(lp);
		} else {
			Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
		}
	}

	/**
	 * Opens a stored file in another app through a FileProvider content URI, with read permission
	 * granted and the type taken from the extension. A blank path does nothing. When no app can
	 * open the file, a dedicated message shows; any other failure, such as a path outside the
	 * provider's configured roots, shows a generic one.
	 */
	private void openFile(String localUrl) {
		if (localUrl == null || localUrl.trim().length() == 0)
			return;
		try {
			File knowledgeBankFile = new File(localUrl);
			Uri documentUri = FileProvider.getUriForFile(getActivity(), "com.servitiumcrm.technician.provider", knowledgeBankFile);
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_VIEW);
			shareIntent.setDataAndType(documentUri, getMimeType(knowledgeBankFile.getAbsolutePath()));
			shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

			startActivity(shareIntent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.no_activity_found_error), ColorUtil.getInstance().getC11());

		} catch (Exception e) {
			e.printStackTrace();
			Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());

		}

	}

	/**
	 * Takes the text after the last dot as the extension: "/kb/manual.pdf" gives "pdf" and then
	 * "application/pdf". The result is null when MimeTypeMap does not know the extension.
	 */
	private String getMimeType(String url) {
		String parts[] = url.split("\\.");
		String extension = parts[parts.length - 1];
		String type = null;
		if (extension != null) {
			MimeTypeMap mime = MimeTypeMap.getSingleton();
			type = mime.getMimeTypeFromExtension(extension);
		}
		return type;
	}

	/**
	 * Online, the filters go to "/getKnowledgeBank" with request code 1, and the list arrives
	 * later through onSuccess(BaseModel, int). Offline, the same filters narrow a local query,
	 * combined by AND, and the result is shown at once.
	 */
	private void fetchListFromServer() {
		if (Utility.getInstance().isNetworkConnected(getActivity())) {
			((LoginActivity) getActivity()).startSppiner();
			JSONObject jsonObject = JsonRequests.getKnowledgeBankJson(preference.getUserId(), preference.getAuthToken(), ed_title.getText().toString(), docTypeCode, brandCode, productCatCode, productCode, modelCode);
			if (jsonObject != null) {
				new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getKnowledgeBank", jsonObject, 1, KnowledgeBankFragment.this, KnowledgeBankResponse.class).executeToServer();
			} else
				Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
		} else {
			QueryBuilder queryBuilder = QuarirenApplication.getDaoSession().getKnowledgeBankTableDao().queryBuilder();
			boolean isAll = true;

			// The title text is upper-cased and wrapped in % for a contains match; SQLite's LIKE
			// ignores ASCII case, so "pump" also finds "Water Pump".
			if (!TextUtils.isEmpty(ed_title.getText().toString().trim())) {
				queryBuilder.where(knowledgeBankTableDao.Properties.DocTitle.like("%" + ed_title.getText().toString().trim().toUpperCase() + "%"));
				isAll = false;
			}

			// Offline matching uses selectedDocType rather than docTypeCode, so a type counts only
			// once it has been picked through the dialog, not when openDoctype merely matched it.
			if (!TextUtils.isEmpty(tv_docType.getText().toString().trim()) && !TextUtils.isEmpty(selectedDocType)) {
				queryBuilder.where(knowledgeBankTableDao.Properties.DocType.eq(selectedDocType)).build();
				isAll = false;
			}
			if (!TextUtils.isEmpty(brandCode)) {
				queryBuilder.where(knowledgeBankTableDao.Properties.Brand.eq(brandCode)).build();
				isAll = false;
			}

			if (!TextUtils.isEmpty(productCatCode)) {
				queryBuilder.where(knowledgeBankTableDao.Properties.ProductGroup.eq(productCatCode)).build();
				isAll = false;
			}

			if (!TextUtils.isEmpty(productCode)) {
				queryBuilder.where(knowledgeBankTableDao.Properties.ProductTypeCode.eq(productCode)).build();
				isAll = false;
			}

			if (!TextUtils.isEmpty(modelCode)) {
				queryBuilder.where(knowledgeBankTableDao.Properties.Model.eq(modelCode)).build();
				isAll = false;
			}
			// With no filter, every stored row is loaded. Either way the list object is replaced,
			// so setAdapter follows.
			knowDocumentLists.clear();
			if (isAll)
				knowDocumentLists = QuarirenApplication.getDaoSession().getKnowledgeBankTableDao().loadAll();
			else
				knowDocumentLists = queryBuilder.list();
			setAdapter();
			if (knowDocumentLists.size() == 0)
				Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.knowlege_bank_error_mssg), ColorUtil.getInstance().getC11());
		}
	}

	/**
	 * Keeps the filter hierarchy of brand, category, product and model consistent. A null code
	 * means the choice was cleared. Choosing a different entry at one level clears the levels
	 * below it; choosing the same position again keeps them.
	 */
	@Override
	public void onItemSelect(int position, String listId, String value, String code) {
		switch (listId) {
			// A model pick also fills in product and category from the model master, product
			// master and category master rows, but only when all three rows are found.
			case "modelList":
				if (code == null) {
					tv_model.setText("");
					modelCode = "";
				} else {
					modelCode = code;
					tv_model.setText(value);
					if (code != null) {
						List<modelMaster> modelMasterArray = QuarirenApplication.getDaoSession().getModelMasterDao().queryBuilder().where(modelMasterDao.Properties.Model.eq(code),
								modelMasterDao.Properties.DeleteFlag.eq("F")).list();
						if (modelMasterArray.size() > 0) {
							String productCode = modelMasterArray.get(0).getProduct();
							masterDataTable product = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
									.where(masterDataTableDao.Properties.MasterType.eq("PROD"),
											masterDataTableDao.Properties.DeleteFlag.eq("F"),
											masterDataTableDao.Properties.Value.eq(productCode)).unique();
							if (product != null) {
								String productCatCode = product.getParentLookupCode();
								masterDataTable productCategory = QuarirenApplication.getDaoSession().getMasterDataTableDao().queryBuilder()
										.where(masterDataTableDao.Properties.MasterType.eq("PCAT"),
												masterDataTableDao.Properties.DeleteFlag.eq("F"),
												masterDataTableDao.Properties.LookupCode.eq(productCatCode)).unique();
								if (productCategory != null) {
									// The this. prefix is needed because local variables with the
									// same names hide the fields here. The product list is cleared
									// so that it reloads for the new category.
									this.productCode = productCode;
									tv_product.setText(product.getDescription());
									productArray.clear();
									this.productCatCode = productCatCode;
									tv_productCat.setText(productCategory.getDescription());
								}
							}
						}
					}
				}
				modelPos = position;
				break;
			// Changing the product clears the model, whose list depends on it.
			case "prodList":
				if (code == null) {
					tv_product.setText("");
					productCode = "";
					modelPos = 0;
					modelCode = "";
					modelArray.clear();
				} else {
					productCode = code;
					tv_product.setText(value);
					if (position != prodPos) {
						tv_model.setText("");
						modelPos = 0;
						modelCode = "";
						modelArray.clear();
					}
				}
				prodPos = position;
				break;

			case "prodCatList":
				if (code == null) {
					tv_productCat.setText("");
					productCatCode = "";
					resetProdAndModelCode();
				} else {
					productCatCode = code;
					tv_productCat.setText(value);
					if (position != prodCatPos)
						resetProdAndModelCode();
				}
				prodCatPos = position;
				break;

			case "brandList":
				if (code == null) {
					tv_brand.setText("");
					brandCode = "";
					resetAllCode();
				} else {
					tv_brand.setText(value);
					brandCode = code;
					isBranCodeChange = true;
					if (position != brandPosition)
						resetAllCode();
				}
				brandPosition = position;
				break;
			case "doctypeList":
				if (code == null) {
					tv_docType.setText("");
					docTypeCode = "";
				} else {
					tv_docType.setText(value);
					docTypeCode = code;
				}
				docTypePos = position;
				// selectedDocType keeps the raw code, possibly null, for the offline filter.
				selectedDocType = code;

				break;
		}
	}

	/**
	 * Clears product and model after a category change. Positions go to 0 and the lists are
	 * emptied, so the next open reloads them.
	 */
	private void resetProdAndModelCode() {
		productArray.clear();
		modelArray.clear();
		tv_product.setText("");
		prodPos = 0;
		productCode = "";
		tv_model.setText("");
		modelPos = 0;
		modelCode = "";
	}

	/**
	 * Clears category, product and model after a brand change, in the same way.
	 */
	private void resetAllCode() {
		prodCatArray.clear();
		productArray.clear();
		modelArray.clear();
		tv_productCat.setText("");
		prodCatPos = 0;
		productCatCode = "";
		tv_product.setText("");
		prodPos = 0;
		productCode = "";
		tv_model.setText("");
		modelPos = 0;
		modelCode = "";
	}

	/**
	 * The spinner and message are skipped when the fragment is no longer attached.
	 */
	@Override
	public void onError(String message) {
		if (getActivity() != null) {
			((LoginActivity) getActivity()).stopSppiner();
			Utility.getInstance().showSnackBar(getActivity(), parentView, message, ColorUtil.getInstance().getC11());
		}
	}

	@Override
	public void onNetworkError(String netMessage, String requestCode) {
		if (getActivity() != null) {
			((LoginActivity) getActivity()).stopSppiner();
		}
		Utility.getInstance().showSnackBar(getActivity(), parentView, netMessage, getResources().getColor(R.color.color_11));
	}

	@Override
	public void onSuccess(BaseModel baseModel) {
		if (getActivity() != null) {
			((LoginActivity) getActivity()).stopSppiner();

		}
	}

	/**
	 * Request code 1 carries the document list and goes to a background task. Code 2 is the share
	 * reply, and its message is shown in the success colour. A null model shows a generic error.
	 */
	@Override
	public void onSuccess(BaseModel baseModel, int position) {
		if ((LoginActivity) getActivity() != null) {
			((LoginActivity) getActivity()).stopSppiner();

		}
		if (baseModel != null) {
			switch (position) {
				case 1:
					fillAdapterWithDataInBgThread(baseModel);
					break;
				case 2:
					Utility.getInstance().showSnackBar(getActivity(), parentView, baseModel.getMessageDescription(), ColorUtil.getInstance().getC10());
					break;
				default:
					if (getActivity() != null) {
						((LoginActivity) getActivity()).stopSppiner();
					}
					break;
			}

		} else {
			if (getActivity() != null) {
				((LoginActivity) getActivity()).stopSppiner();
			}
			Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), ColorUtil.getInstance().getC11());
		}
	}

	/**
	 * Converts the server's document list to knowledgeBankTable objects off the UI thread. It then
	 * swaps the new list into knowDocumentLists and rebuilds the adapter, but only while the
	 * fragment is attached.
	 */
	private void fillAdapterWithDataInBgThread(BaseModel baseModel) {
		new AsyncTask<BaseModel, Void, Void>() {
			private final List<knowledgeBankTable> newDocumentLists = new ArrayList<>();
			@Override
			protected Void doInBackground(BaseModel... baseModels) {
				// This cast holds because request code 1 is sent with KnowledgeBankResponse as the
				// model class.
				KnowledgeBankResponse kbResponse = (KnowledgeBankResponse) baseModels[0];
				ArrayList<KnowledgeBankResponse.DocumentList> docList = kbResponse.getDocumentList();
				// Results are collected into a separate list here and handed to the adapter on the
				// UI thread; results from the server are not saved to the database here.
				newDocumentLists.clear();
				if (docList.size() > 0) {
					for (int i = 0; i < docList.size(); i++) {

						knowledgeBankTable knowledgeBankTable = new knowledgeBankTable();
						knowledgeBankTable.setFileID(docList.get(i).getFileID());
						knowledgeBankTable.setDocId(docList.get(i).getDocId());
						knowledgeBankTable.setDocTitle(docList.get(i).getDocTitle());
						knowledgeBankTable.setDocType(docList.get(i).getDocType());
						knowledgeBankTable.setDocURL(docList.get(i).getDocURL());
						knowledgeBankTable.setDocFileSize(docList.get(i).getDocFileSize());
						knowledgeBankTable.setDocSeqNumber(docList.get(i).getDocSeqNumber());
						knowledgeBankTable.setDocFileType(docList.get(i).getDocFileType());
						knowledgeBankTable.setBrandCode(docList.get(i).getBrandCode());
						knowledgeBankTable.setBrand(docList.get(i).getBrand());
						knowledgeBankTable.setProductGroup(docList.get(i).getProductGroup());
						knowledgeBankTable.setProductGroupCode(docList.get(i).getProductGroupCode());
						knowledgeBankTable.setProductGroupDescription(docList.get(i).getProductGroupDescription());
						knowledgeBankTable.setProductType(docList.get(i).getProductType());
						knowledgeBankTable.setProductType(docList.get(i).getProductType());
						knowledgeBankTable.setProductTypeDescription(docList.get(i).getProductTypeDescription());
						knowledgeBankTable.setProductTypeCode(docList.get(i).getProductTypeCode());
						knowledgeBankTable.setModel(docList.get(i).getModel());
						newDocumentLists.add(knowledgeBankTable);
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				super.onPostExecute(aVoid);
				// Assigned even when the fragment is detached, so the field always holds the
				// latest reply.
				knowDocumentLists = newDocumentLists;
				if (getActivity() != null) {
					setAdapter();
					if (getActivity() != null) {
						((LoginActivity) getActivity()).stopSppiner();
					}
					if (knowDocumentLists.size() == 0)
						Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.dialog_error_mssg), getResources().getColor(R.color.color_11));
				}
			}
		}.execute(baseModel);
	}

	@Override
	public void onSuccess(BaseModel baseModel, String tag) {
		if (getActivity() != null) {
			((LoginActivity) getActivity()).stopSppiner();

		}
	}

	/**
	 * Handles a JSON export picked under request code 2121. The path must end in .json and point
	 * to an existing file. Its folder is kept in folderPath because the documents are expected
	 * beside it: "/sdcard/kb/export.json" gives "/sdcard/kb", and a FileID "a.pdf" is then read
	 * from "/sdcard/kb/a.pdf".
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2121 && resultCode == getActivity().RESULT_OK) {
			Uri selectedUri = data.getData();
			String path = GlobalMethods.getPath(getActivity(), selectedUri);
			if (path == null || path.trim().length() == 0)
				return;
			String ext = android.webkit.MimeTypeMap.getFileExtensionFromUrl(path);
			if (!ext.equalsIgnoreCase("json")) {
				Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.select_json), ColorUtil.getInstance().getC11());
				return;
			}
			folderPath = path.substring(0, path.lastIndexOf("/"));


			File file = new File(path);
			if (!file.exists() || file.isDirectory()) {
				if (getActivity() != null)
					Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.no_file_found, folderPath), ColorUtil.getInstance().getC11());
				return;
			}
			JSONObject jsnObj = Utility.loadJSONFromFolder(getActivity(), file);
			doBackTask(jsnObj);
		}
	}

	/**
	 * Imports the export in the background. It parses the JSON as a KnowledgeBankResponse,
	 * requires WSState "1", and inserts a row for each FileID not yet stored, copying its file
	 * when available. It returns "1" or "0" for onPostExecute.
	 */
	private void doBackTask(final JSONObject jsnObj) {
		AsyncTask<JSONObject, Void, String> asyncTask = new AsyncTask<JSONObject, Void, String>() {
			int noOfFilesImported = 0;

			@Override
			protected void onPreExecute() {
				if (getActivity() != null)
					((BaseActivity) getActivity()).startSppiner(false);
			}

			@Override
			protected String doInBackground(JSONObject... Params) {
				try {
					JSONObject jsnObj1 = Params[0];
					if (jsnObj1 == null)
						return "0";
					KnowledgeBankResponse syncProductData = (KnowledgeBankResponse) JsonUtil.convertJsonToModel(jsnObj1.toString(), KnowledgeBankResponse.class);
					if (syncProductData != null && "1".equals(syncProductData.getWSState())) {
						ArrayList<KnowledgeBankResponse.DocumentList> documentListFromServer = syncProductData.getDocumentList();


						// One compiled query with a bound parameter is reused for each FileID
						// lookup.
						final Query<knowledgeBankTable> query = QuarirenApplication.getDaoSession().getKnowledgeBankTableDao().queryBuilder()
								.where(knowledgeBankTableDao.Properties.FileID.eq("?")).build();
						for (int i = 0; i < documentListFromServer.size(); i++) {
							query.setParameter(0, documentListFromServer.get(i).getFileID());
							knowledgeBankTable knowledgeBankTable = query.unique();
							// Existing FileIDs are skipped entirely and are not counted.
							if (knowledgeBankTable == null) {
								knowledgeBankTable = new knowledgeBankTable();
								knowledgeBankTable.setDocFileSize(documentListFromServer.get(i).getDocFileSize());
								knowledgeBankTable.setDocTitle(documentListFromServer.get(i).getDocTitle());
								knowledgeBankTable.setDocType(documentListFromServer.get(i).getDocType());
								knowledgeBankTable.setDocSeqNumber(documentListFromServer.get(i).getDocSeqNumber());
								knowledgeBankTable.setDocId(documentListFromServer.get(i).getDocId());
								knowledgeBankTable.setDocFileType(documentListFromServer.get(i).getDocFileType());
								knowledgeBankTable.setDocURL(documentListFromServer.get(i).getDocURL());
								knowledgeBankTable.setFileID(documentListFromServer.get(i).getFileID());
								knowledgeBankTable.setDocFileSize(documentListFromServer.get(i).getDocFileSize());
								knowledgeBankTable.setBrandCode(documentListFromServer.get(i).getBrandCode());
								knowledgeBankTable.setBrand(documentListFromServer.get(i).getBrand());
								knowledgeBankTable.setProductGroup(documentListFromServer.get(i).getProductGroup());
								knowledgeBankTable.setProductGroupCode(documentListFromServer.get(i).getProductGroupCode());
								knowledgeBankTable.setProductGroupDescription(documentListFromServer.get(i).getProductGroupDescription());
								knowledgeBankTable.setProductType(documentListFromServer.get(i).getProductType());
								knowledgeBankTable.setProductType(documentListFromServer.get(i).getProductType());
								knowledgeBankTable.setProductTypeDescription(documentListFromServer.get(i).getProductTypeDescription());
								knowledgeBankTable.setProductTypeCode(documentListFromServer.get(i).getProductTypeCode());
								knowledgeBankTable.setModel(documentListFromServer.get(i).getModel());

								//Copy the actual file here and put its path in knowledgeBankTable

								final String inputPath = folderPath + "/" + documentListFromServer.get(i).getFileID();

								File knowledgeBankFile = new File(inputPath);
								final String outputPath = GlobalMethods.getKnowledgeBankPath() + documentListFromServer.get(i).getFileID();
								// The file is copied only when it exists as a regular file and
								// both source and target resolve inside their folders. Otherwise
								// the row is still inserted, without a local path.
								if (knowledgeBankFile.exists() && !knowledgeBankFile.isDirectory()
										&& isInsideFolder(folderPath, inputPath)
										&& isInsideFolder(GlobalMethods.getKnowledgeBankPath(), outputPath)) {

									try {
										File knowledgeDir = new File(GlobalMethods.getKnowledgeBankPath());
										if (!knowledgeDir.exists()) {
											knowledgeDir.mkdirs();
										}

										final String inputPath1 = knowledgeBankFile.toString();
										final String inputFile = documentListFromServer.get(i).getFileID().substring(0, documentListFromServer.get(i).getFileID().lastIndexOf("."));
										InputStream in = new FileInputStream(inputPath1);
										OutputStream out = new FileOutputStream(outputPath);

										// Copies in 1 KB chunks until read returns -1.
										byte[] buffer = new byte[1024];
										int read;
										while ((read = in.read(buffer)) != -1) {
											out.write(buffer, 0, read);
										}

										in.close();
										out.flush();
										out.close();

										knowledgeBankTable.setLocalUrl(outputPath);
									} catch (FileNotFoundException e) {
										e.printStackTrace();
										// A copy failure ends the whole import with "0"; rows
										// already inserted for earlier documents stay in the
										// database.
										return "0";
									} catch (Exception e) {
										e.printStackTrace();
										return "0";
									}
								}
								QuarirenApplication.getDaoSession().getKnowledgeBankTableDao().insert(knowledgeBankTable);
								// Counts inserted rows, including those whose file was not copied.
								noOfFilesImported++;
							}
						}
						return "1";
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				return "0";
			}

			// On "1", shows the count, reloads every stored row and rebuilds the adapter when any
			// rows exist. On "0", shows the unsupported-files message.
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (getActivity() != null)
					((BaseActivity) getActivity()).stopSppiner();
				if (result.equals("1")) {
					Utility.getInstance().showSnackBar(getActivity(), parentView, noOfFilesImported + " " + getString(R.string.files_import), ColorUtil.getInstance().getC10());
					knowDocumentLists.clear();
					knowDocumentLists = QuarirenApplication.getDaoSession().getKnowledgeBankTableDao().loadAll();
					if (knowDocumentLists.size() > 0)
						setAdapter();
					Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.files_import), ColorUtil.getInstance().getC10());
				} else if (result.equals("0")) {
					Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.files_not_supported), ColorUtil.getInstance().getC11());
				}
			}
		};

		asyncTask.execute(jsnObj);
	}

	/**
	 * Cancels Ion requests grouped under the host activity; downloadDocument loads with
	 * getContext(), which is that activity while the fragment is attached.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		Ion.getDefault(getActivity()).cancelAll(getActivity());
	}
}
