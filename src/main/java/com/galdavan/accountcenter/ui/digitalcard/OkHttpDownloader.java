/*
 * Fetches image URIs for Picasso over OkHttp and maps Picasso's network-policy flags onto HTTP
 * cache-control directives. The constructors chain from a Context to a cache directory, then to a
 * size, and finally to a default client with 60-second timeouts plus an OkHttp disk Cache at that
 * directory. load() runs one blocking call per URI and throws ResponseException for any status of
 * 300 or above. Otherwise it returns the body stream, whether it came from the cache, and its
 * length. shutdown() closes whatever cache the client holds.
 */
package com.galdavan.accountcenter.ui.digitalcard;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.ResponseBody;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import android.content.Context;
import android.net.Uri;

import com.galdavan.accountcenter.utility.Utility;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * A {@link Downloader} which uses OkHttp to download images.
 */
public class OkHttpDownloader implements Downloader {
    private final OkHttpClient client;

    /**
     * The client is used exactly as given and no cache is attached here, so caching depends on how
     * the caller configured it.
     */
    public OkHttpDownloader(OkHttpClient client) { this.client = client; }

    /**
     * Create new downloader that uses a {@link OkHttpClient}. This will use a default disk cache size.
     */
    public OkHttpDownloader(Context context) { this(Utility.createDefaultCacheDir(context)); }

    public OkHttpDownloader(Context context, long maxSize) {
        this(Utility.createDefaultCacheDir(context), maxSize);
    }
    public OkHttpDownloader(final File cacheDir) { this(cacheDir, Utility.calculateDiskCacheSize(cacheDir)); }

    /**
     * Chains to a freshly built default client first, so that the cache is attached to that
     * client.
     */
    public OkHttpDownloader(final File cacheDir, final long maxSize) {
        this(defaultOkHttpClient());
        try {
            client.setCache(new Cache(cacheDir, maxSize));
        } catch (Exception ignored) {}
    }

    private static OkHttpClient defaultOkHttpClient() {
        OkHttpClient client = new OkHttpClient();

        // 60000 ms is 60 seconds, applied separately to connecting, reading and writing.
        client.setConnectTimeout(60000, TimeUnit.MILLISECONDS);
        client.setReadTimeout(60000, TimeUnit.MILLISECONDS);
        client.setWriteTimeout(60000, TimeUnit.MILLISECONDS);

        return client;
    }

    /** Retrieve the internal {@link OkHttpClient} used to fulfill requests. */
    protected final OkHttpClient getClient() {
        return client;
    }

    @Override
    public Response load(Uri uri, int networkPolicy) throws IOException {
        CacheControl cacheControl = null;
        // A policy of zero sets no flags, so the request carries no explicit cache control and
        // OkHttp follows the server's caching headers.
        if (networkPolicy != 0) {
            if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                // FORCE_CACHE never touches the network; OkHttp answers a miss with a 504, which
                // the status check below turns into a ResponseException.
                cacheControl = CacheControl.FORCE_CACHE;
            } else {
                CacheControl.Builder builder = new CacheControl.Builder();
                // Without the read flag, noCache makes OkHttp revalidate with the server; without
                // the write flag, noStore keeps the response out of the disk cache.
                if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
                    builder.noCache();
                }
                if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
                    builder.noStore();
                }
                cacheControl = builder.build();
            }
        }

        Request.Builder builder = new Request.Builder().url(uri.toString());
        if (cacheControl != null) {
            builder.cacheControl(cacheControl);
        }

        com.squareup.okhttp.Response response = client.newCall(builder.build()).execute();
        int responseCode = response.code();
        // For example, a 404 closes the body to free the connection, then throws "404 Not Found"
        // with code 404 and the original policy.
        if (responseCode >= 300) {
            response.body().close();
            throw new ResponseException(responseCode + " " + response.message(), networkPolicy,
                    responseCode);
        }

        // Non-null whenever the cache took part in the answer, which Picasso uses to tell disk
        // hits from network loads.
        boolean fromCache = response.cacheResponse() != null;

        ResponseBody responseBody = response.body();
        // contentLength is -1 when the server sends no length.
        return new Response(responseBody.byteStream(), fromCache, responseBody.contentLength());
    }

    @Override
    public void shutdown() {
        // Null when the client was built without a cache, for example through the client-only
        // constructor.
        Cache cache = client.getCache();
        if (cache != null) {
            try {
                cache.close();
            } catch (IOException ignored) {
            }
        }
    }
}
