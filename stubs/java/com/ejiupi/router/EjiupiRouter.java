// Stand-in for the host app's router (com.ejiupi.router): registration and route dispatch.
package com.ejiupi.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.ejiupi.router.annotations.RouterImp;
import com.ejiupi.router.annotations.RouterParam;
import com.ejiupi.router.annotations.RouterType;
import com.ejiupi.router.rule.RuleType;
import com.google.gson.Gson;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's router. Components register their route interface under a module id; a route URL
 * {@code ejiupi://<module id>/<method>?<param>=<value>&...} (values URL-encoded) calls the
 * interface method it names, by the method's annotations.
 */
public class EjiupiRouter {
    /** Answer code: the URL names a component that is not registered (not part of this app). */
    public static final int CODE_NO_COMPONENT = 1;
    /** Answer code: a malformed URL, an unknown method, or a value that does not fit. */
    public static final int CODE_BAD_ROUTE = 2;

    private static final String TAG = "EjiupiRouter";
    private static final String SCHEME = "ejiupi";
    private static final String PARAM_CONTEXT = "context";

    private static final Map<String, Class<?>> MODULES = new HashMap<String, Class<?>>();
    private static final Map<String, Class<?>> BUNDLES = new HashMap<String, Class<?>>();
    private static final Gson GSON = new Gson();

    /**
     * Records the module id of the stub against the route interface given as its type argument.
     */
    public static void regist(ServiceStub<?> stub) {
        Class<?> cls = stub.getClass();
        while (cls != null) {
            Type sup = cls.getGenericSuperclass();
            if (sup instanceof ParameterizedType
                    && ((ParameterizedType) sup).getRawType() == ServiceStub.class) {
                Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
                MODULES.put(stub.initModule(), (Class<?>) arg);
                return;
            }
            cls = cls.getSuperclass();
        }
        throw new IllegalArgumentException("ServiceStub without its interface type: " + stub);
    }

    /** The route interface a bundle named, or null. */
    public static Class<?> getBundleService(String bundleName) {
        return BUNDLES.get(bundleName);
    }

    static void registBundle(String bundleName, Class<?> service) {
        BUNDLES.put(bundleName, service);
    }

    public static RouterClient getClient(Context context) {
        return new RouterClient(context);
    }

    /**
     * Carries a route URL out; failures answer the callback (when given) and are logged.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static void dispatch(Context context, String url, ExtendType[] extras, RouterCallback callback) {
        Uri uri = Uri.parse(url == null ? "" : url);
        String module = uri.getEncodedAuthority();
        String path = uri.getEncodedPath();
        if (!SCHEME.equals(uri.getScheme()) || TextUtils.isEmpty(module) || path == null || path.length() < 2
                || path.indexOf('/', 1) >= 0) {
            fail(callback, CODE_BAD_ROUTE, "Malformed route URL: " + url);
            return;
        }
        String methodName = path.substring(1);
        String route = SCHEME + "://" + module + path;

        Class<?> service = MODULES.get(module);
        if (service == null) {
            fail(callback, CODE_NO_COMPONENT, "No component '" + module + "' for route " + url
                    + ": that part of the app is not here");
            return;
        }
        Method method = null;
        for (Method m : service.getMethods()) {
            if (m.getName().equals(methodName)) {
                method = m;
                break;
            }
        }
        RouterImp imp = method == null ? null : method.getAnnotation(RouterImp.class);
        RouterType kind = method == null ? null : method.getAnnotation(RouterType.class);
        if (imp == null || kind == null) {
            fail(callback, CODE_BAD_ROUTE, "Component '" + module + "' has no route " + route);
            return;
        }

        Map<String, String> values = new HashMap<String, String>();
        try {
            String query = uri.getEncodedQuery();
            for (String pair : (query == null ? "" : query).split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                values.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            fail(callback, CODE_BAD_ROUTE, "Malformed query in route " + route + ": " + e.getMessage());
            return;
        }

        Class<?>[] types = method.getParameterTypes();
        Type[] genericTypes = method.getGenericParameterTypes();
        RouterParam[] names = new RouterParam[types.length];
        Object[] args = new Object[types.length];
        RouterCallback relay = callback != null ? callback : new LogCallback(route);
        for (int i = 0; i < types.length; i++) {
            names[i] = findParam(method.getParameterAnnotations()[i]);
            if (RouterCallback.class.isAssignableFrom(types[i])) {
                args[i] = relay;
            } else if (names[i] == null) {
                args[i] = defaultValue(types[i]);
            } else if (PARAM_CONTEXT.equals(names[i].value())) {
                args[i] = context;
            } else {
                String name = names[i].value();
                ExtendType extra = findExtra(extras, name);
                try {
                    args[i] = convert(values.get(name), types[i],
                            extra != null ? extra.getType() : genericTypes[i], extra != null);
                } catch (RuntimeException e) {
                    fail(callback, CODE_BAD_ROUTE, "Bad value of '" + name + "' in route " + route
                            + ": " + e.getMessage());
                    return;
                }
            }
        }

        if (kind.value() == RuleType.ACTIVITY) {
            startActivity(context, imp.impClass(), types, names, args, values, route, callback);
        } else {
            callMethod(imp.impClass(), method, args, route, callback);
        }
    }

    /**
     * Starts impClass with every parameter (but the context) as an extra under its own name; a
     * given requestCode (type = int.class) starts it for a result.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void startActivity(Context context, Class<?> impClass, Class<?>[] types,
                                      RouterParam[] names, Object[] args,
                                      Map<String, String> values, String route,
                                      RouterCallback callback) {
        Intent intent = new Intent(context, impClass);
        Integer requestCode = null;
        for (int i = 0; i < types.length; i++) {
            if (names[i] == null || PARAM_CONTEXT.equals(names[i].value()) || args[i] == null) {
                continue;
            }
            String name = names[i].value();
            Class<?> type = names[i].type() != Object.class ? names[i].type() : types[i];
            putExtra(intent, name, type, args[i]);
            if (names[i].type() == int.class && values.containsKey(name)) {
                requestCode = ((Number) args[i]).intValue();
            }
        }
        if (requestCode != null) {
            if (!(context instanceof Activity)) {
                fail(callback, CODE_BAD_ROUTE, "Route " + route + " needs an Activity to start for a result");
                return;
            }
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        if (callback != null) {
            callback.callback(new RouterCallback.Result(0, "", intent));
        }
    }

    /**
     * Calls the method of the same name and parameter types on a new impClass; it answers the
     * callback itself.
     */
    private static void callMethod(Class<?> impClass, Method method, Object[] args, String route,
                                   RouterCallback<?> callback) {
        Method target = null;
        for (Method m : impClass.getMethods()) {
            if (m.getName().equals(method.getName()) && fits(m.getParameterTypes(), method.getParameterTypes())) {
                target = m;
                break;
            }
        }
        if (target == null) {
            fail(callback, CODE_BAD_ROUTE, "No method " + method.getName() + " in " + impClass.getName()
                    + " for route " + route);
            return;
        }
        Object instance;
        try {
            instance = impClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            fail(callback, CODE_BAD_ROUTE, "Cannot create " + impClass.getName() + " for route " + route
                    + ": " + e);
            return;
        }
        try {
            target.invoke(instance, args);
        } catch (IllegalAccessException e) {
            fail(callback, CODE_BAD_ROUTE, "Cannot call " + target + " for route " + route + ": " + e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    private static boolean fits(Class<?>[] impTypes, Class<?>[] types) {
        if (impTypes.length != types.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (!impTypes[i].isAssignableFrom(types[i])) {
                return false;
            }
        }
        return true;
    }

    private static RouterParam findParam(Annotation[] annotations) {
        for (Annotation a : annotations) {
            if (a instanceof RouterParam) {
                return (RouterParam) a;
            }
        }
        return null;
    }

    private static ExtendType findExtra(ExtendType[] extras, String key) {
        for (ExtendType extra : extras) {
            if (extra != null && key.equals(extra.getKey())) {
                return extra;
            }
        }
        return null;
    }

    /**
     * A URL value as the parameter's type: JSON (Gson) for an extra's type or any other object
     * type; a missing value gives the type's default.
     */
    private static Object convert(String raw, Class<?> cls, Type type, boolean json) {
        if (raw == null) {
            return defaultValue(cls);
        }
        if (json) {
            return GSON.fromJson(raw, type);
        }
        if (cls == String.class) {
            return raw;
        }
        if (cls == int.class || cls == Integer.class) {
            return Integer.valueOf(raw.trim());
        }
        if (cls == long.class || cls == Long.class) {
            return Long.valueOf(raw.trim());
        }
        if (cls == double.class || cls == Double.class) {
            return Double.valueOf(raw.trim());
        }
        if (cls == float.class || cls == Float.class) {
            return Float.valueOf(raw.trim());
        }
        if (cls == boolean.class || cls == Boolean.class) {
            String b = raw.trim();
            if (!"true".equalsIgnoreCase(b) && !"false".equalsIgnoreCase(b)) {
                throw new IllegalArgumentException("not a boolean: " + raw);
            }
            return Boolean.valueOf(b);
        }
        return GSON.fromJson(raw, type);
    }

    private static Object defaultValue(Class<?> cls) {
        if (cls == int.class) {
            return 0;
        }
        if (cls == long.class) {
            return 0L;
        }
        if (cls == double.class) {
            return 0d;
        }
        if (cls == float.class) {
            return 0f;
        }
        if (cls == boolean.class) {
            return false;
        }
        return null;
    }

    private static void putExtra(Intent intent, String name, Class<?> type, Object value) {
        if (type == int.class || type == Integer.class) {
            intent.putExtra(name, ((Number) value).intValue());
        } else if (type == long.class || type == Long.class) {
            intent.putExtra(name, ((Number) value).longValue());
        } else if (type == double.class || type == Double.class) {
            intent.putExtra(name, ((Number) value).doubleValue());
        } else if (type == boolean.class || type == Boolean.class) {
            intent.putExtra(name, (Boolean) value);
        } else if (type == String.class) {
            intent.putExtra(name, (String) value);
        } else if (value instanceof Serializable) {
            intent.putExtra(name, (Serializable) value);
        } else {
            intent.putExtra(name, GSON.toJson(value));
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void fail(RouterCallback callback, int code, String message) {
        Log.w(TAG, message);
        if (callback != null) {
            callback.callback(new RouterCallback.Result(code, message, null));
        }
    }

    /** Stands for a missing callback: logs the answer. */
    private static class LogCallback implements RouterCallback<Object> {
        private final String route;

        LogCallback(String route) {
            this.route = route;
        }

        @Override
        public void callback(Result<Object> result) {
            Log.i(TAG, route + " answered " + result.getCode() + " " + result.getMessage());
        }
    }
}
