/*
 * Supplies the abstract connection getter from a field that subclasses set.
 */
package com.belrelix.pix2net.database;

public class BaseDao extends AbstractBaseDao {
	private DatabaseConnection _conn;

	public DatabaseConnection getConn() {
		return _conn;
	}

	protected void setConn(DatabaseConnection conn) {
		_conn = conn;
	}
}
