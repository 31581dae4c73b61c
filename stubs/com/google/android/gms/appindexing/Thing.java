package com.google.android.gms.appindexing;

import android.net.Uri;

/** Stand-in for the App Indexing thing, which is not served here: it keeps its url. */
public class Thing {
    final Uri url;

    Thing(Uri url) {
        this.url = url;
    }

    public static class Builder {
        private Uri url;

        public Builder setName(String name) {
            return this;
        }

        public Builder setUrl(Uri url) {
            this.url = url;
            return this;
        }

        public Thing build() {
            return new Thing(url);
        }
    }
}
