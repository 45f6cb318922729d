/*
 * Holds a fixed library version string. It logs the caller's package name at info level when given
 * a non-null context.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.util.Log;

public class Version {
	
	public static String TAG = "Version";
	public static final String JAR_VERSION_NAME ="EMV_2.2.07_d625T";
	
	public static void showPackageName(Context context) {
		if (context != null) {
			Log.i(TAG,"PachageName = " + context.getPackageName());
		}
	}
}
