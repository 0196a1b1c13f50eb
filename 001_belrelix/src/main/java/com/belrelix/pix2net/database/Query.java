/*
 * Wraps one JDBC PreparedStatement so that every SQLException comes back out as a
 * RuntimeException. Callers set parameters by index; addNext turns the current set into one batch
 * row, and from then on execute and the insert methods run the whole batch instead of a single
 * update. Reads return a bare value when the result has one column and an Object[] per row
 * otherwise. Writes and key reads hold the statement's connection as a lock, so statements sharing
 * a connection do not run them at the same time.
 */
package com.belrelix.pix2net.database;

import java.sql.Array;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 
 * This is mostly just a simple wrapper for PreparedStatement.  However, all
 * methods will throw a RuntimeException instead of SQLException.
 *
 */
public class Query 
{
   private static Logger _log = Logger.getLogger(Query.class);
   
   private final PreparedStatement _ps;
   /**
    * Set by the first addNext and never cleared, so once a query has been batched every later
    * execute or insert call uses executeBatch.
    */
   private boolean _batch;
   
   public Query(PreparedStatement ps)
   {
      _ps = ps;
      _batch = false;
   }
   
   public void setParameter(int index, Object obj)
   {
      try {
         _ps.setObject(index, obj);
      } catch (SQLException ex) {
         throw new RuntimeException(ex);
      }
   }
   
   public void setDate(int index, Date date)
   {
      try {
         _ps.setObject(index, date, Types.TIMESTAMP);
      } catch (SQLException ex) {
         throw new RuntimeException(ex);
      }
   }
   
   public void setArrayLong(int index, Collection<Long> collection)
   {
      try {
         // The array is created on the statement's own connection from collection.toArray(), so
         // elements keep the collection's iteration order and the SQL element type is bigint
         // whatever the boxed values hold.
         _ps.setObject(index, _ps.getConnection().createArrayOf(
            "bigint", collection.toArray()), Types.ARRAY);
      } catch (SQLException ex) {
         throw new RuntimeException(ex);
      }
   }
   
   public void setArrayInt(int index, Collection<Integer> collection)
   {
      try {
         _ps.setObject(index, _ps.getConnection().createArrayOf(
            "integer", collection.toArray()), Types.ARRAY);
      } catch (SQLException ex) {
         throw new RuntimeException(ex);
      }
   }
   
   public void setArrayFloat(int index, Collection<Float> collection)
   {
      try {
         _ps.setObject(index, _ps.getConnection().createArrayOf(
            "float4", collection.toArray()), Types.ARRAY);
      } catch (SQLException ex) {
         throw new RuntimeException(ex);
      }
   }
   
   public void clearParameters()
   {
      try {
         _ps.clearParameters();
      } catch (SQLException ex) {
         throw new RuntimeException(ex);
      }
   }

   public void addNext()
   {
      try {
         // Clearing after addBatch means the next row starts with no parameters, so every
         // parameter of each row must be set again before the next addNext.
         _ps.addBatch();
         _ps.clearParameters();
         _batch = true;
      } catch (SQLException ex) {
         throw new RuntimeException(ex);
      }
   }
   
   public Object getSingleResult()
   {
      try {
         ResultSet result = _ps.executeQuery();
         int numCols = result.getMetaData().getColumnCount();
         // Only the first row is read and any further rows are ignored; a null return cannot be
         // told apart from a one-column row whose value is SQL NULL.
         if (!result.next()) {
            return null;
         }
         // A one-column query such as select pg_walfile_name(...) returns the String itself; a
         // two-column row returns an Object[2] in column order.
         if (numCols == 1) {
            return result.getObject(1);
         }
         Object[] array = new Object[numCols];
         for (int i = 0; i < numCols; i++) {
            array[i] = result.getObject(i + 1);
         }
         return array;
      } catch (SQLException ex) {
         throw new RuntimeException(ex);
      }
   }
   
   public List getResultList()
   {
      try {
         List list = new ArrayList();
         ResultSet result = _ps.executeQuery();
         int numCols = result.getMetaData().getColumnCount();
         if (numCols == 1) {
            while (result.next()) {
               list.add(result.getObject(1));
            }
         } else {
            while (result.next()) {
               Object[] array = new Object[numCols];
               for (int i = 0; i < numCols; i++) {
                  array[i] = result.getObject(i + 1);
               }
               list.add(array);
            }
         }
         return list;
      } catch (SQLException ex) {
         throw new RuntimeException(ex);
      }
   }
   
   public List<Long> getArrayLong(Object obj)
   {
      try {
         // The driver's array is cast to Long[], so obj must be a java.sql.Array of bigint; any
         // other element type fails with ClassCastException.
         return new ArrayList<Long>(Arrays.asList((Long[])((Array)obj).getArray()));
      } catch (SQLException ex) {
         throw new RuntimeException(ex);
      }
   }   

   public int execute()
   {
      // In batch mode this stays -1, because the per-row counts from executeBatch are not kept.
      int results = -1;
      try {
         // Queries on the same connection are synchronized on that connection.
         synchronized (_ps.getConnection()) {
            // If the query is batch then use executeBatch otherwise use executeUpdate.
            if (_batch) {
               _ps.executeBatch();
            } else {
               results = _ps.executeUpdate();
            }
         }
         return results;
      } catch (SQLException ex) {
         throw new RuntimeException(ex);
      }
   }
   
   public Long executeSingleInsert()
   {
      // Takes the first generated key, so a statement that yields no generated keys makes get(0)
      // throw IndexOutOfBoundsException.
      return executeBatchInsert().get(0);
   }
   
   public List<Long> executeBatchInsert()
   {
      try {
         List<Long> ids;
         // Queries on the same connection are synchronized on that connection.
         synchronized (_ps.getConnection()) {
            // If the query is batch then use executeBatch otherwise use executeUpdate.
            if (_batch) {
               _ps.executeBatch();
            } else {
               _ps.executeUpdate();
            }
            ids = new ArrayList();
            // Keys are read while the connection lock is still held, so they belong to the
            // execution just done; a batch gives one key per inserted row.
            ResultSet newKeys = _ps.getGeneratedKeys();
            while(newKeys.next())
            {
               ids.add(newKeys.getLong(1));
            }
         }
         return ids;
      } catch (SQLException ex) {
         throw new RuntimeException(ex);
      }
   }
}
