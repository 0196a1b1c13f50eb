/*
 * Holds one restore point: when it was taken, the WAL timeline, the application version, free-text
 * notes, and whether recovery should target its time rather than its name. It is stored to and
 * read from a dom4j element, with the date kept as a millisecond-precision text timestamp. That
 * same text is the recovery target name. Equality and hashing use the date alone.
 */
package com.belrelix.pix2net.database;

import com.belrelix.pix2net.dll.DllHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.dom4j.Element;

public class RestorePoint {
   /**
    * Includes milliseconds, so a date written by write and parsed back by the Element constructor
    * compares equal to the original.
    */
   private static final SimpleDateFormat _dateFormat =
      new SimpleDateFormat("M/d/yyyy h:mm:ss.SSS aa");
   private final Date _date;
   private final String _pix2netVersion;
   private final String _timeline;
   private final String _notes;
   private final boolean _custom;

   public RestorePoint(String timeline, String notes) {
      this(new Date(), timeline, notes, false);
   }

   public RestorePoint(Date date, String timeline, String notes, boolean custom) {
      _date = date;
      _pix2netVersion = DllHelper.getVersion();
      _timeline = timeline;
      _notes = notes;
      _custom = custom;
   }

   public RestorePoint(Element element) throws Exception {
      _date = _dateFormat.parse(element.attributeValue("timestamp"));
      _pix2netVersion = element.attributeValue("pix2net_version");
      _timeline = element.attributeValue("timeline");
      _notes = element.element("notes").getText();
      // Points read back from XML always count as not custom, so restoring them targets the name
      // rather than the time.
      _custom = false;
   }

   public void write(Element element) {
      element.addAttribute("timestamp", _dateFormat.format(_date));
      element.addAttribute("pix2net_version", _pix2netVersion);
      element.addAttribute("timeline", _timeline);
      element.addElement("notes").addCDATA(_notes);
   }
   
   public String getTargetName()
   {
      // restoreToPoint writes this as recovery_target_name, so the name is the timestamp text, for
      // example 3/5/2024 2:07:09.045 PM.
      return getFormattedDate();
   }

   public String getFormattedDate() {
      return _dateFormat.format(_date);
   }

   public Date getDate() {
      return _date;
   }

   public String getPix2netVersion() {
      return _pix2netVersion;
   }

   public String getTimeline() {
      return _timeline;
   }

   public String getNotes() {
      return _notes;
   }

   public boolean isCustom() {
      return _custom;
   }

   public static SimpleDateFormat getDateFormat() {
      return _dateFormat;
   }

   @Override
   public int hashCode() {
      int hash = 5;
      // Only the date is hashed, which keeps hashCode consistent with equals.
      hash = 97 * hash + (this._date != null ? this._date.hashCode() : 0);
      return hash;
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == null) {
         return false;
      }
      if (getClass() != obj.getClass()) {
         return false;
      }
      final RestorePoint other = (RestorePoint)obj;
      if (this._date != other._date &&
          (this._date == null || !this._date.equals(other._date))) {
         return false;
      }
      return true;
   }
}
