package androidx.lifecycle;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import app.ads2.AdManager;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import com.facebook.internal.Utility;
import com.facebook.internal.NativeAppCallAttachmentStore;
import com.google.android.gms.common.internal.Preconditions;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DispatchedTaskKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.UndeliveredElementException;

import com.google.zxing.datamatrix.encoder.Encoder;
import com.google.zxing.datamatrix.encoder.EncoderContext;

import com.facebook.FacebookException;

import kotlin.ExceptionsKt;
import kotlin.Result;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import logging.AdLog;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.AdPrefs;


import com.facebook.share.model.CameraEffectTextures;
import com.facebook.share.model.ShareCameraEffectContent;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareMedia;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareStoryContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;

import com.facebook.share.internal.CameraEffectJSONUtility;
import com.facebook.share.internal.ShareInternalUtility;

import util.MiscUtils;

public final class StaticHelpers implements Encoder {
    public static final StaticHelpers INSTANCE = new StaticHelpers();

    public static final UndeliveredElementException callUndeliveredElement(final Function1 onUndeliveredElement, final Object element, final UndeliveredElementException undeliveredException) {
        try {
            onUndeliveredElement.invoke(element);
        } catch (Throwable th) {
            if (undeliveredException == null || undeliveredException.getCause() == th) {
                return new UndeliveredElementException("Exception in undelivered element handler for " + element, th);
            }
            ExceptionsKt.addSuppressed(undeliveredException, th);
        }
        return undeliveredException;
    }

    public static final boolean isClickGuardTriggered(final String adPlatform) {
        Intrinsics.checkParameterIsNotNull(adPlatform, "adPlatform");
        final int clickCount = MiscUtils.getClickCount(adPlatform);
        boolean triggered = false;
        if (clickCount > 0) {
            final AdPrefs adPrefs = AdPrefs.getInstance();
            final String lastClickKey = "key_last_click_ms_".concat(adPlatform);
            final long now = SystemClock.elapsedRealtime();
            final long lastClickMs = adPrefs.prefs.getLong(lastClickKey, now);
            if (lastClickMs > 0L) {
                final long elapsedMs = Math.abs(lastClickMs - SystemClock.elapsedRealtime());
                final long elapsedSec = elapsedMs / (long) 1000;
                AdLog.log("ads guard cur ads disabled k = key_cur_click_count_" + adPlatform + " dx ms = " + elapsedMs
                        + ", d sec = " + elapsedSec + ", d min = " + elapsedSec / (long) 60);
                final AdManager manager = AdManager.getInstance();
                final boolean debugPref = AdPrefs.getInstance().getBoolean("key_enable_ads_debug_mode", false);
                final boolean debug = manager.debugMode || debugPref;
                // The click counter is reset once the guard window has passed.
                if (elapsedMs > (debug ? 5 * 60 * 1000L : 24 * 60 * 60 * 1000L)) {
                    final AdPrefs resetPrefs = AdPrefs.getInstance();
                    final String resetKey = "key_last_click_ms_".concat(adPlatform);
                    resetPrefs.prefs.edit().putLong(resetKey, 0L).apply();
                    AdPrefs.getInstance().putInt(0, "key_cur_click_count_".concat(adPlatform));
                }
                final int currentCount = MiscUtils.getClickCount(adPlatform);
                final int maxClicks = AdPrefs.getInstance().getInt("key_max_ad_clicks", 3);
                AdLog.log("ads guard cur ads disabled k = key_cur_click_count_" + adPlatform + " v = " + currentCount
                        + ", max = " + maxClicks);
                if (currentCount >= maxClicks) {
                    triggered = true;
                }
            }
        }
        return triggered;
    }

