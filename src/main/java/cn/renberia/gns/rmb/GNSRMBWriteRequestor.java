package cn.renberia.gns.rmb;

import cn.renberia.gns.util.GNSUtil;
import cn.renberia.rmb.api.RMB;
import cn.renberia.rmb.api.Response;

/**
 * Sends write requests (registrations and bindings) to the GNS write service over RMB.
 */
public class GNSRMBWriteRequestor {

    public static final String SERVICE_ID = "gns.write";

    /**
     * Returns null when no reply came within gns.client.write.invoke.timeout.
     */
    public static Response send(byte[] bytes) {
        return RMB.send(SERVICE_ID, new String(bytes), GNSUtil.getWriteRMBInvokeTimeout());
    }
}
