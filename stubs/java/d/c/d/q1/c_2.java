// Stand-in for an interstitial mediation SDK, kept under its obfuscated names (not available here): plain placeholder behaviour.
package d.c.d.q1;

/** An error from the mediation SDK: a code and a message. */
public class c_2 {
    private final int code;
    private final String message;

    public c_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "errorCode:" + code + ", errorMessage:" + message;
    }
}
