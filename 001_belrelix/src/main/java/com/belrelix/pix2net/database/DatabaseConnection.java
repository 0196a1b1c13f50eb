package com.belrelix.pix2net.database;

import com.google.common.base.Joiner;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Polygon;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.log4j.Logger;
import org.postgresql.copy.CopyManager;
import org.postgresql.core.BaseConnection;

/**
 * A connection to a PostgreSQL database.
 */
public class DatabaseConnection {
    private class TableCache {
        private Map<Long, WeakReference> _map = new WeakHashMap<Long, WeakReference>();

        public void addCached(Long id, Object object) {
            _map.put(id, new WeakReference(object));
        }

        public void removeCached(Long id) {
            _map.remove(id);
        }

        public Object getCached(Long id) {
            final WeakReference ref = _map.get(id);
            return ref == null ? null : ref.get();
        }
    }

    private static Logger           _log          = Logger.getLogger(DatabaseConnection.class);
    private final PostgresMgr       _postgresMgr;
    private final Connection        _connection;
    private Map<Class, TableCache>  _tableCaches = new HashMap<Class, TableCache>();

    public DatabaseConnection(PostgresMgr postgresMgr, String database) throws Exception {
        this(postgresMgr, database, new Class[0]);
    }

    /**
     * Constructs a DatabaseConnection object.
     *
     * @param postgresMgr   the PostgreSQL database manager for the database.
     * @param database      the name of the database.
     * @param classes       the classes of cached DAO objects.
     * @exception           Exception.
     */
    public DatabaseConnection(PostgresMgr postgresMgr, String database, Class[] classes) throws Exception {
        _postgresMgr = postgresMgr;
        _connection = postgresMgr.createConnection(database);
        for(Class c: classes) {
            _tableCaches.put(c, new TableCache());
        }
    }

