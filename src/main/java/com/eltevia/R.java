package com.eltevia;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f130032;

    public static final int h5_printer_error_image_data_to_print_should_not_be_null = 0x7f1300e1;

    public static final int h5_printer_error_not_init_webview = 0x7f1300e2;

    public static final int nymph_printer_content_generate_error = 0x7f1301bf;
  }
}
