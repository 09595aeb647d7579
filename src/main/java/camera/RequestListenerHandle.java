package camera;

/** A capture request's listener, as the request monitor logs it. */
public class RequestListenerHandle {
}
