/*
 * Fixed lookup from five-digit operator codes to carrier display names, filled in the constructor.
 * Several codes share one name, and a code that is not listed gets null from get.
 */
package app.carrier;

import java.util.HashMap;

public final class CarrierNameMap extends HashMap<String, String> {
    public CarrierNameMap() {
        this.put("46000", "中国移动");
        this.put("46002", "中国移动");
        this.put("46007", "中国移动");
        this.put("46008", "中国移动");
        this.put("46001", "中国联通");
        this.put("46006", "中国联通");
        this.put("46009", "中国联通");
        this.put("46003", "中国电信");
        this.put("46005", "中国电信");
        this.put("46011", "中国电信");
        this.put("46004", "中国卫通");
        this.put("46020", "中国铁通");
    }
}
