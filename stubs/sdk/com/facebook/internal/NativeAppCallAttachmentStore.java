/*
 * Stand-in for the Facebook SDK's NativeAppCallAttachmentStore (facebook-core, not on the build's
 * path): createAttachment makes the attachment of a bitmap or a file (its originalUri, and the
 * attachmentUrl a share dialog reads it from; a web uri is passed as it is), addAttachments adds
 * attachments to the store, kept here in memory by call id.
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

public final class NativeAppCallAttachmentStore {
    public static final Map<UUID, List<Attachment>> store = new HashMap<>();

    public static Attachment createAttachment(UUID callId, Bitmap bitmap) {
        return new Attachment(callId, bitmap, null);
    }

    public static Attachment createAttachment(UUID callId, Uri uri) {
        return new Attachment(callId, null, uri);
    }

    public static synchronized void addAttachments(Collection<Attachment> attachments) {
        for (Attachment attachment : attachments) {
            List<Attachment> forCall = store.get(attachment.callId);
            if (forCall == null) {
                forCall = new ArrayList<>();
                store.put(attachment.callId, forCall);
            }
            forCall.add(attachment);
        }
    }

    public static final class Attachment {
        public final UUID callId;
        public final Bitmap bitmap;
        public final Uri originalUri;
        public final String attachmentUrl;

        Attachment(UUID callId, Bitmap bitmap, Uri uri) {
            this.callId = callId;
            this.bitmap = bitmap;
            this.originalUri = uri;
            String scheme = uri == null ? null : uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                this.attachmentUrl = uri.toString();
            } else {
                this.attachmentUrl = "content://com.facebook.app.FacebookContentProvider/" + callId + "/" + UUID.randomUUID();
            }
        }
    }
}
