/*
 * Stand-in for the RMB message bus client, which can't be had here. Delivery is in-process: a
 * request's content goes to the handler registered for its service id, and the handler's reply
 * content comes back in the Response. With no handler, no reply or no reply within the timeout,
 * the caller gets null.
 */
package cn.renberia.rmb.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public class RMB {

    private static final Map<String, Function<String, String>> HANDLERS =
            new ConcurrentHashMap<String, Function<String, String>>();

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "rmb-handler");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Makes handler answer every request sent to serviceId, in place of any earlier one.
     */
    public static void register(String serviceId, Function<String, String> handler) {
        HANDLERS.put(serviceId, handler);
    }

    public static Response send(final String serviceId, final String content, long timeoutMillis) {
        final Function<String, String> handler = HANDLERS.get(serviceId);
        if (handler == null) {
            return null;
        }
        Future<String> reply = EXECUTOR.submit(() -> handler.apply(content));
        try {
            String replyContent = reply.get(timeoutMillis, TimeUnit.MILLISECONDS);
            return replyContent == null ? null : new Response(new Message(replyContent));
        } catch (Exception e) {
            reply.cancel(true);
            return null;
        }
    }
}
