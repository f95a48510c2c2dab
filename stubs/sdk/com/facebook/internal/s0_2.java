/*
 * Stand-in for the Facebook SDK's NativeAppCallAttachmentStore (facebook-core, not on the build's
 * path), under its merged name: b/c create the attachment of a bitmap or a file (a_2: c = the
 * original uri, d = the content URL a share dialog reads it from; a web uri is passed as it is),
 * a adds attachments to the store, kept here in memory by call id.
 */
package com.facebook.internal;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class s0_2 {
    public static final Map<UUID, List<a_2>> store = new HashMap<>();

    public static a_2 b(UUID callId, Bitmap bitmap) {
        return new a_2(callId, bitmap, null);
    }

    public static a_2 c(UUID callId, Uri uri) {
        return new a_2(callId, null, uri);
    }

    public static synchronized void a(Collection<a_2> attachments) {
        for (a_2 attachment : attachments) {
            List<a_2> forCall = store.get(attachment.callId);
            if (forCall == null) {
                forCall = new ArrayList<>();
                store.put(attachment.callId, forCall);
            }
            forCall.add(attachment);
        }
    }

    public static final class a_2 {
        public final UUID callId;
        public final Bitmap bitmap;
        public final Uri c;
        public final String d;

        a_2(UUID callId, Bitmap bitmap, Uri uri) {
            this.callId = callId;
            this.bitmap = bitmap;
            this.c = uri;
            String scheme = uri == null ? null : uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                this.d = uri.toString();
            } else {
                this.d = "content://com.facebook.app.FacebookContentProvider/" + callId + "/" + UUID.randomUUID();
            }
        }
    }
}
