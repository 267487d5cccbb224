package app.error;

public class AppException extends Throwable{

    /**
     * Constructs a new {@code Throwable} with the given message.
     **/
    public AppException(String message) {
        super(message);
    }
}
