package com.belrelix.pix2net.database;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

//==============================================================================
//= CLASS:    RestorePointMgr
//== PURPOSE: Управление точками восстановления (Restore Points)
//==
//== Точки восстановления — это метки в журнале шагов (WAL)
//== сервера баз данных. Список известных точек хранится в XML-файле.
//==============================================================================

public class RestorePointMgr {

    //----------------------------------------------------------------------------
    //-
    //-   INPUT:   archiveDir - целевая директория периодического архивирования
    //-            (там расположены все  файлы для архивирования)
    //-            Конструктор парсит файл RestorePoints.xml,
    //-            чтобы найти все известные точки восстановления.
    //----------------------------------------------------------------------------

    public RestorePointMgr( File archiveDir ) throws Exception {

        // The path is kept even when the file is absent, so the first _write creates the file in
        // the archive directory.
        _file = new File(archiveDir, "RestorePoints.xml");
        // No file means no known restore points, so the list stays empty and no XML is parsed.
        if( !_file.exists() )
            return;

        SAXReader  reader = new SAXReader();
        //== The file never contains a DOCTYPE, so DTDs and external entities are refused
        reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document   doc    = reader.read(_file);
        Element    root   = doc.getRootElement();

        // Only direct children named restore_point are read. The root element's own name is not
        // checked, and other children are ignored.
        List     elems    = root.elements("restore_point");
        Iterator elemitr  = elems.iterator();
        while ( elemitr.hasNext() ) {
           Element elem = (Element)elemitr.next();
           _restorePoints.add( new RestorePoint(elem) ); }
    }

    //----------------------------------------------------------------------------
    //-   METHOD:  addRestorePoint
    //-   PURPOSE: Создать новую точку восстановления на сервере
    //-            и добавить её в список
    //----------------------------------------------------------------------------

    public void addRestorePoint( DatabaseConnection conn, RestorePoint restorePoint ) throws Exception {
        // The point is created on the server before the list or the file changes, so a failing
        // query leaves both untouched.
        Query query = conn.createQuery("select pg_create_restore_point(?)");
        query.setParameter(1, restorePoint.getTargetName());
        query.getSingleResult();
        _restorePoints.add( restorePoint );
        // The whole file is rebuilt from the in-memory list rather than appended to.
        _write();
    }

    //----------------------------------------------------------------------------
    //-   METHOD:  deleteRestorePoints
    //-   PURPOSE: Удаляет переданные точки восстановления из списка
    //-            и перезаписывает xml-файл
    //-
    //-   INPUT:   restorePoints - список удаляемых точек восстановления
    //----------------------------------------------------------------------------

    public void deleteRestorePoints( List<RestorePoint> restorePoints ) throws Exception {
        // Matching uses RestorePoint equality, and points not in the list are ignored. Only the
        // list and the file change; the server is not contacted here.
        _restorePoints.removeAll(restorePoints);
        _write();
    }

    //----------------------------------------------------------------------------
    //-   METHOD:  getRestorePoints
    //-   PURPOSE: получает текущие точки восстановления
    //-
    //-   RETURN:  список известных точек восстановления
    //----------------------------------------------------------------------------

    public List<RestorePoint> getRestorePoints() {
        // This is the live list, not a copy, so changes made through it reach the file only at the
        // next add or delete.
        return _restorePoints;
    }

    //----------------------------------------------------------------------------
    //-   METHOD:  _write
    //-   PURPOSE: Внутреннее использование: записывает текущий список точек восстановления
    //-            в файл XML
    //----------------------------------------------------------------------------

    private void _write() throws Exception {

        //== Write the restore points back to an XML file
        Document doc  = DocumentHelper.createDocument();
        Element  root = doc.addElement( "root" );
        for ( RestorePoint rp : _restorePoints )
            rp.write( root.addElement( "restore_point" ) ) ;

        //== Pretty-print
        OutputFormat   format = OutputFormat.createPrettyPrint();
        //== In the charset that the XML header declares
        XMLWriter      writer = new XMLWriter( new FileWriter(_file, StandardCharsets.UTF_8), format );
        try {
            writer.write( doc );
        } finally {
            writer.close();
        }
    }
   
    private final File _file;
    /**
     * Duplicates are not prevented. The order is file order, followed by the points added since.
     */
    private List<RestorePoint> _restorePoints = new ArrayList<RestorePoint>();
}
