// Stand-in for the native DRM library cn.ixtato.drm (not served by any registry). It asks the
// licence URL it is given for a licence over HTTP and keeps a granted one in the licence folder;
// it holds no cipher, so it cannot decrypt a sample. 0 means success, any other value a failure.
package cn.ixtato.drm;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;

public class Drm {

    private static final Drm INSTANCE = new Drm();

    private String licensePath = "";
    private boolean hasLicense;

    public static Drm getInstance() {
        return INSTANCE;
    }

    public void setLicensePath(String path, String mac) {
        licensePath = path;
    }

    /**
     * isLocal: a licence stored before for this content; otherwise the licence server is asked,
     * and only an HTTP 200 answer counts as a licence. Returns 0, the HTTP status, or -1.
     */
    public synchronized int initDrmSdk(String contentId, String licenseUrl, String appVersion, String mac, boolean isLocal) {
        File file = new File(licensePath, contentId);
        hasLicense = false;
        if (isLocal) {
            hasLicense = file.isFile();
            return hasLicense ? 0 : -1;
        }
        try {
            String url = Uri.parse(licenseUrl).buildUpon().appendQueryParameter("contentid", contentId)
                    .appendQueryParameter("appversion", appVersion).appendQueryParameter("mac", mac).build().toString();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                int code = connection.getResponseCode();
                if (code != 200) {
                    return code;
                }
                if (!licensePath.isEmpty()) {
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
                hasLicense = true;
                return 0;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return -1;
        }
    }

    public int deleteContentId(String contentId) {
        return new File(licensePath, contentId).delete() ? 0 : -1;
    }

    public boolean needDecrypt() {
        return hasLicense;
    }

    /** No cipher here: every sample fails. */
    public int decrypt(ByteBuffer data, int length) {
        return -1;
    }
}
