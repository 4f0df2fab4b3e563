/*
 * Stand-in for the XlsReader library (de.bezier.data), which no package registry serves.
 * Written from the sketch's own calls: it reads the first sheet of an .xls file with Apache POI.
 */
package de.bezier.data;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;

import processing.core.PApplet;

public class XlsReader {
    Sheet sheet;

    public XlsReader(PApplet parent, String filename) {
      try (InputStream input = parent.createInput(filename)) {
        sheet = new HSSFWorkbook(input).getSheetAt(0);
      } catch (IOException e) {
        throw new RuntimeException("Could not read " + filename, e);
      }
    }

    public float getFloat(int row, int col) {
      return (float) sheet.getRow(row).getCell(col).getNumericCellValue();
    }

    public String getString(int row, int col) {
      return sheet.getRow(row).getCell(col).getStringCellValue();
    }
}
