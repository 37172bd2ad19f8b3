/*
 * Validates places against the elements yielded by the inherited iterator. An organization place
 * causes a RuntimeException whenever that iterator has at least one element. Every other case
 * returns true.
 */
package com.ads.comenity.place;

import com.gimbal.d.c;
import com.gimbal.d.d;
import com.qsl.faar.protocol.OrganizationPlace;
import com.qsl.faar.protocol.Place;
import com.qsl.faar.service.d.e;

import java.util.Iterator;

public class PlaceValidator extends e<Object> {

    private static c log = d.a(PlaceValidator.class.getName());

    public final boolean validate(Place place) {
        if (place instanceof OrganizationPlace) {
            Iterator<Object> i = iterator();
            if (i.hasNext()) {
                i.next();
                throw new RuntimeException("Use a mapper to map InternalPlace to Place");
            }
        }
        return true;
    }

}
