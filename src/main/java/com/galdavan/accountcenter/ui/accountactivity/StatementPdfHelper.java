package com.galdavan.accountcenter.ui.accountactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Keeps downloaded statement PDFs in the app's private cache and opens them in the device's PDF
 * viewer through a FileProvider content URI.
 */
public class StatementPdfHelper {

    private static final String PDF_MIME_TYPE = "application/pdf";
    private static final String STATEMENT_DIRECTORY = "statements";

    /**
     * Builds a helper for a given context; the module provides the implementation.
     */
    public interface Factory {
        StatementPdfHelper createInstance(Context context);
    }

    private final Context context;

    public StatementPdfHelper(Context context) {
        this.context = context;
    }

    /**
     * True when some installed app can view a PDF.
     */
    public boolean canDisplayPdf() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType(PDF_MIME_TYPE);
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * The file a statement with this name is stored in, whether or not it exists yet.
     */
    public File getStatementPdfFile(String fileName) {
        File directory = new File(context.getCacheDir(), STATEMENT_DIRECTORY);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return new File(directory, fileName);
    }

    /**
     * The stored statement file, or null when none has been downloaded (or it is empty).
     */
    public File getExistingStatementPdfFile(String fileName) {
        File file = getStatementPdfFile(fileName);
        return file.isFile() && file.length() > 0 ? file : null;
    }

    public void startPdfViewerActivity(File pdfFile) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".statements", pdfFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, PDF_MIME_TYPE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
