package backend;

import java.util.concurrent.Callable;

/**
 * Lets a test hold the server stand-in's data while it acts: requests the app sends meanwhile wait
 * until the action is done, so the test sees the screen as it is before a reply arrives.
 */
public final class ServerHold {

    private ServerHold() {
    }

    public static <T> T holding(BackendServer server, Callable<T> action) throws Exception {
        synchronized (server.store) {
            return action.call();
        }
    }
}
