/*
 * Static helpers that check for a connected network and build URL-encoded query strings.
 */
package br.com.priteto.library.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class NetUtils {
    private static final String tag = "NetUtils";

    /**
     * Returns true at the first network whose state is CONNECTED. It returns false when there is
     * no connectivity service, no network list, or no connected entry.
     */
    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] networks = cm.getAllNetworkInfo();
            if (networks != null) {
                for (int i=0; i<networks.length; i++) {
                    if (networks[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Joins entries as key=value pairs separated by "&" in the map's iteration order, skipping
     * null values. Only values are UTF-8 form-encoded. Keys go in raw and must be Strings, or the
     * cast throws. Example: {a:"x y", b:null} gives "a=x+y". A null or empty map, or one with only
     * null values, returns null.
     */
    public static String getQueryString(Map params) {
        String result = null;
        if (params != null) {
            if (params.size() != 0) {
                try {
                    Object value;
                    for (Object key : params.keySet()) {
                        String param = (String) key;
                        value = params.get(param);
                        if (value != null) {
                            if (result == null) {
                                result = "";
                            } else {
                                result += "&";
                            }
                            result += param + "=" + URLEncoder.encode(value.toString(), "UTF8");
                        }
                    }
                } catch (IOException e) {
                    // An encoding failure discards the partly built string.
                    result = null;
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
    /**
     * Encodes the whole text as one value. On an encoding failure it returns an empty string, not
     * null as the map version does.
     */
    public static String getQueryString(String text) {
        String result;
        try {
            result = URLEncoder.encode(text, "UTF8");
        } catch (UnsupportedEncodingException e) {
            result = "";
            e.printStackTrace();
        }
        return result;
    }
}
