package app.update;

import java.io.Serializable;

/**
 * The server's reply: code 200 on success, a message, and the data.
 */
public class ApiResponse<T> implements Serializable {
    public int code;
    public String message;
    public T data;
}
