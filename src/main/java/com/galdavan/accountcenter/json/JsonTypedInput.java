/*
 * Wraps a byte array as a Retrofit TypedInput labelled as UTF-8 JSON.
 */
package com.galdavan.accountcenter.json;

import retrofit.mime.TypedInput;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class JsonTypedInput implements TypedInput {

    private final byte[] mStringBytes;

    JsonTypedInput(byte[] mStringBytes) {
        this.mStringBytes = mStringBytes;
    }

    @Override public String mimeType() {
        return "application/json; charset=UTF-8";
    }

    @Override public long length() {
        return mStringBytes.length;
    }

    /**
     * Opens a fresh stream over the same array on every call, so the body can be read more than
     * once.
     */
    @Override public InputStream in() {
        return new ByteArrayInputStream(mStringBytes);
    }
}
