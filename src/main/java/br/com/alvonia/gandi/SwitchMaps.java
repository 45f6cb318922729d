/*
 * Lookup tables that turn enum constants into dense case numbers for switches over
 * SYSTEM_CONFIGURATION_MENU and NAVIGATION_BUTTON. Each array is indexed by the constant's ordinal
 * and sized from values(). Listed constants get 1, 2, 3 and so on in listed order, and any
 * constant not listed keeps 0.
 */
package br.com.alvonia.gandi;

import br.com.alvonia.gandi.enums.NAVIGATION_BUTTON;
import br.com.alvonia.gandi.enums.SYSTEM_CONFIGURATION_MENU;

class SwitchMaps {

/**
 * For example, SETTINGS maps to 3 and LOCATION_AND_AIRPLANE to 6.
 */
static final int[] SYSTEM_CONFIGURATION_MENU_CASES;
static final int[] NAVIGATION_BUTTON_CASES;


    static {

        SYSTEM_CONFIGURATION_MENU_CASES = new int[ SYSTEM_CONFIGURATION_MENU.values().length ];
        
        // Each assignment is wrapped so that a NoSuchFieldError from a constant missing at run
        // time leaves that slot at 0 instead of failing class initialisation.
        try { SYSTEM_CONFIGURATION_MENU_CASES[ SYSTEM_CONFIGURATION_MENU.WIFI.ordinal() ] = 1; } catch( NoSuchFieldError ex ){}
        try { SYSTEM_CONFIGURATION_MENU_CASES[ SYSTEM_CONFIGURATION_MENU.BLUETOOTH.ordinal() ] = 2; } catch( NoSuchFieldError ex ){}
        try { SYSTEM_CONFIGURATION_MENU_CASES[ SYSTEM_CONFIGURATION_MENU.SETTINGS.ordinal() ] = 3; } catch( NoSuchFieldError ex ){}
        try { SYSTEM_CONFIGURATION_MENU_CASES[ SYSTEM_CONFIGURATION_MENU.LOCATION.ordinal() ] = 4; } catch( NoSuchFieldError ex ){}
        try { SYSTEM_CONFIGURATION_MENU_CASES[ SYSTEM_CONFIGURATION_MENU.AIRPLANE.ordinal() ] = 5; } catch( NoSuchFieldError ex ){}
        try { SYSTEM_CONFIGURATION_MENU_CASES[ SYSTEM_CONFIGURATION_MENU.LOCATION_AND_AIRPLANE.ordinal() ] = 6; } catch( NoSuchFieldError ex ){}

        
        NAVIGATION_BUTTON_CASES = new int[ NAVIGATION_BUTTON.values().length ];
        
        try { NAVIGATION_BUTTON_CASES[ NAVIGATION_BUTTON.BACK_BUTTON.ordinal() ] = 1; } catch( NoSuchFieldError ex ){}
        try { NAVIGATION_BUTTON_CASES[ NAVIGATION_BUTTON.HOME_BUTTON.ordinal() ] = 2; } catch( NoSuchFieldError ex ){}
        try { NAVIGATION_BUTTON_CASES[ NAVIGATION_BUTTON.MENU_BUTTON.ordinal() ] = 3; } catch( NoSuchFieldError ex ){}

        
    }
   
}
