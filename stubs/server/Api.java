package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the backend stand-in's handler groups share: the request with its parameters and user,
 * the failure that becomes a non-zero code, and a reply that carries its own msg.
 */
final class Api {
    private Api() {
    }

    interface Handler {
        Object handle(Req r);
    }

    static final class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    /** A refused call: code (1000 login expired, 1001 goods gone, ...) and the msg the app toasts. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A success whose msg the app shows. */
    static final class Reply {
        final String msg;
        final Object data;

        Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One call: its GET query or form parameters and the user its token belongs to (or null). */
    static final class Req {
        final Map<String, String> p;
        final Store.User user;

        Req(Map<String, String> p, Store.User user) {
            this.p = p;
            this.user = user;
        }

        String str(String key) {
            String v = p.get(key);
            if (v == null || v.trim().isEmpty()) throw new Fail(1, "缺少参数 " + key);
            return v.trim();
        }

        /** An optional parameter as sent ("" when absent). */
        String opt(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        int num(String key) {
            try {
                return Integer.parseInt(str(key));
            } catch (NumberFormatException e) {
                throw new Fail(1, "参数错误 " + key);
            }
        }

        int num(String key, int def) {
            return opt(key).trim().isEmpty() ? def : num(key);
        }

        /** An int parameter that must be one of the given values. */
        int oneOf(String key, int def, int... allowed) {
            int v = num(key, def);
            for (int a : allowed) if (a == v) return v;
            throw new Fail(1, "参数错误 " + key);
        }

        /** The page the app's page and page_size parameters ask for. */
        <T> List<T> page(List<T> all) {
            int page = num("page"), size = num("page_size", 20);
            if (page < 1 || size < 1 || size > 100) throw new Fail(1, "分页参数错误");
            int from = Math.min((page - 1) * size, all.size());
            return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
        }
    }
}
