package com.obronex.sdk;

/** Stand-in for the card-payment SDK's constants (the SDK can't be had here): the values ObronexUserConfig stores. */
public final class EzeConstants {

    private EzeConstants() {
    }

    /** How the app signs in to the payment service. */
    public enum LoginAuthMode {
        PASSWORD, APPKEY
    }

    /** The payment service the SDK talks to. */
    public enum AppMode {
        DEMO, PROD
    }
}
