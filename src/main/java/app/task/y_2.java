package app.task;

/** The reply of a message handler. */
public interface y_2 {
    void k(Object reply);
}
