package com.quariren.crm.fragments;
import android.Manifest;
import android.app.DatePickerDialog;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import com.quariren.crm.DynamicTheming.ColorUtil;
import com.quariren.crm.R;
import com.quariren.crm.activity.LoginActivity;
import com.quariren.crm.application.AppConts;
import com.quariren.crm.customDialog.CustomImageDialog;
import com.quariren.crm.dto.collectionChequesDTO;
import com.quariren.crm.dto.collectionReceiptsDTO;
import com.quariren.crm.gsonModels.AmcDetailModel;
import com.quariren.crm.gsonModels.BaseModel;
import com.quariren.crm.gsonModels.CallListResponse;
import com.quariren.crm.interfaces.ImageNameListner;
import com.quariren.crm.interfaces.ListSelectListener;
import com.quariren.crm.interfaces.PermissionListener;
import com.quariren.crm.interfaces.RemoveImageListner;
import com.quariren.crm.interfaces.ServerUpdatedResponseListener;
import com.quariren.crm.network.ServerRequest;
import com.quariren.crm.singleTon.SubmitAmcData;
import com.quariren.crm.singleTon.SubmitCallData;
import com.quariren.crm.utilities.CompanyPreference;
import com.quariren.crm.utilities.JsonRequests;
import com.quariren.crm.utilities.Utility;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * Fragment for the AMC flow: it looks up a call by ID, shows the customer on screen and copies
 * server AMC details into submitAmcData. Every spinner call casts getActivity() to LoginActivity,
 * so the fragment must be hosted by that activity.
 */
