// Stands in for the player engine's HTTP data source: reads a URL with the factory's settings.
package datasource;

import exo.PlayerError;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class HttpDataSourceFactory {
    public boolean allowCrossProtocolRedirects;
    public int connectTimeoutMs;
    public int readTimeoutMs;
    public String userAgent;

    /** The start of the body at uri, at most 1 MiB; redirects are followed by hand. */
    public String read(String uri) throws PlayerError {
        try {
            URL url = new URL(uri);
            for (int redirects = 0; ; redirects++) {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(connectTimeoutMs);
                connection.setReadTimeout(readTimeoutMs);
                connection.setRequestProperty("User-Agent", userAgent);
                connection.setInstanceFollowRedirects(false);
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                if (code >= 300 && code < 400 && location != null && redirects < 20) {
                    URL next = new URL(url, location);
                    if (!allowCrossProtocolRedirects && !next.getProtocol().equals(url.getProtocol())) {
                        throw new IOException("Cross-protocol redirect");
                    }
                    url = next;
                } else if (code < 200 || code > 299) {
                    throw new PlayerError("ERROR_CODE_IO_BAD_HTTP_STATUS");
                } else {
                    try (InputStream in = connection.getInputStream()) {
                        // Reads at most 1 MiB and decodes it as UTF-8 text, while the library's
                        // data source streams the whole body as bytes.
                        return new String(in.readNBytes(1 << 20), StandardCharsets.UTF_8);
                    }
                }
            }
        } catch (IOException | ClassCastException e) {
            throw new PlayerError("ERROR_CODE_IO_NETWORK_CONNECTION_FAILED");
        }
    }
}
