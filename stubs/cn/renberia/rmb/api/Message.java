/*
 * Stand-in for the RMB message bus client, which can't be had here: the text a request or a
 * reply carries on the bus.
 */
package cn.renberia.rmb.api;

public class Message {

    private final String content;

    public Message(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
