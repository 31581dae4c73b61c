package com.google.android.gms.appindexing;

import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the App Indexing API, which is not served here: it keeps the urls of the actions
 * started and not yet ended in memory instead of sending them.
 */
public final class AppIndex {
    public static final Object API = new Object();

    public static final class AppIndexApi {
        public static final List<Uri> viewing = new ArrayList<>();

        public static void start(GoogleApiClient client, Action action) {
            viewing.add(action.object.url);
        }

        public static void end(GoogleApiClient client, Action action) {
            viewing.remove(action.object.url);
        }
    }
}
