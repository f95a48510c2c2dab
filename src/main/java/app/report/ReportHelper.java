/*
 * Gathers device, app, network and attribution details into one RequestParam and hands it,
 * serialized to JSON, to ReportSender. buildRequestParam reads IP data from IpInfoStore, package
 * timestamps from PackageManager, and channel and campaign from AppPrefs, and it shares a cached
 * root result through DeviceCheck.rootState. sendReport then posts the result and swallows any
 * failure of the sender.
 */
package app.report;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.ai.chat.gpt.aichat.basic.data.bean.ip.IPApiBean;
import com.ai.chat.gpt.aichat.basic.data.bean.ip.IPBean;
import com.ai.chat.gpt.aichat.basic.report.self.param.RequestParam;

import app.prefs.AppPrefs;

import core.AppContextHolder;

import device.DeviceCheck;

import ipinfo.IpInfoStore;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

import com.alibaba.fastjson.JSON;

import kotlin.jvm.internal.Intrinsics;

import logging.DebugLog;

import network.NetworkUtils;

import util.AppVersion;
import util.DeviceId;

public final class ReportHelper {
    public static RequestParam buildRequestParam() {
        RequestParam requestParam = new RequestParam();
        requestParam.setLang(Locale.getDefault().getLanguage());
        requestParam.setPk(AppVersion.getPackageName());
        requestParam.setVer(String.valueOf(AppVersion.getVersionCode()));
        requestParam.setUuid(DeviceId.get());
        // The IP falls back in order: IPBean's ip, then IPApiBean's query, then the empty string
        // when neither is present or both are empty.
        String ip = "";
        IPBean ipBean = IpInfoStore.getIpBean();
        if (ipBean != null && !TextUtils.isEmpty(ipBean.getIp())) {
            ip = ipBean.getIp();
        } else {
            IPApiBean ipApiBean = IpInfoStore.getIpApiBean();
            if (ipApiBean != null && !TextUtils.isEmpty(ipApiBean.getQuery())) {
                ip = ipApiBean.getQuery();
            }
        }
        requestParam.setIp(ip);
        requestParam.setCountry(IpInfoStore.getCountry());
        requestParam.setIsp(IpInfoStore.getIsp());
        PackageManager packageManager = AppContextHolder.getContext().getPackageManager();
        // Both timestamps default to 0 and are sent as "0" when the package lookup throws; each
        // one is fetched with its own lookup.
        long firstInstallTime = 0L;
        try {
            firstInstallTime = packageManager.getPackageInfo(AppVersion.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestParam.setFirstInstallTime(String.valueOf(firstInstallTime));
        long lastUpdateTime = 0L;
        try {
            lastUpdateTime = packageManager.getPackageInfo(AppVersion.getPackageName(), 0).lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestParam.setLastUpdateTime(String.valueOf(lastUpdateTime));
        // The VIP flag is always reported as "0" here.
        requestParam.setIsVip("0");
        requestParam.setNetworkType(NetworkUtils.getNetworkType());
        requestParam.setIsVpn(DeviceCheck.Companion.isVpnConnected(AppContextHolder.getContext()) ? "1" : "0");
        // rootState caches the result: 1 = rooted, 0 = not rooted, anything else = not checked yet
        boolean rooted = false;
        int rootState = DeviceCheck.rootState;
        if (rootState == 1) {
            rooted = true;
        } else if (rootState != 0) {
            // These paths are checked only when no cached result exists; the first path that
            // exists marks the device as rooted.
            String[] suPaths = {"/sbin/su", "/system/bin/su", "/system/sbin/su", "/system/xbin/su",
                    "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                    "/system/bin/failsafe/su", "/data/local/su", "/vendor/bin/su"};
            for (String suPath : suPaths) {
                if (new File(suPath).exists()) {
                    rooted = true;
                    break;
                }
            }
            // Later calls read this stored value instead of checking the files again.
            DeviceCheck.rootState = rooted ? 1 : 0;
        }
        requestParam.setIsRoot(rooted ? "1" : "0");
        // Channel and campaign fall back to organic defaults when the keys are absent; the null
        // checks that follow throw if the stored value itself is null.
        String channel = AppPrefs.getInstance().getString("key_ad_network", "organic");
        Intrinsics.checkNotNullExpressionValue(channel, "getInstance()\n          …tants.AD_NETWORK_ORGANIC)");
        requestParam.setChannel(channel);
        String campaign = AppPrefs.getInstance().getString("key_campaign_name", "Organic");
        Intrinsics.checkNotNullExpressionValue(campaign, "getInstance()\n          …ts.CAMPAIGN_NAME_ORGANIC)");
        requestParam.setCampaign(campaign);
        requestParam.setPhoneModel(Build.MODEL);
        requestParam.setTimezone(TimeZone.getDefault().getID());
        requestParam.setPhoneSdk(String.valueOf(Build.VERSION.SDK_INT));
        return requestParam;
    }

    /**
     * A null argument sends nothing; exceptions thrown by the sender's constructor or send are
     * printed and not rethrown to the caller.
     */
    public static void sendReport(RequestParam requestParam) {
        if (requestParam != null) {
            String json = JSON.toJSONString(requestParam);
            DebugLog.log("report request ev = ".concat(json));
            try {
                new ReportSender(json).send();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
