/*
 * Describes one report as three parts: a template path, a parameter map and a data source.
 * ReportGenerator.run reads all three in a single fill.
 */
package com.pelladex.report.data;

import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;

/**
 * The parameters of one report, given by the caller of OpenReportDialog.
 */
public abstract class AReportParms {

	/** Class-path name of the report's .jrxml template, read through the subclass's own class. */
	public abstract String getReportTemplate();

	/**
	 * Handed to fillReport unchanged; the subclass in Example.rows returns a new empty map on each
	 * call.
	 */
	public abstract Map<String, Object> getReportParameters();

	public abstract JRDataSource getDataSource();
}
