/*
 * Declares the public operations that Gandi.getInstance hands out, backed there by a single
 * GandiImpl. Most setters declare IllegalAccessException, NoSuchMethodException and
 * InvocationTargetException, so callers must catch or rethrow all three. CheckStatus and
 * SystemReset instead declare RemoteException and InterruptedException. UpdateFirmwareSP declares
 * RemoteException and IOException, and AutoCheckCard and GetBatteryLevel declare only
 * RemoteException. A few calls, such as ScreenTimeOutSet, UnnecessaryLogsEnable, RebootModem and
 * the String getters, declare no checked exceptions.
 */
package br.com.alvonia.gandi;

import android.content.ContentValues;
import android.os.RemoteException;

import br.com.alvonia.gandi.enums.BUTTON_ACTION;
import br.com.alvonia.gandi.enums.CA_TYPE;
import br.com.alvonia.gandi.enums.DAYDREAM_MODE;
import br.com.alvonia.gandi.enums.NAVIGATION_BUTTON;
import br.com.alvonia.gandi.enums.SCREEN_LOCK_TYPE;
import br.com.alvonia.gandi.enums.SYSTEM_CONFIGURATION_MENU;
import br.com.alvonia.gandi.enums.TETHERING_OPTION;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public interface IGandi {

   /**
    * Returns a String and declares no checked exceptions, like GetDeviceVersion and
    * GetDeviceSerialNumber.
    */
   String VersionGet ();

   /**
    * Same parameters as IAlvoniaSystemService.CheckStatus, whose Proxy fills both arrays in place
    * from the reply; this method also declares InterruptedException.
    */
   boolean CheckStatus(int[] GPIO_PinNumber, int[] opt) throws  RemoteException, InterruptedException;

   /**
    * Takes an int code and returns an int, like IAlvoniaSystemService.SystemReset, and also
    * declares InterruptedException.
    */
   int SystemReset (int modo) throws RemoteException, InterruptedException;

   void TetheringSet(TETHERING_OPTION action, boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   /**
    * ApnConfig.toContentValues builds ContentValues keyed by Telephony.Carriers columns, and
    * fromContentValues reads the same keys back.
    */
   void ApnUpdate(String table, ContentValues values) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   void ApnRestore() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   void ApnRestoreId(String apnId) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   /**
    * Each element is a ContentValues; ApnConfig.fromContentValues can load one into typed fields.
    */
   List<ContentValues> ApnListGet() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   void ApnSet(ContentValues apn) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   void ApnSwitch(String id) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   public void ScreenBrightnessSet(int value) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;
   /**
    * Takes a duration in milliseconds and, unlike the setters around it, declares no checked
    * exceptions.
    */
   public void ScreenTimeOutSet(int milliseconds);
   public void ScreenLockSet(SCREEN_LOCK_TYPE action) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;
   public void PasswordSet(String action) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;
   /**
    * The NAVIGATION_BUTTON value is one of the constants that SwitchMaps.NAVIGATION_BUTTON_CASES
    * numbers 1 to 3 by ordinal.
    */
   public void LongTapButtonActionSet(NAVIGATION_BUTTON navButton, BUTTON_ACTION action) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;
   public void DoubleTapButtonActionSet(NAVIGATION_BUTTON navButton, BUTTON_ACTION action) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;
   public void NavigationButtonEnable(NAVIGATION_BUTTON navButton, boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   void StatusBarEnable(boolean visible) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   public void GalleryEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   public String GetDeviceVersion();

   public void LauncherEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   void FileManagerEnable(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   void ScheduledRebootSet(String hour) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   public String GetDeviceSerialNumber();

   public void BatteryPercentEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   /**
    * SwitchMaps.SYSTEM_CONFIGURATION_MENU_CASES numbers the SYSTEM_CONFIGURATION_MENU constants 1
    * to 6 by ordinal.
    */
   public void SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU item, boolean visible) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   public void LockScreenCameraVisibility(boolean visible) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   public void UnnecessaryLogsEnable(boolean enabled);

   void DaydreamModeSet(DAYDREAM_MODE mode) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   void CaNotificationEnable(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   public void ForgetAllWiFi() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   void BootFirstAnimation(String filePath) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   void FactoryTestAppEnable(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   void BootAnimationSet(String filePath) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   /**
    * Returns the value as a String, the same type that ScheduledRebootSet takes.
    */
   String GetScheduledReboot() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   /**
    * Returns an int result and declares RemoteException and IOException, not the three reflection
    * exceptions.
    */
   int UpdateFirmwareSP(String firmwarePath) throws RemoteException, IOException;

   public void PreferredTTSEngineSet(String engineName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   public void DaydreamEnable(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   void DaydreamActiveSet(String daydreamName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   void MobileDataEnabled(boolean enabled) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   /**
    * Counterpart of GetDeviceSerialNumber, which returns a String and declares no checked
    * exceptions.
    */
   void SetDeviceSerialNumber(String deviceSerialNumber) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   void UninstallCustomerCaCertificate(CA_TYPE certType, String certAlias) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   void RescuePartyEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   /**
    * Overload without a CA_TYPE argument; the next declaration takes the certificate type
    * explicitly.
    */
   void InstallCAcertificate( String caPath) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   void InstallCAcertificate( CA_TYPE certType, String caPath) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   void AutoCheckCard(boolean enable) throws RemoteException;

   void UninstallApp(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   void AdbEnable(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   /**
    * Returns a boxed Float rather than a primitive float.
    */
   public Float GetBatteryLevel() throws RemoteException;

   void AdbLogEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   void CameraDoubleTapPowerEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   public void AppPowerSaveEnabled(String packageName, boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   /**
    * Varargs, so a call with no package names passes an empty array, and an explicit null array is
    * also possible.
    */
   public void ClearUserData(String... pkgList) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   void AppErrorDialogEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   void CameraEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   void LocationEnable(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   /**
    * Declares no checked exceptions and returns nothing, so callers get no result from it.
    */
   void RebootModem();

   void UssdMessagesEnabled(boolean enabled) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

   void FactoryResetEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;


}
