// Stand-in for the host app's router (com.ejiupi.router): the answer to a navigation.
package com.ejiupi.router;

/**
 * Receives the answer of a route: code 0 on success, non-zero with a message otherwise.
 */
public interface RouterCallback<T> {

    void callback(Result<T> result);

    /**
     * A route's answer.
     */
    class Result<T> {
        private final int code;
        private final String message;
        private final T data;

        public Result(int code, String message, T data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public T getData() {
            return data;
        }
    }
}
