package cielo.sdk.ordermanager;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "cielo.sdk.ordermanager";
    public static final String BUILD_TYPE = "release";
    public static final String DD_ENV = "prd";
    public static final Boolean RUM_ENABLED = true;
    public static final String DD_APPLICATION_ID = "YOUR_DD_APPLICATION_ID";
    public static final String DD_CLIENT_TOKEN = "YOUR_DD_CLIENT_TOKEN";
    public static final String DD_SERVICE = "order-manager-sdk-library";
    public static final String SDK_VERSION = "2.0.1";
}