    public static final Bundle buildShareParams(final UUID callId, final ShareContent shareContent, final boolean dataFailuresFatal) {
        Intrinsics.checkParameterIsNotNull(callId, "callId");
        Intrinsics.checkParameterIsNotNull(shareContent, "shareContent");
        Bundle bundle;
        if (shareContent instanceof ShareLinkContent) {
            final ShareLinkContent linkContent = (ShareLinkContent) shareContent;
            bundle = buildCommonParams(linkContent, dataFailuresFatal);
            Utility.putNonEmptyString("QUOTE", linkContent.quote, bundle);
            final Uri contentUrl = linkContent.contentUrl;
            Utility.putUri(bundle, "MESSENGER_LINK", contentUrl);
            Utility.putUri(bundle, "TARGET_DISPLAY", contentUrl);
        } else {
            final Object emptyList = EmptyList.INSTANCE;
            if (shareContent instanceof SharePhotoContent) {
                final SharePhotoContent photoContent = (SharePhotoContent) shareContent;
                final ArrayList photoUrls = ShareInternalUtility.getPhotoUrls(photoContent, callId);
                final Object photos = photoUrls != null ? photoUrls : emptyList;
                bundle = buildCommonParams(photoContent, dataFailuresFatal);
                bundle.putStringArrayList("PHOTOS", new ArrayList<>((Collection) photos));
            } else if (shareContent instanceof ShareVideoContent) {
                final ShareVideoContent videoContent = (ShareVideoContent) shareContent;
                final ShareVideo video = videoContent.video;
                Uri localUrl;
                if (video == null) {
                    localUrl = null;
                } else {
                    localUrl = video.localUrl;
                }
                String videoUrl = null;
                if (localUrl != null) {
                    final NativeAppCallAttachmentStore.Attachment attachment = NativeAppCallAttachmentStore.createAttachment(callId, localUrl);
                    NativeAppCallAttachmentStore.addAttachments(CollectionsKt.listOf(attachment));
                    videoUrl = attachment.attachmentUrl;
                }
                bundle = buildCommonParams(videoContent, dataFailuresFatal);
                Utility.putNonEmptyString("TITLE", videoContent.title, bundle);
                Utility.putNonEmptyString("DESCRIPTION", videoContent.description, bundle);
                Utility.putNonEmptyString("VIDEO", videoUrl, bundle);
            } else if (shareContent instanceof ShareMediaContent) {
                final ShareMediaContent mediaContent = (ShareMediaContent) shareContent;
                final List media = mediaContent.media;
                Object mediaInfos = null;
                if (media != null) {
                    final ArrayList<NativeAppCallAttachmentStore.Attachment> attachments = new ArrayList<>();
                    final ArrayList mediaBundles = new ArrayList<>();
                    for (final ShareMedia item : (Iterable<ShareMedia>) media) {
                        Bitmap bitmap;
                        Uri uri;
                        if (item instanceof SharePhoto) {
                            final SharePhoto photo = (SharePhoto) item;
                            bitmap = photo.bitmap;
                            uri = photo.imageUrl;
                        } else if (item instanceof ShareVideo) {
                            uri = ((ShareVideo) item).localUrl;
                            bitmap = null;
                        } else {
                            uri = null;
                            bitmap = null;
                        }
                        NativeAppCallAttachmentStore.Attachment attachment;
                        if (bitmap != null) {
                            attachment = NativeAppCallAttachmentStore.createAttachment(callId, bitmap);
                        } else if (uri != null) {
                            attachment = NativeAppCallAttachmentStore.createAttachment(callId, uri);
                        } else {
                            attachment = null;
                        }
                        Bundle mediaInfo;
                        if (attachment == null) {
                            mediaInfo = null;
                        } else {
                            attachments.add(attachment);
                            mediaInfo = new Bundle();
                            mediaInfo.putString("type", item.getMediaType().name());
                            mediaInfo.putString("uri", attachment.attachmentUrl);
                        }
                        if (mediaInfo != null) {
                            mediaBundles.add(mediaInfo);
                        }
                    }
                    NativeAppCallAttachmentStore.addAttachments(attachments);
                    mediaInfos = mediaBundles;
                }
                final Object mediaList = mediaInfos != null ? mediaInfos : emptyList;
                bundle = buildCommonParams(mediaContent, dataFailuresFatal);
                bundle.putParcelableArrayList("MEDIA", new ArrayList<>((Collection) mediaList));
            } else if (shareContent instanceof ShareCameraEffectContent) {
                final ShareCameraEffectContent effectContent = (ShareCameraEffectContent) shareContent;
                final CameraEffectTextures textures = effectContent.textures;
                Bundle textureBundle = null;
                Object textureData = null;
                if (textures != null) {
                    textureBundle = new Bundle();
                    final ArrayList<NativeAppCallAttachmentStore.Attachment> attachments = new ArrayList<>();
                    final BaseBundle textureSource = textures.textures;
                    Set<String> keys;
                    if (textureSource == null) {
                        keys = null;
                    } else {
                        keys = textureSource.keySet();
                    }
                    final Iterable<String> keyIterable = keys == null ? (Set) EmptySet.INSTANCE : keys;
                    for (final String key : keyIterable) {
                        Object uriValue;
                        if (textureSource == null) {
                            uriValue = null;
                        } else {
                            uriValue = textureSource.get(key);
                        }
                        Uri uri;
                        if (uriValue instanceof Uri) {
                            uri = (Uri) uriValue;
                        } else {
                            uri = null;
                        }
                        Object bitmapValue;
                        if (textureSource == null) {
                            bitmapValue = null;
                        } else {
                            bitmapValue = textureSource.get(key);
                        }
                        Bitmap bitmap;
                        if (bitmapValue instanceof Bitmap) {
                            bitmap = (Bitmap) bitmapValue;
                        } else {
                            bitmap = null;
                        }
                        NativeAppCallAttachmentStore.Attachment attachment;
                        if (bitmap != null) {
                            attachment = NativeAppCallAttachmentStore.createAttachment(callId, bitmap);
                        } else if (uri != null) {
                            attachment = NativeAppCallAttachmentStore.createAttachment(callId, uri);
                        } else {
                            attachment = null;
                        }
                        if (attachment != null) {
                            attachments.add(attachment);
                            textureBundle.putString(key, attachment.attachmentUrl);
                        }
                    }
                    NativeAppCallAttachmentStore.addAttachments(attachments);
                    textureData = textureBundle;
                }
                bundle = buildCommonParams(effectContent, dataFailuresFatal);
                Utility.putNonEmptyString("effect_id", effectContent.effectId, bundle);
                if (textureData != null) {
                    bundle.putBundle("effect_textures", textureBundle);
                }
                try {
                    final HashMap setters = CameraEffectJSONUtility.setters;
                    final JSONObject arguments = CameraEffectJSONUtility.convert(effectContent.arguments);
                    if (arguments != null) {
                        Utility.putNonEmptyString("effect_arguments", arguments.toString(), bundle);
                    }
                } catch (JSONException ex) {
                    throw new FacebookException(Intrinsics.stringPlus("Unable to create a JSON Object from the provided CameraEffectArguments: ",
                            ex.getMessage()));
                }
            } else if (shareContent instanceof ShareStoryContent) {
                final ShareStoryContent storyContent = (ShareStoryContent) shareContent;
                final ShareMedia backgroundAsset = storyContent.backgroundAsset;
                Bundle backgroundBundle;
                if (backgroundAsset != null) {
                    Bitmap bitmap;
                    Uri uri;
                    if (backgroundAsset instanceof SharePhoto) {
                        final SharePhoto photo = (SharePhoto) backgroundAsset;
                        bitmap = photo.bitmap;
                        uri = photo.imageUrl;
                    } else if (backgroundAsset instanceof ShareVideo) {
                        uri = ((ShareVideo) backgroundAsset).localUrl;
                        bitmap = null;
                    } else {
                        uri = null;
                        bitmap = null;
                    }
                    NativeAppCallAttachmentStore.Attachment attachment;
                    if (bitmap != null) {
                        attachment = NativeAppCallAttachmentStore.createAttachment(callId, bitmap);
                    } else if (uri != null) {
                        attachment = NativeAppCallAttachmentStore.createAttachment(callId, uri);
                    } else {
                        attachment = null;
                    }
                    if (attachment != null) {
                        backgroundBundle = new Bundle();
                        backgroundBundle.putString("type", backgroundAsset.getMediaType().name());
                        backgroundBundle.putString("uri", attachment.attachmentUrl);
                        final String extension = ShareInternalUtility.getUriExtension(attachment.originalUri);
                        if (extension != null) {
                            Utility.putNonEmptyString("extension", extension, backgroundBundle);
                        }
                        NativeAppCallAttachmentStore.addAttachments(CollectionsKt.listOf(attachment));
                    } else {
                        backgroundBundle = null;
                    }
                } else {
                    backgroundBundle = null;
                }
                final SharePhoto stickerAsset = storyContent.stickerAsset;
                Bundle stickerBundle;
                if (stickerAsset != null) {
                    new ArrayList<>().add(stickerAsset);
                    final Bitmap bitmap = stickerAsset.bitmap;
                    NativeAppCallAttachmentStore.Attachment attachment;
                    if (bitmap != null) {
                        attachment = NativeAppCallAttachmentStore.createAttachment(callId, bitmap);
                    } else {
                        final Uri uri = stickerAsset.imageUrl;
                        if (uri != null) {
                            attachment = NativeAppCallAttachmentStore.createAttachment(callId, uri);
                        } else {
                            attachment = null;
                        }
                    }
                    if (attachment != null) {
                        stickerBundle = new Bundle();
                        stickerBundle.putString("uri", attachment.attachmentUrl);
                        final String extension = ShareInternalUtility.getUriExtension(attachment.originalUri);
                        if (extension != null) {
                            Utility.putNonEmptyString("extension", extension, stickerBundle);
                        }
                        NativeAppCallAttachmentStore.addAttachments(CollectionsKt.listOf(attachment));
                    } else {
                        stickerBundle = null;
                    }
                } else {
                    stickerBundle = null;
                }
                bundle = buildCommonParams(storyContent, dataFailuresFatal);
                if (backgroundBundle != null) {
                    bundle.putParcelable("bg_asset", backgroundBundle);
                }
                if (stickerBundle != null) {
                    bundle.putParcelable("interactive_asset_uri", stickerBundle);
                }
                final List<String> colors = storyContent.backgroundColorList;
                final Collection collection = colors != null ? CollectionsKt.toList(colors) : null;
                if (collection != null && !collection.isEmpty()) {
                    bundle.putStringArrayList("top_background_color_list", new ArrayList<>(collection));
                }
                Utility.putNonEmptyString("content_url", storyContent.attributionLink, bundle);
            } else {
                bundle = null;
            }
        }
        return bundle;
    }

