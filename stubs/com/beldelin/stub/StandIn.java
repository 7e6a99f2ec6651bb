package com.beldelin.stub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in, not a test: shared state of the channel SDK stand-ins in stubs/. It holds what the
 * user does on an SDK's own screens and what each SDK was called with. Billing answers unpaid
 * unless a test's own call sets {@link #pay}.
 */
public final class StandIn {
    /** The account the user signs in with on an SDK's login screen. */
    public static String account = "player1";
    /** Whether the user pays on an SDK's pay screen; unpaid unless a test sets it. */
    public static boolean pay = false;
    /** SDK calls that fail, by name ("init", "login", "pay", ...); "cancel" closes a login screen. */
    public static final Set<String> failing = new HashSet<String>();
    /** Every SDK call in order, by name. */
    public static final List<String> calls = new ArrayList<String>();
    /** The arguments of the latest call of each name. */
    public static final Map<String, Object[]> args = new HashMap<String, Object[]>();

    private static final Map<Class<?>, Object> instances = new HashMap<Class<?>, Object>();

    /** The one instance of an SDK stand-in class, made anew after each reset. */
    public static synchronized <T> T instance(Class<T> type) {
        Object sdk = instances.get(type);
        if (sdk == null) {
            try {
                java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                sdk = constructor.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            instances.put(type, sdk);
        }
        return type.cast(sdk);
    }

    public static void call(String name, Object... values) {
        calls.add(name);
        args.put(name, values);
    }

    public static boolean fails(String name) {
        return failing.contains(name);
    }

    /** The session token an SDK issues for an account. */
    public static String token(String account) {
        return Integer.toHexString(account.hashCode());
    }

    public static void reset() {
        account = "player1";
        pay = false;
        failing.clear();
        calls.clear();
        args.clear();
        instances.clear();
    }
}
