/*
 * Declares operations to initialise, obtain and close a JDBC connection, and to change or check
 * database files.
 */
package es.talravo.DisGeNET;

import java.io.IOException;
import java.sql.Connection;

public interface DatabaseManager {

    public Connection getCon();

    public Status init();

    public Status close();

    public String changeDBFolder();

    public boolean checkDBFile() throws IOException;
}
