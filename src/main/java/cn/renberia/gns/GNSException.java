/*
 * Checked exception for this client's errors; each constructor passes message and cause straight
 * to Exception.
 */
package cn.renberia.gns;

public class GNSException extends Exception {

    private static final long serialVersionUID = 1L;

    public GNSException() {
        super();
    }

    public GNSException(Throwable cause) {
        super(cause);
    }

    public GNSException(String message) {
        super(message);
    }

    public GNSException(String message, Throwable cause) {
        super(message, cause);
    }
}
