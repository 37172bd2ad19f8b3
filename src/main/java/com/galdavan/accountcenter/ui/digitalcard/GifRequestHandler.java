package com.galdavan.accountcenter.ui.digitalcard;

import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

/**
 *
 * Accepts every request; {@link RequestHandler#load(Request, int)} returns no result.
 *
 */
public class GifRequestHandler extends RequestHandler {
    @Override
    public boolean canHandleRequest(Request data) {
        // Claims every request, whatever its URI or scheme, so Picasso always offers it here.
        return true;
    }

    @Override
    public Result load(Request request, int networkPolicy) {
      return null;
    }




}
