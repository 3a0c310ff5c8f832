/*
 * Holds process-wide static settings for an SDK session: login credentials, device options, a
 * free-form settings string and an ObronexApiConfig. The API config is mirrored into the shared
 * ObronexUIContext under keys of the form "ezeUserConfig.<field>". setEzeUserConfig writes both
 * the cache and the context. getEzeUserConfig returns the cache or, when it is empty, rebuilds a
 * config from the context entries.
 */
package com.fendania.api;

import com.obronex.sdk.EzeConstants;
import com.obronex.sdk.ObronexApiConfig;
import com.obronex.sdk.storage.ObronexUIContext;

 public class ObronexUserConfig {

    /**
     * Private so the class cannot be instantiated, which leaves every value shared through static
     * members only.
     */
    private ObronexUserConfig() {

    }
    /**
     * Credential and device fields start as null or false and are read and written only through
     * the plain accessors below.
     */
    private static String userName;
    private static String password;
    private static String deviceSerial;
    private static boolean prepareDevice;
    private static boolean supportNewerDevices;
    public static String getDeviceSerial() {
        return deviceSerial;
    }
    public static void setDeviceSerial(String deviceSerial) {
        ObronexUserConfig.deviceSerial = deviceSerial;
    }

    public static boolean getPrepareDevice(){
        return prepareDevice;
    }

    public static void setPrepareDevice(boolean prepareDevice) {
        ObronexUserConfig.prepareDevice = prepareDevice;
    }

    public static boolean isSupportNewerDevices() {
        return supportNewerDevices;
    }

    public static void setSupportNewerDevices(boolean supportNewerDevices) {
        ObronexUserConfig.supportNewerDevices = supportNewerDevices;
    }

    public static String getUserName() {
        return userName;
    }
    public static String getPassword() {
        return password;
    }
    public static void setUserName(String userName) {
        ObronexUserConfig.userName = userName;
    }
    public static void setPassword(String password) {
        ObronexUserConfig.password = password;
    }
    /**
     * Reads the same prepareDevice field as getPrepareDevice, so both getters always agree.
     */
    public static boolean isPrepareDevice() {
        return prepareDevice;
    }

    /**
     * Field-name suffixes joined to OBRONEX_API_CONFIG with a dot to form context keys; for
     * example, MODE yields the key "ezeUserConfig.mode".
     */
    private static final String MODE = "mode";
    private static final String FLAG_CAPTURE_SIGN = "captureSignature";
    private static final String MERCHANT_NAME = "merchantName";
    private static final String CURRENCY_CODE = "currencyCode";
    private static final String PREFERRED_CHANNEL = "preferredChannel";
    private static final String AUTH_MODE = "authMode";
    private static final String APP_KEY = "appKey";

    /**
     * Cache assigned only by setEzeUserConfig; getEzeUserConfig never stores into it, so until a
     * setter call each get builds a new config from the context.
     */
    private static ObronexApiConfig ezeUserConfig;
    private static final String OBRONEX_API_CONFIG = "ezeUserConfig";
    public static ObronexApiConfig getEzeUserConfig() {
        if (ezeUserConfig == null) {
            Object authmode = ObronexUIContext.getContext().get(OBRONEX_API_CONFIG + "." + AUTH_MODE);
            Object appKey = ObronexUIContext.getContext().get(OBRONEX_API_CONFIG + "." + APP_KEY);
            Object merchantName = ObronexUIContext.getContext().get(OBRONEX_API_CONFIG + "." + MERCHANT_NAME);
            Object currencyCode = ObronexUIContext.getContext().get(OBRONEX_API_CONFIG + "." + CURRENCY_CODE);
            Object mode = ObronexUIContext.getContext().get(OBRONEX_API_CONFIG + "." + MODE);
            Object isCaptureSign = ObronexUIContext.getContext().get(OBRONEX_API_CONFIG + "." + FLAG_CAPTURE_SIGN);
            ObronexApiConfig config;
            // Absent keys become null, and an absent capture flag becomes false. A stored mode or
            // authMode string that matches no enum constant name makes valueOf throw
            // IllegalArgumentException. parseBoolean ignores case, so a stored "True" gives true
            // while "yes" gives false.
            config = new ObronexApiConfig(
                    authmode != null ? EzeConstants.LoginAuthMode.valueOf(authmode.toString()) : null,
                    appKey != null ? appKey.toString() : null,
                    merchantName != null ? merchantName.toString() : null,
                    currencyCode != null ? currencyCode.toString() : null,
                    mode != null ? EzeConstants.AppMode.valueOf(mode.toString()) : null,
                    isCaptureSign != null && Boolean.parseBoolean(isCaptureSign.toString()));
            return config;
        } else {
            return ezeUserConfig;
        }
    }

    public static void setEzeUserConfig(ObronexApiConfig userConfig) {
        if (userConfig != null) {
            // Null fields are skipped, so a value stored under that key by an earlier call stays
            // in the context and reappears in a later rebuild.
            if (userConfig.getAuthMode() != null) {
                ObronexUIContext.getContext().put(OBRONEX_API_CONFIG + "." + AUTH_MODE, userConfig.getAuthMode().name());
            }
            if (userConfig.getAppKey() != null) {
                ObronexUIContext.getContext().put(OBRONEX_API_CONFIG + "." + APP_KEY, userConfig.getAppKey());
            }
            if (userConfig.getMerchantName() != null) {
                ObronexUIContext.getContext().put(OBRONEX_API_CONFIG + "." + MERCHANT_NAME, userConfig.getMerchantName());
            }
            if (userConfig.getCurrencyCode() != null) {
                ObronexUIContext.getContext().put(OBRONEX_API_CONFIG + "." + CURRENCY_CODE, userConfig.getCurrencyCode());
            }
            if (userConfig.getMode() != null) {
                ObronexUIContext.getContext().put(OBRONEX_API_CONFIG + "." + MODE, userConfig.getMode().name());
            }
            // The capture flag is always written, as the text "true" or "false", which
            // getEzeUserConfig parses back.
            ObronexUIContext.getContext().put(OBRONEX_API_CONFIG + "." + FLAG_CAPTURE_SIGN, userConfig.isCaptureSignature() + "");
            ezeUserConfig = userConfig;
        } else {
            // Clearing drops the stored keys and the cached ezeUserConfig, so getEzeUserConfig
            // no longer returns the earlier config after a null is passed.
            ObronexUIContext.getContext().removeJSON(OBRONEX_API_CONFIG);
            ezeUserConfig = null;
        }
    }

    /**
     * Free-form string kept only in this static field; unlike the API config, it is not copied
     * into the context.
     */
    private static String obroNexUserConfigSettings;

    public static String getObroNexUserConfigSettings() {
        return obroNexUserConfigSettings;
    }

    public static void setObroNexUserConfigSettings(String obroNexUserConfigSettings) {
        ObronexUserConfig.obroNexUserConfigSettings = obroNexUserConfigSettings;
    }
}
