// Stand-in for the bundled app's obfuscated helpers: error creation and state names.
package io.flutter.view;

import ja.o_2;

public final class e_2 {
    private static final String[] STATE_NAMES = {"NOT_INITIALIZED", "INITIALIZING", "PENDING_RELEASE", "READY", "RELEASED"};

    public static o_2 r(String code, String message, Object details) {
        return new o_2(code, message, details);
    }

    /** The name of a state stored as ordinal + 1; "null" for 0 or an unknown state. */
    public static String v(int state) {
        return state >= 1 && state <= STATE_NAMES.length ? STATE_NAMES[state - 1] : "null";
    }
}
