/*
 * Checks network detection under Robolectric and how query strings are built and encoded.
 */
package br.com.priteto.library.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetUtilsTest {

    @Test
    public void veQueHaRede() {
        assertTrue(NetUtils.isNetworkAvailable(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void montaAQueryStringCodificandoOsValores() {
        // LinkedHashMap keeps insertion order, which fixes the order of the pairs in the expected
        // string.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("origem", "São Paulo");
        // A null value drops its whole pair, with no "vazio=" in the result.
        params.put("vazio", null);
        params.put("poltrona", 12);

        assertEquals("origem=S%C3%A3o+Paulo&poltrona=12", NetUtils.getQueryString(params));
        // An empty map gives null, not an empty string.
        assertNull(NetUtils.getQueryString(new LinkedHashMap<>()));
        assertEquals("a%26b", NetUtils.getQueryString("a&b"));
    }
}
