/*
 * Stand-in for the Facebook share SDK's ShareInternalUtility (facebook-share, not on the build's path).
 */
package com.facebook.share.internal;

import android.net.Uri;

import com.facebook.internal.NativeAppCallAttachmentStore;

import java.util.ArrayList;
import java.util.UUID;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

public final class ShareInternalUtility {
    /** Makes an attachment of each photo and returns their URLs; null without photos. */
    public static ArrayList<String> getPhotoUrls(SharePhotoContent content, UUID callId) {
        if (content == null || content.photos == null) {
            return null;
        }
        ArrayList<NativeAppCallAttachmentStore.Attachment> attachments = new ArrayList<>();
        ArrayList<String> urls = new ArrayList<>();
        for (SharePhoto photo : content.photos) {
            NativeAppCallAttachmentStore.Attachment attachment = photo.bitmap != null ? NativeAppCallAttachmentStore.createAttachment(callId, photo.bitmap) : photo.imageUrl != null ? NativeAppCallAttachmentStore.createAttachment(callId, photo.imageUrl) : null;
            if (attachment != null) {
                attachments.add(attachment);
                urls.add(attachment.attachmentUrl);
            }
        }
        NativeAppCallAttachmentStore.addAttachments(attachments);
        return urls;
    }

    /** The extension of the uri's last path segment, or null. */
    public static String getUriExtension(Uri uri) {
        if (uri == null || uri.getLastPathSegment() == null) {
            return null;
        }
        String name = uri.getLastPathSegment();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : name.substring(dot);
    }
}
