/*
 * Retrofit callback for one statement download. On success it streams the body into the file
 * StatementPdfHelper assigns to fileName, posts StatementContentResponse on the bus and opens the
 * viewer; a failed write or a failed call posts StatementContentError instead. cancel() sets a
 * flag that both callbacks check on entry.
 */
package com.galdavan.accountcenter.ui.accountactivity;

import android.util.Log;

import com.squareup.otto.Bus;

import com.galdavan.accountcenter.ADSNACPlugin;
import com.galdavan.accountcenter.Injector;
import com.galdavan.accountcenter.network.model.response.account.statements.StatementContentResponse;
import com.galdavan.accountcenter.network.model.response.error.StatementContentError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Receives the raw PDF of one statement, stores it under fileName and opens it in the PDF viewer.
 * Success posts StatementContentResponse, failure StatementContentError. After cancel() the
 * result is dropped and nothing is posted or opened.
 */
public class StatementContentCallback implements Callback<Response> {

    private static final String TAG = StatementContentCallback.class.getSimpleName();

    @Inject
    protected Bus bus;
    @Inject
    protected ADSNACPlugin plugin;
    @Inject
    protected StatementPdfHelper.Factory statementPdfHelperFactory;

    private final String fileName;
    /**
     * Volatile so a cancel() made on one thread is seen by whichever thread delivers the callback.
     */
    private volatile boolean cancelled = false;

    public StatementContentCallback(String fileName) {
        Injector.inject(this);
        this.fileName = fileName;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void success(Response response, Response rawResponse) {
        // The flag is checked only here; once writing has begun, cancel() no longer stops the post
        // or the viewer.
        if (cancelled) {
            return;
        }
        StatementPdfHelper helper = statementPdfHelperFactory.createInstance(plugin.getFragmentController().getActivity());
        File file = helper.getStatementPdfFile(fileName);
        try {
            writeBody(response, file);
        } catch (IOException e) {
            Log.e(TAG, "Could not store statement: " + e.getMessage());
            // Removes a partly written file so getExistingStatementPdfFile cannot later take it
            // for a downloaded statement.
            file.delete();
            bus.post(new StatementContentError());
            return;
        }
        bus.post(new StatementContentResponse());
        helper.startPdfViewerActivity(file);
    }

    @Override
    public void failure(RetrofitError error) {
        if (cancelled) {
            return;
        }
        StatementContentError statementContentError = new StatementContentError();
        statementContentError.setRetrofitError(error);
        bus.post(statementContentError);
    }

    private void writeBody(Response response, File file) throws IOException {
        // A missing response or body becomes an IOException, so success() handles it like a failed
        // write: file deleted, error posted.
        if (response == null || response.getBody() == null) {
            throw new IOException("empty statement content");
        }
        InputStream in = response.getBody().in();
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8192-byte chunks until read returns -1, writing only the bytes actually
            // read each time.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            // The nested finally closes the input even when closing the output throws, or when
            // opening the file failed and out is still null.
            try {
                if (out != null) {
                    out.close();
                }
            } finally {
                in.close();
            }
        }
    }
}
