package com.pelladex.video.dialogs;

import static org.junit.Assert.assertTrue;

import com.pelladex.report.data.RowsParms;

import java.io.File;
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

	private static void post(Display display, int type, char character, int keyCode) {
		Event event = new Event();
		event.type = type;
		event.character = character;
		event.keyCode = keyCode;
		display.post(event);
	}

	private static String sharedStrings(String file) throws Exception {
		try (ZipFile zip = new ZipFile(file)) {
			return new String(zip.getInputStream(zip.getEntry("xl/sharedStrings.xml")).readAllBytes(), "UTF-8");
		}
	}

	@Test
	public void writesEachReportNumbered() throws Exception {
		String path = new File(folder.getRoot(), "report").getAbsolutePath();
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		// The FileDialog is native: type the path into it once it is open.
		display.timerExec(3000, () -> {
			for (char c : path.toCharArray()) {
				post(display, SWT.KeyDown, c, 0);
				post(display, SWT.KeyUp, c, 0);
			}
			post(display, SWT.KeyDown, '\0', SWT.CR);
			post(display, SWT.KeyUp, '\0', SWT.CR);
		});
		new OpenReportDialog(shell).open(new RowsParms("Alpha"), new RowsParms("Beta"));
		shell.dispose();
		String first = sharedStrings(path + ".xlsx");
		String second = sharedStrings(path + "2.xlsx");
		assertTrue(first.contains("Alpha") && !first.contains("Beta"));
		assertTrue(second.contains("Beta") && !second.contains("Alpha"));
	}
}
