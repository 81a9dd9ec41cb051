/*
 * Answers the chat UI's location requests from the newest position any enabled provider already
 * holds, adding a street address when the geocoder returns one. It also opens a received position
 * in whichever app handles geo URIs. requestLocation reports only on success: if there is no
 * cached position or no permission, it returns without calling the callback.
 */
package com.netease.nim.demo.session;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;

import com.netease.nim.uikit.api.model.location.LocationProvider;

import java.util.List;
import java.util.Locale;

/**
 * Location for location messages: the device's last known position with its street address
 * where the geocoder finds one, and a map app to show a received position.
 */
public class NimDemoLocationProvider implements LocationProvider {

    @Override
    public void requestLocation(Context context, Callback callback) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            // getProviders(true) lists only enabled providers, and the loop keeps the position
            // with the largest getTime; for example, a GPS reading at time 1000 beats a network
            // reading at 900.
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (location == null || l.getTime() > location.getTime())) location = l;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // With no cached position, or after a SecurityException, the method ends here and the
        // callback is never called.
        if (location == null) return;
        String address = "";
        try {
            List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // A getMaxAddressLineIndex of -1 means the address has no lines, so the address stays
            // an empty string.
            if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) address = found.get(0).getAddressLine(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onSuccess(location.getLongitude(), location.getLatitude(), address);
    }

    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
        // The geo URI puts latitude first, the reverse of this method's parameters, and a null
        // address becomes an empty query.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude + "?q=" + Uri.encode(address == null ? "" : address)));
        // Required when context is not an Activity, which startActivity otherwise rejects.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