public class AMCFragment extends Fragment implements View.OnClickListener
        , DatePickerDialog.OnDateSetListener
        , AppConts, ServerUpdatedResponseListener , ListSelectListener, PermissionListener, ImageNameListner, RemoveImageListner{

    private View parentView;
    private CompanyPreference prefrence;

    private EditText tvCustName, tvCustMobile, tvAddress;
    private TextView tvCustCode, tvPriority;

    private EditText etCallId;
    private ArrayList<SubmitCallData.DocValue> imageList;
    private CustomImageDialog customImageDialog;
    private String imageName;

    private String imageId;

    private SubmitAmcData submitAmcData;

    /**
     * Sends the call-ID lookup only when a network is available. The spinner starts only once a
     * request object is built and sent; the reply arrives through the
     * ServerUpdatedResponseListener callbacks.
     */
    private void searchCallIdOnServer(String callId) {
        if (Utility.getInstance().isNetworkConnected(getActivity())) {
            JSONObject jsonObject = JsonRequests.getCallClosureJson(prefrence.getUserId(), prefrence.getAuthToken(), callId);
            if (jsonObject != null) {
                ((LoginActivity) getActivity()).startSppiner();
                // The value 2 and CallListResponse.class are passed through to ServerRequest along
                // with this listener.
                ServerRequest serverRequest = new ServerRequest(getActivity(), Utility.getInstance().getBaseUrl() + "/getCallList", jsonObject, 2, this, CallListResponse.class);
                serverRequest.executeToServer();
            } else {
                ((LoginActivity) getActivity()).stopSppiner();
                Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.error_mssg), ColorUtil.getInstance().getC11());
            }
        } else {
            Utility.getInstance().showSnackBar(getActivity(), parentView, getString(R.string.network_error), ColorUtil.getInstance().getC11());
        }
    }

    /**
     * Copies the first entry of getSubmitAMCDetail() into submitAmcData and ignores any later
     * entries. An empty list throws IndexOutOfBoundsException before any field is set.
     */
    private void setOnSubmitAmcData(AmcDetailModel jsonObject) {
        submitAmcData.setCallId(jsonObject.getSubmitAMCDetail().get(0).getCallId());
        submitAmcData.setCustomerCode(jsonObject.getSubmitAMCDetail().get(0).getCustomerCode());
        submitAmcData.setCustomerName(jsonObject.getSubmitAMCDetail().get(0).getCustomerName());
        submitAmcData.setEmailId(jsonObject.getSubmitAMCDetail().get(0).getEmailId());

        submitAmcData.setCustomerRmn(jsonObject.getSubmitAMCDetail().get(0).getCustomerMobile());
        submitAmcData.setCustomerTypeCustomer(jsonObject.getSubmitAMCDetail().get(0).getCustomerType());
        submitAmcData.setCustomerAddress2(jsonObject.getSubmitAMCDetail().get(0).getCustomerAddress2());
        submitAmcData.setCustomerArea(jsonObject.getSubmitAMCDetail().get(0).getCustomerArea());
        submitAmcData.setLandmark(jsonObject.getSubmitAMCDetail().get(0).getLandmark());
        submitAmcData.setAddress(jsonObject.getSubmitAMCDetail().get(0).getCustomerAddress1());
        submitAmcData.setCustomerState(jsonObject.getSubmitAMCDetail().get(0).getCustomerState());
        submitAmcData.setCustomerCity(jsonObject.getSubmitAMCDetail().get(0).getCustomerCity());
        submitAmcData.setCustomerPincode(jsonObject.getSubmitAMCDetail().get(0).getCustomerPincode());

        // String.valueOf turns a null object into the text "null" rather than an empty string.
        submitAmcData.setNoOfBathroom(String.valueOf(jsonObject.getSubmitAMCDetail().get(0).getNumberOfBathroom()));
        submitAmcData.setAmcType(String.valueOf(jsonObject.getSubmitAMCDetail().get(0).getAmcType()));
        submitAmcData.setCustomerType(String.valueOf(jsonObject.getSubmitAMCDetail().get(0).getAmcCustomerType()));
        // Amount strings are parsed only when non-empty. An empty value leaves whatever total
        // submitAmcData already held. A non-numeric value makes Float.parseFloat throw
        // NumberFormatException and stops the copy partway.
        if (!TextUtils.isEmpty(jsonObject.getSubmitAMCDetail().get(0).getTotalAMCCost())) {
            submitAmcData.setTotalAmcCost(Float.parseFloat(jsonObject.getSubmitAMCDetail().get(0).getTotalAMCCost()));
        }
        submitAmcData.setAmcStatus(jsonObject.getSubmitAMCDetail().get(0).getAmcStatus());

        submitAmcData.setAmcStartDate(jsonObject.getSubmitAMCDetail().get(0).getAmcStartDate());
        submitAmcData.setAmcEndDate(jsonObject.getSubmitAMCDetail().get(0).getAmcEndDate());
        submitAmcData.setPeriodInMonth(String.valueOf(jsonObject.getSubmitAMCDetail().get(0).getDuration()));

        submitAmcData.setIsAmcPurchased(jsonObject.getSubmitAMCDetail().get(0).getIsAMCPurchased());
        submitAmcData.setTotalIgstPer(jsonObject.getSubmitAMCDetail().get(0).getIgstPer());
        if (!TextUtils.isEmpty(jsonObject.getSubmitAMCDetail().get(0).getIgstAmount())) {
            submitAmcData.setTotalIgst(Float.parseFloat(jsonObject.getSubmitAMCDetail().get(0).getIgstAmount()));
        }

        submitAmcData.setTotalCgstPer(jsonObject.getSubmitAMCDetail().get(0).getCgstPer());
        if (!TextUtils.isEmpty(jsonObject.getSubmitAMCDetail().get(0).getCgstAmount())) {
            submitAmcData.setTotalCgst(Float.parseFloat(jsonObject.getSubmitAMCDetail().get(0).getCgstAmount()));
        }

        submitAmcData.setTotalSgstPer(jsonObject.getSubmitAMCDetail().get(0).getSgstPer());
        if (!TextUtils.isEmpty(jsonObject.getSubmitAMCDetail().get(0).getSgstAmount())) {
            submitAmcData.setTotalSgst(Float.parseFloat(jsonObject.getSubmitAMCDetail().get(0).getSgstAmount()));
        }
        if (!TextUtils.isEmpty(jsonObject.getSubmitAMCDetail().get(0).getDiscountAmt())) {
            submitAmcData.setDiscount(Float.parseFloat(jsonObject.getSubmitAMCDetail().get(0).getDiscountAmt()));
        }

        // Fresh lists are built here, so each call replaces the earlier bathroom, product and
        // receipt details instead of appending to them.
        ArrayList<SubmitAmcData.BathroomDetails> bathroomDetailsList = new ArrayList<>();
        for (AmcDetailModel.Bathroom bathroom : jsonObject.getSubmitAMCDetail().get(0).getBathroom()) {
            SubmitAmcData.BathroomDetails amcBathroomDetails = new SubmitAmcData.BathroomDetails();
            amcBathroomDetails.setLocation(String.valueOf(bathroom.getLocationId()));
            amcBathroomDetails.setArea(String.valueOf(bathroom.getAreaId()));
            amcBathroomDetails.setEdArea(String.valueOf(bathroom.getArea()));
            amcBathroomDetails.setScheme(String.valueOf(bathroom.getSchemeId()));
            amcBathroomDetails.setBathroomCost(String.valueOf(bathroom.getBathroomCost()));
            amcBathroomDetails.setAmount(bathroom.getAmount());
            amcBathroomDetails.setIgstPer(bathroom.getIgstPer());
            amcBathroomDetails.setIgstAmount(bathroom.getIgstAmount());
            amcBathroomDetails.setSgstPer(bathroom.getSgstPer());
            amcBathroomDetails.setSgstAmount(bathroom.getSgstAmount());
            amcBathroomDetails.setCgstPer(bathroom.getCgstPer());
            amcBathroomDetails.setCgstAmount(bathroom.getCgstAmount());
            amcBathroomDetails.setContractCost(bathroom.getContractCost());

            ArrayList<SubmitAmcData.ProductDetails> productDetailsList = new ArrayList<>();
            // Each bathroom gets its own product list. A bathroom whose getProduct() is empty
            // still ends up with an empty list, not null.
            for (AmcDetailModel.Product product : bathroom.getProduct()) {
                SubmitAmcData.ProductDetails amcProductDetails = new SubmitAmcData.ProductDetails();
                amcProductDetails.setModelCoast(String.valueOf(product.getModelCostl()));
                amcProductDetails.setProductCat(String.valueOf(product.getBrand()));
                amcProductDetails.setProdSubCat(product.getSegment());
                amcProductDetails.setModelRange(product.getProductType());
                amcProductDetails.setSku(product.getModel());
                amcProductDetails.setQty(String.valueOf(product.getQuantity()));
                amcProductDetails.setModelSN(product.getModelSN());
                amcProductDetails.setCoveredInAMC(product.getCoveredInAMC());
                productDetailsList.add(amcProductDetails);
            }
            amcBathroomDetails.setAmcProductDetails(productDetailsList);
            bathroomDetailsList.add(amcBathroomDetails);
        }
        submitAmcData.setBathroomDetails(bathroomDetailsList);

        ArrayList<collectionReceiptsDTO> collectionReceiptsDTOArrayList = new ArrayList<>();
        for (AmcDetailModel.Collection collection : jsonObject.getSubmitAMCDetail().get(0).getCollection()) {
            collectionReceiptsDTO amcCollectionDetails = new collectionReceiptsDTO();
            amcCollectionDetails.setReceiptNumber(collection.getReceiptNumber());
            // Payment type and receipt source ID are parsed as integers only when present. Text
            // like "2.0" throws NumberFormatException.
            if (!TextUtils.isEmpty(collection.getPaymentType())) {
                amcCollectionDetails.setPaymentType(Integer.parseInt(collection.getPaymentType()));
            }
            if (!TextUtils.isEmpty(collection.getTotalAmount())) {
                amcCollectionDetails.setTotalAmount(Float.parseFloat(collection.getTotalAmount()));
            }
            if (!TextUtils.isEmpty(collection.getReceiptSourceId())) {
                amcCollectionDetails.setReceiptSourceId(Integer.parseInt(collection.getReceiptSourceId()));
            }

            ArrayList<collectionChequesDTO> collectionChequesDTOArrayList = new ArrayList<>();
            // Every payment entry becomes one cheque DTO, in the same order as the server list.
            for (AmcDetailModel.PaymentDetails paymentDetails : collection.getPaymentDetail()) {
                collectionChequesDTO amcPaymentDetails = new collectionChequesDTO();
                if (!TextUtils.isEmpty(paymentDetails.getAmount())) {
                    amcPaymentDetails.setAmount(Float.parseFloat(paymentDetails.getAmount()));
                }
                amcPaymentDetails.seteWalletId(paymentDetails.geteWalletId());
                amcPaymentDetails.setBankName(paymentDetails.getBankName());
                amcPaymentDetails.setChequeNumber(paymentDetails.getChequeNumber());
                amcPaymentDetails.setDate(paymentDetails.getDate());
                collectionChequesDTOArrayList.add(amcPaymentDetails);
            }
            amcCollectionDetails.setPaymentDetail(collectionChequesDTOArrayList);
            collectionReceiptsDTOArrayList.add(amcCollectionDetails);
        }
        submitAmcData.setInvoiceDetails(collectionReceiptsDTOArrayList);
    }

    /**
     * Fills the customer views from the first call in the response and mirrors each value into
     * submitAmcData, so the screen and the submission data stay the same. An empty call list
     * throws before anything is shown.
     */
    private void setTextOnView(CallListResponse jsonObject) {
        tvCustName.setText(jsonObject.getCallList().get(0).getCustomerName());
        submitAmcData.setCustomerName(jsonObject.getCallList().get(0).getCustomerName());
        tvCustCode.setText(jsonObject.getCallList().get(0).getCustomerCode());
        submitAmcData.setCustomerCode(jsonObject.getCallList().get(0).getCustomerCode());
        tvCustMobile.setText(jsonObject.getCallList().get(0).getCustomerRegisteredNumber());
        submitAmcData.setCustomerRmn(jsonObject.getCallList().get(0).getCustomerRegisteredNumber());
        tvAddress.setText(jsonObject.getCallList().get(0).getAddress());
        submitAmcData.setAddress(jsonObject.getCallList().get(0).getAddress());
        tvPriority.setText(jsonObject.getCallList().get(0).getCustomerPriority());
        submitAmcData.setPriority(jsonObject.getCallList().get(0).getCustomerPriority());
        // The call ID comes from what the user typed, trimmed, not from the response. Writing it
        // back removes stray spaces from the field as well.
        etCallId.setText(etCallId.getText().toString().trim());
        submitAmcData.setCallId(etCallId.getText().toString().trim());
    }

    /**
     * Server-side failure: stops the spinner and shows the error text as given. This assumes the
     * fragment is still attached.
     */
    @Override
    public void onError(String errorCode) {
        ((LoginActivity) getActivity()).stopSppiner();
        Utility.getInstance().showSnackBar(getActivity(), parentView, errorCode, ColorUtil.getInstance().getC11());
    }

    @Override
    public void onError(BaseModel model, String screenMode) {
        if (getActivity() != null)
            ((LoginActivity) getActivity()).stopSppiner();
    }

    @Override
    public void onNetworkError(String networkError, String tag) {
        ((LoginActivity) getActivity()).stopSppiner();
        Utility.getInstance().showSnackBar(getActivity(), parentView, networkError, ColorUtil.getInstance().getC11());
    }

    @Override
    public void imageNameListner(String imageName, String id) {
        this.imageName = imageName;
        this.imageId = id;
    }

    // 55 asks for storage access, 56 for the camera
    @Override
    public void onPermissionRequest(int requestID) {
        // Any other request ID is ignored, and no permission is requested.
        switch (requestID) {
            case 56:
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 56);
                break;
            case 55:
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 55);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result is matched on the first permission string, not on requestCode. A denial or an
        // empty result does nothing, so the dialog action is simply not run.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (permissions[0]) {
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    // Storage access was granted, so the gallery picker opens now.
                    customImageDialog.onClickGallary();
                    break;
                case Manifest.permission.CAMERA:
                    customImageDialog.onClickCamera();
                    break;
            }
        }
    }

    @Override
    public void removeImageFromList(int pos, int adapterIndex) {
        // pos must be a valid index into imageList, or remove throws IndexOutOfBoundsException.
        // adapterIndex is not used.
        imageList.remove(pos);
    }

    @Override
    public void removeImageFromList(int pos, SubmitCallData.DocValue docValue) {
    }
}
