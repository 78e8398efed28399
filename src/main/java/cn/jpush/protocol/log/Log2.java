package cn.jpush.protocol.log;

/**
 * Log of the protocol classes; like Frame's own messages, it prints to standard output.
 */
public final class Log2 {
    private Log2() {
    }

    public static void log(String message) {
        System.out.println(message);
    }
}
