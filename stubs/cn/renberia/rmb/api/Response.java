/*
 * Stand-in for the RMB message bus client, which can't be had here: the reply to a request.
 */
package cn.renberia.rmb.api;

public class Response {

    private final Message message;

    public Response(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
