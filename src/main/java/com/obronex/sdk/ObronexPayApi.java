/*
 * Declares, with no behaviour of its own, the payment SDK's entry points for an Android app:
 * sign-in, many payment kinds, pre-authorisation, voiding and updating transactions, printing,
 * device setup, history, signatures and update checks. Every method but one takes the calling
 * Activity and an int requestCode first, and most then take a username or appkey string before
 * their own fields. Many operations come as overload families whose shorter forms drop trailing
 * fields or tip data. Java picks among them by argument count and types alone, so parameter names
 * such as username and appKey in the same position make no difference.
 */
package com.obronex.sdk;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.Hashtable;

import org.json.JSONArray;

/**
 * Every method but getObronexServiceApplication returns void, so a call's outcome is never its
 * return value. Each implementer must supply every overload, and a method added here without a
 * default body breaks all of them.
 */
public interface ObronexPayApi {
	

	
	void startLoginRequest(Activity activity, int requestCode, String type, String appkey);
	
	/**
	 * All three credentials are Strings in a fixed order, so a call with oldPassword and
	 * newPassword swapped still compiles.
	 */
	void startChangePasswordRequest(Activity activity, int requestCode, String username, String oldPassword, String newPassword);
	
	/**
	 * The fullest card form, with 22 parameters. It is the only card overload with udf3 and with
	 * surchargeCommission and its label, so a caller needing either must use it.
	 */
	void startCardPayment(Activity activity, int requestCode, String username, double amount, double taxAmount,
														String currency, double tipAmount, String customerName, String customerMobile,
														String customerEmail, String invoiceNumber, String orderId, String description, String udf1, String udf2, String udf3,
														Hashtable<String, Object> extras, Hashtable<String, Object> deviceContext, String[] customFields, String[] productFields,
														double surchargeCommission, String surchargeCommissionLabel);

	/**
	 * This form takes 16 arguments and stops at extras, with no udf3 and no deviceContext. Here
	 * taxAmount sits between amount and currency, so the fifth argument's type picks the family:
	 * (act, 1, "u", 10.0, 0.5, "INR", ...) lands here or on the forms below, while (act, 1, "u",
	 * 10.0, "INR", ...) lands on the forms without taxAmount.
	 */
	void startCardPayment(Activity activity, int requestCode, String username, double amount, double taxAmount,
														String currency, double tipAmount, String customerName, String customerMobile,
														String customerEmail, String invoiceNumber, String orderId, String description, String udf1, String udf2,
														Hashtable<String, Object> extras);

	/**
	 * This form adds deviceContext and customFields after extras, giving 18 arguments. The form
	 * below adds productFields as well, giving 19, so the length of the trailing run alone
	 * separates these three.
	 */
	void startCardPayment(Activity activity, int requestCode, String username, double amount, double taxAmount,
														String currency, double tipAmount, String customerName, String customerMobile,
														String customerEmail, String invoiceNumber, String orderId, String description, String udf1, String udf2,
														Hashtable<String, Object> extras, Hashtable<String, Object> deviceContext, String[] customFields);

	void startCardPayment(Activity activity, int requestCode, String username, double amount, double taxAmount,
														String currency, double tipAmount, String customerName, String customerMobile,
														String customerEmail, String invoiceNumber, String orderId, String description, String udf1, String udf2,
														Hashtable<String, Object> extras, Hashtable<String, Object> deviceContext, String[] customFields, String[] productFields);

	/**
	 * This short form jumps from customerMobile straight to extras and deviceContext, skipping
	 * email, invoice, order, description and the udf strings, for 11 arguments in all.
	 */
	void startCardPayment(Activity activity, int requestCode, String username, double amount, double taxAmount,
														String currency, double tipAmount, String customerName, String customerMobile,
														Hashtable<String, Object> extras, Hashtable<String, Object> deviceContext);

	/**
	 * This form has no taxAmount, so currency follows amount directly. It takes 15 arguments,
	 * ending with udf1, udf2 and extras.
	 */
	void startCardPayment(Activity activity, int requestCode, String username, double amount, String currency, double tipAmount,
														String customerName, String customerMobile, String customerEmail, String invoiceNumber, String orderId,
														String description, String udf1, String udf2, Hashtable<String, Object> extras);

	/**
	 * It matches the form above minus udf2, giving 14 arguments. Adding one more String after udf1
	 * moves the call to that 15-argument form.
	 */
	void startCardPayment(Activity activity, int requestCode, String username, double amount, String currency, double tipAmount,
														String customerName, String customerMobile, String customerEmail, String invoiceNumber, String orderId,
														String description, String udf1, Hashtable<String, Object> extras);

