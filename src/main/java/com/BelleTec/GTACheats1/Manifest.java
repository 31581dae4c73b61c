package com.BelleTec.GTACheats1;

/* Wrapper class for Manifest */
public final class Manifest
{
    /** Permissions part of this AndroidManifest. */
    public static final class permission {
        /**
         * Permission to receive remote C2DM messages.
         */
        public static final java.lang.String C2D_MESSAGE = "com.BelleTec.GTACheats1.permission.C2D_MESSAGE";
    }
}
