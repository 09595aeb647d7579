// Stand-in for the bundled plug-in's obfuscated error type: a code, a message and details.
package ja;

public class o_2 extends RuntimeException {
    public final String x;
    public final String y;
    public final Object z;

    public o_2(String code, String message, Object details) {
        super(message);
        this.x = code;
        this.y = message;
        this.z = details;
    }
}
