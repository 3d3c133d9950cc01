/*
 * Tests ImportDialog through its widgets. Before each test the dialog is opened without blocking
 * and its widget tree is walked to find the table and the buttons. Tests then fire Selection
 * events by hand and read getImportSelected. Disposing the parent shell afterwards also disposes
 * the dialog's shell, which is its child.
 */
package com.pelladex.video.dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelladex.dbmodel.enums.ImportType;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ImportDialogTest {

	private final Shell shell = new Shell(Display.getDefault());
	private final ImportDialog dialog = new ImportDialog(shell, ImportType.values());
	private Table table;
	// by their data: the button id, null for "Seleziona tutto"
	private final Map<Object, Button> buttons = new HashMap<>();

	@Before
	public void open() {
		// Without this, open would run the event loop and not return until the dialog closed, so
		// the test could never reach its checks.
		dialog.setBlockOnOpen(false);
		dialog.open();
		find(dialog.getShell());
	}

	@After
	public void close() {
		shell.dispose();
	}

	/**
	 * Depth-first walk. Table is tested first, so its own children are never visited. A later
	 * button with the same data replaces an earlier one in the map.
	 */
	private void find(Control control) {
		if (control instanceof Table) {
			table = (Table) control;
		} else if (control instanceof Button) {
			buttons.put(control.getData(), (Button) control);
		} else if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				find(child);
			}
		}
	}

	@Test
	public void syncReportsTickedRows() {
		assertTrue(buttons.get(null).getSelection());
		// setChecked sends no event, so the dialog has to read the ticks when the default button
		// fires. The result keeps row order, so it reads true, false, true.
		table.getItem(1).setChecked(false);
		dialog.getShell().getDefaultButton().notifyListeners(SWT.Selection, new Event());
		assertArrayEquals(new boolean[] { true, false, true }, dialog.getImportSelected());
	}

	@Test
	public void selectAllUntickedUnticksEveryRow() {
		// A programmatic setSelection fires no listener, so the Selection event is sent
		// explicitly.
		buttons.get(null).setSelection(false);
		buttons.get(null).notifyListeners(SWT.Selection, new Event());
		for (TableItem item : table.getItems()) {
			assertFalse(item.getChecked());
		}
	}

	@Test
	public void cancelReportsNone() {
		buttons.get(IDialogConstants.CANCEL_ID).notifyListeners(SWT.Selection, new Event());
		// new boolean[3] is three false values: cancelling must report nothing chosen, even though
		// every row was ticked.
		assertArrayEquals(new boolean[3], dialog.getImportSelected());
	}
}
