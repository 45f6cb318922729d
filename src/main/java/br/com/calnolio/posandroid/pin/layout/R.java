package br.com.calnolio.posandroid.pin.layout;

public final class R {
   private R() {}

   public static final class animator {
      public static final int enter_key_selector = 2130837507;

      private animator() {}
   }

   public static final class color {
      public static final int stoneCancelColor = 2131100532;
      public static final int stoneColorBlack = 2131100533;
      public static final int stoneColorGreen500 = 2131100534;
      public static final int stoneColorNeutral700 = 2131100535;
      public static final int stoneColorPrimary = 2131100536;
      public static final int stoneColorPrimaryDark = 2131100537;
      public static final int stoneDeleteColor = 2131100538;
      public static final int stonePinPasswordBackgroundColor = 2131100539;

      private color() {}
   }

   public static final class dimen {
      public static final int cancel_key_padding = 2131165270;
      public static final int delete_key_bottom_top_right_padding = 2131165284;
      public static final int delete_key_left_padding = 2131165285;
      public static final int enter_key_horizontal_padding = 2131165336;
      public static final int enter_key_vertical_padding = 2131165337;
      public static final int number_key_border_margin = 2131165997;
      public static final int number_key_height = 2131165998;
      public static final int number_key_horizontal_margin = 2131165999;
      public static final int number_key_padding = 2131166000;
      public static final int number_key_vertical_margin = 2131166001;
      public static final int number_key_width = 2131166002;
      public static final int number_nokey_vertical_margin = 2131166003;

      private dimen() {}
   }

   public static final class drawable {
      public static final int cancel_key = 2131230856;
      public static final int delete_key = 2131230879;
      public static final int enter_key = 2131230885;
      public static final int ic_cancel = 2131230905;
      public static final int ic_delete = 2131230913;
      public static final int ic_stone_logo = 2131230951;
      public static final int number_key = 2131231030;

      private drawable() {}
   }

   public static final class id {
      public static final int btn_cancel = 2131361959;
      public static final int btn_clear = 2131361960;
      public static final int btn_digit0 = 2131361966;
      public static final int btn_digit1 = 2131361967;
      public static final int btn_digit2 = 2131361968;
      public static final int btn_digit3 = 2131361969;
      public static final int btn_digit4 = 2131361970;
      public static final int btn_digit5 = 2131361971;
      public static final int btn_digit6 = 2131361972;
      public static final int btn_digit7 = 2131361973;
      public static final int btn_digit8 = 2131361974;
      public static final int btn_digit9 = 2131361975;
      public static final int btn_enter = 2131361976;
      public static final int input = 2131362291;
      public static final int input_title = 2131362293;

      private id() {}
   }

   public static final class layout {
      public static final int nokeyboard = 2131558547;
      public static final int regularkeyboard = 2131558580;

      private layout() {}
   }

   public static final class string {
      public static final int accessibility_skin_name = 2131951651;
      public static final int input_title = 2131951857;
      public static final int key_0 = 2131951863;
      public static final int key_1 = 2131951864;
      public static final int key_2 = 2131951865;
      public static final int key_3 = 2131951866;
      public static final int key_4 = 2131951867;
      public static final int key_5 = 2131951868;
      public static final int key_6 = 2131951869;
      public static final int key_7 = 2131951870;
      public static final int key_8 = 2131951871;
      public static final int key_9 = 2131951872;
      public static final int regular_skin_name = 2131952250;
      public static final int stone_logo = 2131952286;

      private string() {}
   }

   public static final class style {
      public static final int NumericKeyboardButton = 2132017473;

      private style() {}
   }
}
