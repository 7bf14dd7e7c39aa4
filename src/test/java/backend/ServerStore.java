package backend;

import java.time.LocalDate;

/**
 * The tests' way into the server stand-in's records: the object to hold (no request is answered
 * while a test holds it), and what no request can set.
 */
public final class ServerStore {

    private ServerStore() {
    }

    public static Object of(BackendServer server) {
        return server.store;
    }

    public static void organisationType(BackendServer server, int enterId, int type) {
        synchronized (server.store) {
            server.store.organisations.get(enterId).type = type;
        }
    }

    public static void appointmentDate(BackendServer server, int id, LocalDate date) {
        synchronized (server.store) {
            server.store.appointments.get(id).date = date;
        }
    }
}
