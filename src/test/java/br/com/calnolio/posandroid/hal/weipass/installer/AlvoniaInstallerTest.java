/*
 * Exercises the Installer from AlvoniaDeviceProvider.getInstaller in three cases: installing and
 * removing a real APK, rejecting a file that is not an APK, and installing and removing a system
 * CA certificate. Each case is checked against PmImpl or JalraRixManager and against the integer
 * codes returned. Files live in a TemporaryFolder, so every test starts from an empty directory.
 */
package br.com.calnolio.posandroid.hal.weipass.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.JalraRixManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.alvonia.gedi.PmImpl;
import br.com.calnolio.posandroid.hal.alvonia.provider.AlvoniaDeviceProvider;
import br.com.calnolio.posandroid.hal.api.installer.Installer;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class AlvoniaInstallerTest {

    /**
     * Written verbatim as the certificate file; the tests only check whether install and removal
     * succeed, never its content.
     */
    private static final String CA_PEM = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBljCCAT2gAwIBAgIUeua4HHSI+4mUU2w1oMwpzaIz+zowCgYIKoZIzj0EAwIw\n"
            + "IDEeMBwGA1UEAwwVVGVybWluYWwgVGVzdCBSb290IENBMCAXDTI2MTIxNzAyMDQ1\n"
            + "MloYDzIxMjYxMTIzMDIwNDUyWjAgMR4wHAYDVQQDDBVUZXJtaW5hbCBUZXN0IFJv\n"
            + "b3QgQ0EwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAAQTVGkxW6MS80K4U6baa5qi\n"
            + "QB+VAp7mEDiclO+PNR5SslGFMXb8KMX7H7mE2i6rKb5AjO/kw8OJWscnSlqqtoXD\n"
            + "o1MwUTAdBgNVHQ4EFgQUHIHLDbE5Y5U4XAnSUpzH61HGUoIwHwYDVR0jBBgwFoAU\n"
            + "HIHLDbE5Y5U4XAnSUpzH61HGUoIwDwYDVR0TAQH/BAUwAwEB/zAKBggqhkjOPQQD\n"
            + "AgNHADBEAiAPchpPjORCFW3dEYVUSlnD0c5Sj0oUk9m0/no/FpcMZQIgAPTGQ6gC\n"
            + "9nIeGKWrZveNLzq1AeHFg6234pszerV4qkk=\n"
            + "-----END CERTIFICATE-----\n";

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    /**
     * Each call builds a new Installer from a map carrying the application Context under
     * KEY_CONTEXT.
     */
    private static Installer instalador() {
        Map<String, Object> props = new HashMap<>();
        props.put("KEY_CONTEXT", RuntimeEnvironment.getApplication());
        return new AlvoniaDeviceProvider().getInstaller(props);
    }

    /** The app's own resource package is an APK with a compiled manifest: it serves as the app to install. */
    private File apk() throws Exception {
        Properties config = new Properties();
        try (InputStream in = getClass().getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        File apk = pasta.newFile("app.apk");
        // REPLACE_EXISTING is needed because pasta.newFile has already created an empty app.apk,
        // and Files.copy would otherwise throw FileAlreadyExistsException.
        Files.copy(Paths.get(config.getProperty("android_resource_apk")), apk.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return apk;
    }

    @Test
    public void instalaERemoveAplicativo() throws Exception {
        Installer instalador = instalador();
        // The package the copied resource APK is expected to declare; both PmImpl.isInstalled and
        // uninstallApk take it.
        String pacote = "br.com.dorsario.praxiolunavendaembarcada";

        assertEquals(0, instalador.install(apk().getPath()));
        assertTrue(PmImpl.isInstalled(pacote));
        assertEquals(0, instalador.uninstallApk(pacote));
        assertFalse(PmImpl.isInstalled(pacote));
        // Removing it again fails: it is no longer installed.
        assertEquals(-1, instalador.uninstallApk(pacote));
    }

    @Test
    public void arquivoQueNaoEApkNaoInstala() throws Exception {
        File texto = pasta.newFile("leia-me.apk");
        Files.write(texto.toPath(), "isto nao e um apk".getBytes(StandardCharsets.US_ASCII));

        // The .apk name alone does not get plain text installed; install returns -100.
        assertEquals(-100, instalador().install(texto.getPath()));
    }

    @Test
    public void instalaERemoveCertificadoCa() throws Exception {
        Installer instalador = instalador();
        File dir = pasta.newFolder("ca");
        // The installer is given the bare name 5ed36f99 and reads the file with .0 appended.
        // JalraRixManager then holds the certificate under that same file name.
        Files.write(new File(dir, "5ed36f99.0").toPath(), CA_PEM.getBytes(StandardCharsets.US_ASCII));

        assertEquals(0, instalador.installSystemCertificationAuthority(dir.getPath(), "5ed36f99"));
        assertNotNull(JalraRixManager.getSystemCaCertificate("5ed36f99.0"));
        // A second install of a certificate already present returns -1; after a successful
        // removal, removing it again returns -110.
        assertEquals(-1, instalador.installSystemCertificationAuthority(dir.getPath(), "5ed36f99"));
        assertEquals(0, instalador.removeSystemCertificationAuthority(dir.getPath(), "5ed36f99"));
        assertNull(JalraRixManager.getSystemCaCertificate("5ed36f99.0"));
        assertEquals(-110, instalador.removeSystemCertificationAuthority(dir.getPath(), "5ed36f99"));
    }

    @Test
    public void certificadoInexistenteDaMenos19() {
        // The temporary root is empty, so there is no file for naoexiste and installation returns
        // -19.
        assertEquals(-19, instalador().installSystemCertificationAuthority(pasta.getRoot().getPath(), "naoexiste"));
    }
}
