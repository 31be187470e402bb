package standin.server;

import java.io.DataInputStream;
import java.io.IOException;

/** A group of requests the stand-in server answers. */
public interface Module {
    /** Returns false when cmd is not this module's, leaving in unread. */
    boolean handle(Conn conn, byte cmd, DataInputStream in) throws IOException;

    default void onClose(Conn conn) {
    }
}
