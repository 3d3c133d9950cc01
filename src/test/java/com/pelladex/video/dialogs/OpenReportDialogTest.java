/*
 * Tests the report output path. One test drives OpenReportDialog through the native save dialog
 * with synthetic keystrokes, then inspects the XLSX files it writes. The other runs
 * ReportGenerator alone to a PDF. Both use Example.rows and a temporary folder that is removed
 * after each test.
 */
package com.pelladex.video.dialogs;

import static com.pelladex.video.Example.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelladex.report.jasper.ReportGenerator;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OpenReportDialogTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writesEachReportNumbered() throws Exception {
		String path = folder.getRoot() + "/report";
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		// The FileDialog is native: type the path into it, then Enter, once it is open.
		display.timerExec(5000, () -> {
			for (char c : (path + SWT.CR).toCharArray()) {
				for (int type : new int[] { SWT.KeyDown, SWT.KeyUp }) {
					Event event = new Event();
					event.type = type;
					event.character = c;
					event.keyCode = c == SWT.CR ? c : 0;
					display.post(event);
				}
			}
		});
		// The checks below rely on open returning only after both files have been written.
		new OpenReportDialog(shell).open(rows("Alpha"), rows("Beta"));
		shell.dispose();
		// Expected names are the typed path plus ".xlsx", then plus "2.xlsx", giving report.xlsx
		// and report2.xlsx. Each file must contain its own row text and not the other report's.
		for (String[] file : new String[][] { { ".xlsx", "Alpha", "Beta" }, { "2.xlsx", "Beta", "Alpha" } }) {
			try (ZipFile zip = new ZipFile(path + file[0])) {
				// An XLSX file is a zip archive, and its cell text is stored in the
				// xl/sharedStrings.xml entry.
				String rows = new String(zip.getInputStream(zip.getEntry("xl/sharedStrings.xml")).readAllBytes());
				assertTrue(rows.contains(file[1]) && !rows.contains(file[2]));
			}
		}
	}

	@Test
	public void generatorWritesPdf() throws Exception {
		File out = folder.newFile("report.pdf");
		ReportGenerator rg = new ReportGenerator(rows("Alpha"));
		rg.setReportOutputFile(out);
		rg.run();
		// PDF files begin with the bytes "%PDF", which shows that the non-.xlsx branch ran.
		assertEquals("%PDF", new String(Files.readAllBytes(out.toPath()), 0, 4));
	}
}