	/**
	 * This is the shortest card form, with 8 arguments: amount, currency, tip, customer name and
	 * extras. As java.util.Hashtable, extras rejects null keys and values, so filling it with a
	 * null throws before the call is made.
	 */
	void startCardPayment(Activity activity, int requestCode, String username, double amount, String currency, double tipAmount,
														String customerName, Hashtable<String, Object> extras);

	/**
	 * paymentToken sits before amount, and this form has no tip. The overload below appends
	 * tipAmount and tipAmountLabel after deviceContext. The card forms instead place tipAmount
	 * before customerName.
	 */
	void startCNPPayment(Activity activity, int requestCode, String username, String paymentToken, double amount, String currency,
						 String customerName, String customerMobile, String customerEmail, String invoiceNumber, String orderId,
						 String description, String udf1, String udf2, Hashtable<String, Object> extras, Hashtable<String, Object> deviceContext);

	void startCNPPayment(Activity activity, int requestCode, String username, String paymentToken, double amount, String currency,
						 String customerName, String customerMobile, String customerEmail, String invoiceNumber, String orderId,
						 String description, String udf1, String udf2, Hashtable<String, Object> extras, Hashtable<String, Object> deviceContext,
						 double tipAmount, String tipAmountLabel);
	
	
	
	/**
	 * The tip variant that follows appends tipAmount and tipAmountLabel at the end. The remote,
	 * UPI, wallet, cash and cheque families repeat that pairing.
	 */
	void startQRCodeBasedPayment(Activity activity, int requestCode, String username, double amount, String currency, String customerName, String customerMobile, String customerEmail, String invoiceNumber, String orderId, String description, String udf1, String udf2, String udf3, Hashtable<String, Object> extras, Hashtable<String, Object> deviceContext, String[] customFields, String[] productFields);

	void startQRCodeBasedPayment(Activity activity, int requestCode, String username, double amount, String currency, String customerName, String customerMobile, String customerEmail, String invoiceNumber, String orderId, String description, String udf1, String udf2, String udf3, Hashtable<String, Object> extras, Hashtable<String, Object> deviceContext, String[] customFields, String[] productFields, double tipAmount, String tipAmountLabel);

	void startRemotePayment(Activity activity, int requestCode, String username, double amount, String currency, String customerName, String customerMobile, String customerEmail, String invoiceNumber, String orderId, String description, String udf1, String udf2, String udf3, Hashtable<String, Object> extras, Hashtable<String, Object> deviceContext, String[] customFields, String[] productFields);

	void startRemotePayment(Activity activity, int requestCode, String username, double amount, String currency, String customerName, String customerMobile, String customerEmail, String invoiceNumber, String orderId, String description, String udf1, String udf2, String udf3, Hashtable<String, Object> extras, Hashtable<String, Object> deviceContext, String[] customFields, String[] productFields, double tipAmount, String tipAmountLabel);

	/**
	 * Only a username and one transaction id identify what is voided.
	 */
	void startVoidTransaction(Activity activity, int requestCode, String username, String ivtransactionId);
	
	/**
	 * Unlike most methods here, this one takes no username or appkey. It takes three transaction
	 * ids and convFee as a String, whereas startPayment takes its convenience fee as a Double.
	 */
	void updateTransaction(Activity activity, int requestCode, String cntransactionId, String ivtransactionId, String atransactionId, String convFee);

	/**
	 * vpa sits between udf3 and extras, which is the only place it differs from the QR and remote
	 * parameter lists.
	 */
	void startUPIPayment(Activity activity, int requestCode, String username, double amount, String currency, String customerName, String customerMobile, String customerEmail, String invoiceNumber, String orderId, String description, String udf1, String udf2, String udf3,
								String vpa, Hashtable<String, Object> extras, Hashtable<String, Object> deviceContext, String[] customFields, String[] productFields);

	void startUPIPayment(Activity activity, int requestCode, String username, double amount, String currency, String customerName, String customerMobile, String customerEmail, String invoiceNumber, String orderId, String description, String udf1, String udf2, String udf3,
						  String vpa, Hashtable<String, Object> extras, Hashtable<String, Object> deviceContext, String[] customFields, String[] productFields, double tipAmount, String tipAmountLabel);

