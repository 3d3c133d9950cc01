package com.pelladex.report.jasper;

import static org.junit.Assert.assertEquals;

import com.pelladex.report.data.RowsParms;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReportGeneratorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void pdfFileGetsPdf() throws Exception {
		File out = new File(folder.getRoot(), "report.pdf");
		ReportGenerator rg = new ReportGenerator(new RowsParms("Alpha"));
		rg.setReportOutputFile(out);
		rg.run();
		assertEquals("%PDF", new String(Files.readAllBytes(out.toPath()), 0, 4, "ISO-8859-1"));
	}
}
