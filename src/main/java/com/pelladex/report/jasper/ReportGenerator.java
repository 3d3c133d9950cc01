/*
 * Turns an AReportParms into a written file. run loads the template through the parms' own class,
 * compiles and fills it, then chooses the exporter from the output file's name.
 * setReportOutputFile has to be called before run, because run reads that file's name directly.
 */
package com.pelladex.report.jasper;

import com.pelladex.report.data.AReportParms;

import java.io.File;
import java.io.InputStream;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.ooxml.JRXlsxExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;

/** Compiles, fills and exports one report: XLSX when the output file ends in .xlsx, PDF otherwise. */
public class ReportGenerator {

	private final AReportParms parms;
	private File reportOutputFile;

	public ReportGenerator(AReportParms parms) {
		this.parms = parms;
	}

	public void setReportOutputFile(File reportOutputFile) {
		this.reportOutputFile = reportOutputFile;
	}

	public void run() throws Exception {
		JasperPrint print;
		// The template is compiled on every run. The resource stream is closed once the fill step
		// returns, before the export starts.
		try (InputStream template = parms.getClass().getResourceAsStream(parms.getReportTemplate())) {
			print = JasperFillManager.fillReport(JasperCompileManager.compileReport(template), parms.getReportParameters(),
					parms.getDataSource());
		}
		// The extension test ignores case, so "Out.XLSX" also becomes a spreadsheet. Any other
		// name, including one with no extension, is written as a PDF.
		if (reportOutputFile.getName().toLowerCase().endsWith(".xlsx")) {
			JRXlsxExporter exporter = new JRXlsxExporter();
			exporter.setExporterInput(new SimpleExporterInput(print));
			exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(reportOutputFile));
			exporter.exportReport();
		} else {
			JasperExportManager.exportReportToPdfFile(print, reportOutputFile.getPath());
		}
	}
}
