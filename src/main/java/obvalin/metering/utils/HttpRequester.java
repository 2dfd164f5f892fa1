/*
 * Reads a whole HTTP GET response into a string on the calling thread, so it must not run on
 * Android's main thread.
 */
package obvalin.metering.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain HTTP GET for the map web services that MapUtils calls by URL.
 */
public class HttpRequester {

    /**
     * The body of the URL's answer as text; throws when the server cannot be reached.
     */
    public String getJSONFromUrl(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Each timeout is 40 seconds in milliseconds, so a call can block that long to connect and
        // again for each read.
        connection.setConnectTimeout(40000);
        connection.setReadTimeout(40000);
        // getInputStream throws IOException for a 4xx or 5xx status, so an error page is never
        // returned as a body.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            // The bytes are decoded as UTF-8, whatever charset the server declares.
            return out.toString(StandardCharsets.UTF_8.name());
        } finally {
            // disconnect runs after the stream is closed, also when reading fails.
            connection.disconnect();
        }
    }
}
