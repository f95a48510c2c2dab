/*
 * Keeps the latest IP lookup results in static fields shared by the whole process; the setters
 * replace them and the getters read them back.
 */
package ipinfo;

import com.ai.chat.gpt.aichat.basic.data.bean.ip.IPApiBean;
import com.ai.chat.gpt.aichat.basic.data.bean.ip.IPBean;

/** The last IP lookups of this run, if any was made; the reports read them. */
public final class IpInfoStore {
    private static IPBean ipBean;
    private static IPApiBean ipApiBean;

    public static IPBean getIpBean() {
        return ipBean;
    }

    public static void setIpBean(IPBean bean) {
        ipBean = bean;
    }

    public static IPApiBean getIpApiBean() {
        return ipApiBean;
    }

    public static void setIpApiBean(IPApiBean bean) {
        ipApiBean = bean;
    }

    public static String getCountry() {
        // With no IPApiBean set yet, this returns an empty string rather than failing; getIsp does
        // the same.
        return ipApiBean == null ? "" : ipApiBean.getCountry();
    }

    public static String getIsp() {
        return ipApiBean == null ? "" : ipApiBean.getIsp();
    }
}
