package cn.renberia.gns.rmb;

import cn.renberia.gns.util.GNSUtil;
import cn.renberia.rmb.api.RMB;
import cn.renberia.rmb.api.Response;

/**
 * Sends read requests (lookups and DCN information) to the GNS read service over RMB.
 */
public class GNSRMBReadRequestor {

    public static final String SERVICE_ID = "gns.read";

    /**
     * The bytes travel as the text content of the request; GnsBase turns the reply text back into
     * bytes. Returns null when no reply came within gns.client.invoke.timeout.
     */
    public static Response send(byte[] bytes) {
        return RMB.send(SERVICE_ID, new String(bytes), GNSUtil.getRMBInvokeTimeout());
    }
}
