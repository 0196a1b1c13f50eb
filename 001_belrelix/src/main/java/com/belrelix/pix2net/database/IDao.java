/*
 * Declares how a DAO persists, saves, deletes and initializes from row parts.
 */
package com.belrelix.pix2net.database;

public interface IDao {
	    public void persist(DatabaseConnection conn);
	    public void save();
	    public void delete();
	    public void initialize(Object[] parts, DatabaseConnection conn);
}
