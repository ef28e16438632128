/*
 * Holds two parallel sets of nine public string keys, one set prefixed USER_ and one NEW_USER_
 * with matching suffixes, plus an EMPTY value; the class only stores these values and has no
 * methods.
 */
package torvebex;

import codec_quarilia.StringCodec;

public class EventNames {
    /**
     * The fields are static but not final, so the literals written here are only the values seen
     * before class initialization finishes; the static block below overwrites every one of them,
     * and any other code may reassign them as well.
     */
    public static String USER_LAUNCHER_APP = "user_launcher_app";
    public static String USER_CONN_SOCKET_START = "user_conn_socket_start";
    public static String USER_CONN_SOCKET_CONNECTED = "user_conn_socket_connected";
    public static String USER_CONN_HANDSHAKE_START = "user_conn_handshake_start";
    public static String USER_CONN_HANDSHAKE_SUCCEED = "user_conn_handshake_succeed";
    public static String USER_CONN_LOGIN_START = "user_conn_login_start";
    public static String USER_CONN_LOGIN_SUCCEED = "user_conn_login_succeed";
    public static String USER_CONN_SOCKET_CONNECTED_TIME = "user_conn_socket_connected_time";
    public static String USER_CONN_FIRST_LOGIN_SUCCEED_TIME = "user_conn_first_login_succeed_time";

    /**
     * Each NEW_USER_ key pairs with the USER_ key above that has the same suffix, for example
     * NEW_USER_CONN_LOGIN_SUCCEED with USER_CONN_LOGIN_SUCCEED, so a key added to one list has no
     * partner unless it is added to both.
     */
    public static String NEW_USER_LAUNCHER_APP = "new_user_launcher_app";
    public static String NEW_USER_CONN_SOCKET_START = "new_user_conn_socket_start";
    public static String NEW_USER_CONN_SOCKET_CONNECTED = "new_user_conn_socket_connected";
    public static String NEW_USER_CONN_HANDSHAKE_START = "new_user_conn_handshake_start";
    public static String NEW_USER_CONN_HANDSHAKE_SUCCEED = "new_user_conn_handshake_succeed";
    public static String NEW_USER_CONN_LOGIN_START = "new_user_conn_login_start";
    public static String NEW_USER_CONN_LOGIN_SUCCEED = "new_user_conn_login_succeed";
    public static String NEW_USER_CONN_SOCKET_CONNECTED_TIME = "new_user_conn_socket_connected_time";
    public static String NEW_USER_CONN_FIRST_LOGIN_SUCCEED_TIME = "new_user_conn_first_login_succeed_time";


    public static String EMPTY = "";

    static {
        // Java runs field initializers before this block in text order, so each assignment here
        // replaces the literal above; whatever StringCodec.decode returns is what every reader of
        // these fields sees once the class is loaded.
        USER_LAUNCHER_APP = StringCodec.decode(new byte[0], "");
        USER_CONN_SOCKET_START = StringCodec.decode(new byte[0], "");
        USER_CONN_SOCKET_CONNECTED = StringCodec.decode(new byte[0], "");
        USER_CONN_HANDSHAKE_START = StringCodec.decode(new byte[0], "");
        USER_CONN_HANDSHAKE_SUCCEED = StringCodec.decode(new byte[0], "");
        USER_CONN_LOGIN_START = StringCodec.decode(new byte[0], "");
        USER_CONN_LOGIN_SUCCEED = StringCodec.decode(new byte[0], "");
        USER_CONN_SOCKET_CONNECTED_TIME = StringCodec.decode(new byte[0], "");
        USER_CONN_FIRST_LOGIN_SUCCEED_TIME = StringCodec.decode(new byte[0], "");
        NEW_USER_LAUNCHER_APP = StringCodec.decode(new byte[0], "");
        NEW_USER_CONN_SOCKET_START = StringCodec.decode(new byte[0], "");
        NEW_USER_CONN_SOCKET_CONNECTED = StringCodec.decode(new byte[0], "");
        NEW_USER_CONN_HANDSHAKE_START = StringCodec.decode(new byte[0], "");
        NEW_USER_CONN_HANDSHAKE_SUCCEED = StringCodec.decode(new byte[0], "");
        NEW_USER_CONN_LOGIN_START = StringCodec.decode(new byte[0], "");
        NEW_USER_CONN_LOGIN_SUCCEED = StringCodec.decode(new byte[0], "");
        NEW_USER_CONN_SOCKET_CONNECTED_TIME = StringCodec.decode(new byte[0], "");
        NEW_USER_CONN_FIRST_LOGIN_SUCCEED_TIME = StringCodec.decode(new byte[0], "");
        // EMPTY is reassigned like the others, so its value after loading comes from
        // StringCodec.decode.
        EMPTY = StringCodec.decode(new byte[0], "");
    }
}
