/*
 * Asks the user for a save path and runs one ReportGenerator per parameter set, each writing to a
 * file derived from that path. Any exception is shown in an error box and printed, not rethrown.
 * The result is opened with the system's associated program only when there is a single report.
 */
package com.pelladex.video.dialogs;

import com.pelladex.report.data.AReportParms;
import com.pelladex.report.jasper.ReportGenerator;

import java.io.File;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

public class OpenReportDialog extends Dialog {
	
	public OpenReportDialog(final Shell parent) {
	        super(parent);
	}

	public void open(AReportParms...parms) throws Exception {
		try {
			FileDialog fd = new FileDialog(getParent(), SWT.SAVE);
			fd.setText("Selezionare il file in cui salvare il report");
			fd.setFilterExtensions(new String[] { "*.xlsx", "*.pdf" });
			fd.setFilterNames(new String[] { "File excel", "File pdf" });
			fd.setOverwrite(true);
			String file = fd.open();
			if (file != null && !file.isEmpty()) {
				// If the user typed no matching extension, the chosen filter's extension is
				// appended, e.g. "report" with the Excel filter becomes "report.xlsx".
				if (fd.getFilterIndex() >= 0) {
					if (fd.getFilterIndex() == 0 && !file.toLowerCase().endsWith(".xlsx")) {
						file += ".xlsx";
					} else if (fd.getFilterIndex() == 1 && !file.toLowerCase().endsWith(".pdf")) {
						file += ".pdf";
					}
				}
				int count = 0;
				for (AReportParms parm : parms) {
					String fileName = file;
					// every report after the first gets a counter before the extension
					if (count++ > 0) {
						int dotIndex = file.lastIndexOf('.');
						// For three reports and "out.pdf", this writes out.pdf, out2.pdf and
						// out3.pdf, because count is already incremented when the number is
						// inserted.
						fileName = file.substring(0, dotIndex) + count + file.substring(dotIndex);
					}
					File outFile = new File(fileName);
					if (outFile.exists()) {
						outFile.delete();
					}
					ReportGenerator rg = new ReportGenerator(parm);
					rg.setReportOutputFile(outFile);
					rg.run();
					if (parms.length == 1) {
						Program.launch(file);
					}
				}
			} else {
				// A cancelled file dialog returns without generating anything.
				return;
			}
		} catch (final Exception e) {
			MessageDialog.openError(getParent(), "Errore", e.toString());
			e.printStackTrace();
		}
	}
}
