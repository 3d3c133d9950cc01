/*
 * Boots an embedded Equinox framework from the class path, then drives the UI. It prints the
 * auto-login preference, opens ImportDialog over every ImportType and prints its per-row choices,
 * then hands OpenReportDialog one report per command-line argument. main starts the platform
 * before anything else and stops it last. rows builds the report parameters that the dialog tests
 * also use.
 */
package com.pelladex.video;

import com.pelladex.dbmodel.enums.ImportType;
import com.pelladex.report.data.AReportParms;
import com.pelladex.video.dialogs.ImportDialog;
import com.pelladex.video.dialogs.OpenReportDialog;
import com.pelladex.video.preferences.VideoPreferences;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.data.JRBeanArrayDataSource;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/** Does the host program's part: starts Equinox, then runs the preferences and both dialogs. */
public class Example {

	/** A report of one text row per string, on the template rows.jrxml. */
	public static AReportParms rows(String... rows) {
		// Each getDataSource call wraps the same array in a fresh JRBeanArrayDataSource, so
		// filling the report a second time starts again from the first row.
		return new AReportParms() {
			@Override
			public String getReportTemplate() {
				// The leading slash makes ReportGenerator's getResourceAsStream look this up from
				// the class-path root, not from this class's package.
				return "/rows.jrxml";
			}

			@Override
			public Map<String, Object> getReportParameters() {
				return new HashMap<>();
			}

			@Override
			public JRDataSource getDataSource() {
				return new JRBeanArrayDataSource(rows);
			}
		};
	}

	public static Framework startPlatform(File configuration) throws BundleException {
		// Takes the first FrameworkFactory that ServiceLoader finds; next() throws if none is on
		// the class path. Boot delegation "*" with parent "app" lets bundles load any class
		// already on the application class path. The configuration area is where the framework
		// keeps its state, such as configuration-scope preferences.
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(Map.of(
				"org.osgi.framework.bootdelegation", "*",
				"org.osgi.framework.bundle.parent", "app",
				"osgi.configuration.area", configuration.toURI().toString()));
		framework.start();
		// Each class-path entry, jar or directory, is installed in place through the reference:
		// scheme. A failure on one entry is ignored so the remaining entries are still tried.
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			try {
				framework.getBundleContext().installBundle("reference:" + new File(entry).toURI());
			} catch (BundleException e) {
				// no bundle, or one already installed
			}
		}
		// With boot delegation their lazy activation never fires by itself.
		for (String name : new String[] { "org.eclipse.equinox.preferences", "org.eclipse.core.runtime" }) {
			// Starts every installed bundle whose symbolic name matches, so preferences is started
			// before core.runtime.
			for (Bundle bundle : framework.getBundleContext().getBundles()) {
				if (name.equals(bundle.getSymbolicName())) {
					bundle.start();
				}
			}
		}
		return framework;
	}

	public static void main(String[] args) throws Exception {
		Framework framework = startPlatform(new File("configuration"));
		System.out.println("auto.login=" + new VideoPreferences().isAutoLogin());
		Shell shell = new Shell(Display.getDefault());
		ImportDialog importDialog = new ImportDialog(shell, ImportType.values());
		importDialog.open();
		System.out.println(Arrays.toString(importDialog.getImportSelected()));
		// Each argument becomes one report with one row per comma-separated part: "a,b" gives two
		// rows. With no arguments the dialog gets an empty array.
		new OpenReportDialog(shell).open(Arrays.stream(args).map(arg -> rows(arg.split(",")))
				.toArray(AReportParms[]::new));
		shell.getDisplay().dispose();
		framework.stop();
	}
}
