package cn.renberia.gns.write;

/**
 * 图数据库写接口异常
 */
public class GNSWriteException extends Exception {
    /**
     * This is a checked exception, so callers must catch or declare it. The fixed version keeps
     * serialized instances compatible while it stays unchanged.
     */
    private static final long serialVersionUID = 1L;

    public GNSWriteException() {
        super();
    }

    /**
     * @param cause
     *            异常对象
     */
    public GNSWriteException(Throwable cause) {
        super(cause);
    }

    /**
     * @param message
     *            异常信息
     */
    public GNSWriteException(String message) {
        super(message);
    }

    /**
     * @param message
     *            异常信息
     * @param cause
     *            异常对象
     */
    public GNSWriteException(String message, Throwable cause) {
        super(message, cause);
    }

}