	void startWalletPayment(Activity activity, int requestCode, String username, double amount, String currency, String customerName, String customerMobile, String customerEmail, String invoiceNumber, String orderId, String description, String udf1, String udf2, String udf3,
							 Hashtable<String, Object> extras, Hashtable<String, Object> deviceContext, String[] customFields, String[] productFields);

	void startWalletPayment(Activity activity, int requestCode, String username, double amount, String currency, String customerName, String customerMobile, String customerEmail, String invoiceNumber, String orderId, String description, String udf1, String udf2, String udf3,
							Hashtable<String, Object> extras, Hashtable<String, Object> deviceContext, String[] customFields, String[] productFields, double tipAmount, String tipAmountLabel);

	void printReceipt(Activity activity, int requestCode, String username, String customerName);

	/**
	 * The caller chooses the encoding through Bitmap.CompressFormat, such as JPEG, PNG or WEBP on
	 * Android.
	 */
	void printBitmap(Activity activity, int requestCode, String appkey, Bitmap bitmap, Bitmap.CompressFormat compressFormat);

	void registerDongle(Activity activity, int requestCode, String appkey);
	
	void initializeDevice(Activity activity, int requestCode, String appkey);
	
	/**
	 * This form differs from the one above only by a trailing Hashtable of params, which, like
	 * every Hashtable, cannot hold null values.
	 */
	void initializeDevice(Activity activity, int requestCode, String appkey, Hashtable<String, Object> params);

	void getTransactionDetail(Activity activity, int requestCode, String appkey, String transactionId);

	void getTransactionHistory(Activity activity, int requestCode, String appkey);

	/**
	 * fromDate and toDate are plain Strings, so their format is not enforced by the types.
	 */
	void getTransactionHistory(Activity activity, int requestCode, String appkey, String fromDate, String toDate);

	void startNormalEMITransaction(Activity activity, int requestCode, String appkey, double amount, String currency, String customerName, String customerMobile, String customerEmailId, String invoiceNumber, String orderId, String description, String udf1, String udf2, String udf3, Hashtable<String,Object> extras, Hashtable<String, Object> deviceContext, String[] customFields, String[] productFields);

	/**
	 * Its parameter list is identical to startNormalEMITransaction, so only the method name
	 * separates the two operations.
	 */
	void startBrandEMITransaction(Activity activity, int requestCode, String appkey, double amount, String currency, String customerName, String customerMobile, String customerEmailId, String invoiceNumber, String orderId, String description, String udf1, String udf2, String udf3, Hashtable<String, Object> extras, Hashtable<String, Object> deviceContext, String[] customFields, String[] productFields);
	
	/**
	 * In this short cash form, taxAmount comes after currency, the reverse of the card forms.
	 * Passing the arguments in card order fails to compile, because a String would land where a
	 * double is expected.
	 */
	void startCashPayment(Activity activity, int requestCode, String username, double amount, String currency, double taxAmount, String customerName, String customerMobile);
	void startCashPayment(Activity activity, int requestCode, String username, double amount, String currency, String customerName, String customerMobile,
						  String customerEmailId, String invoiceNumber, String orderId, String description, String udf1, String udf2, String udf3,
						  Hashtable<String, Object> extras, Hashtable<String, Object> deviceContext, String[] customFields, String[] productFields);
	void startCashPayment(Activity activity, int requestCode, String username, double amount, String currency, String customerName, String customerMobile,
						  String customerEmailId, String invoiceNumber, String orderId, String description, String udf1, String udf2, String udf3,
						  Hashtable<String, Object> extras, Hashtable<String, Object> deviceContext, String[] customFields, String[] productFields,
						  double tipAmount, String tipAmountLabel);
	/**
	 * It has 17 arguments: the 18-argument wallet form above without productFields. Its third
	 * parameter is named appKey, but it is still a String, so that name has no effect on overload
	 * choice.
	 */
	void startWalletPayment(Activity activity, int requestCode, String appKey, double amount, String currency, String customerName, String customerMobile,
							 String customerEmailId, String invoiceNumber, String orderId, String description, String udf1, String udf2, String udf3,
							 Hashtable<String,Object> extras, Hashtable<String, Object> deviceContext, String[] customFields);
	/**
	 * The short wallet form keeps customFields but drops everything from invoiceNumber through
	 * deviceContext.
	 */
	void startWalletPayment(Activity activity, int requestCode, String appKey, double amount, String currency, String customerName, String customerMobile,
							 String customerEmailId, String[] customFields);
	void startPreAuth(Activity activity, int requestCode, String username, double amount, String currency, String customerName,
							 String customerMobile, String customerEmail, String invoiceNumber, String orderId, String description,
							 String udf1, String udf2, Hashtable<String, Object> extras);
	/**
	 * Here currency comes late, after udf2, while startPreAuth and releasePreAuth place it right
	 * after the amount. Because the neighbouring parameters are also Strings, a misplaced currency
	 * still compiles.
	 */
	void confirmPreAuth(Activity activity, int requestCode, String username, double transactionAmount, String customerName, String customerMobile, String customerEmail, String invoiceNumber, String orderId, String description, String udf1, String udf2, String currency, Hashtable<String,Object> extras );
	void releasePreAuth(Activity activity, int requestCode, String username, double actualAmount, String currency, Hashtable<String,
			Object> extras);
	