    public static Bundle buildCommonParams(final ShareContent content, final boolean dataFailuresFatal) {
        final Bundle bundle = new Bundle();
        Utility.putUri(bundle, "LINK", content.contentUrl);
        Utility.putNonEmptyString("PLACE", content.placeId, bundle);
        Utility.putNonEmptyString("PAGE", content.pageId, bundle);
        final String ref = content.ref;
        Utility.putNonEmptyString("REF", ref, bundle);
        Utility.putNonEmptyString("REF", ref, bundle);
        bundle.putBoolean("DATA_FAILURES_FATAL", dataFailuresFatal);
        final Collection peopleIds = content.peopleIds;
        if (peopleIds != null && !peopleIds.isEmpty()) {
            bundle.putStringArrayList("FRIENDS", new ArrayList<>(peopleIds));
        }
        final ShareHashtag hashtag = content.shareHashtag;
        Utility.putNonEmptyString("HASHTAG", hashtag == null ? null : hashtag.hashtag, bundle);
        return bundle;
    }

    public static final Result.Failure toFailure(final Throwable exception) {
        Intrinsics.checkParameterIsNotNull(exception, "exception");
        return new Result.Failure(exception);
    }

    // Stores the rounded-up values and flags every index that holds the smallest one.
    public static int findMinCeil(float[] input, int[] ceilValues, byte[] minFlags) {
        Arrays.fill(minFlags, (byte) 0);
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < 6; i = i + 1) {
            int ceil = (int) Math.ceil(input[i]);
            ceilValues[i] = ceil;
            if (min > ceil) {
                Arrays.fill(minFlags, (byte) 0);
                min = ceil;
            }
            if (min == ceil) {
                minFlags[i] = (byte) (minFlags[i] + 1);
            }
        }
        return min;
    }

    public static final CancellableContinuationImpl getOrCreateCancellableContinuation(final Continuation continuation) {
        if (!(continuation instanceof DispatchedContinuation)) {
            return new CancellableContinuationImpl<>(continuation, DispatchedTaskKt.MODE_CANCELLABLE);
        }
        CancellableContinuationImpl reusable = ((DispatchedContinuation) continuation).claimReusableCancellableContinuation$kotlinx_coroutines_core();
        if (reusable != null) {
            if (!reusable.resetStateReusable()) {
                reusable = null;
            }
            if (reusable != null) {
                return reusable;
            }
        }
        return new CancellableContinuationImpl<>(continuation, DispatchedTaskKt.MODE_CANCELLABLE_REUSABLE);
    }

    public static final CoroutineScope getViewModelScope(final ViewModel viewModel) {
        Intrinsics.checkParameterIsNotNull(viewModel, "<this>");
        // getTag reads the view model's tags under their lock
        Object scope = viewModel.getTag("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
        final CoroutineScope existing = (CoroutineScope) scope;
        if (existing != null) {
            return existing;
        }
        final Job job = JobKt.Job(null);
        final CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        final CoroutineContext coroutineContext = job.plus(Dispatchers.getMain().getImmediate());
        return viewModel.setTagIfAbsent("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY", new CloseableCoroutineScope(coroutineContext));
    }

    public static void throwIllegalCharacter(char c) {
        String hex = Integer.toHexString(c);
        String paddedHex = "0000".substring(0, 4 - hex.length()) + hex;
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + paddedHex + ")");
    }

    public static boolean isExtendedAscii(char c) {
        return c >= 128 && c <= 255;
    }

    public static boolean isUpperOrDigitOrSpace(char c) {
        if ((c == '\r' || c == '*' || c == '>') || c == ' ' || (c >= '0' && c <= '9')) {
            return true;
        }
        return c >= 'A' && c <= 'Z';
    }

    // Estimates the cost of each of the six modes for the text ahead and returns the cheapest one.
    public static int selectMode(String input, int position, int mode) {
        float[] charCounts;
        if (position >= input.length()) {
            return mode;
        }
        if (mode == 0) {
            charCounts = new float[]{0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f};
        } else {
            charCounts = new float[]{1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f};
            charCounts[mode] = 0.0f;
        }
        int count = 0;
        while (true) {
            int pos = position + count;
            if (pos == input.length()) {
                byte[] minFlags = new byte[6];
                int[] ceilValues = new int[6];
                int minCeil = findMinCeil(charCounts, ceilValues, minFlags);
                int minCount = 0;
                for (int i = 0; i < 6; i = i + 1) {
                    minCount += minFlags[i];
                }
                return ceilValues[0] == minCeil ? 0 : (minCount == 1 && minFlags[5] > 0) ? 5 : (minCount == 1 && minFlags[4] > 0) ? 4 : (minCount == 1 && minFlags[2] > 0) ? 2 : (minCount == 1 && minFlags[3] > 0) ? 3 : 1;
            }
            char c = input.charAt(pos);
            count++;
            if (c >= '0' ? c <= '9' : false) {
                charCounts[0] = charCounts[0] + 0.5f;
            } else if (isExtendedAscii(c)) {
                charCounts[0] = (float) Math.ceil(charCounts[0]);
                charCounts[0] = charCounts[0] + 2.0f;
            } else {
                charCounts[0] = (float) Math.ceil(charCounts[0]);
                charCounts[0] = charCounts[0] + 1.0f;
            }
            if (c == ' ' || (c >= '0' && c <= '9') || (c >= 'A' ? c <= 'Z' : false)) {
                charCounts[1] = charCounts[1] + 0.6666667f;
            } else if (isExtendedAscii(c)) {
                charCounts[1] = charCounts[1] + 2.6666667f;
            } else {
                charCounts[1] = charCounts[1] + 1.3333334f;
            }
            if (c == ' ' || (c >= '0' && c <= '9') || (c >= 'a' ? c <= 'z' : false)) {
                charCounts[2] = charCounts[2] + 0.6666667f;
            } else if (isExtendedAscii(c)) {
                charCounts[2] = charCounts[2] + 2.6666667f;
            } else {
                charCounts[2] = charCounts[2] + 1.3333334f;
            }
            if (isUpperOrDigitOrSpace(c)) {
                charCounts[3] = charCounts[3] + 0.6666667f;
            } else if (isExtendedAscii(c)) {
                charCounts[3] = charCounts[3] + 4.3333335f;
            } else {
                charCounts[3] = charCounts[3] + 3.3333333f;
            }
            if (c < ' ' ? false : c <= '^') {
                charCounts[4] = charCounts[4] + 0.75f;
            } else if (isExtendedAscii(c)) {
                charCounts[4] = charCounts[4] + 4.25f;
            } else {
                charCounts[4] = charCounts[4] + 3.25f;
            }
            charCounts[5] = charCounts[5] + 1.0f;
            if (count >= 4) {
                int[] ceilValues = new int[6];
                byte[] minFlags = new byte[6];
                findMinCeil(charCounts, ceilValues, minFlags);
                int minSum = 0;
                for (int i = 0; i < 6; i = i + 1) {
                    minSum += minFlags[i];
                }
                int firstCeil = ceilValues[0];
                int lastCeil = ceilValues[5];
                if (firstCeil < lastCeil && firstCeil < ceilValues[1] && firstCeil < ceilValues[2] && firstCeil < ceilValues[3] && firstCeil < ceilValues[4]) {
                    return 0;
                }
                if (lastCeil < firstCeil || ((minFlags[1] + minFlags[2] + minFlags[3] + minFlags[4]) == 0)) {
                    return 5;
                }
                if (minSum == 1 && minFlags[4] > 0) {
                    return 4;
                }
                if (minSum == 1 && minFlags[2] > 0) {
                    return 2;
                }
                if (minSum == 1 && minFlags[3] > 0) {
                    return 3;
                }
                int i4 = ceilValues[1] + 1;
                if (i4 < firstCeil && i4 < lastCeil && i4 < ceilValues[4] && i4 < ceilValues[2]) {
                    if (ceilValues[1] < ceilValues[3]) {
                        return 1;
                    }
                    if (ceilValues[1] == ceilValues[3]) {
                        for (int i = position + count + 1; i < input.length(); i++) {
                            char ahead = input.charAt(i);
                            boolean isTerminator = ahead == '\r' || ahead == '*' || ahead == '>';
                            if (isTerminator) {
                                return 3;
                            }
                            if (!isUpperOrDigitOrSpace(ahead)) {
                                break;
                            }
                        }
                        return 1;
                    }
                }
            }
        }
    }

    // Writes the pending characters as one length-prefixed block, each codeword randomized by its position.
    @Override
    public void encode(final EncoderContext context) {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append('\u0000');
        while (true) {
            if (context.hasMoreCharacters()) {
                final char current = context.getCurrentChar();
                stringBuilder.append(current);
                final int pos = context.pos + 1;
                context.pos = pos;
                final int nextMode = selectMode(context.message, pos, 5);
                if (nextMode == 5) {
                    continue;
                }
                context.newEncoding = 0;
            }
            break;
        }
        int length = stringBuilder.length() - 1;
        final int dataCount = length + 1 + context.getCodewordCount();
        context.updateSymbolInfo(dataCount);
        final int hasRoom = context.symbolInfo.dataCapacity - dataCount > 0 ? 1 : 0;
        if (context.hasMoreCharacters() || hasRoom != 0) {
            char lengthCodeword;
            if (length <= 249) {
                lengthCodeword = (char) length;
            }
            else {
                if (length > 1555) {
                    throw new IllegalStateException("Message length not in valid ranges: ".concat(String.valueOf(length)));
                }
                lengthCodeword = (char) (249 + length / 250);
                stringBuilder.insert(1, (char) (length % 250));
            }
            stringBuilder.setCharAt(0, lengthCodeword);
        }
        final int count = stringBuilder.length();
        for (int i = 0; i < count; ++i) {
            int randomized;
            char codeword = (char) ((randomized = stringBuilder.charAt(i) + (149 * (context.getCodewordCount() + 1) % 255 + 1)) > 255 ? (randomized - 256) : randomized);
            context.writeCodeword(codeword);
        }
    }

    public static void playTogetherWithMaxDuration(AnimatorSet animatorSet, ArrayList animators) {
        long maxDuration = 0;
        int size = animators.size();
        int i = 0;
        while (i < size) {
            Animator animator = (Animator) animators.get(i);
            long startDelay = animator.getStartDelay();
            maxDuration = Math.max(maxDuration, animator.getDuration() + startDelay);
            i++;
        }
        ValueAnimator spacer = ValueAnimator.ofInt(new int[]{0, 0});
        spacer.setDuration(maxDuration);
        animators.add(0, spacer);
        animatorSet.playTogether(animators);
    }

    public static void postOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, 0);
    }

    public static final void throwIfFailure(final Object result) {
        if (result instanceof Result.Failure) {
            throw StaticHelpers.<RuntimeException>sneakyThrow(((Result.Failure) result).exception);
        }
    }

    public static String lookupMapped(final String name, final String[] sourceNames, final String[] targetNames) {
        Preconditions.checkNotNull(sourceNames);
        Preconditions.checkNotNull(targetNames);
        for (int min = Math.min(sourceNames.length, targetNames.length), i = 0; i < min; ++i) {
            if ((name == null && sourceNames[i] == null) || (name != null && name.equals(sourceNames[i]))) {
                return targetNames[i];
            }
        }
        return null;
    }

    public static String resolveAppId(final Context context, String packageName) {
        Preconditions.checkNotNull(context);
        final Resources resources = context.getResources();
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        final int identifier = resources.getIdentifier("google_app_id", "string", packageName);
        if (identifier != 0) {
            try {
                return resources.getString(identifier);
            }
            catch (Resources.NotFoundException ex) {}
        }
        return null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        throw (T) t;
    }
}
