/*
 * Holds only the Thing given to the builder, which AppIndex reads for its url.
 */
package com.google.android.gms.appindexing;

/** Stand-in for the App Indexing action, which is not served here: it keeps its thing. */
public class Action {
    public static final String TYPE_VIEW = "http://schema.org/ViewAction";
    public static final String STATUS_TYPE_COMPLETED = "http://schema.org/CompletedActionStatus";

    final Thing object;

    Action(Thing object) {
        this.object = object;
    }

    public static class Builder {
        private Thing object;

        /**
         * The type is dropped in this stub, while the library's builder keeps it on the action, as
         * it does the status below.
         */
        public Builder(String type) {
        }

        public Builder setObject(Thing object) {
            this.object = object;
            return this;
        }

        public Builder setActionStatus(String status) {
            return this;
        }

        public Action build() {
            return new Action(object);
        }
    }
}
