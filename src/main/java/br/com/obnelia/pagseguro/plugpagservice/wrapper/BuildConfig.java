package br.com.obnelia.pagseguro.plugpagservice.wrapper;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "br.com.obnelia.pagseguro.plugpagservice.wrapper";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "externo";
    public static final int VERSION_CODE = 26;
    public static final String VERSION_NAME = "1.5.1";
}