    /**
     * Closes the database connection.
     */
    public void close() {
    	try {
			_connection.close();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
    }
    
    /**
     * Adds a row object to the cache.
     *
     * @param c the row object class.
     * @param id the id of the row object.
     */
    public void addCachedObject(Class c, Long id, Object object) {
        _tableCaches.get(c).addCached(id, object);
    }

    /**
     * Removes a row object from the cache.
     *
     * @param c the row object class.
     * @param id the id of the row object.
     */
    public void removeCachedObject(Class c, Long id) {
        _tableCaches.get(c).removeCached(id);
    }

    /**
     * Returns the path to the database directory.
     *
     * @return the path to the database directory.
     */
    public String getPath() {
        return _postgresMgr.getDirectoryFile() + File.separator;
    }

    /**
     * Returns the database directory.
     *
     * @return the database directory.
     */
    public File getDirectory() {
        return _postgresMgr.getDirectoryFile();
    }

    /**
     * Returns a cached DAO object for a table.
     *
     * @param c the class of the table
     * @param id the id of the DAO.
     * @return the DAO object with the specified id from the table.
     */
    public Object getCachedObject(Class c, Long id) {
        return _tableCaches.get(c).getCached(id);
    }

    /**
     * Returns the database connection.
     *
     * @return the database connection.
     */
    public Connection getConnection() {
        return _connection;
    }

    /**
     * Returns the path to the database directory.
     */
    @Override
    public String toString() {
        return getPath();
    }

    /**
     * Returns the database manager associated with the database.
     *
     * @return the database manager associated with the database.
     */
    public PostgresMgr getPostgresMgr() {
        return _postgresMgr;
    }

    /**
     * Executes a SQL file from the classpath.
     *
     * @param path the path to the SQL file.
     * @param filename the sql file name minus the .sql extension.
     * @exception Exception.
     */
    public void executeFile(String path, String filename) throws Exception {
        final InputStream sql = getClass().getResourceAsStream(path + filename + ".sql");
        final StringBuilder sb = new StringBuilder(100);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(sql))) {
            String line;
            while((line = reader.readLine()) != null) {
                sb.append(line).append(System.lineSeparator());
            }
        }
        if(!sb.toString().isEmpty()) {
            try (Statement statement = _connection.createStatement()) {
                statement.executeUpdate(sb.toString());
            }
        }
    }

    /**
     * Creates a query.
     *
     * @param text the SQL query text.
     * @return the query.
     */
    public Query createQuery(String text) {
        try {
            return new Query(_connection.prepareStatement(text));
        } catch(SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Creates a query with auto-generated keys.
     *
     * @param text the query text.
     * @return the query.
     */
    public Query createInsertQuery(String text) {
        try {
            return new Query(_connection.prepareStatement(text, Statement.RETURN_GENERATED_KEYS));
        } catch(SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Creates an insert query without an id.
     * <p>
     * The query will include a default id.
     *
     * @param table the name of the database table.
     * @param numParameters the number of parameters.
     * @return the query.
     */
    public Query createInsertQuery(String table, int numParameters) {
        return createInsertQuery(table, null, numParameters);
    }

    /**
     * Creates an insert query with an id.
     *
     * @param table the name of the database table.
     * @param id the id.
     * @param numParameters the number of parameters.
     * @return the query.
     */
    public Query createInsertQuery(String table, Long id, int numParameters) {
        return createInsertQuery(_getInsertStatement(table, id, numParameters));
    }

    /**
     * Returns the next id for a table.
     *
     * @param table the name of the database table.
     * @return the next id.
     */
    public Long getNextId(String table) {
        return (Long)createQuery("select nextval('" + table.toLowerCase(Locale.ROOT) + "_id_seq')").getSingleResult();
    }

    /**
     * Starts a transaction.
     * <p>
     * Always be sure to call {@code endTransaction} or {@code rollback} with a {@code finally} block.
     */
    public void startTransaction() {
        try {
            getConnection().setAutoCommit(false);
        } catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Ends a transaction.
     */
    public void endTransaction() {
        try {
            getConnection().setAutoCommit(true);
        } catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Rolls back a transaction.
     */
    public void rollback() {
        try {
            getConnection().rollback();
        } catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Copies data into a table.
     *
     * @param table the table name.
     * @param delimiter the delimiter.
     * @param data the data.
     */
    public void executeCopy(String table, String delimiter, String data) {
        try {
            final CopyManager cm = new CopyManager((BaseConnection)getConnection());
            cm.copyIn("copy " + table + " from stdin with delimiter '" + delimiter + "'", new StringReader(data));
        } catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns a copy of the column names for a database table.
     *
     * @param table the table name.
     * @return A copy of the column names for a database table.
     */
    public List<String> getColumns(String table) {
        final Query colQuery = createQuery("select column_name from information_schema.columns where table_name = ? and table_schema = ?");
        colQuery.setParameter(1, table.toLowerCase(Locale.ROOT));
        colQuery.setParameter(2, "public");
        final List<String> columns = new ArrayList<String>();
        for(Object obj: colQuery.getResultList()) {
            columns.add((String)obj);
        }
        return columns;
    }

    /**
     * Returns an escaped string for a COPY statement.
     *
     * @param str the string to be escaped.
     * @return the escaped string.
     */
    public String escapeString(String str) {
        final StringBuilder sb = new StringBuilder();
        for(char c: str.toCharArray()) {
            switch(c) {
            case '\b':
                sb.append("\\b");
                break;
            case '\f':
                sb.append("\\f");
                break;
            case '\n':
                sb.append("\\n");
                break;
            case '\r':
                sb.append("\\r");
                break;
            case '\t':
                sb.append("\\t");
                break;
            case '\u000B':
                sb.append("\\v");
                break;
            case '\\':
                sb.append("\\\\");
                break;
            case '|':
                sb.append(String.format("\\x%02X", "|".codePointAt(0)));
                break;
            default:
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Returns a byte buffer escaped for a COPY statement.
     *
     * @param indices the byte buffer.
     * @return an escaped string.
     */
    public String escapeBytes(byte[] indices) {
        final Formatter fmt = new Formatter();
        fmt.format("\\\\x");
        final ByteBuffer buffer = ByteBuffer.wrap(indices);
        while(buffer.hasRemaining()) {
            fmt.format("%02X", buffer.get());
        }
        return fmt.toString();
    }

    /**
     * Returns an integer buffer escaped for a COPY statement.
     *
     * @param indices the integer buffer.
     * @return an escaped string.
     */
    public String escapeBytes(int[] indices) {
        final Formatter fmt = new Formatter();
        fmt.format("\\\\x");
        final IntBuffer buffer = IntBuffer.wrap(indices);
        while(buffer.hasRemaining()) {
            fmt.format("%08X", buffer.get());
        }
        return fmt.toString();
    }

    /**
     * Returns a polygon escaped for a COPY statement.
     *
     * @param polygon the polygon.
     * @return an escaped string.
     */
    public String escapePolygon(Polygon polygon) {
        final List<String> values = new ArrayList<String>();
        values.add(_escapeLineString(polygon.getExteriorRing()));
        for(int i = 0; i < polygon.getNumInteriorRing(); ++i) {
            values.add(_escapeLineString(polygon.getInteriorRingN(i)));
        }
        return "POLYGON(" + Joiner.on(",").join(values) + ")";
    }

    /**
     * Returns a geometry line escaped for a COPY statement.
     *
     * @param line the line.
     * @return an escaped string.
     */
    private String _escapeLineString(LineString line) {
        final List<String> values = new ArrayList<String>();
        for(Coordinate c: line.getCoordinates()) {
            // In the root locale, so that the decimal separator is always a point.
            values.add(String.format(Locale.ROOT, "%f %f", c.x, c.y));
        }
        return "(" + Joiner.on(",").join(values) + ")";
    }

    /**
     * Returns an insert statement with parameter wildcards.
     *
     * @param table the table in the insert statement.
     * @param id the id value in the insert statement.
     * @param numParameters the number of parameter wildcards in the insert statement.
     */
    private String _getInsertStatement(String table, Long id, int numParameters) {
        final StringBuilder sb = new StringBuilder(100);
        sb.append("insert into ").append(table).append(" values(");
        if(id == null) {
            sb.append("default");
        } else {
            sb.append(id);
        }
        for(int i = 0; i < numParameters; ++i) {
            sb.append(",?");
        }
        sb.append(")");
        return sb.toString();
    }
}