	/**
	 * This is the cheque form with tip. The overload below has the same bank, account, IFSC, MICR
	 * and date fields without the tip pair.
	 */
	void startChequePayment(Activity activity, int requestCode, String appKey, double amount, String currency, String customerName,
							String customerMobile, String customerEmailId, String invoiceNumber, String orderId, String description,
							String udf1, String udf2, String udf3, String bankName, String accountNumber, String IFSC, String micr,
							String chequeDate, Hashtable<String, Object> extras, Hashtable<String, Object> deviceContext,
							String[] customFields, String[] productFields, double tipAmount, String tipAmountLabel);
	void startChequePayment(Activity activity, int requestCode, String appKey, double amount, String currency, String customerName,
							String customerMobile, String customerEmailId, String invoiceNumber, String orderId, String description,
							String udf1, String udf2, String udf3, String bankName, String accountNumber, String IFSC, String micr,
							String chequeDate, Hashtable<String, Object> extras, Hashtable<String, Object> deviceContext,
							String[] customFields, String[] productFields);

	void getCardInfo(Activity activity, int requestCode, String username);
	/**
	 * Raw card values such as number, expiry, CVV, PIN and track data are passed here as separate
	 * Strings. The short form above takes only a username.
	 */
	void getCardInfo(Activity activity, int requestCode, String username, String cardNumber, String cardholderName, String cardExpMonth, String cardExpYear, String cvv, String pin, String track2, String track1, String cardData, String cardProcessingCode, Hashtable<String, Object> extras, Hashtable<String, Object> deviceContext, String[] customFields);

	/**
	 * convenienceFee is a boxed Double and may be null, unlike the primitive tipAmount.
	 * paymentMode is a free String, so the compiler does not restrict its value.
	 */
	void startPayment(Activity activity, int requestCode, String username, double amount, String currency, String customerName, String customerMobile, String customerEmailId, String invoiceNumber, String orderId, String description, String udf1, String udf2, String udf3, String paymentMode, Hashtable<String, Object> extras, Hashtable<String, Object> deviceContext, String[] customFields, String[] productFields, double tipAmount, String tipAmountLabel, Double convenienceFee);

	void logout(Activity activity, int requestCode, String appKey);

	/**
	 * items travels as an org.json JSONArray rather than as the String arrays the payment methods
	 * use.
	 */
	void startCallBackRequestRequest(Activity activity, int requestCode, String userName, String customerName, String customerMobile, String customerEmail, String orderId, JSONArray items);

	void checkForIncompleteTransaction(Activity activity, int requestCode, String username);
	/**
	 * It matches the form above plus an extras Hashtable.
	 */
	void checkForIncompleteTransaction(Activity activity, int requestCode, String username, Hashtable<String, Object> extras);
	
	/**
	 * This is the one method without a requestCode; its answer comes back directly as a boolean.
	 */
	boolean getObronexServiceApplication(Activity activity, String id, String appType);

	void checkForUpdate(Activity activity, int requestCode, String lastRunVersion, String username);

	void attachSignature(Activity activity, int requestCode, String fileName, String transactionId, Bitmap compressedSignature, Bitmap.CompressFormat format);
	/**
	 * It matches the form above plus a referenceId String between transactionId and the bitmap, so
	 * argument count separates the two.
	 */
	void attachSignature(Activity activity, int requestCode, String fileName, String transactionId, String referenceId, Bitmap compressedSignature, Bitmap.CompressFormat format);
	/**
	 * This form carries no Bitmap or format, only a file name and a transaction id.
	 */
	void attachSignature(Activity activity, int requestCode, String fileName, String transactionId);
}
