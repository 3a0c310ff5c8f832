package com.obronex.sdk;

/** Stand-in for the card-payment SDK's API settings (the SDK can't be had here). */
public class ObronexApiConfig {

    private final EzeConstants.LoginAuthMode authMode;
    private final String appKey;
    private final String merchantName;
    private final String currencyCode;
    private final EzeConstants.AppMode mode;
    private final boolean captureSignature;

    public ObronexApiConfig(EzeConstants.LoginAuthMode authMode, String appKey, String merchantName,
                            String currencyCode, EzeConstants.AppMode mode, boolean captureSignature) {
        this.authMode = authMode;
        this.appKey = appKey;
        this.merchantName = merchantName;
        this.currencyCode = currencyCode;
        this.mode = mode;
        this.captureSignature = captureSignature;
    }

    public EzeConstants.LoginAuthMode getAuthMode() {
        return authMode;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public EzeConstants.AppMode getMode() {
        return mode;
    }

    public boolean isCaptureSignature() {
        return captureSignature;
    }
}
