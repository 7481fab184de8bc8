/*
 * Checks how AnalysisFailureChartPanel counts the failure times of one analysis in time buckets.
 * paint builds the panel over a model, refreshes the model, sizes the panel and paints it once
 * into an off-screen 400×200 image. The test then reads the panel's oneScale, statisticPerScale
 * and maxValue.
 */
package org.welmezo.pipeline.ide.swing;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.sql.Connection;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.welmezo.TestDatabase;
import org.welmezo.pipeline.ide.AnalysisFailureModel;

public class AnalysisFailureChartPanelTest {

	static AnalysisFailureChartPanel paint(Connection conn, int analysisId) {
		AnalysisFailureModel model = new AnalysisFailureModel(conn, analysisId);
		AnalysisFailureChartPanel panel = new AnalysisFailureChartPanel(model);
		model.refresh();
		panel.setSize(400, 200);
		panel.paint(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB).getGraphics());
		return panel;
	}

	static Long at(int hour, int minute) {
		// Builds a bucket key in local milliseconds, the form the panel's map is read with.
		return new Long(new GregorianCalendar(2026, Calendar.DECEMBER, 1, hour, minute).getTimeInMillis());
	}

	@Test
	public void failuresAreCountedInBucketsOfTheScale() throws Exception {
		Connection conn = TestDatabase.create();
		// failures at 10:02, 10:03:30 and 10:41 over 345 px: five-minute buckets
		AnalysisFailureChartPanel panel = paint(conn, 1);
		// With five-minute buckets, 10:02 and 10:03:30 both fall in the 10:00 bucket and 10:41
		// falls in the 10:40 one. That gives two buckets counting 2 and 1, so maxValue is 2.
		assertEquals(5 * 60 * 1000, panel.oneScale);
		assertEquals(2, panel.statisticPerScale.size());
		assertEquals(new Integer(2), panel.statisticPerScale.get(at(10, 0)));
		assertEquals(new Integer(1), panel.statisticPerScale.get(at(10, 40)));
		assertEquals(2, panel.maxValue);
		// one failure alone: a scale of one minute
		panel = paint(conn, 2);
		assertEquals(60 * 1000, panel.oneScale);
		assertEquals(new Integer(1), panel.statisticPerScale.get(at(11, 0)));
		// no failures: an empty chart
		assertEquals(-1, paint(conn, 3).maxValue);
		conn.close();
	}

}
