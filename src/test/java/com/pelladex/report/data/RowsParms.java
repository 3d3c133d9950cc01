package com.pelladex.report.data;

import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.data.JRBeanArrayDataSource;

/** Test report: one text row per string, on the template rows.jrxml. */
public class RowsParms extends AReportParms {

	private final String[] rows;

	public RowsParms(String... rows) {
		this.rows = rows;
	}

	@Override
	public String getReportTemplate() {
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
}
